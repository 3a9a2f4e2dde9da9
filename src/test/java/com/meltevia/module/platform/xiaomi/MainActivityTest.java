/*
 * Checks what MainActivity does at start: it reads the Umeng key and reward id from the manifest,
 * passes pause and resume on so they reach Umeng's lifecycle calls, and turns the back key into an
 * exit dialog. A Robolectric shadow of MobclickAgent records those calls in place of the library's
 * own.
 */
package com.meltevia.module.platform.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@Config(shadows = MainActivityTest.ShadowMobclickAgent.class)
public class MainActivityTest extends GameHarness {

    /** Records what reaches Umeng's lifecycle calls. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static, so entries stay between calls; each test clears it before acting, because
         * setup's own resume already adds one.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void onResume(Context context) {
            calls.add("onResume");
        }

        @Implementation
        protected static void onPause(Context context) {
            calls.add("onPause");
        }
    }

    @Test
    public void startJoinsXmsdkAndHandsItTheLifecycle() {
        assertEquals("5f0c3b2ab4fa8d0f0a0e6c11", WindowHelper.UMENG);
        assertNull(WindowHelper.rewardID);
        ShadowMobclickAgent.calls.clear();
        // Pause then resume must reach Umeng in that order, carried by the -3 and -2 commands
        // MainActivity sends.
        controller.pause().resume();
        assertEquals(List.of("onPause", "onResume"), ShadowMobclickAgent.calls);

        game.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Back only opens the dialog; the activity keeps running.
        assertFalse(game.isFinishing());
    }

    @Test
    public void withoutUmengKeyNothingReachesUmeng() {
        // An empty key, the value MainActivity stores when the manifest has none, keeps both calls
        // from Umeng.
        WindowHelper.UMENG = "";
        ShadowMobclickAgent.calls.clear();
        controller.pause().resume();
        assertTrue(ShadowMobclickAgent.calls.isEmpty());
    }
}
