// Stand-in for the maker's loadmore library (com.rallavel.loadmore), not published: holds a
// RecyclerView (its first child) and asks the LoadMoreHandler for the next page when the user
// scrolls to within numberBeforeMoreIsCalled rows of the end. One request runs at a time, until
// loadMoreFinish; after a page with hasMore false no more are asked for.
package com.rallavel.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LoadMoreRecycleViewContainer extends FrameLayout implements LoadMoreContainer {
    private LoadMoreHandler handler;
    private boolean autoLoadMore = true;
    private boolean loading = false;
    private boolean hasMore = true;
    private int numberBeforeMoreIsCalled = 1;
    private RecyclerView recyclerView;

    public LoadMoreRecycleViewContainer(Context context) {
        super(context);
    }

    public LoadMoreRecycleViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildAt(0) instanceof RecyclerView) attach((RecyclerView) getChildAt(0));
    }

    @Override
    public void onViewAdded(android.view.View child) {
        super.onViewAdded(child);
        if (recyclerView == null && child instanceof RecyclerView) attach((RecyclerView) child);
    }

    private void attach(RecyclerView rv) {
        recyclerView = rv;
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy 0 is the pass after a layout: counts only with auto load-more
                if (dy > 0 || dx > 0 || autoLoadMore) checkLoadMore();
            }
        });
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.handler = handler;
    }

    public void setNumberBeforeMoreIsCalled(int number) {
        numberBeforeMoreIsCalled = Math.max(1, number);
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore && !emptyResult;
    }

    /** The page asked for failed: the next scroll to the end asks again. */
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
    }

    private void checkLoadMore() {
        if (handler == null || loading || !hasMore || recyclerView == null) return;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) return;
        int last = lastVisiblePosition(recyclerView.getLayoutManager());
        if (last >= 0 && last >= adapter.getItemCount() - numberBeforeMoreIsCalled) {
            loading = true;
            handler.onLoadMore(this);
        }
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int max = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) max = Math.max(max, p);
            return max;
        }
        return -1;
    }
}
