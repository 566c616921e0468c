// Stand-in for the RevMob SDK, which can't be had here.
package com.revmob.ads.banner;

public class RevMobBanner {
}
