/*
 * Stand-in for the AdMob SDK's banner size, which is not rebuilt here.
 */
package com.google.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
