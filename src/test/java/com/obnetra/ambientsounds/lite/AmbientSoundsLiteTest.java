/*
 * Drives AmbientSoundsLite through its own create and render calls, with libgdx's graphics, input,
 * audio and app replaced by proxies from fake, so taps, the back key, elapsed time and music
 * playback become fields the tests set and read. setUp installs those doubles and clears the saved
 * file and the Settings flags before each test. start, frames, tap and open then step the game
 * frame by frame, and recordFrame swaps the current screen's batch to capture what it draws. Tests
 * check the screen in place, loop playback through the playing map, the Settings flags, calls on
 * the dialog listener and the exit flag.
 */
package com.obnetra.ambientsounds.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the core as the desktop start joins it: create() once, then render() frame by frame. Only
 * libgdx's host parts are doubles; Gdx.files is the real desktop one, and user.home points under
 * target/ (see pom.xml). Window pixels are those of the 480x800 desktop window.
 */
public class AmbientSoundsLiteTest {
    /**
     * Names of Settings' public static boolean fields, read and written by reflection; a renamed
     * field makes getField throw NoSuchFieldException.
     */
    static final String[] FLAGS = {"soundEnabled", "turnoff", "crickets", "canopy1", "rain", "smallriver", "forest1", "forest2"};
    /**
     * Each pair is an x, y point in window pixels that the fake Input hands unchanged to the
     * screens through getX and getY.
     */
    static final int[] SOUND = {75, 60}, BACK = {405, 60}, JUNGLE = {120, 250}, COUNTRYSIDE = {120, 379},
            WEATHER = {370, 379}, TURNOFF = {400, 589}, LEFT_TOP = {136, 490}, LEFT_BOTTOM = {136, 592},
            RIGHT_TOP = {365, 490}, RIGHT_BOTTOM = {365, 592};
    /**
     * Stays false when loading throws, and setUp then skips each test through Assume instead of
     * failing it.
     */
    static boolean nativesLoaded;

    static {
        // Catching Throwable covers errors such as UnsatisfiedLinkError as well as exceptions.
        try {
            GdxNativesLoader.load();
            nativesLoaded = true;
        } catch (Throwable e) {
            // libgdx 0.9.9 ships desktop natives for x86 only.
        }
    }

    /**
     * The fake Graphics reads this on every getDeltaTime call, so changing it between renders sets
     * the step of the next frame; tests use hundreds of seconds to jump the timer.
     */
    float delta = 1 / 60f;
    /**
     * JUnit builds a new instance per test, so these start false in each test without setUp
     * touching them.
     */
    boolean touched, backKey, exited;
    int[] touch = {0, 0};
    /**
     * Keyed by music file name without extension; a file never played, paused or stopped has no
     * entry, so get returns null for it.
     */
    final Map<String, Boolean> playing = new HashMap<>();
    final List<String> callbackCalls = new ArrayList<>();
    final List<TextureRegion> drawn = new ArrayList<>();
    final AmbientSoundsLite.DialogListener callback = fake(AmbientSoundsLite.DialogListener.class, (name, args) -> callbackCalls.add(name));
    AmbientSoundsLite game;

    /**
     * Every method of the proxy goes to answer with its name and arguments. A result is kept only
     * if it fits the return type; otherwise a primitive return gets its zero value and any other
     * return gets null.
     */
    @SuppressWarnings("unchecked")
    static <T> T fake(Class<T> type, BiFunction<String, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Class<?> returns = method.getReturnType();
            Object result = answer.apply(method.getName(), args);
            // The zero value is read from a fresh one-element array of the primitive type, for
            // example false for boolean and 0 for int; void is excluded and gets null.
            Object none = returns.isPrimitive() && returns != void.class ? Array.get(Array.newInstance(returns, 1), 0) : null;
            // For primitives the check uses the wrapper class of the zero value, so a Boolean from
            // the playing map passes for isPlaying, while the Boolean that put returns for the
            // void play call is dropped.
            return result != null && (none != null ? none.getClass() : returns).isInstance(result) ? result : none;
        });
    }

    @Before
    public void setUp() throws Exception {
        // Assume marks the test skipped rather than failed.
        Assume.assumeTrue("libgdx 0.9.9's desktop natives did not load on this machine (they are x86 only)", nativesLoaded);
        Gdx.files = new LwjglFiles();
        // Deleting the saved file keeps settings written by an earlier test from coming back at
        // the next create.
        Gdx.files.external(Settings.file).delete();
        // The flags are static, so they keep their values across tests in one JVM unless reset
        // here.
        for (String flag : FLAGS) Settings.class.getField(flag).setBoolean(null, false);
        GL10 gl = fake(GL10.class, (name, args) -> null);
        // One no-op GL proxy serves both fields; each GL call returns null or zero.
        Gdx.gl = Gdx.gl10 = gl;
        Gdx.graphics = fake(Graphics.class, (name, args) -> switch (name) {
            case "getDeltaTime" -> delta;
            case "getWidth" -> 480;
            case "getHeight" -> 800;
            case "getGL10", "getGLCommon" -> gl;
            default -> null;
        });
        Gdx.input = fake(Input.class, (name, args) -> switch (name) {
            case "justTouched" -> touched;
            case "getX" -> touch[0];
            case "getY" -> touch[1];
            // True only for the BACK key and only while backKey is set, which no helper clears
            // within a test.
            case "isKeyPressed" -> backKey && (Integer) args[0] == Input.Keys.BACK;
            default -> null;
        });
        // Every Audio call is taken as loading the file in its first argument, and each returned
        // Music keeps its state in playing under that file's name, so two Music objects for one
        // file share an entry.
        Gdx.audio = fake(Audio.class, (name, args) -> {
            String file = ((FileHandle) args[0]).nameWithoutExtension();
            return fake(Music.class, (call, musicArgs) -> switch (call) {
                case "play" -> playing.put(file, true);
                case "pause", "stop" -> playing.put(file, false);
                case "isPlaying" -> playing.getOrDefault(file, false);
                default -> null;
            });
        });
        // exit sets exited; the assignment's value is dropped by fake because exit returns void.
        Gdx.app = fake(Application.class, (name, args) -> name.equals("exit") ? exited = true : null);
    }

    void start(AmbientSoundsLite.DialogListener listener) {
        game = new AmbientSoundsLite(listener);
        game.create();
        // 0.6 s lets the main menu finish its fade-in, as the fade test shows alpha reaching 1 by
        // then.
        frames(0.6f);
    }

    void frames(float seconds) {
        // At 1/60 s per frame, 0.6 s is about 36 renders, with float rounding deciding the last
        // one.
        for (float t = 0; t < seconds; t += delta) game.render();
    }

    /**
     * Exactly one frame sees justTouched, so each tap is handled once.
     */
    void tap(int[] point) {
        touch = point;
        touched = true;
        game.render();
        touched = false;
    }

    /** Opens a screen from the main menu and lets it fade in. */
    void open(int[] button) {
        tap(button);
        frames(0.6f);
    }

    /** Records the regions that the current screen draws in its next frame. */
    void recordFrame() throws Exception {
        drawn.clear();
        // getDeclaredField looks only at the screen's runtime class, so the batcher field must be
        // declared there; the subclass records only the five-argument draw.
        game.screen.getClass().getDeclaredField("batcher").set(game.screen, new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float width, float height) {
                drawn.add(region);
                super.draw(region, x, y, width, height);
            }
        });
        game.render();
    }

    @Test
    public void startClosesTheDialogAndFadesInTheMainMenuOverWhite() throws Exception {
        game = new AmbientSoundsLite(callback);
        game.create();
        // create alone, before any render, has already called dismissPd once.
        assertEquals(List.of("dismissPd"), callbackCalls);
        assertTrue(game.screen instanceof MainMenuScreen);
        recordFrame();
        assertEquals(List.of(Assets.whiteRegion), drawn);
        SpriteBatch batcher = ((MainMenuScreen) game.screen).batcher;
        assertEquals(0f, batcher.getColor().a, 0f);
        frames(0.3f);
        assertTrue(batcher.getColor().a > 0f && batcher.getColor().a < 1f);
        frames(0.3f);
        assertEquals(1f, batcher.getColor().a, 0.01f);
        recordFrame();
        assertEquals(List.of(Assets.whiteRegion, Assets.mainmenuRegion, Assets.off, Assets.speakeroff), drawn);
    }

    @Test
    public void mainMenuButtonsOpenTheirScreens() {
        Object[][] buttons = {{JUNGLE, JungleScreen.class}, {COUNTRYSIDE, CountrysideScreen.class}, {WEATHER, WeatherScreen.class}};
        for (Object[] button : buttons) {
            start(callback);
            tap((int[]) button[0]);
            assertEquals(button[1], game.screen.getClass());
        }
    }

    @Test
    public void soundSwitchStopsEveryLoopAndClearsTheFlags() throws Exception {
        start(callback);
        open(JUNGLE);
        // Every flag but soundEnabled is set, so the SOUND tap turns sound on.
        for (String flag : FLAGS) Settings.class.getField(flag).setBoolean(null, !flag.equals("soundEnabled"));
        Assets.crickets.play();
        Assets.forest2.play();
        tap(SOUND);
        assertTrue(Settings.soundEnabled);
        for (String flag : FLAGS) assertEquals(flag, flag.equals("soundEnabled") || flag.equals("turnoff") || flag.equals("forest1"), Settings.class.getField(flag).getBoolean(null));
        assertFalse(playing.containsValue(true));
        recordFrame();
        assertTrue(drawn.contains(Assets.speakeron));
        tap(SOUND);
        assertFalse(Settings.soundEnabled || Settings.forest1);
        recordFrame();
        assertTrue(drawn.contains(Assets.speakeroff));
    }

    @Test
    public void jungleLoopsPlayAndPauseWhileSoundIsOn() {
        start(callback);
        open(JUNGLE);
        tap(LEFT_BOTTOM);
        assertFalse("sound is off", playing.getOrDefault("crickets", false));
        tap(SOUND);
        tap(LEFT_BOTTOM);
        tap(RIGHT_TOP);
        assertEquals(Map.of("crickets", true, "canopy1", true), Map.of("crickets", playing.get("crickets"), "canopy1", playing.get("canopy1")));
        tap(LEFT_BOTTOM);
        tap(RIGHT_TOP);
        assertFalse(playing.get("crickets") || playing.get("canopy1"));
    }

    @Test
    public void countrysideLoopsPlayAndPauseWhileSoundIsOn() {
        start(callback);
        open(COUNTRYSIDE);
        tap(SOUND);
        for (String loop : new String[] {"smallriver", "forest1", "forest2"}) {
            int[] button = loop.equals("smallriver") ? LEFT_TOP : loop.equals("forest1") ? RIGHT_TOP : RIGHT_BOTTOM;
            tap(button);
            assertTrue(loop, playing.get(loop));
            tap(button);
            assertFalse(loop, playing.get(loop));
        }
    }

    @Test
    public void softRainPlaysAndPausesTheRainLoop() {
        start(callback);
        open(WEATHER);
        tap(SOUND);
        tap(LEFT_BOTTOM);
        assertTrue(playing.get("rain"));
        tap(LEFT_BOTTOM);
        assertFalse(playing.get("rain"));
    }

    @Test
    public void backButtonAndBackKeyReturnToTheMainMenu() {
        start(callback);
        // Measured after the main menu is up, so equal counts after leaving three screens show
        // their batches' buffers freed.
        int batchBytes = BufferUtils.getAllocatedBytesUnsafe();
        for (int[] screen : new int[][] {WEATHER, JUNGLE}) {
            open(screen);
            tap(BACK);
            assertEquals(MainMenuScreen.class, game.screen.getClass());
            frames(0.6f);
        }
        open(COUNTRYSIDE);
        backKey = true;
        game.render();
        assertEquals(MainMenuScreen.class, game.screen.getClass());
        assertEquals("each screen left frees its batch", batchBytes, BufferUtils.getAllocatedBytesUnsafe());
        // A second render keeps BACK held while the main menu is under 0.5 s old.
        game.render();
        assertFalse("the main menu ignores BACK for its first 0.5 s", exited);
    }

    @Test
    public void turnOffIsDrawnAndRunsTheTimerAtDoubleSpeed() throws Exception {
        start(callback);
        // Two 600 s frames add 1200 s without an exit; after TURNOFF a single 300 s frame exits,
        // which fits 1200 + 2 × 300 = 1800 s.
        delta = 600;
        game.render();
        game.render();
        assertFalse(exited);
        delta = 1 / 60f;
        tap(TURNOFF);
        assertTrue(Settings.turnoff);
        recordFrame();
        assertTrue(drawn.contains(Assets.on));
        delta = 300;
        game.render();
        assertTrue(exited);
    }

    @Test
    public void timerEndAndBackOnTheMainMenuClearTheFlagsShowTheOfferwallAndExit() {
        start(callback);
        open(JUNGLE);
        Settings.soundEnabled = Settings.turnoff = true;
        // One frame of 1800 s with turnoff set reaches the timer end in a single step.
        delta = 1800;
        game.render();
        assertFalse(Settings.soundEnabled || Settings.turnoff);
        assertTrue(exited && callbackCalls.contains("showOfferwall"));

        exited = false;
        callbackCalls.clear();
        delta = 1 / 60f;
        start(callback);
        Settings.soundEnabled = true;
        backKey = true;
        game.render();
        assertFalse(Settings.soundEnabled);
        assertTrue(exited && callbackCalls.contains("showOfferwall"));
    }

    @Test
    public void withNoCallbackTimerEndAndBackOnTheMainMenuStillExit() {
        for (int[] screen : new int[][] {null, WEATHER}) {
            exited = false;
            delta = 1 / 60f;
            start(null);
            if (screen != null) open(screen);
            // One second past the 1800 s that ends the timer in the other tests, here with turnoff
            // cleared by setUp.
            delta = 1801;
            game.render();
            assertTrue(exited);
        }
        exited = false;
        delta = 1 / 60f;
        start(null);
        backKey = true;
        game.render();
        assertTrue(exited);
    }

    @Test
    public void afterTheMainMenuSoundSwitchTheFirstTapPlaysALoop() {
        start(callback);
        tap(SOUND);
        assertTrue(Settings.soundEnabled);
        frames(0.6f);
        open(JUNGLE);
        tap(LEFT_BOTTOM);
        assertTrue(playing.get("crickets"));
    }

    @Test
    public void settingsSavedOnLeavingASoundScreenComeBackAtTheNextStart() {
        start(callback);
        tap(TURNOFF);
        open(JUNGLE);
        tap(SOUND);
        tap(LEFT_BOTTOM);
        tap(BACK);
        // Clearing them in memory leaves only the load at the next start to bring them back.
        Settings.soundEnabled = Settings.turnoff = Settings.crickets = false;
        start(callback);
        assertTrue(Settings.soundEnabled && Settings.turnoff && Settings.crickets);
        assertFalse(Settings.canopy1 || Settings.forest1);
    }

    @Test
    public void saveThenLoadRestoresEachFieldInItsPlace() throws Exception {
        // One flag is saved true and then all are inverted before load, so a field read into
        // another's slot shows as a wrong value.
        for (String saved : FLAGS) {
            for (String flag : FLAGS) Settings.class.getField(flag).setBoolean(null, flag.equals(saved));
            Settings.save();
            for (String flag : FLAGS) Settings.class.getField(flag).setBoolean(null, !flag.equals(saved));
            Settings.load();
            for (String flag : FLAGS) assertEquals(saved + " saved, " + flag + " read", flag.equals(saved), Settings.class.getField(flag).getBoolean(null));
        }
    }
}
