/*
 * Null-safe checks for objects, collections and maps, with short a(..) overloads delegating to
 * them.
 */
package com.rallavel.lib.frame.util;

import java.util.Collection;
import java.util.Map;

public class ValidateUtil {

	public static boolean isCollectionNotEmpty(Collection<?> collection) {
		return collection != null && collection.size() > 0;
	}

	public static boolean isNotNull(Object vo) {
		return vo != null;
	}

	public static boolean isMapNotEmpty(Map<?, ?> map) {
		return map != null && map.size() > 0;
	}

	// a(..): the short names callers use for isNotNull / isCollectionNotEmpty
	public static boolean a(Object vo) {
		return isNotNull(vo);
	}

	/**
	 * For a List argument, Java picks this overload over a(Object), so a(emptyList) is false,
	 * while the same list cast to Object gives true.
	 */
	public static boolean a(Collection<?> collection) {
		return isCollectionNotEmpty(collection);
	}
}
