// Stand-in for com.andjdk.library_base.utils.LoadMoreHelp (the maker's base library, not
// published): page-by-page loading of a BaseQuickAdapter list. The page (also read as pageIndex,
// pageNum and count) starts at 1; pageSize (also limit) is how many rows a full page has.
// After each page comes in the screen hands its row count and two actions to one of the
// on-loaded methods: the first action runs for page 1 (it replaces the rows), the second for
// later pages (it appends them), and loadSuccess, as its caller, the other way round; then the
// page moves on, and a page shorter than pageSize ends the loading. The bind methods make
// the adapter ask for the next page at the end of the list.
package com.andjdk.library_base.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoadMoreHelp {
    private int page = 1;
    private int pageSize = 10;
    private BaseQuickAdapter adapter;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageIndex() {
        return page;
    }

    public void setPageIndex(int pageIndex) {
        this.page = pageIndex;
    }

    public int getPageNum() {
        return page;
    }

    public int getCount() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getLimit() {
        return pageSize;
    }

    public void setLimit(int limit) {
        this.pageSize = limit;
    }

    // ---- binding ----

    /** The adapter asks for the next page (loadMore) when its last row comes into view. */
    public void bindLoadMore(RecyclerView recyclerView, BaseQuickAdapter adapter, Function0<Unit> loadMore) {
        this.adapter = adapter;
        adapter.setOnLoadMoreListener(loadMore::invoke, recyclerView);
    }

    public void attach(RecyclerView recyclerView, BaseQuickAdapter adapter, Function0<Unit> loadMore) {
        bindLoadMore(recyclerView, adapter, loadMore);
    }

    public void bindRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, Function0<Unit> loadMore) {
        bindLoadMore(recyclerView, adapter, loadMore);
    }

    public void init(RecyclerView recyclerView, BaseQuickAdapter adapter, Function0<Unit> loadMore) {
        bindLoadMore(recyclerView, adapter, loadMore);
    }

    public void initLoadMore(RecyclerView recyclerView, BaseQuickAdapter adapter, Function0<Unit> loadMore) {
        bindLoadMore(recyclerView, adapter, loadMore);
    }

    public void setupLoadMore(RecyclerView recyclerView, BaseQuickAdapter adapter, Function0<Unit> loadMore) {
        bindLoadMore(recyclerView, adapter, loadMore);
    }

    // ---- loading ----

    /** Starts again at page 1 (no next page is asked for meanwhile) and runs the request. */
    public void refresh(Function0<Unit> request) {
        page = 1;
        if (adapter != null) adapter.setEnableLoadMore(false);
        request.invoke();
    }

    /** The request failed: the page stays, and the adapter's load-more row offers a retry. */
    public void loadFailed() {
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreFail();
        }
    }

    /** A page of count rows came in: see the class comment. */
    public void onLoaded(int count, Function0<Unit> firstPage, Function0<Unit> nextPage) {
        if (page == 1) {
            firstPage.invoke();
        } else {
            nextPage.invoke();
        }
        page++;
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
            if (count < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    public void handleData(int count, Function0<Unit> firstPage, Function0<Unit> nextPage) {
        onLoaded(count, firstPage, nextPage);
    }

    public void handleLoadedData(int count, Function0<Unit> firstPage, Function0<Unit> nextPage) {
        onLoaded(count, firstPage, nextPage);
    }

    public void handleResult(int count, Function0<Unit> firstPage, Function0<Unit> nextPage) {
        onLoaded(count, firstPage, nextPage);
    }

    public void loadSuccess(int count, Function0<Unit> nextPage, Function0<Unit> firstPage) {
        onLoaded(count, firstPage, nextPage);
    }

    public void onDataLoaded(int count, Function0<Unit> firstPage, Function0<Unit> nextPage) {
        onLoaded(count, firstPage, nextPage);
    }

    public void onLoadComplete(int count, Function0<Unit> firstPage, Function0<Unit> nextPage) {
        onLoaded(count, firstPage, nextPage);
    }

    public void onLoadResult(int count, Function0<Unit> firstPage, Function0<Unit> nextPage) {
        onLoaded(count, firstPage, nextPage);
    }

    public void onPageLoaded(int count, Function0<Unit> firstPage, Function0<Unit> nextPage) {
        onLoaded(count, firstPage, nextPage);
    }
}
