/*
 * Null-safe checks that return boxed Booleans: emptiness tests for strings, collections and maps,
 * and sign tests where null yields false.
 */
package com.dalsalin.beijing.lsly.utils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommonUtil {
    public CommonUtil() {
    }

    /**
     * Used for any argument matching no narrower overload, such as the Long in greaterThanZero, so
     * it only tests non-null.
     */
    public static Boolean notEmpty(Object object) {
        return object != null;
    }

    /**
     * Trims first, so a whitespace-only string like "  " counts as empty.
     */
    public static Boolean notEmpty(String object) {
        return object != null && object.trim().length() > 0;
    }

    public static Boolean notEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static Boolean notEmpty(Set<?> set) {
        return set != null && set.size() > 0;
    }

    public static Boolean notEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static Boolean notEmpty(Map<?, ?> map, Object key) {
        return map != null && map.get(key) != null;
    }

    public static Boolean greaterThanZero(Long l) {
        return notEmpty(l) && l > 0L;
    }

    /**
     * The null test comes first because calling longValue on null would throw.
     */
    public static Boolean greaterThanZero(Integer l) {
        return l == null?false:greaterThanZero(l.longValue());
    }

    public static Boolean lessThanZero(Long l) {
        return notEmpty(l) && l < 0L;
    }

    public static Boolean lessThanZero(Integer l) {
        return l == null?false:lessThanZero(l.longValue());
    }
}
