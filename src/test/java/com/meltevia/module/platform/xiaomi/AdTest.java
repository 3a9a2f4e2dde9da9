/*
 * Checks the ad commands the game's script sends through MainActivity: 6 shows an interstitial, 7
 * shows a banner at the bottom and -7 hides it, 5 shows a native popup, and a failed native load
 * falls back to the interstitial made beforehand. Each test sends the command with send, then
 * finds the ad's placeholder view by its id in the activity's window and taps it to close or click
 * the ad.
 */
package com.meltevia.module.platform.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltevia.module.platform.xiaomi.AdBase.BannerAD;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.BannerADImplA;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.InsertADImplA;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.MiInterstitialAd;
import com.meltevia.module.platform.xiaomi.AdBase.Impl.MiNativeAd;

import org.junit.Test;

public class AdTest extends GameHarness {

    @Test
    public void codeSixShowsTheInterstitialUntilClosed() {
        send(6, "insert-id");
        assertTrue(InsertADImplA.getInstance(game, "insert-id").isShowing());
        // A tap on the interstitial's placeholder closes it, which removes the view and ends
        // showing.
        ad("insert-id").performClick();
        assertNull(ad("insert-id"));
        assertFalse(InsertADImplA.getInstance(game, "insert-id").isShowing());

        // Once closed, showAD alone brings no placeholder back.
        InsertADImplA.getInstance(game, "insert-id").showAD();
        assertNull(ad("insert-id"));
    }

    @Test
    public void codeSevenShowsOneBannerAtTheBottomAndCodeMinusSevenHidesIt() {
        send(7, "banner-id");
        BannerAD banner = BannerADImplA.getInstance(game, "banner-id");
        View shown = ad("banner-id");
        // The placeholder's parent is the banner container, whose visibility and gravity the
        // command sets.
        View container = (View) shown.getParent();
        assertTrue(banner.isShowing());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

        // A second 7 for the same id must leave one child in the container, not add a second
        // banner.
        send(7, "banner-id");
        assertEquals(1, ((FrameLayout) container).getChildCount());

        // -7 hides the container instead of removing it, and showAD on its own does not make it
        // visible again.
        send(-7, "banner-id");
        assertFalse(banner.isShowing());
        assertEquals(View.INVISIBLE, container.getVisibility());
        banner.showAD();
        assertEquals(View.INVISIBLE, container.getVisibility());

        // A tap on the banner reports a click, after which the banner no longer shows and its view
        // is gone.
        send(7, "banner-id");
        ad("banner-id").performClick();
        assertFalse(banner.isShowing());
        assertNull(ad("banner-id"));
    }

    @Test
    public void emptyAdIdShowsNothing() {
        // An empty id makes the load fail, so no banner shows and no placeholder is added.
        send(7, "");
        assertFalse(BannerADImplA.getInstance(game, "").isShowing());
        assertNull(ad(""));
    }

    @Test
    public void codeFiveShowsTheNativePopupUntilClosedOrClicked() {
        send(5, "native-id");
        // The popup is read from the static field miNativeAd, which the harness clears before each
        // test.
        MiNativeAd popup = MiNativeAd.miNativeAd;
        View content = popup.getContentView();
        assertTrue(popup.isShowing());
        assertEquals("AD native-id", ((TextView) content.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Stand-in ad for native-id", ((TextView) content.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals("Open", ((TextView) content.findViewById(R.id.click_bn)).getText().toString());

        // The close icon hides the popup; the second 5 reuses the same popup object, and a tap on
        // its content hides it too.
        content.findViewById(R.id.close_iv).performClick();
        assertFalse(popup.isShowing());

        send(5, "native-id");
        assertTrue(popup.isShowing());
        content.performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void failedNativeLoadShowsTheInterstitialInstead() {
        // Creating the interstitial first gives the failing native load something to fall back on;
        // the empty id is what makes that load fail.
        MiInterstitialAd.getInstance(game, "interstitial-id");
        send(5, "");
        assertFalse(MiNativeAd.miNativeAd.isShowing());
        assertNotNull(ad("interstitial-id"));
        assertTrue(MiInterstitialAd.miInterstitialAd.isShowing());
    }
}
