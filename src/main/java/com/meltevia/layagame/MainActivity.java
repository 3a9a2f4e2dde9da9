package com.meltevia.layagame;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.meltevia.layagame.modulebase.JsCall;
import com.meltevia.layagame.modulebase.PlatformBase;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.xiaomi.XMSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The game shell's launcher activity: it joins the platform module, hands it the game's commands
 * and the activity's lifecycle, and carries its answers back to the game's script. The script
 * engine itself is not part of this module, so its answers are logged.
 */
public class MainActivity extends Activity implements JsCall {
    /**
     * MainActivity has no script engine, so a module's answers end up only in the log under this
     * tag.
     */
    private static final String TAG = "MainActivity";
    private PlatformBase platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ImageLoader is initialised before the platform starts because it refuses display calls
        // until it has a configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        String umeng = WindowHelper.getMetaDate(this, "UMENG_APPKEY");
        // UMENG is never left null. A missing key becomes "", and MainActivityTest shows that ""
        // keeps every call away from Umeng.
        WindowHelper.UMENG = umeng == null ? "" : umeng;
        // This stays null when the manifest has no such meta-data.
        WindowHelper.rewardID = WindowHelper.getMetaDate(this, "rewardID");
        platform = new XMSDK();
        platform.init(this, this);
    }

    /** A command of the game's script. */
    public void readMethod(int code, String param) {
        platform.readMethod(code, param);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The module hears resume after the activity has resumed, and pause before the activity
        // pauses.
        readMethod(-2, null);
    }

    @Override
    protected void onPause() {
        readMethod(-3, null);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the back key does not finish the activity here. The module
        // answers -1, and the tests see an exit dialog.
        readMethod(-1, null);
    }

    @Override
    public void CallBackToJS(int code, int value, String param) {
        Log.i(TAG, "CallBackToJS: " + code + ", " + value + ", " + param);
    }
}
