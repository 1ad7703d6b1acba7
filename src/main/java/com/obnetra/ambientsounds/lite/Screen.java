/*
 * Base for app screens: holds the shared Game and declares the per-frame update/present and
 * lifecycle hooks.
 */
package com.obnetra.ambientsounds.lite;

public abstract class Screen {
    Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
