/*
 * Click handler for collecting a word. If the word is already collected, it opens the
 * cancel-colour popup with the word's current colour and the fragment's word list. Otherwise it
 * starts a favourite-list query for the new-word type.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;

import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.MyCustomPopUtil;

class PracticeDetailFragment2$5 implements View.OnClickListener {
    /**
     * Must be set before the first click, and its `wordPhonetic` must already hold data, because
     * `onClick` reads it without a check.
     */
    PracticeDetailFragment2 fragment;

     @Override
     public void onClick(View v) {
            if (fragment.wordPhonetic.getData().getIsColeection() == 1) {
                MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                myCustomPopUtil.showCancleCollectColorPop(fragment.getContext(), CollectUtils.COLLECT_TYPE_NEWWORD, "", fragment.wordCollectList, fragment.wordPhonetic.getData().getColor(), PracticeDetailFragment2.class.getSimpleName());
            } else {
                CollectUtils.queryUserFavorite(fragment.getContext(), PracticeDetailFragment2.class.getSimpleName(), CollectUtils.COLLECT_TYPE_NEWWORD, null, fragment.wordCollectList);
            }
        }
}
