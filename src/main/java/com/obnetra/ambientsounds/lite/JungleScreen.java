/*
 * Jungle sound-board screen with the same layout, timer and fade as the countryside one. update
 * reads Back and taps: the top right goes to the main menu, the top left toggles global sound and
 * stops all six tracks, and two lower buttons toggle the crickets and first canopy tracks. present
 * fades in the jungle background and the speaker icon based on elapsed screen time. When the
 * accumulated time passes 1800, sound is disabled and the app exits.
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

public class JungleScreen extends Screen  implements ApplicationListener {
    float time = 0;
    OrthographicCamera guiCam;
    SpriteBatch batcher;	
	Rectangle backBounds;
	Rectangle soundBounds;
	Rectangle caveBounds;
	Rectangle cricketsBounds;
	Rectangle canopy1Bounds;
	Rectangle canopy2Bounds;
	Vector3 touchPoint;
	AmbientSoundsLite.DialogListener callback;
	 
	public JungleScreen(Game game, AmbientSoundsLite.DialogListener callback) {
		super(game);
		guiCam = new OrthographicCamera(800, 1280);
		guiCam.position.set(400, 1280 / 2, 0);

		batcher = new SpriteBatch();
		backBounds = new Rectangle(550, 1080, 250, 200);
		soundBounds = new Rectangle(0, 1080, 250, 200);
		caveBounds = new Rectangle(60, 400, 334, 128);
		cricketsBounds = new Rectangle(60, 230, 334, 128);
		canopy1Bounds = new Rectangle(442, 400, 334, 128);
		canopy2Bounds = new Rectangle(442, 230, 334, 128);
		touchPoint = new Vector3(); 
		
		Gdx.input.setCatchBackKey(true);
		this.callback = callback;
	}
 
	@Override
	public void update(float deltaTime) {
	    handleInput(deltaTime);
	    //check if the user has touched the screen
	    if(Gdx.input.justTouched()) {
	        // Unprojects window pixels into the 800x1280 camera space, so a tap near the top-left
	        // corner lands inside soundBounds at about (0, 1280).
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
	        	// The sound-toggle rectangle shares no area with these buttons, so one tap affects
	        	// at most one of them. With sound off the flag is left false, and the tap just
	        	// pauses the track.
	        	if(OverlapTester.pointInRectangle(cricketsBounds, touchPoint.x, touchPoint.y)) {
	        		if(Settings.soundEnabled){
		        		Settings.crickets = !Settings.crickets;
		        	}
		            if(Settings.crickets){
		            	Assets.crickets.play();
		            }
		            else{
		            	Assets.crickets.pause();
		            }
		        }
	        	else if(OverlapTester.pointInRectangle(canopy1Bounds, touchPoint.x, touchPoint.y)) {
	        		if(Settings.soundEnabled){
		        		Settings.canopy1 = !Settings.canopy1;
		        	}
		            if(Settings.canopy1){
		            	Assets.canopy1.play();
		            }
		            else{
		            	Assets.canopy1.pause();
		            }
		        }
	        }
	    }
	}
	
	private void handleInput(float delta) {
		time += delta;
		 
        // Back is honoured only after half a second on this screen, so a press still held on
        // arrival is not acted on at once.
        if (time > 0.5) {
	    	if (Gdx.input.isKeyPressed(Keys.BACK)) {
	    		game.setScreen(new MainMenuScreen(game, callback));
	    	}
	        // With Settings.turnoff set, time grows by two deltas per frame, so the 1800 threshold
	        // is reached after roughly 900 real seconds.
	        if(Settings.turnoff) time += delta;
			// The callback is null on desktop, so the interstitial is skipped there and the app
			// simply exits.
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
	    // The opaque white backdrop is drawn for the first 1.5 s, so the background fades in over
	    // white, not over the red clear colour.
	    batcher.disableBlending();
	    batcher.begin();
	    if(time < 1.5)	batcher.draw(Assets.whiteRegion, 0, 0, 800, 1280);
	    batcher.end();
	    
	    batcher.enableBlending();
	    batcher.begin();
	    if(time > 0.05) {
	    	batcher.draw(Assets.junglemenuRegion, 0, 0, 800, 1280);
	    	batcher.draw(Settings.soundEnabled?Assets.speakeron:Assets.speakeroff, 64, 1080, 160, 128);
	    }
	    // The alpha set at the end of a frame applies to the next frame's draws. E.g. time 0.42
	    // gives 0.7, and from 0.55 s on the alpha is fully opaque.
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
		// Releases only the batch created in the constructor; the shared Assets textures are left
		// alone.
		batcher.dispose();
	}
}
