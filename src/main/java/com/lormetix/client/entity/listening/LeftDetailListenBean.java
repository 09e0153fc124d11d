/*
 * Declares an empty class with no fields or methods, so instances carry no state.
 */
package com.lormetix.client.entity.listening;

public class LeftDetailListenBean {
}
