package com.gartalin.jagannath.rathayatra.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.gartalin.jagannath.rathayatra.R;

public class Activity_Splash_Screen extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        final ImageView splash_image = new ImageView(this);
        splash_image.setImageResource(R.drawable.splash);
        splash_image.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(splash_image);

        // Waits 3000 ms off the main thread, then opens the start page, so the splash image stays
        // on screen for that time.
        Thread timerThread = new Thread()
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

}
