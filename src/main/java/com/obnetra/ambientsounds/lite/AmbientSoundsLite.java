/*
 * Root game object: it loads textures and music, then settings, dismisses the platform loading
 * dialog through the optional callback, and hands control to the base Game, whose start screen is
 * the main menu.
 */
package com.obnetra.ambientsounds.lite;

import com.badlogic.gdx.ApplicationListener;

import java.util.Random;

public class AmbientSoundsLite extends Game implements ApplicationListener {

	boolean firstTimeCreate = true;
	public interface DialogListener {
		public void showOfferwall();
		public void dismissPd();
    }
	
	DialogListener callback;
	
	public AmbientSoundsLite(DialogListener callback) {
        this.callback = callback;
	}
	
	public final Random rand = new Random();
	
	@Override
	public Screen getStartScreen() {
		return new MainMenuScreen(this, callback);
	}
	
	@Override
	public void create() {		
	    Assets.load();
	    Settings.load();
	    if(callback != null) callback.dismissPd();
		super.create();
	}
}
