package com.meltevia.module.platform.xiaomi.XiaoMiAD;

import android.app.Activity;
import android.os.Bundle;

import com.meltevia.module.platform.xiaomi.AdBase.Impl.SplashADImplA;

/**
 * Shows the splash ad whose id comes in the extra "splashid"; the splash closes it when it ends.
 */
public class HorizonSplashAdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra passes a null id. This activity never finishes itself; SplashTest sees
        // it finish after the splash is tapped.
        SplashADImplA.getInstance(this, getIntent().getStringExtra("splashid")).loadAD();
    }
}
