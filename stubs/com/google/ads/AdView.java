/*
 * Stand-in for the AdMob SDK's banner view, which is not rebuilt here. It is an empty view that
 * shows no ads and fetches nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }
}
