/*
 * Shows video tag titles in two layouts keyed 0 and 1, padding each title with six spaces on one
 * side or both.
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.module.VideoTagBean;

import java.util.List;

public class TagVideoAdapter extends BaseMultiItemQuickAdapter<VideoTagBean, BaseViewHolder> {

    public TagVideoAdapter(@Nullable List<VideoTagBean> data) {
        super(data);
        e(0, R.layout.item_video_tag);
        e(1, R.layout.item_video_tag_end);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoTagBean item) {
        // When i() gives 0, the title gets trailing spaces only if f() is 0, and spaces on both
        // sides otherwise. Any other i() value gets only leading spaces, as in "      Title".
        if (helper.i() == 0) {
            if (helper.f() == 0) {
                helper.a(R.id.tv_content, item.getTitle() + "      ");
            } else {
                helper.a(R.id.tv_content, "      " + item.getTitle() + "      ");
            }
        } else {
            helper.a(R.id.tv_content, "      " + item.getTitle());
        }
    }
}
