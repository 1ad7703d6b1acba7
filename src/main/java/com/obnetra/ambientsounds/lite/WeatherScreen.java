/*
 * Runs the weather sound menu with the same camera, fade-in and auto-exit timer as the main menu.
 * update polls the back key and the timer, then maps a new touch into world coordinates. A tap on
 * the back box returns to a new main menu, and the speaker box toggles sound and stops every loop.
 * The soft rain box toggles the rain flag and plays or pauses the rain loop. pause writes the
 * shared Settings to storage.
 */
package com.obnetra.ambientsounds.lite;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class WeatherScreen extends Screen implements ApplicationListener
{
    /**
     * Seconds since this screen opened, doubled in rate while the turn-off timer is on; drives the
     * fade and the 1800-second exit.
     */
    float time;
    OrthographicCamera guiCam;
    SpriteBatch batcher;

    Rectangle backBounds;
    Rectangle soundBounds;
    Rectangle hardrainBounds;
    Rectangle softrainBounds;
    Rectangle windyBounds;
    Rectangle thunderBounds;

    Vector3 touchPoint;
    AmbientSoundsLite.DialogListener callback;

    public WeatherScreen(final Game game, AmbientSoundsLite.DialogListener callback)
    {
        super(game);
        time = 0;
        guiCam = new OrthographicCamera(800, 1280);
        guiCam.position.set(800 / 2, 1280 / 2, 0);
        batcher = new SpriteBatch();

        // World-unit hit boxes with y up: back is the top-right corner and sound the top-left,
        // each 250×200 from y 1080.
        backBounds = new Rectangle(550, 1080, 250, 200);
        soundBounds = new Rectangle(0, 1080, 250, 200);
        hardrainBounds = new Rectangle(60, 400, 334, 128);
        softrainBounds = new Rectangle(60, 230, 334, 128);
        windyBounds = new Rectangle(442, 400, 334, 128);
        thunderBounds = new Rectangle(442, 230, 334, 128);

        touchPoint = new Vector3();

        Gdx.input.setCatchBackKey(true);
        this.callback = callback;
    }

    @Override
    public void update(float deltaTime) {
        handleInput(deltaTime);

        if(Gdx.input.justTouched()) {
            // Converts the y-down touch position into the camera's y-up world space before testing
            // the rectangles.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Back takes priority; the sound and soft rain checks run only when the tap misses it.
            if(OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y)) {
                game.setScreen(new MainMenuScreen(game, callback));
            } else {
                if(OverlapTester.pointInRectangle(soundBounds, touchPoint.x, touchPoint.y)) {
                    Settings.soundEnabled = !Settings.soundEnabled;
                    // forest1 is cleared only when sound was just turned off; the other loop flags
                    // are always cleared.
                    if(!Settings.soundEnabled) {
                        Settings.forest1 = false;
                    }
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
                if(OverlapTester.pointInRectangle(softrainBounds, touchPoint.x, touchPoint.y)) {
                    // The flag flips only while sound is on; with sound off it stays as it is, and
                    // the play/pause step below still follows it.
                    if (Settings.soundEnabled) {
                        Settings.rain = !Settings.rain;
                    }
                    if(Settings.rain) {
                        Assets.rain.play();
                    } else {
                        Assets.rain.pause();
                    }
                }
            }
        }
    }

    private void handleInput(float delta) {
        time += delta;
        // The half-second gate stops a back key held from the previous screen from immediately
        // switching screens again.
        if (time > 0.5f) {
            if (Gdx.input.isKeyPressed(Input.Keys.BACK) ){
                // Back leads to a new main menu, whose own timer starts at zero, so the same press
                // does not also exit the app there.
                game.setScreen(new MainMenuScreen(game, callback));
            }
            if (Settings.turnoff) {
                time += delta;
            }
            // At 1800 the app turns sound and the timer off, shows the offerwall if a callback
            // exists, and exits.
            if (time > 30 * 60) {
                Settings.soundEnabled = false;
                Settings.turnoff = false;
                if(callback != null) callback.showOfferwall();
                Gdx.app.exit();
            }
        }
    }
    @Override
    public void present(float delta) {
        if( (time > 0 && time < 0.1) ){
            batcher.setColor(1f, 1f, 1f, 0f);
        }

        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.update();

        batcher.setProjectionMatrix(guiCam.combined);
        batcher.disableBlending();
        batcher.begin();
        // Opaque white backdrop for the first 1.5 seconds, drawn with blending off so the tint
        // alpha does not affect it.
        if( time < 1.5){
            batcher.draw(Assets.whiteRegion, 0, 0, 800, 1280);
        }

        batcher.end();

        batcher.enableBlending();
        batcher.begin();
        if(time > 0.05){
            batcher.draw(Assets.weathermenuRegion, 0, 0, 800, 1280);
            // The speaker icon mirrors soundEnabled and is drawn inside the sound hit box.
            batcher.draw(Settings.soundEnabled ? Assets.speakeron : Assets.speakeroff, 64, 1080, 160, 128);
        }

        // Tint steps from alpha 0 to 1 in 0.05 s bands and applies to the next frame; for example,
        // time 0.47 gives alpha 0.8.
        if( (time > 0.05 && time < 0.1) ){
            batcher.setColor(1f, 1f, 1f, 0f);
        }
        if( (time > 0.1 && time < 0.15) ){
            batcher.setColor(1f, 1f, 1f, 0.1f);
        }
        if( (time > 0.15 && time < 0.2) ){
            batcher.setColor(1f, 1f, 1f, 0.2f);
        }
        if( (time > 0.2 && time < 0.25) ){
            batcher.setColor(1f, 1f, 1f, 0.3f);
        }
        if( (time > 0.25 && time < 0.3) ){
            batcher.setColor(1f, 1f, 1f, 0.4f);
        }
        if( (time > 0.3 && time < 0.35) ){
            batcher.setColor(1f, 1f, 1f, 0.5f);
        }
        if( (time > 0.35 && time < 0.4) ){
            batcher.setColor(1f, 1f, 1f, 0.6f);
        }
        if( (time > 0.4 && time < 0.45) ){
            batcher.setColor(1f, 1f, 1f, 0.7f);
        }
        if( (time > 0.45 && time < 0.5) ){
            batcher.setColor(1f, 1f, 1f, 0.8f);
        }
        if( (time > 0.5 && time < 0.55) ){
            batcher.setColor(1f, 1f, 1f, 0.9f);
        }
        if( (time > 0.55) ){
            batcher.setColor(1f, 1f, 1f, 1f);
        }
        batcher.end();
    }

    @Override
    public void pause() {
        // Flags are written out whenever this screen is paused, so changes made here persist.
        Settings.save();
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        batcher.dispose();
    }

    @Override
    public void create() {

    }

    @Override
    public void render() {

    }

    @Override
    public void resize(int width, int height) {

    }
}
