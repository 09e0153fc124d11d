/*
 * Null and emptiness checks for objects, collections and maps. The overloads a and isNotEmpty just
 * delegate, one form for Object and one for Collection.
 */
package com.client.ytkorean.library_base.widgets.frame.util;

import java.util.Collection;
import java.util.Map;

public class ValidateUtil {

    /**
     * 是否为非空
     */
    public static boolean isNotNull(Object target) {
       return target != null ? true :false;
    }

    /**
     * 校验集合是否非空
     */
    public static boolean isCollectionNotEmpty(Collection<?> c) {
        // Returns false for both a null collection and one with zero elements.
        return !(c == null || c.size() == 0);
    }

    /**
     * 校验 map 是否非空
     */
    public static boolean isMapNotEmpty(Map<?,?> c) {
        return !(c == null || c.size() == 0);
    }

    /**
     * 是否为非空（对象非 null；集合还须有元素）
     */
    public static boolean a(Object target) {
        // Overloads are chosen at compile time, so an empty list held in an Object variable
        // reaches this version and returns true.
        return isNotNull(target);
    }

    public static boolean a(Collection<?> c) {
        return isCollectionNotEmpty(c);
    }

    /**
     * Same rule as the a overloads: an Object argument is only checked for null.
     */
    public static boolean isNotEmpty(Object target) {
        return isNotNull(target);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return isCollectionNotEmpty(c);
    }
}
