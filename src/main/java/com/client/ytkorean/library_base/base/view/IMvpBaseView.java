package com.client.ytkorean.library_base.base.view;

/**
 * The view side of the MVP pair, as its presenter sees it.
 */
public interface IMvpBaseView {
}
