/*
 * Builds the wallpaper service that the manifest registers, asks it for an engine, and checks both
 * the engine's frame loop and the background colour of its frames. Frames are drawn directly into
 * a 300×300 bitmap through drawFrame, with native graphics so pixels can be read back. The loop
 * test never gets a surface, so it checks only what is queued on the engine's handler.
 */
package com.gartalin.jagannath.rathayatra.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The live wallpaper, started as the system starts the one the manifest offers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallPaperFunctionalityTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * The service class is found through the wallpaper interface instead of being named, so the
     * test covers the class the system would bind.
     */
    LiveWallPaperFunctionality.LiveWallEngine engine() throws Exception {
        String name = app.getPackageManager().resolveService(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0).serviceInfo.name;
        WallpaperService service = (WallpaperService) Robolectric.setupService(
                Class.forName(name).asSubclass(Service.class));
        return (LiveWallPaperFunctionality.LiveWallEngine) service.onCreateEngine();
    }

    /**
     * Draws one frame and returns its top-left pixel, a corner the tests expect to show only the
     * background colour.
     */
    int frameColor(LiveWallPaperFunctionality.LiveWallEngine engine, Bitmap frame) {
        engine.drawFrame(new Canvas(frame));
        return frame.getPixel(0, 0);
    }

    @Test
    public void drawsFramesOnlyWhileVisible() throws Exception {
        LiveWallPaperFunctionality.LiveWallEngine engine = engine();
        // Showing the engine posts drawRunner. Idling runs the first draw, which gets no canvas,
        // skips drawing and reposts itself FRAME_DELAY ms later because visible is still true.
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The first frame is drawn (no surface here, so it is skipped) and the next one is due.
        assertTrue(engine.handler.hasCallbacks(engine.drawRunner));
        // Hiding the engine removes the pending frame.
        engine.onVisibilityChanged(false);
        assertFalse(engine.handler.hasCallbacks(engine.drawRunner));
        engine.onVisibilityChanged(true);
        // Destroying the engine right after showing it clears visible and removes the queued run,
        // so idling draws nothing and nothing is left queued.
        engine.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine.handler.hasCallbacks(engine.drawRunner));
    }

    @Test
    public void frameColourFollowsTheRandomColorSetting() throws Exception {
        LiveWallPaperFunctionality.LiveWallEngine engine = engine();
        Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Never saved: random, a new colour at each frame.
        assertNotEquals(frameColor(engine, frame), frameColor(engine, frame));
        // The centre pixel comes from the splash picture, not from the background.
        assertEquals(Color.rgb(0xFF, 0x99, 0x33), frame.getPixel(150, 150));

        // commit writes at once, and drawFrame reads the setting on every frame, so the very next
        // frame and every frame after it use FIXED_COLOR.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("randomcolor", false).commit();
        assertEquals(LiveWallPaperFunctionality.FIXED_COLOR, frameColor(engine, frame));
        assertEquals(LiveWallPaperFunctionality.FIXED_COLOR, frameColor(engine, frame));
    }
}
