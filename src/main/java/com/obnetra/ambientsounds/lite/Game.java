package com.obnetra.ambientsounds.lite;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

/**
 * The app's ApplicationListener. It keeps the current screen and hands each frame and each
 * lifecycle call on to it.
 */
public abstract class Game implements ApplicationListener {
    Screen screen;

    public abstract Screen getStartScreen();

    @Override
    public void create() {
        screen = getStartScreen();
    }

    @Override
    public void render() {
        float deltaTime = Gdx.graphics.getDeltaTime();
        screen.update(deltaTime);
        screen.present(deltaTime);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        screen.pause();
    }

    @Override
    public void resume() {
        screen.resume();
    }

    @Override
    public void dispose() {
        screen.dispose();
    }

    /**
     * Pauses and disposes the screen being left, so a sound screen saves the settings.
     */
    public void setScreen(Screen screen) {
        this.screen.pause();
        this.screen.dispose();
        this.screen = screen;
    }
}
