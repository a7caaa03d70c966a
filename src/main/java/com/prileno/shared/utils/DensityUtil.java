/*
 * Converts dp values to pixels with the screen density, adding 0.5 so the int cast rounds to
 * nearest: 3dp at density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
 */
package com.prileno.shared.utils;

import android.content.Context;

/**
 * Description: 尺寸换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
