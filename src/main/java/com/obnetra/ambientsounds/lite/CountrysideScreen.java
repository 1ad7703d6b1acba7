/*
 * Countryside sound-board screen: update handles taps and the Back key each frame, while present
 * fades in the background and the speaker icon. Taps are tested against fixed rectangles in an
 * 800x1280 camera space. The top right returns to the main menu, the top left toggles global
 * sound, and the lower buttons toggle the river and the two forest tracks through Settings flags
 * and Assets music. Elapsed time on the screen drives both the fade and an automatic exit.
 */
package com.obnetra.ambientsounds.lite;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class CountrysideScreen extends Screen  implements ApplicationListener {
    float time = 0;
    OrthographicCamera guiCam;
    SpriteBatch batcher;	
	Rectangle backBounds;
	Rectangle soundBounds;
	Rectangle riverBounds;
	Rectangle farmBounds;
	Rectangle forest1Bounds;
	Rectangle forest2Bounds;
	Vector3 touchPoint;
	AmbientSoundsLite.DialogListener callback;
	 
	public CountrysideScreen(Game game, AmbientSoundsLite.DialogListener callback) {
		super(game);
		// The camera covers 0..800 by 0..1280 with y pointing up, centred at (400, 640).
		guiCam = new OrthographicCamera(800, 1280);
		guiCam.position.set(400, 1280 / 2, 0);

		batcher = new SpriteBatch();
		backBounds = new Rectangle(550, 1080, 250, 200);
		soundBounds = new Rectangle(0, 1080, 250, 200);
		riverBounds = new Rectangle(60, 400, 334, 128);
		farmBounds = new Rectangle(60, 230, 334, 128);
		forest1Bounds = new Rectangle(442, 400, 334, 128);
		forest2Bounds = new Rectangle(442, 230, 334, 128);
		touchPoint = new Vector3(); 
		
		Gdx.input.setCatchBackKey(true);
		this.callback = callback;
	}
 
	@Override
	public void update(float deltaTime) {
	    handleInput(deltaTime);
	    //check if the user has touched the screen
	    if(Gdx.input.justTouched()) {
	        // Converts window pixels into camera coordinates, so the bounds hold at any
	        // resolution; e.g. a tap at the top-left window corner maps to about (0, 1280), inside
	        // soundBounds.
	        guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
	        if(OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y)) {
	        	game.setScreen(new MainMenuScreen(game, callback));
	        }
	        else {
	        	if(OverlapTester.pointInRectangle(soundBounds, touchPoint.x, touchPoint.y)) {
	        		Settings.soundEnabled = !Settings.soundEnabled;
	        		if(!Settings.soundEnabled){
	        			Settings.forest1 = false;
	        		}
	        		// every other sound is reset and all music stopped on each toggle
	        		Settings.forest2 = false;
	        		Settings.smallriver = false;
	        		Settings.rain = false;
	        		Settings.canopy1 = false;
	        		Settings.crickets = false;
	        		Assets.crickets.stop();
	        		Assets.canopy1.stop();
	        		Assets.forest1.stop();
	        		Assets.forest2.stop();
	        		Assets.rain.stop();
	        		Assets.smallriver.stop();
	        	}
	        	// This test runs even after a sound-toggle tap, but none of these rectangles
	        	// overlaps soundBounds. While sound is off the flag is not flipped and stays
	        	// false, so a tap only pauses the track.
	        	if(OverlapTester.pointInRectangle(riverBounds, touchPoint.x, touchPoint.y)) {
	        		if(Settings.soundEnabled){
		        		Settings.smallriver = !Settings.smallriver;
		        	}
		            if(Settings.smallriver){
		            	Assets.smallriver.play();
		            }
		            else{
		            	Assets.smallriver.pause();
		            }
		        }
	        	else if(OverlapTester.pointInRectangle(forest1Bounds, touchPoint.x, touchPoint.y)) {
	        		if(Settings.soundEnabled){
		        		Settings.forest1 = !Settings.forest1;
		        	}
		            if(Settings.forest1){
		            	Assets.forest1.play();
		            }
		            else{
		            	Assets.forest1.pause();
		            }
		        }
	        	else if(OverlapTester.pointInRectangle(forest2Bounds, touchPoint.x, touchPoint.y)) {
	        		if(Settings.soundEnabled){
		        		Settings.forest2 = !Settings.forest2;
		        	}
		            if(Settings.forest2){
		            	Assets.forest2.play();
		            }
		            else{
		            	Assets.forest2.pause();
		            }
		        }
	        }
	    }
	}
	
	private void handleInput(float delta) {
		time += delta;
		 
        // Back is ignored for the first half second, so a press still held when the screen opens
        // does not jump straight back.
        if (time > 0.5) {
	    	if (Gdx.input.isKeyPressed(Keys.BACK)) {
	    		game.setScreen(new MainMenuScreen(game, callback));
	    	}
	        // With Settings.turnoff set, time advances twice as fast after the first half second,
	        // so the exit below comes after about 900 seconds instead of 1800.
	        if(Settings.turnoff) time += delta;
			// On timeout, global sound is switched off and the timer flag cleared. The
			// interstitial is shown when a callback exists (there is none on desktop), and then
			// the app exits.
			if(time > 1800){
				Settings.soundEnabled = false;
				Settings.turnoff = false;
				if(callback != null) callback.showOfferwall();
				Gdx.app.exit();
			}
        }
	}
	
	@Override
	public void present(float delta) {
	    GLCommon gl = Gdx.gl;
	    if(time > 0 && time < .1)	batcher.setColor(1, 1, 1, 0);
	    gl.glClearColor(1, 0, 0, 1);
	    gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	    guiCam.update();
	    batcher.setProjectionMatrix(guiCam.combined);
	    // The white backdrop is drawn opaque for the first 1.5 seconds, so the fading background
	    // blends over white rather than over the red clear colour.
	    batcher.disableBlending();
	    batcher.begin();
	    if(time < 1.5)	batcher.draw(Assets.whiteRegion, 0, 0, 800, 1280);
	    batcher.end();
	    
	    batcher.enableBlending();
	    batcher.begin();
	    if(time > 0.05) {
	    	batcher.draw(Assets.countrysidemenuRegion, 0, 0, 800, 1280);
	    	batcher.draw(Settings.soundEnabled?Assets.speakeron:Assets.speakeroff, 64, 1080, 160, 128);
	    }
	    // The batch keeps this colour, so the alpha takes effect on the next frame's draws. It
	    // rises by 0.1 every 0.05 s, e.g. time 0.32 gives 0.5, and is 1 after 0.55 s; at exact
	    // boundaries such as 0.1 no branch matches and the previous colour stays.
	    if(time > 0.05 && time < .1)	batcher.setColor(1, 1, 1, 0);
	    if(time > .1 && time < .15)	batcher.setColor(1, 1, 1, 0.1f);
	    if(time > .15 && time < .2)	batcher.setColor(1, 1, 1, 0.2f);
	    if(time > .2 && time < .25)	batcher.setColor(1, 1, 1, 0.3f);
	    if(time > .25 && time < .3)	batcher.setColor(1, 1, 1, 0.4f);
	    if(time > .3 && time < .35)	batcher.setColor(1, 1, 1, 0.5f);
	    if(time > .35 && time < .4)	batcher.setColor(1, 1, 1, 0.6f);
	    if(time > .4 && time < .45)	batcher.setColor(1, 1, 1, 0.7f);
	    if(time > .45 && time < .5)	batcher.setColor(1, 1, 1, 0.8f);
	    if(time > .5 && time < .55)	batcher.setColor(1, 1, 1, 0.9f);
	    if(time > .55)	batcher.setColor(1, 1, 1, 1);
	    batcher.end();
	}
	
	@Override
	public void create() {
		
	}

	@Override
	public void pause() {
		// Persists Settings whenever the screen is paused.
		Settings.save();
	}

	@Override
	public void render() {
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	
	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		batcher.dispose();
	}
}
