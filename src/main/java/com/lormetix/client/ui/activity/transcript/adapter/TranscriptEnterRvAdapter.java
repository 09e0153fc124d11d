/*
 * Holds a list of report pictures where item type 0 is the upload slot and type 1 an uploaded
 * picture, both drawn from one layout. picPath is a newly chosen picture shown only in the type-0
 * slot, and deleteMode is passed with fl_delete for every type-1 item. setDeleteMode changes list
 * membership as well: turning it on takes the type-0 item off the head of the list into
 * uploadPlaceholder, and turning it off puts one back at index 0 when fewer than nine items
 * remain. setDeleteModeAnimated picks between that full change and changing the flag alone.
 */
package com.lormetix.client.ui.activity.transcript.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.transcript.TranscriptResultData;
import com.lormetix.client.utils.GlideUtil;

import java.util.List;

/**
 * @function: 成绩输入界面适配器
 */

public class TranscriptEnterRvAdapter extends BaseMultiItemQuickAdapter<TranscriptResultData.DataBean.SchoolReportsBean, BaseViewHolder> {

    /**
     * Null and empty are treated alike by TextUtils.isEmpty, both meaning no picture has been
     * chosen yet.
     */
    private String picPath;
    private boolean deleteMode = false;
    /**
     * Keeps the removed type-0 item while delete mode is on, so the same object can be put back at
     * the head.
     */
    private TranscriptResultData.DataBean.SchoolReportsBean uploadPlaceholder;

    public TranscriptEnterRvAdapter(@Nullable List<TranscriptResultData.DataBean.SchoolReportsBean> dataList) {
        super(dataList);
        // Both type keys use the same layout, so every difference between the two kinds comes from
        // the branches in convert.
        e(0, R.layout.item_transcript_enter_list);
        e(1, R.layout.item_transcript_enter_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TranscriptResultData.DataBean.SchoolReportsBean item) {

        // Item types other than 0 and 1 match no case, and only the final call after the switch
        // runs for them.
        switch (holder.i()) {
            case 0:
                // With no chosen picture the slot gets pic_upload with CENTER_INSIDE and false for
                // fl_delete; otherwise it gets picPath with FIT_CENTER and true.
                if (TextUtils.isEmpty(picPath)) {
                    holder.c(R.id.iv_cover, R.drawable.pic_upload);
                    ((ImageView) holder.c(R.id.iv_cover)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    holder.b(R.id.fl_delete, false);
                } else {
                    ((ImageView) holder.c(R.id.iv_cover)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ((ImageView) holder.c(R.id.iv_delete)).setImageResource(R.drawable.icon_delete);
                    GlideUtil.loadUrl(picPath, (ImageView) holder.c(R.id.iv_cover), 0);
                    holder.b(R.id.fl_delete, true);
                }
                // The time text is cleared because both types share one layout, and a recycled
                // view may still hold a picture's upload time.
                holder.a(R.id.tv_time, "");
                break;
            case 1:
                ((ImageView) holder.c(R.id.iv_cover)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.loadUrl(item.getPic(), (ImageView) holder.c(R.id.iv_cover));
                // The time gets the "上传" suffix, so a null time shows as "null上传".
                holder.a(R.id.tv_time, item.getPicTime() + "上传");
                holder.c(R.id.iv_delete, R.drawable.icon_delete);
                holder.b(R.id.fl_delete, deleteMode);
                break;
        }

        holder.a(R.id.layout_content, R.id.fl_delete);
    }

    /**
     * @param picPath 新添加的图片路径
     */
    public void setPicPath(String picPath) {
        // The new path only affects how the type-0 item is bound; list membership is unchanged.
        this.picPath = picPath;
        d();
    }

    /**
     * @param isShow 是否显示删除按钮
     */
    public void setDeleteMode(boolean isShow) {
        deleteMode = isShow;
        // Removal happens only when the head item is type 0, so a second call with true finds
        // nothing to remove and keeps the stored item.
        if (isShow) {
            // 切换为删除模式时，把添加图片数据暂存并从列表移除
            if (n().size() > 0 && n().get(0).getItemType() == 0) {
                uploadPlaceholder = n().get(0);
                n().remove(0);
                b(n());
            }
        } else {
            // 切换回正常模式时，如果少于九项，则把添加图片数据添加回去
            if (n().size() < 9) {
                if (uploadPlaceholder != null) {
                    n().add(0, uploadPlaceholder);
                } else {
                    // With nothing stored, a fresh type-0 item is built and inserted, and the
                    // field is cleared afterwards, so it only holds an item removed by delete
                    // mode.
                    uploadPlaceholder = new TranscriptResultData.DataBean.SchoolReportsBean();
                    uploadPlaceholder.setItemType(0);
                    n().add(0, uploadPlaceholder);
                    uploadPlaceholder = null;
                }
                b(n());
            }
        }
        d();
    }

    /**
     * @param isShow    是否显示删除按钮
     * @param animation 是否同时增删添加图片项
     */
    public void setDeleteModeAnimated(boolean isShow, boolean animation) {
        // When animation is false the list keeps its current members and only the flag changes, so
        // the upload slot stays where it is.
        if (animation) {
            setDeleteMode(isShow);
        } else {
            deleteMode = isShow;
            d();
        }
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }
}
