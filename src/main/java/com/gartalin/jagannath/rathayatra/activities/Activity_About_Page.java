/*
 * Opening page reached from the splash screen: an animated background, a banner ad when online, a
 * button to the wallpaper page, and a button that shows the privacy policy in a web view. onCreate
 * initialises StartApp before inflating the layout, then wires the views and listeners. onResume
 * and onPause start and stop the background animation. Back first hides the policy view if it is
 * showing, and only otherwise leaves the page.
 */
package com.gartalin.jagannath.rathayatra.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gartalin.jagannath.rathayatra.AdClass;
import com.gartalin.jagannath.rathayatra.AppStatus;
import com.gartalin.jagannath.rathayatra.R;

public class Activity_About_Page extends Activity {

    RelativeLayout relativeLayout;
    Button NextButton, PrivacyButton;
    WebView policyView;
    LinearLayout strip1, layout;
    /**
     * One AdClass per page instance, so its stored strip belongs to this activity.
     */
    AdClass ad = new AdClass();
    AnimationDrawable animationDrawable;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // call ad functions
        ad.StartAppAds(this);

        setContentView(R.layout.activity_about_page);

        // check for internet connectivity and show the banner ad only when online.
        if (AppStatus.getInstance(this).isOnline()) {
            LinearLayout layout = findViewById(R.id.ad1);
            // The strip goes into ad1 before AdMobBanner runs, because the banner is added to that
            // stored strip.
            LinearLayout strip = ad.layout_strip(this);
            layout.addView(strip);
            ad.AdMobBanner(this);
        }

        viewsInit();
        // setOnClickListener makes the button clickable, so the listeners are set before the check.
        clickEvents();
        // checking for internet for some features
        if (AppStatus.getInstance(this).isOnline()) {
            PrivacyButton.setClickable(true);
        } else {
            PrivacyButton.setClickable(false);
        }
    }

    private void viewsInit() {
        relativeLayout = findViewById(R.id.main_layout);
        NextButton = findViewById(R.id.next_button);
        PrivacyButton = findViewById(R.id.privacy_button);
        policyView = findViewById(R.id.policy_webView);
        layout = findViewById(R.id.ad1);

        // Assumes main_layout's background is an AnimationDrawable; any other drawable throws
        // ClassCastException here. The frames fade in over 5000 ms and out over 2000 ms.
        animationDrawable = (AnimationDrawable) relativeLayout.getBackground();
        animationDrawable.setEnterFadeDuration(5000);
        animationDrawable.setExitFadeDuration(2000);
    }

    private void clickEvents() {
        NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP brings back an existing wall page from the back stack
                // and drops the activities above it, rather than stacking a new copy; a StartApp
                // full-page ad follows.
                startActivity(new Intent(getApplicationContext(), Activity_Set_Wall_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
               ad.StartAppFullPage(Activity_About_Page.this);
            }
        });

        PrivacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy opens inside this page, and onBackPressed hides it again.
                policyView.setVisibility(View.VISIBLE);
                policyView.loadUrl("https://privacy-policy.example/wallpaper");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the background animation whenever the page returns to the foreground; onPause
        // stops it so it does not run while hidden.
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
        // INVISIBLE hides the web view but keeps it in the layout; the next Privacy click loads
        // the page again.
        if (policyView.getVisibility() == View.VISIBLE) {
            policyView.setVisibility(View.INVISIBLE);
        } else
            super.onBackPressed();
    }
}
