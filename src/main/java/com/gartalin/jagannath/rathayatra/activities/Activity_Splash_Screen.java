package com.gartalin.jagannath.rathayatra.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.gartalin.jagannath.rathayatra.R;

public class Activity_Splash_Screen extends Activity {

    Thread timerThread;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        final ImageView splash_image = new ImageView(this);
        splash_image.setImageResource(R.drawable.splash);
        splash_image.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(splash_image);

        // Waits 3000 ms off the main thread, then opens the start page, so the splash image stays
        // on screen for that time.
        timerThread = new Thread()
        {
            public void run() {
                try {
                    sleep(3000);
                    Intent intent = new Intent(getApplicationContext(), Activity_About_Page.class);
                    startActivity(intent);

                }catch (Exception e){
                    // on failure just close the splash screen
                }finally {
                    // Runs on every path, so the splash closes even if the wait or the start
                    // fails, and Back from the start page never returns here.
                    finish();
                }
            }
        };

        timerThread.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the splash (Back or Home) ends the wait early, so the start page is not opened
        // over whatever the user went to. A rotation keeps the wait.
        if (!isChangingConfigurations()) {
            timerThread.interrupt();
        }
    }

}
