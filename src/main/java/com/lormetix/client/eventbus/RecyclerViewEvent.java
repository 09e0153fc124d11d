/*
 * Passes a reference to an OptimumRecyclerView to subscribers, which then act on the same view
 * instance rather than a copy.
 */
package com.lormetix.client.eventbus;

import com.rallavel.rvhelper.OptimumRecyclerView;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 五信息判题目卷子出现移动令goTop失效添加效果
 */
public class RecyclerViewEvent {

    private OptimumRecyclerView recyclerView;

    public RecyclerViewEvent(OptimumRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public OptimumRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(OptimumRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
