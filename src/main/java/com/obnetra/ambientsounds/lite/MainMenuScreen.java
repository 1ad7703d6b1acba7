/*
 * Runs the main menu in an 800×1280 virtual space. Each frame, update checks the back key and the
 * auto-exit timer, then maps a new touch into menu coordinates and tests it against fixed button
 * rectangles. A hit either switches the game to a jungle, countryside or weather screen or flips
 * the shared Settings flags. present draws a white backdrop for the first 1.5 seconds, then the
 * menu art with the speaker and timer icons, fading the batch tint from alpha 0 to 1. The time
 * field drives both the fade and the exit timer.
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

public class MainMenuScreen extends Screen implements ApplicationListener
{
    /**
     * Seconds since this screen was created, plus an extra delta per frame while the turn-off
     * timer is on; read by the fade steps and the exit check.
     */
    float time;
    OrthographicCamera guiCam;
    SpriteBatch batcher;

    Rectangle soundBounds;
    Rectangle turnoffBounds;
    Rectangle jungleBounds;
    Rectangle countrysideBounds;
    Rectangle weatherBounds;

    Vector3 touchPoint;
    AmbientSoundsLite.DialogListener callback;

    public MainMenuScreen(final Game game, AmbientSoundsLite.DialogListener callback)
    {
        super(game);
        time = 0;
        // The viewport matches the artwork size, and centring it at (400, 640) puts world (0,0) at
        // the bottom-left, so the rectangles below use y-up coordinates.
        guiCam = new OrthographicCamera(800, 1280);
        guiCam.position.set(800 / 2, 1280 / 2, 0);
        batcher = new SpriteBatch();

        // Hit boxes in world units; soundBounds spans x 0–250 and y 1120–1320, reaching past the
        // 1280 top edge.
        soundBounds = new Rectangle(0, 1120, 250, 200);
        jungleBounds = new Rectangle(32, 800, 350, 128);
        countrysideBounds = new Rectangle(32, 585, 350, 128);
        weatherBounds = new Rectangle(442, 585, 350, 128);
        turnoffBounds = new Rectangle(555, 235, 222, 128);
        touchPoint = new Vector3();

        // Catching the back key stops the platform from handling it directly, so handleInput
        // decides what a back press does.
        Gdx.input.setCatchBackKey(true);
        this.callback = callback;
    }

    @Override
    public void update(float deltaTime) {
        handleInput(deltaTime);

        if(Gdx.input.justTouched()) {
            // Touch coordinates have y pointing down; unproject turns the tap into the world
            // coordinates the rectangles use, reusing the single touchPoint.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Jungle is tested first; otherwise the sound and timer toggles are tested
            // independently, then countryside, then weather.
            if(OverlapTester.pointInRectangle(jungleBounds, touchPoint.x, touchPoint.y)) {
                game.setScreen(new JungleScreen(game, callback));
            } else {
                if(OverlapTester.pointInRectangle(soundBounds, touchPoint.x, touchPoint.y)) {
                    // Toggling sound clears the loop flags and stops all six loops; forest1 keeps
                    // its flag only when sound was just turned on.
                    Settings.soundEnabled = !Settings.soundEnabled;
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
                if(OverlapTester.pointInRectangle(turnoffBounds, touchPoint.x, touchPoint.y)) {
                    Settings.turnoff = !Settings.turnoff;
                }
                if(OverlapTester.pointInRectangle(countrysideBounds, touchPoint.x, touchPoint.y)) {
                    game.setScreen(new CountrysideScreen(game, callback));
                } else {
                    if(OverlapTester.pointInRectangle(weatherBounds, touchPoint.x, touchPoint.y)) {
                        game.setScreen(new WeatherScreen(game, callback));
                    }
                }
            }
        }

    }

    private void handleInput(float delta) {
        time += delta;
        // Nothing is checked in the first half second, so a back key still held from the screen
        // that opened this one does not exit at once.
        if (time > 0.5f) {
            if (Gdx.input.isKeyPressed(Input.Keys.BACK) ){
                Settings.soundEnabled = false;
                Settings.turnoff = false;
                if(callback != null) callback.showOfferwall();
                Gdx.app.exit();
            }
            // With the timer on, time advances twice per frame, so the 1800-second limit below
            // comes after about 900 seconds of real time.
            if (Settings.turnoff) {
                time += delta;
            }
            // 30 * 60 = 1800; when time passes it, sound and the timer are turned off and the app
            // exits, showing the offerwall first if a callback exists.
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
        // Resets the tint to transparent during the first tenth of a second so the first menu
        // frames start hidden.
        if( (time > 0 && time < 0.1) ){
            batcher.setColor(1f, 1f, 1f, 0f);
        }

        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.update();

        batcher.setProjectionMatrix(guiCam.combined);
        // The white backdrop is drawn opaque with blending off and covers the red clear colour for
        // the first 1.5 seconds.
        batcher.disableBlending();
        batcher.begin();
        if( time < 1.5){
            batcher.draw(Assets.whiteRegion, 0, 0, 800, 1280);
        }

        batcher.end();

        batcher.enableBlending();
        batcher.begin();
        if(time > 0.05){
            batcher.draw(Assets.mainmenuRegion, 0, 0, 800, 1280);

            batcher.draw(Settings.turnoff ? Assets.on : Assets.off, 555, 235, 222, 128);
            batcher.draw(Settings.soundEnabled ? Assets.speakeron : Assets.speakeroff, 64, 1120, 160, 128);
        }

        // Each band sets the tint for the next frame's draws, raising alpha by 0.1 every 0.05 s;
        // for example, time 0.32 gives alpha 0.5. An exact band edge such as 0.1 matches no branch
        // and keeps the previous tint.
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
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Only the batch created in the constructor is released here.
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
