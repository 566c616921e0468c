package com.gartalin.jagannath.rathayatra.services;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.gartalin.jagannath.rathayatra.R;

import java.util.Random;

/**
 * The live wallpaper. While visible it draws the splash picture over a background colour, one
 * frame every FRAME_DELAY ms. "randomcolor" in "MyPref" (set on the settings page) picks a new
 * random colour for each frame; when it is false the colour stays FIXED_COLOR.
 */
public class LiveWallPaperFunctionality extends WallpaperService {

    static final int FRAME_DELAY = 1000;
    static final int FIXED_COLOR = Color.rgb(0x80, 0x00, 0x00);

    @Override
    public Engine onCreateEngine() {
        return new LiveWallEngine();
    }

    class LiveWallEngine extends Engine {
        final Handler handler = new Handler();
        final Random random = new Random();
        final Bitmap picture = BitmapFactory.decodeResource(getResources(), R.drawable.splash);
        boolean visible;
        final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.post(drawRunner);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            visible = false;
            handler.removeCallbacks(drawRunner);
        }

        void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // No surface yet: skip this frame.
            if (canvas != null) {
                drawFrame(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
            if (visible) {
                handler.postDelayed(drawRunner, FRAME_DELAY);
            }
        }

        // The setting is read at each frame, so a change on the settings page shows at the next one.
        void drawFrame(Canvas canvas) {
            SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
            if (pref.getBoolean("randomcolor", true)) {
                canvas.drawColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            } else {
                canvas.drawColor(FIXED_COLOR);
            }
            canvas.drawBitmap(picture, (canvas.getWidth() - picture.getWidth()) / 2f,
                    (canvas.getHeight() - picture.getHeight()) / 2f, null);
        }
    }
}
