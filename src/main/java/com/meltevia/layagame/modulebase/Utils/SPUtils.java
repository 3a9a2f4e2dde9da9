/*
 * Deletes single keys from the private preferences file named by FILE_NAME.
 */
package com.meltevia.layagame.modulebase.Utils;

import android.content.Context;

/**
 * The module's shared preferences.
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    public static void remove(Context context, String key) {
        // apply() updates memory at once and writes to disk later.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
