// Stand-in for the maker's loadmore library (com.rallavel.loadmore), not published: asked for the
// next page. Implementers override onLoadMore or its minified name a.
package com.rallavel.loadmore;

public interface LoadMoreHandler {
    default void onLoadMore(LoadMoreContainer container) {
        a(container);
    }

    default void a(LoadMoreContainer container) {
    }
}
