/*
 * Stand-in for WheelView 4.1.0 (com.contrarywind:wheelview, not served): the item source of a
 * WheelView.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
