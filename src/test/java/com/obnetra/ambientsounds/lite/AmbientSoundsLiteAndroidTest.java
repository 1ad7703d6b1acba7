package com.obnetra.ambientsounds.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Starts the Android activity as Android would, with Robolectric as its host. There is no GL
 * surface here, so libgdx never calls create(); a second pause would wait for a GL thread that
 * never runs, so the activity is resumed and paused once.
 */
@RunWith(RobolectricTestRunner.class)
public class AmbientSoundsLiteAndroidTest {
    static {
        // AndroidApplication's static block would load libgdx's x86 library.
        GdxNativesLoader.disableNativesLoading = true;
    }

    @Test
    public void startShowsTheGameWithTheBannerAndKeepsTheScreenOnInTheForeground() {
        ActivityController<AmbientSoundsLiteAndroid> controller = Robolectric.buildActivity(AmbientSoundsLiteAndroid.class).setup();
        AmbientSoundsLiteAndroid activity = controller.get();
        assertTrue(activity.pd.isShowing());
        assertTrue(ShadowLog.getLogsForTag("AppBrain").stream().anyMatch(log -> log.msg.equals("init")));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(((AndroidGraphics) activity.getGraphics()).getView(), layout.getChildAt(0));
        AdView banner = (AdView) layout.getChildAt(1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        controller.pause();
        assertFalse(wakeLock.isHeld());

        activity.dismissPd();
        assertFalse(activity.pd.isShowing());
        activity.showOfferwall();
        assertTrue(ShadowLog.getLogsForTag("AppBrain").stream().anyMatch(log -> log.msg.equals("showInterstitial")));
    }
}
