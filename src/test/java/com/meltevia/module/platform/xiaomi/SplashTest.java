/*
 * Checks the splash command 4: it starts HorizonSplashAdActivity with the id in the extra
 * splashid, the splash shows there until tapped, and it shows only once. An empty id starts
 * nothing, and code 2 launches the stored splash once the looper runs.
 */
package com.meltevia.module.platform.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meltevia.module.platform.xiaomi.XiaoMiAD.HorizonSplashAdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends GameHarness {

    /**
     * Takes the next started activity and, when there is one, checks that it is the splash
     * activity.
     */
    private Intent nextSplash() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        if (intent != null) {
            assertEquals(HorizonSplashAdActivity.class.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    @Test
    public void codeFourShowsTheSplashUntilDismissedAndOnlyOnce() {
        send(4, "splash-id");
        Intent intent = nextSplash();
        assertEquals("splash-id", intent.getStringExtra("splashid"));

        HorizonSplashAdActivity splash = Robolectric.buildActivity(HorizonSplashAdActivity.class, intent).setup().get();
        idle();
        // splashed is set once the splash has run, and the second 4 below then starts nothing.
        assertTrue(XMSDK.splashed);
        ad(splash.getWindow().getDecorView(), "splash-id").performClick();
        assertTrue(splash.isFinishing());

        send(4, "splash-id");
        assertNull(nextSplash());
    }

    @Test
    public void emptySplashIdStartsNothing() {
        send(4, "");
        assertNull(nextSplash());
    }

    @Test
    public void codeTwoShowsTheStoredSplashAfterLogin() {
        send(4, "splash-id");
        nextSplash();
        // Without idling, code 2 has started nothing yet; the splash comes from work it posts.
        game.readMethod(2, null);
        assertNull(nextSplash());
        idle();
        assertEquals("splash-id", nextSplash().getStringExtra("splashid"));
    }
}
