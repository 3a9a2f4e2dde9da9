/*
 * Checks the start command 1, the login commands and the exit dialog. Code 1 requests the
 * phone-state permission, clears the stored agreement flags and stores the Umeng key, then, once
 * the looper runs, starts the ad SDK and launches the splash stored by code 4; offline, it shows a
 * dialog to retry or quit. Code 2 logs in, code 3 logs in only after code 2 has run, and -1 asks
 * before ending the process.
 */
package com.meltevia.module.platform.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.meltevia.layagame.modulebase.Utils.SPUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

public class GameCenterTest extends GameHarness {

    /**
     * The ad SDK's init log line; its presence tells whether code 1 went on past the network
     * check.
     */
    private static final String AD_SDK_INIT = "init: 2882303761520000001 (游戏)";

    /**
     * Taps a button of the newest alert dialog, then runs the looper so the work the button posts
     * is done before the next assertion.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void codeOneStartsTheAdSdkThenAgreesLogsInAndShowsTheStoredSplash() {
        SharedPreferences flags = game.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE);
        // commit writes at once, so both flags are in the file before code 1 runs.
        flags.edit().putBoolean("Hilp_agree", true).putBoolean("agree", true).commit();
        // Code 4 stores the splash id and starts a splash; taking that intent off the queue keeps
        // it from being mistaken for the one code 1 starts.
        send(4, "splash-id");
        shadowOf(game).getNextStartedActivity();

        // readMethod without idling, so the state before code 1's posted steps can be checked.
        game.readMethod(1, "");
        assertTrue(Arrays.asList(shadowOf(game).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        assertTrue(flags.getAll().isEmpty());
        assertEquals("5f0c3b2ab4fa8d0f0a0e6c11",
                game.getSharedPreferences("umeng_common_config", Context.MODE_PRIVATE).getString("appkey", null));
        // Drops whatever was started so far, so the splash checked below can come only from the
        // posted steps.
        shadowOf(game).clearNextStartedActivities();

        idle();
        assertTrue(logged("MiMoNewSdk", AD_SDK_INIT));
        assertEquals("splash-id", shadowOf(game).getNextStartedActivity().getStringExtra("splashid"));
    }

    @Test
    public void codeOneOfflineAsksToRetryOrQuit() {
        ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, code 1 shows the offline dialog instead of starting the ad SDK.
        shadowOf(network).setActiveNetworkInfo(null);
        send(1, "");
        AlertDialog offline = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("网络异常", shadowOf(offline).getTitle().toString());
        assertFalse(logged("MiMoNewSdk", AD_SDK_INIT));

        // Retry closes this dialog and, still offline, shows a fresh one instead of going on.
        click(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(offline, ShadowAlertDialog.getLatestDialog());
        assertFalse(logged("MiMoNewSdk", AD_SDK_INIT));

        // Quit calls System.exit, which exits stops here, and also kills the process and finishes
        // the activity.
        assertTrue(exits(() -> click(DialogInterface.BUTTON_NEGATIVE)));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(game.isFinishing());
    }

    @Test
    public void loginAnswersWithAnAccountOnlyAfterAgreement() {
        // Before code 2, code 3 gets the not-agreed answer; after it, code 3 logs a second success
        // beside code 2's own.
        send(3, null);
        assertTrue(logged("MiCommplatform", "miLogin: " + MiCommplatform.LOGIN_NOT_AGREED));

        send(2, null);
        assertTrue(logged("MiCommplatform", "miLogin: " + MiCommplatform.LOGIN_SUCCESS));
        send(3, null);
        assertEquals(2, ShadowLog.getLogsForTag("MiCommplatform").stream()
                .filter(log -> log.msg.equals("miLogin: " + MiCommplatform.LOGIN_SUCCESS)).count());
    }

    @Test
    public void exitDialogCancelKeepsTheAppAndConfirmEndsIt() {
        // The back command only asks; cancel leaves both the process and the activity running.
        send(-1, null);
        assertNotNull(ShadowAlertDialog.getLatestDialog());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(game.isFinishing());

        send(-1, null);
        assertTrue(exits(() -> click(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(game.isFinishing());
    }
}
