/*
 * Posts each short toast to the main looper with the application instance as context, so
 * background threads can show toasts and the message does not depend on the calling screen staying
 * alive.
 */
package com.prileno.shared.utils;

import android.os.Handler;
import android.os.Looper;

import com.prileno.shared.CSApplication;
import com.prileno.shared.utils.zoom.T;

/**
 * Description: 全局提示,任何线程都可调用
 */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                T.showShort(CSApplication.getInstance(), msg);
            }
        });
    }
}
