// Stand-in for the maker's loadmore library (com.rallavel.loadmore), not published: the part of a
// list that asks its LoadMoreHandler for the next page near the end of the list.
package com.rallavel.loadmore;

public interface LoadMoreContainer {
    /** With auto load-more on, the next page is also asked for when the list is too short to scroll. */
    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreHandler(LoadMoreHandler handler);

    /** The page asked for has come in; hasMore false stops further requests. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
