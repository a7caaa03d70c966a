/*
 * Rounds a double half-up to a fixed scale and returns it without exponent notation.
 */
package com.prileno.shared.utils;

import java.math.BigDecimal;

/**
 * Description: 数字格式化
 */
public class NumberUtils {

    /**
     * 保留scale位小数,四舍五入,如 5.5 保留两位为 5.50
     */
    public static String dealNumber(int scale, double value) {
        // valueOf works from the double's shortest decimal string, so 2.675 rounds to 2.68.
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
