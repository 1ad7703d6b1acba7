/*
 * Stand-in for libgdx's JOGL backend, which is served at no version. It hands the app on to
 * libgdx 0.9.9's LWJGL backend, which opens the window and runs the loop.
 */
package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

public class JoglApplication extends LwjglApplication {
    public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL2) {
        super(listener, title, width, height, useGL2);
    }
}
