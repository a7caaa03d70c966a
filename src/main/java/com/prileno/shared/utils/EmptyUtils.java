/*
 * One emptiness check that branches on the runtime type of its argument.
 */
package com.prileno.shared.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Description: 判空工具
 */
public class EmptyUtils {

    /**
     * null、空字符串、空集合、空Map、空数组为空
     */
    public static boolean isNotEmpty(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof CharSequence)
            return ((CharSequence) obj).length() > 0;
        if (obj instanceof Collection)
            return !((Collection) obj).isEmpty();
        if (obj instanceof Map)
            return !((Map) obj).isEmpty();
        // Reflection also covers primitive arrays, which an Object[] cast would miss; for example,
        // new int[0] counts as empty.
        if (obj.getClass().isArray())
            return Array.getLength(obj) > 0;
        // Any other non-null object, numbers included, counts as not empty.
        return true;
    }
}
