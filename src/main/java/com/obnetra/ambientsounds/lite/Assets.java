/*
 * Static holder for the texture regions and looping music tracks that the screens draw and play.
 * load must run before any screen reads these fields. It reads each image from internal files with
 * linear filtering, cuts out the drawn regions by pixel rectangle, and opens six looping tracks.
 * Screens then start, pause and stop those tracks directly through the public fields, keeping the
 * Settings flags in step.
 */
package com.obnetra.ambientsounds.lite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {	
	
	public static Texture mainmenu;
	public static TextureRegion mainmenuRegion;
	
	public static Texture countrysidemenu;
	public static TextureRegion countrysidemenuRegion;
	
	public static Texture junglemenu;
	public static TextureRegion junglemenuRegion;
	
	public static Texture weathermenu;
	public static TextureRegion weathermenuRegion;
	
	public static Texture extras;
	public static TextureRegion on;
	public static TextureRegion off;
	public static TextureRegion speakeron;
	public static TextureRegion speakeroff;
	public static TextureRegion onlyfull;	
	
	public static Texture white;
	public static TextureRegion whiteRegion;
	
	//music
	public static Music forest1;
	public static Music forest2;
	public static Music canopy1;
	public static Music crickets;
	public static Music smallriver;
	public static Music rain;
	
	/**
	 * Resolves the path against the app's internal files, e.g. data/mainmenu.png inside the
	 * packaged assets.
	 */
	public static Texture loadTexture (String file) {
		return new Texture(Gdx.files.internal(file));
	}
		
	public static void load() {	   
	    mainmenu = loadTexture("data/mainmenu.png");
	    mainmenu.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Full-screen backgrounds use an 800x1280 region from the origin, which matches the
        // screens' 800x1280 camera.
        mainmenuRegion = new TextureRegion(mainmenu, 0, 0, 800, 1280);
        
        countrysidemenu = loadTexture("data/countrysidemenu.png");
        countrysidemenu.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        countrysidemenuRegion = new TextureRegion(countrysidemenu, 0, 0, 800, 1280);
        // The on/off switch images sit to the right of the background, starting at x=802, each
        // 222x128; off lies 128 pixels below on.
        on = new TextureRegion(countrysidemenu, 802, 0, 222, 128);
        off = new TextureRegion(countrysidemenu, 802, 128, 222, 128);
        
        white = loadTexture("data/white.png");
        white.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        whiteRegion = new TextureRegion(white, 0, 0, 800, 1280);
        
        extras = loadTexture("data/extras.png");
        extras.setFilter(TextureFilter.Linear, TextureFilter.Linear);        
        // The speaker icons share the extras texture, stacked in 160x128 cells; onlyfull sits
        // beside them, starting at x=192.
        speakeron = new TextureRegion(extras, 0, 0, 160, 128);
        speakeroff = new TextureRegion(extras, 0, 128, 160, 128);
        onlyfull = new TextureRegion(extras, 192, 0, 320, 128);
        
        junglemenu = loadTexture("data/junglemenu.png");
        junglemenu.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        junglemenuRegion = new TextureRegion(junglemenu, 0, 0, 800, 1280);        
       
        weathermenu = loadTexture("data/weathermenu.png");
        weathermenu.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        weathermenuRegion = new TextureRegion(weathermenu, 0, 0, 800, 1280);
        
        // Each track starts at once if Settings.soundEnabled is true at this point, whatever the
        // per-sound flags say; AmbientSoundsLite.create calls this before Settings.load, so the
        // value read is the one Settings held before loading.
        forest1 = Gdx.audio.newMusic(Gdx.files.internal("data/forest1.ogg"));
        forest1.setLooping(true);
        // The two forest tracks play at 0.7 volume; the other four play at full volume.
        forest1.setVolume(0.7f);
        if(Settings.soundEnabled){
        	forest1.play();
        }
        
        forest2 = Gdx.audio.newMusic(Gdx.files.internal("data/forest2.ogg"));
        forest2.setLooping(true);
        forest2.setVolume(0.7f);
        if(Settings.soundEnabled){
        	forest2.play();
        }
        
        canopy1 = Gdx.audio.newMusic(Gdx.files.internal("data/canopy1.ogg"));
        canopy1.setLooping(true);
        canopy1.setVolume(1.0f);
        if(Settings.soundEnabled){
        	canopy1.play();
        }
        
        crickets = Gdx.audio.newMusic(Gdx.files.internal("data/crickets.ogg"));
        crickets.setLooping(true);
        crickets.setVolume(1.0f);
        if(Settings.soundEnabled){
        	crickets.play();
        }
        
        smallriver = Gdx.audio.newMusic(Gdx.files.internal("data/smallriver.ogg"));
        smallriver.setLooping(true);
        smallriver.setVolume(1.0f);
        if(Settings.soundEnabled){
        	smallriver.play();
        }
        
        rain = Gdx.audio.newMusic(Gdx.files.internal("data/rain.ogg"));
        rain.setLooping(true);
        rain.setVolume(1.0f);
        if(Settings.soundEnabled){
        	rain.play();
        }
    }
}
