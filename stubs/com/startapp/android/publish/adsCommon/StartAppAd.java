// Stand-in for the StartApp SDK, which can't be had here: a full-page ad that loads and shows nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppAd {
    public StartAppAd(Activity activity) {
    }

    public static void disableSplash() {
    }

    public void showAd() {
    }

    public void loadAd() {
    }
}
