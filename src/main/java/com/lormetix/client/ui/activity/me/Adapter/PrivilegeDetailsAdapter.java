/*
 * Shows a list of privilege entries, each inflated from item_privilege_details and filled from one
 * MidPrivilegeData.DataBean. RecyclerView calls onCreateViewHolder and onBindViewHolder, which
 * forward to createMzViewHolder and bindItem. The mode given to the constructor decides in
 * bindItem whether the images come from local drawable ids or from URLs through
 * ImageLoaderManager. The list is kept by reference, so changes to it appear only after the caller
 * notifies the adapter.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MidPrivilegeData;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class PrivilegeDetailsAdapter extends RecyclerView.Adapter {

    private Context context; // 上下文
    /**
     * Held as passed in; a null list makes getItemCount return 0 rather than fail.
     */
    private List<MidPrivilegeData.DataBean> data;
    private int mode; // 1: 使用本地图片资源  其他: 加载网络图片
    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMzViewHolder(parent, viewType);
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder creates an MzViewHolder for every
        // viewType.
        bindItem((MzViewHolder) holder, position);
    }

    /**
     * 构造方法
     */
    public PrivilegeDetailsAdapter(Context context, List<MidPrivilegeData.DataBean> data, int mode) {
        this.context = context;
        this.data = data;
        this.mode = mode;
    }

    public MzViewHolder createMzViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row unattached while parent still supplies its layout params.
        // RecyclerView attaches the row itself.
        return new MzViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_privilege_details, parent, false));
    }

    /**
     * 按模式填充条目内容
     */
    public void bindItem(MzViewHolder holder, int position) {
        MidPrivilegeData.DataBean privilegeBean = data.get(position);
        // Mode 1 takes images and backgrounds from resource ids and hides the usage section. Both
        // branches set visibility explicitly, so a row never depends on the layout's default.
        if (mode == 1){
            holder.ivHeadImage.setImageResource(privilegeBean.getDrawableId());
            holder.rlBgImage.setBackgroundResource(privilegeBean.getBgDrawableId());
            holder.tvPrivilegeThat.setText(privilegeBean.getIntroduce());
            holder.tvUseTitle.setVisibility(View.GONE);
            holder.tvUseMethod.setVisibility(View.GONE);

        }else {
            holder.tvUseTitle.setVisibility(View.VISIBLE);
            holder.tvUseMethod.setVisibility(View.VISIBLE);
            ImageLoaderManager.loadImage(context, privilegeBean.getImage(), holder.ivHeadImage);
            ImageLoaderManager.loadImageInbackGround(context, privilegeBean.getBackdropImage(), holder.rlBgImage);
            String introduce = privilegeBean.getIntroduce();
            // 介绍与使用方法以"&&"分隔
            if (introduce != null && introduce.contains("&&")) {
                // The pattern matches a literal "&&". Limit -1 keeps trailing empty parts, so
                // "A&&" gives ["A", ""] and index 1 exists whenever contains succeeded. For
                // "A&&B&&C" only "A" and "B" are shown.
                String[] introduceParts = introduce.split("\\&&", -1);
                holder.tvPrivilegeThat.setText(introduceParts[0]);
                holder.tvUseMethod.setText(introduceParts[1]);
            } else {
                holder.tvPrivilegeThat.setText(introduce);
                // Clearing the text keeps a recycled holder from showing the usage method of an
                // earlier row.
                holder.tvUseMethod.setText("");
            }

        }

        // Both titles are set the same way for every mode, after the branch.
        holder.tvTitle.setText(privilegeBean.getTitle());
        holder.tvTitle2.setText(privilegeBean.getChildTitle());
    }

    /**
     * Adapter所管理的所有的item总数
     */
    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    /**
     * Inner non-static class, so each holder keeps a reference to its adapter.
     */
    class MzViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bgImage)
        ImageView bgImage;
        @BindView(R.id.iv_headImage)
        ImageView ivHeadImage;
        @BindView(R.id.fl_head)
        FrameLayout flHead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title2)
        TextView tvTitle2;
        @BindView(R.id.tv_privilegeThat)
        TextView tvPrivilegeThat;
        @BindView(R.id.tv_useMethod)
        TextView tvUseMethod;
        @BindView(R.id.tv_useTitle)
        TextView tvUseTitle;

        @BindView(R.id.rl_bgImage)
        ShadowRelativeLayout rlBgImage;

        MzViewHolder(View view) {
            super(view);
            // Binding in the constructor fills every annotated field before bindItem can read
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
