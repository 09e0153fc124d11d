/*
 * Receives each drag step and the end of a drag from an item touch helper.
 */
package com.lormetix.client.widgets.dragview.interfaces;

public interface CallbackItemTouch {
    void onItemMove(int fromPosition, int toPosition); // fromPosition 拖动的项，toPosition 目标项
    void onDragEnd();
}
