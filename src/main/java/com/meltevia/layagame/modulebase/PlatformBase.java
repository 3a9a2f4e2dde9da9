package com.meltevia.layagame.modulebase;

import android.app.Activity;

/**
 * Base of a platform module: the game shell hands it the activity and the way back to the script,
 * then sends it the script's numbered commands.
 */
public class PlatformBase {
    protected Activity mactivity;
    protected JsCall m_JsCAll;

    /**
     * This must run before readMethod. Until then both fields are null.
     */
    public void init(Activity activity, JsCall jsCall) {
        mactivity = activity;
        m_JsCAll = jsCall;
    }

    /**
     * This does nothing here, so a module that doesn't override it drops every command.
     */
    public void readMethod(int Method, String P1) {
    }
}
