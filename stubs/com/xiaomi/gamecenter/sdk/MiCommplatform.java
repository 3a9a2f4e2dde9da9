package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

/**
 * Stand-in for the Xiaomi game-center SDK (sign-in is not rebuilt): login answers later, with an
 * account once the user's consent is recorded and a failure before; exit asks in a dialog.
 */
public class MiCommplatform {
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_NOT_AGREED = -18006;
    public static final int EXIT_CONFIRMED = 10001;
    public static final int EXIT_CANCELED = 10003;
    private static MiCommplatform instance;
    /**
     * A random UUID made once per instance, so each process start gives the same user a new uid,
     * unlike the real SDK, whose uid stays with the account.
     */
    private final String uid = UUID.randomUUID().toString();
    private boolean agreed;

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        agreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            int code = agreed ? LOGIN_SUCCESS : LOGIN_NOT_AGREED;
            Log.i("MiCommplatform", "miLogin: " + code);
            listener.finishLoginProcess(code, agreed ? new MiAccountInfo(uid, UUID.randomUUID().toString()) : null);
        });
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(EXIT_CONFIRMED))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(EXIT_CANCELED))
                .setCancelable(false)
                .show();
    }
}
