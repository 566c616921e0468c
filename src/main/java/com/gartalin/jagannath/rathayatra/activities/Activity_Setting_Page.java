/*
 * Lets the user switch the "randomcolor" flag with one check box, stored in the private "MyPref"
 * file that AdClass's preference helpers also use. onCreate sets the app theme and initialises
 * StartApp. It then loads the box from the stored flag and, when online, puts the second AdMob
 * banner in ad1. Each change of the box is committed at once, and Back returns to the wallpaper
 * page.
 */
package com.gartalin.jagannath.rathayatra.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gartalin.jagannath.rathayatra.AdClass;
import com.gartalin.jagannath.rathayatra.AppStatus;
import com.gartalin.jagannath.rathayatra.R;

public class Activity_Setting_Page extends AppCompatActivity {

    RelativeLayout relativeLayout;
    LinearLayout strip1, layout;
    AdClass Ad = new AdClass();
    AnimationDrawable animationDrawable;
    AppCompatCheckBox checkBoxButton;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the inflated views pick up AppTheme.
        setTheme(R.style.AppTheme);
        Ad.StartAppAds(this);
        setContentView(R.layout.activity_setting_page);
        // pref must be assigned before viewsInit, which reads the stored flag from it.
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        viewsInit();

        if (AppStatus.getInstance(this).isOnline()) {
            // layout was set by viewsInit; the strip is added before AdMobBanner1, which puts its
            // banner into it.
            strip1 = Ad.layout_strip(this);

            layout.addView(strip1);
            Ad.AdMobBanner1(this);
        }

        clickEvents();
    }

    private void clickEvents()
    {

        // The listener is attached after viewsInit has called setChecked, so loading the stored
        // value does not trigger a write.
        checkBoxButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Exactly one of the two branches runs, and each stores the box's new state;
                // commit writes it before returning.
                if(!isChecked)
                {

                    editor = pref.edit();
                    editor.putBoolean("randomcolor", false);
                    Log.d("randomcolor",""+editor.putBoolean("randomcolor", false));
                    editor.commit();

                }
                if(isChecked)
                {

                    editor = pref.edit();
                    editor.putBoolean("randomcolor", true);
                    Log.d("randomcolor",""+editor.putBoolean("randomcolor", true));
                    editor.commit();

                }
            }
        });

    }

    private void viewsInit() {

        checkBoxButton = findViewById(R.id.randomcolor);
        // Defaults to true, so the box starts checked when the key has never been stored.
        checkBoxButton.setChecked(pref.getBoolean("randomcolor",true));

        layout = findViewById(R.id.ad1);
        relativeLayout = findViewById(R.id.main_layout);
        animationDrawable = (AnimationDrawable) relativeLayout.getBackground();
        animationDrawable.setEnterFadeDuration(5000);
        animationDrawable.setExitFadeDuration(2000);

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
    @Override
    public void onBackPressed() {

        // super finishes this page, then the wall page is brought forward with CLEAR_TOP and
        // SINGLE_TOP rather than stacked again.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Activity_Set_Wall_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }
}
