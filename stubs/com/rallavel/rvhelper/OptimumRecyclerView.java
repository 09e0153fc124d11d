// Stand-in for the maker's rvhelper library (com.rallavel.rvhelper), not published: a list with
// pull-to-refresh, load-more and an empty view. Its children, each the first of its parent:
// RelativeLayout > PtrClassicFrameLayout > LoadMoreRecycleViewContainer > RecyclerView; the
// EmptyLayout lies over the list in the RelativeLayout and shows, with the text of the type last
// given to setEmptyType, while the adapter has no rows. Pull-to-refresh is on once a refresh
// listener is set. Minified names: a() = refreshComplete, a(emptyResult, hasMore) =
// loadMoreFinish, a(code, message) = loadMoreError, a(decoration) = addItemDecoration,
// a(listener, header) = setRefreshListener.
package com.rallavel.rvhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.loadmore.LoadMoreRecycleViewContainer;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.ptrlib.PtrHandler;
import com.rallavel.rvhelper.empty.EmptyLayout;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;

import in.srain.cube.views.ptr.PtrUIHandler;

public class OptimumRecyclerView extends FrameLayout {
    protected InnerRecyclerView recyclerView;
    protected LoadMoreRecycleViewContainer loadMoreContainer;
    protected PtrClassicFrameLayout ptrFrameLayout;
    protected EmptyLayout emptyLayout;
    private boolean emptyTypeSet = false;
    private RecyclerView.Adapter<?> adapter;

    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public OptimumRecyclerView(Context context) {
        this(context, null);
    }

    public OptimumRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptimumRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        RelativeLayout root = new RelativeLayout(context);
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        recyclerView = new InnerRecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        loadMoreContainer = new LoadMoreRecycleViewContainer(context);
        loadMoreContainer.addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final View content = loadMoreContainer;
        ptrFrameLayout = new PtrClassicFrameLayout(context) {
            {
                addView(content, new in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // built in code: take the content and add the header as inflation would
                onFinishInflate();
            }
        };
        ptrFrameLayout.setEnabled(false);
        root.addView(ptrFrameLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        emptyLayout = new EmptyLayout(context);
        emptyLayout.setVisibility(GONE);
        root.addView(emptyLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * With wrap_content it is as high as its rows (or its empty view): the pull-to-refresh frame
     * under it takes the whole height it may have, or none in a scrolling parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams() != null && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            View shown = emptyLayout.getVisibility() == VISIBLE ? emptyLayout : recyclerView;
            // in a scrolling parent all its rows (with a size the list would stop at the screen's end)
            int rows = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), ViewGroup.LayoutParams.WRAP_CONTENT);
            shown.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), ViewGroup.LayoutParams.MATCH_PARENT), rows);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(shown.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(emptyObserver);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(emptyObserver);
        updateEmptyView();
    }

    /** addItemDecoration */
    public void a(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    // ---- load more ----

    public LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreContainer.setLoadMoreHandler(handler);
    }

    /** With 1, the next page is asked for when the last row shows. */
    public void setNumberBeforeMoreIsCalled(int number) {
        loadMoreContainer.setNumberBeforeMoreIsCalled(number);
    }

    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loadMoreContainer.loadMoreFinish(emptyResult, hasMore);
    }

    /** loadMoreFinish */
    public void a(boolean emptyResult, boolean hasMore) {
        loadMoreFinish(emptyResult, hasMore);
    }

    /** loadMoreError: the page asked for failed; it is asked for again at the next scroll. */
    public void a(int errorCode, String errorMessage) {
        loadMoreContainer.loadMoreError(errorCode, errorMessage);
    }

    // ---- refresh ----

    public void setRefreshListener(OnRefreshListener listener) {
        setRefreshListener(listener, null);
    }

    /** The header, when given, replaces the classic one; it follows the pull if it is a PtrUIHandler. */
    public void setRefreshListener(final OnRefreshListener listener, View header) {
        if (header != null) {
            ptrFrameLayout.setHeaderView(header);
            if (header instanceof PtrUIHandler) ptrFrameLayout.addPtrUIHandler((PtrUIHandler) header);
        }
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
                return !recyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listener.onRefresh(frame);
            }
        });
        ptrFrameLayout.setEnabled(listener != null);
    }

    /** setRefreshListener */
    public void a(OnRefreshListener listener, @NonNull View header) {
        setRefreshListener(listener, header);
    }

    /** refreshComplete */
    public void a() {
        ptrFrameLayout.refreshComplete();
    }

    // ---- empty view ----

    public void setEmptyType(int type) {
        emptyTypeSet = true;
        emptyLayout.setEmptyType(type);
        updateEmptyView();
    }

    public void setEmptyOnClick(View.OnClickListener listener) {
        emptyLayout.setOnClickListener(listener);
    }

    private void updateEmptyView() {
        boolean empty = emptyTypeSet && adapter != null && adapter.getItemCount() == 0;
        emptyLayout.setVisibility(empty ? VISIBLE : GONE);
    }
}
