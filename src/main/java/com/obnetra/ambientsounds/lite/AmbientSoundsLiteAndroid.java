/*
 * Android host activity: it shows a loading dialog and builds a full-screen layout in which the
 * libgdx game view fills the screen and an AdMob banner is pinned to the bottom. It passes itself
 * to the game as the dialog callback. The game dismisses the dialog once assets and settings are
 * loaded, and the sound screens call showOfferwall just before their timed exit. A dim-screen wake
 * lock is acquired on resume and released on pause, so the display stays on only while the
 * activity is in the foreground.
 */
package com.obnetra.ambientsounds.lite;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.appbrain.AppBrain;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AmbientSoundsLiteAndroid extends AndroidApplication implements AmbientSoundsLite.DialogListener  {
	ProgressDialog pd;
	
	private PowerManager.WakeLock wakeLock;
	
	public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        AppBrain.init(this);
        // Stays visible until AmbientSoundsLite.create calls dismissPd, after textures, music and
        // settings have loaded.
        pd = ProgressDialog.show(this, "", "Loading/Llwytho/Laden/Chargement/Carregamento/De carga/Caricamento...");

		// Create the layout
		RelativeLayout layout = new RelativeLayout(this);
        
        //remove the contents from window including the titlebar and make it full screen
        //must be called before setContentView
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
        // Create the libgdx View
        View gameView = initializeForView(new AmbientSoundsLite(this), false);
        
        AdView adView = new AdView(this, AdSize.SMART_BANNER, "ADMOB_PUBLISHER_ID");
        adView.loadAd(new AdRequest());
        
        // Add the libgdx view
		layout.addView(gameView);
		
		// Create an ad request
        AdRequest adRequest = new AdRequest();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        
        // Add the AdMob view
        final LayoutParams adParams = 
                new LayoutParams(LayoutParams.WRAP_CONTENT,
                  LayoutParams.WRAP_CONTENT);
        // The banner is added after the game view, so it is drawn on top of the game view's lower
        // edge.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(adView, adParams);

    	setContentView(layout);
        
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
    }
	
	protected void onPause() {
        wakeLock.release();
        super.onPause();
    }
 
    protected void onResume() {
        wakeLock.acquire();
        super.onResume();
    }
    
    /**
     * Relies on pd having been assigned in onCreate; the game's create step calls it.
     */
    public void dismissPd() {
    	pd.dismiss();
    }
	
	@Override
	public void showOfferwall(){
		AppBrain.getAds().showInterstitial(this);
	}
}
