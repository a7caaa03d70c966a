/*
 * Reports whether an active network exists and is connected, using the application instance so
 * callers need no Context.
 */
package com.prileno.shared.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prileno.shared.CSApplication;

/**
 * Description: 网络状态
 */
public class NetUtil {

    public static boolean isNetOnline() {
        ConnectivityManager manager = (ConnectivityManager) CSApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that reads as offline.
        return info != null && info.isConnected();
    }
}
