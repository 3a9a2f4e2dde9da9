package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.StandInAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the Xiaomi ad mediation SDK's start: it answers later, success for any app id and
 * a failure for an empty one.
 */
public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.i("MiMoNewSdk", "init: " + appId + " (" + appName + ")");
        StandInAd.load(appId, listener::onSuccess, () -> listener.onFailed(StandInAd.NO_ID));
    }
}
