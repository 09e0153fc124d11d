/*
 * Stand-in for WheelView 4.1.0 (com.contrarywind:wheelview, not served): told the index a wheel
 * settles on after the user scrolls it.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
