/*
 * Checks the reward video command 8 and the preload command 10. The reward reaches the script as
 * CallBackToJS with code 10004 and value 93006, which MainActivity only logs, so the test looks
 * for that log line. A second request right after the first is refused with a toast.
 */
package com.meltevia.module.platform.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.xiaomi.ad.mediation.StandInAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RewardVideoTest extends GameHarness {
    /**
     * The line MainActivity logs when the script is told of the reward.
     */
    private static final String REWARDED = "CallBackToJS: 10004, 93006, null";

    /**
     * Polls the log every 50 ms of real time until the deadline, so rewardedWithin(3000) looks
     * about 60 times before giving up.
     */
    private boolean rewardedWithin(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (logged("MainActivity", REWARDED)) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void codeEightRewardsAfterTheVideoEndsAndRefusesAQuickSecondRequest() throws InterruptedException {
        send(8, "reward-id");
        assertNotNull(ad("reward-id"));

        // A second 8 at once is refused with one toast; zeroing XMSDK.LastVideoTime lifts this
        // refusal, as the last test does.
        send(8, "reward-id");
        assertEquals("操作过快，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // Advancing the looper's clock by PLAY_MS lets the video reach its end before the tap
        // closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.PLAY_MS));
        ad("reward-id").performClick();
        assertNull(ad("reward-id"));
        assertTrue(rewardedWithin(3000));
    }

    @Test
    public void videoClosedBeforeItsEndGivesNoReward() throws InterruptedException {
        send(8, "reward-id");
        // Closing before the play time has passed reports a skip, so advancing the clock
        // afterwards must bring no reward.
        ad("reward-id").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.PLAY_MS));
        assertFalse(rewardedWithin(1500));
    }

    @Test
    public void codeTenPreloadsAndCodeEightShowsThePreloadedVideo() {
        WindowHelper.rewardID = "reward-id";
        // With rewardID set, code 10 loads the video without showing anything.
        send(10, "reward-id");
        assertNull(ad("reward-id"));

        // No idling here: the preloaded video shows at once, with no load to wait for.
        game.readMethod(8, "reward-id");
        assertNotNull(ad("reward-id"));

        ad("reward-id").performClick();
        // With the refusal lifted and the preloaded video used up, this request shows nothing.
        XMSDK.LastVideoTime = 0;
        send(8, "reward-id");
        assertNull(ad("reward-id"));
    }
}
