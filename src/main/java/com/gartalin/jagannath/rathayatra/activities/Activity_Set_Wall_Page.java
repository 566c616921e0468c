/*
 * Offers the live wallpaper picker and the settings page through two button pairs, one for online
 * use and one for offline use. onResume shows the pair that matches the current connection and,
 * the first time it finds the device online, adds a RevMob banner strip. onCreate adds an AdMob
 * banner and the MobMatrix app wall list when online. Online buttons also trigger a random
 * full-page ad. After either set-as-wallpaper button, a full-screen rating dialog appears until
 * the user picks Yes, and that choice is kept under "RATEME".
 */
package com.gartalin.jagannath.rathayatra.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;
import com.gartalin.jagannath.rathayatra.AdClass;
import com.gartalin.jagannath.rathayatra.AppStatus;
import com.gartalin.jagannath.rathayatra.R;
import com.gartalin.jagannath.rathayatra.services.LiveWallPaperFunctionality;

public class Activity_Set_Wall_Page extends Activity {

    RelativeLayout relativeLayout;
    Button OnNetSetAsWallButton, OnNetSettingButton, OffNetSetAsWallButton, OffNetSettingButton;
    LinearLayout OnNetButtonsLayout, OffNetButtonsLayout;
    LinearLayout strip1, layout, layout_ad, strip_ad;
    AdClass ad = new AdClass();
    AnimationDrawable animationDrawable;
    /**
     * Default shared preferences, not the "MyPref" file the setting page uses, so "RATEME" and
     * "randomcolor" live in different files.
     */
    SharedPreferences pref;
    /**
     * Mirrors "RATEME" for this instance; while true, each set-as-wallpaper click shows the
     * dialog.
     */
    boolean isFirst = true;
    Dialog dialog;
    MobMatrixAppWall mobmatrixAppWall = new MobMatrixAppWall();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setaswall_page);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        viewsInit();

        if (AppStatus.getInstance(this).isOnline()) {
            // This strip goes into ad1. onResume can later add a second strip to the same
            // container, and since layout_strip replaces AdClass's stored strip, any AdMob banner
            // added after that would land in the newer strip.
            LinearLayout layout = findViewById(R.id.ad1);
            LinearLayout strip = ad.layout_strip(this);
            layout.addView(strip);
            ad.AdMobBanner(this);
        }
        if (AppStatus.getInstance(this).isOnline()) {

            // Only when online: builds the app wall for this activity, then places the view from
            // layout_recycle into recyclerView_layout.
            mobmatrixAppWall.MobMatrixAppWall(this, "F2D");
            layout_ad = findViewById(R.id.recyclerView_layout);
            strip_ad = mobmatrixAppWall.layout_recycle(this);
            layout_ad.addView(strip_ad);


        }


        // Defaults to true, so the rating dialog appears until Yes is pressed. It is read here,
        // and Yes clears it in memory too.
        isFirst = pref.getBoolean("RATEME", true);


        clickEvents();
    }

    private void viewsInit() {
        relativeLayout = findViewById(R.id.main_layout);

        OnNetButtonsLayout = findViewById(R.id.onnet_buttons_layout);
        OffNetButtonsLayout = findViewById(R.id.offnet_buttons_layout);

        OnNetSetAsWallButton = findViewById(R.id.setaswall_button_onnet);
        OnNetSettingButton = findViewById(R.id.setting_button_onnet);

        OffNetSettingButton = findViewById(R.id.setting_button_offnet);
        OffNetSetAsWallButton = findViewById(R.id.setaswall_button_offnet);


        layout = findViewById(R.id.ad1);

        // Same AnimationDrawable cast and fade timings as the other pages; a different background
        // drawable would throw ClassCastException.
        animationDrawable = (AnimationDrawable) relativeLayout.getBackground();
        animationDrawable.setEnterFadeDuration(5000);
        animationDrawable.setExitFadeDuration(2000);
    }

    private void clickEvents() {

        OnNetSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Activity_Setting_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // Runs after the settings page is started; randomAdmobAds picks one of three
                // full-page ads.
                ad.randomAdmobAds(Activity_Set_Wall_Page.this);
            }
        });

        OnNetSetAsWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // Naming this app's LiveWallPaperFunctionality component sends the system straight
                // to that wallpaper's preview instead of a general wallpaper list.
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext(), LiveWallPaperFunctionality.class));
                startActivity(intent);
                ad.randomAdmobAds(Activity_Set_Wall_Page.this);
                // The dialog is built on this activity after the picker starts, so the user sees
                // it on returning here.
                if (isFirst) {
                    ShowDialog();
                }


            }
        });

        // Offline variant: the same picker and dialog, without the ad call.
        OffNetSetAsWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext(), LiveWallPaperFunctionality.class));
                startActivity(intent);
                if (isFirst) {
                    ShowDialog();
                }
            }
        });


        // Offline settings button: the same navigation as the online one, without an ad.
        OffNetSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Activity_Setting_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        // Checked on every resume, so the visible button pair follows connection changes made
        // while the page was hidden.
        if (AppStatus.getInstance(this).isOnline()) {
            // The RevMob strip is added once; the views stay across pause and resume.
            if (strip1 == null) {
                strip1 = ad.layout_strip(this);
                layout.addView(strip1);
                ad.RevMobBanner(this);
            }

            // GONE removes the offline pair from the layout, so it takes no space.
            OffNetButtonsLayout.setVisibility(View.GONE);
            OnNetButtonsLayout.setVisibility(View.VISIBLE);
        } else {
            OffNetButtonsLayout.setVisibility(View.VISIBLE);
            OnNetButtonsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * Builds a new dialog on each call, with no title and a transparent window background, so only
     * layout_dailog_page's own drawing shows over the page.
     */
    public void ShowDialog() {

        dialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        // requestFeature has to come before setContentView; Android throws if window features are
        // requested after content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.layout_dailog_page);
        Button YesButton = dialog.findViewById(R.id.yes_button_onnet);
        Button NoButton = dialog.findViewById(R.id.no_button_onnet);
        YesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.rateMe(Activity_Set_Wall_Page.this);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("RATEME", false);
                // commit writes before returning, so the choice survives even if the app closes
                // right after.
                editor.commit();
                isFirst = false;
                dialog.cancel();
            }
        });
        NoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No leaves "RATEME" unchanged, so the dialog returns on the next set-as-wallpaper
                // click. CLEAR_TOP brings back the about page and finishes the pages above it.
                startActivity(new Intent(getApplicationContext(), Activity_About_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                dialog.cancel();
            }
        });
        // Back and outside touches cannot dismiss it; only Yes or No close the dialog.
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void onBackPressed() {

        // super finishes this page first, then the about page is brought forward with CLEAR_TOP
        // and SINGLE_TOP.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Activity_About_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }

}
