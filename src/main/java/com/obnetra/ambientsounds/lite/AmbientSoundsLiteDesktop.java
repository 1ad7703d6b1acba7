/*
 * Starts the app in a 480x800 JOGL desktop window, with no dialog callback.
 */
package com.obnetra.ambientsounds.lite;

import com.badlogic.gdx.backends.jogl.JoglApplication;

public class AmbientSoundsLiteDesktop {
	public static void main (String[] argv){
		new JoglApplication(new AmbientSoundsLite(null), "Ambient Sounds Lite", 480, 800, false);
	}
}
