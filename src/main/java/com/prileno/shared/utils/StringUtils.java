/*
 * Small helpers for null-aware length checks, two-decimal money text and masking phone numbers.
 */
package com.prileno.shared.utils;

import java.text.DecimalFormat;

/**
 * Description: 字符串工具
 */
public class StringUtils {

    public static boolean hasLength(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * 保留两位小数,如 123.45
     */
    public static String formatMoney(double money) {
        // DecimalFormat rounds half-even by default, so 0.125 becomes 0.12.
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * 手机号中间四位隐藏,如 138****5678
     */
    public static String userNameFormat(String mobile) {
        // Short or null input comes back unchanged; longer input keeps everything from index 7
        // onward.
        if (mobile == null || mobile.length() < 11)
            return mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
