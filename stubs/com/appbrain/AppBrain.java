/*
 * Stand-in for the AppBrain ad SDK, which is not rebuilt here. It shows no ads and fetches
 * nothing; each call leaves a line in Android's log.
 */
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {
    private static final String TAG = "AppBrain";
    private static final Ads ads = new Ads();

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static Ads getAds() {
        return ads;
    }

    public static class Ads {
        public void showInterstitial(Context context) {
            Log.i(TAG, "showInterstitial");
        }
    }
}
