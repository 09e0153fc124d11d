/*
 * Turns RecyclerView touch gestures into calls on a CallbackItemTouch. A long press starts an up
 * or down drag, and each step over another item reports both adapter positions through onItemMove.
 * The return to the idle state reports onDragEnd. Swiping by touch is turned off, so onSwiped has
 * nothing to handle.
 */
package com.lormetix.client.widgets.dragview.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.widgets.dragview.interfaces.CallbackItemTouch;

public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private String tag = "MyItemTouchHelperCallback";
    /**
     * Receives every move and the drag end; it is called without a null check, so it must be
     * non-null.
     */
    CallbackItemTouch callback;


    public MyItemTouchHelperCallback(CallbackItemTouch callback) {
        this.callback = callback;
    }

    /**
     * 返回Item可移动的方向标志
     * @param recyclerView
     * @param viewHolder
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //viewHolder：表示你正在拖拽的ItemView
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 3);
    }

    /**
     * 返回true时表示：Item可以被长按拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * 进行Item的移动操作
     * viewHolder：表示你正在拖拽的ItemView
     * target：表示拖拽到的目标ItemView
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        callback.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move took place, so later steps are measured
        // from the target's slot.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 不处理侧滑
    }


    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // 状态回到空闲(0)时表示拖拽结束
        if (actionState == 0) {
            callback.onDragEnd();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }


}
