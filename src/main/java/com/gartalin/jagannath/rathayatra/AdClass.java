/*
 * Collects the app's ad calls and a few small helpers behind one object, and each shown activity
 * creates its own instance. layout_strip must run before either AdMob banner method, because those
 * methods add their banner to the strip it stores in layout; the caller places that strip in its
 * own screen. The interstitial methods load a full-page ad and show it from the load callback.
 * randomAdmobAds picks one of three full-page sources. rateMe opens the store listing for this
 * package, and the two preference helpers write and read ints in the private "MyPref" file.
 */
package com.gartalin.jagannath.rathayatra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Random;

public class AdClass {
    /**
     * Context from the latest layout_strip call.
     */
    Context c;
    /**
     * Strip built by layout_strip; both banner methods add to it, so it is null and they throw
     * NullPointerException until layout_strip has run.
     */
    LinearLayout layout;
    AdView adView,adView1;
    InterstitialAd interstitial, interstitial1;
    private StartAppAd startAppAd;
    RevMob revmob;
    RevMobBanner banner;

    String AD_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    String AD_UNIT_ID1= "YOUR_ADMOB_BANNER_UNIT_ID_1";
    String AD_UNIT_ID_full_page ="YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    String AD_UNIT_ID_full_page1 ="YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1";

    /**
     * Each call builds a new strip that fills the parent's width and wraps its height, and
     * replaces the stored one, so a later banner goes into the newest strip.
     */
    public LinearLayout layout_strip(Context context) {
        c = context;
        Log.d("TASG", "entered layout code");
        layout = new LinearLayout(c);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    /**
     * Creates a standard banner view for AD_UNIT_ID and adds it to the stored strip before
     * requesting an ad, so the view is in place while the request completes asynchronously.
     */
    public void AdMobBanner(Context c) {
        adView = new AdView(c);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Same steps as AdMobBanner, using AD_UNIT_ID1.
     */
    public void AdMobBanner1(Context c) {
        adView = new AdView(c);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID1);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Requests a full-page ad for AD_UNIT_ID_full_page and calls show from onAdLoaded, so it
     * appears as soon as it has loaded; a failed load only reaches the base callback and shows
     * nothing.
     */
    public void AdMobInterstitial(Context c, final Activity activity) {
        interstitial = new InterstitialAd(c);
        interstitial.setAdUnitId(AD_UNIT_ID_full_page);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {

                super.onAdFailedToLoad(i);
            }
        });
    }
    /**
     * Same flow as AdMobInterstitial, using the second unit ID and interstitial1.
     */
    public void AdMobInterstitial1(Context c, final Activity activity) {
        interstitial1 = new InterstitialAd(c);
        interstitial1.setAdUnitId(AD_UNIT_ID_full_page1);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial1.loadAd(adRequest);
        interstitial1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial1.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {

                super.onAdFailedToLoad(i);
            }
        });
    }

    public static final String developer_ID="YOUR_STARTAPP_DEVELOPER_ID";
    public static final String app_ID="YOUR_STARTAPP_APP_ID";

    /**
     * Initialises the StartApp SDK for the activity with the two IDs above and turns off its
     * splash ad; the about and setting pages call this in onCreate.
     */
    public void StartAppAds(Activity activity) {


        StartAppSDK.init(activity, developer_ID, app_ID, false);
        StartAppAd.disableSplash();
    }

    /**
     * A new StartAppAd is made on every call, shown, and then asked to load.
     */
    public void StartAppFullPage(Activity activity) {
        startAppAd = new StartAppAd(activity);
        startAppAd.showAd();
        startAppAd.loadAd();
    }


    /**
     * Starts a RevMob session for the activity, keeps the created banner in banner, and asks
     * RevMob to show a banner on the activity.
     */
    public void RevMobBanner(Activity activity){
        revmob= RevMob.start(activity);
        banner=revmob.createBanner(activity);
        revmob.showBanner(activity);

    }

    public void  RevMobFullPageAd(Activity activity) {
        revmob= RevMob.start(activity);
        revmob.showFullscreen(activity);

    }


    /**
     * A new Random is made per call; nextInt(3) returns 0, 1 or 2 with equal chance: 0 shows the
     * first AdMob interstitial, 1 the second, 2 a RevMob full-screen ad.
     */
    public void randomAdmobAds(Activity activity) {
        Random rand = new Random();

        switch (rand.nextInt(3)){
            case 0:
                AdMobInterstitial(activity,activity);
                break;
            case 1:
                AdMobInterstitial1(activity,activity);
                break;
            case 2:
                RevMobFullPageAd(activity);
                break;

        }
    }

    /**
     * Builds the store details URL from this app's package name and opens it with ACTION_VIEW;
     * startActivity throws ActivityNotFoundException if no app handles that URL.
     */
    public  void rateMe(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName())));
    }

    //Saved the Shared Preference in the Phone
    public void sharedPreferenceAccepting(Activity activity,String key,int val)
    {
        // The file "MyPref" is the same one Activity_Setting_Page uses for "randomcolor". commit()
        // writes the value before returning.
        SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    /**
     * Returns 0 when the key has never been stored.
     */
    public int sharedPreferenceReturning(Activity activity,String key)
    {
        SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

}
