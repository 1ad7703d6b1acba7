package com.obnetra.ambientsounds.lite;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {
    /**
     * Points on the edges count as inside, as in Rectangle.contains.
     */
    public static boolean pointInRectangle(Rectangle r, float x, float y) {
        return r.contains(x, y);
    }
}
