// Stand-in for the RevMob SDK, which can't be had here: its banner and full-page ads show nothing.
package com.revmob;

import android.app.Activity;

import com.revmob.ads.banner.RevMobBanner;

public class RevMob {
    public static RevMob start(Activity activity) {
        return new RevMob();
    }

    public RevMobBanner createBanner(Activity activity) {
        return new RevMobBanner();
    }

    public void showBanner(Activity activity) {
    }

    public void showFullscreen(Activity activity) {
    }
}
