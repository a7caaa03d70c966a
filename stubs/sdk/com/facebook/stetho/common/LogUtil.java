// Stands in for Stetho's LogUtil (com.facebook.stetho.common): writes to android.util.Log.
package com.facebook.stetho.common;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "stetho";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
