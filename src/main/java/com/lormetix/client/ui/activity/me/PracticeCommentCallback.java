/*
 * Handles a page of PracticeCommentData for PopCommentFragment by writing straight into the
 * fragment's package-visible fields. On page 1 it stores the list as pinnedComments and adds
 * buildDisplayList's blank row plus those items to the comment adapter. Later pages are appended,
 * and page advances after each non-empty page.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;

import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lormetix.client.entity.PracticeCommentData;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.net.NetCallback;

import java.util.Collection;
import java.util.List;

import okhttp3.Call;

/**
 * The fragment field must be assigned before any response or error arrives, because every handler
 * dereferences it.
 */
class PracticeCommentCallback extends NetCallback {

    PopCommentFragment fragment;

    /**
     * Built without a fragment argument; the fragment is reached only through the fragment field.
     */
    protected PracticeCommentCallback() {
        super(false);
    }

    @Override
    protected void onCallError(int code, String msg, Call call, Exception e) {
        // On error, only the footer is finished, with its second flag true, and nothing is shown
        // to the user.
        if (fragment.optimumRv != null) {
            fragment.optimumRv.loadMoreFinish(false, true);
        }
    }

    @Override
    protected void onCallResponse(Object o) {
        handleCommentList((PracticeCommentData) o);
    }

    @Override
    protected void onAfter() {

    }

    /**
     * The list changes only when data is non-empty and the code is 0. Non-empty data with another
     * code leaves the list and page untouched.
     */
    protected void handleCommentList(PracticeCommentData data) {
        if (ValidateUtil.isCollectionNotEmpty(data.getData())) {
            if (data.getCode() == 0) {
                List<CommentBean> list = data.getData();
                if (fragment.page == 1) {

                    if (list == null || list.size() <= 0) {
                        if (fragment.optimumRv != null) {
                            fragment.optimumRv.setVisibility(View.GONE);
                        }
                    } else {
                        if (ValidateUtil.isCollectionNotEmpty(list)) {
                            // pinnedComments is replaced, and the adapter receives a blank row
                            // followed by these items.
                            fragment.pinnedComments = list;
                            if (fragment.optimumRv != null) {
                                fragment.optimumRv.setVisibility(View.VISIBLE);
                            }
                            if (fragment.commentAdapter != null) {
                                fragment.commentAdapter.addAll((Collection) fragment.buildDisplayList());
                            }
                        } else {
                            if (fragment.optimumRv != null) {
                                fragment.optimumRv.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    if (ValidateUtil.isCollectionNotEmpty(list)) {
                        if (fragment.commentAdapter != null) {
                            fragment.commentAdapter.addAll((Collection) list);
                        }
                    }
                }
                // Example: items on page 1 move page to 2 and keep the footer's second flag true.
                if (ValidateUtil.isCollectionNotEmpty(list)) {
                    fragment.page++;
                    if (fragment.optimumRv != null) {
                        fragment.optimumRv.loadMoreFinish(false, true);
                    }
                } else {
                    if (fragment.optimumRv != null) {
                        fragment.optimumRv.loadMoreFinish(false, false);
                    }
                }
            }
        } else {
            // An empty first page still adds buildDisplayList's blank row, plus any pinnedComments
            // kept from an earlier load.
            if (fragment.page == 1) {
                if (fragment.commentAdapter != null) {
                    fragment.commentAdapter.addAll((Collection) fragment.buildDisplayList());
                }
                if (fragment.optimumRv != null) {
                    fragment.optimumRv.loadMoreFinish(false, false);
                }
            } else {
                if (fragment.optimumRv != null) {
                    fragment.optimumRv.loadMoreFinish(false, false);
                }
            }
        }
    }
}
