/*
 * Declares an empty generic interface; it adds no methods to implementers.
 */
package com.lormetix.client.ui.base;

public interface MultiTypeSupport<T> {
}
