package com.obnetra.ambientsounds.lite;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
