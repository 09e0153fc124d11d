/*
 * Displays a list of ImageItem entries in a RecyclerView, one image per row from list_item_image,
 * loaded through ImagePicker's image loader. It keeps the caller's list itself, so the count and
 * contents follow that list, and changes show once the caller notifies the adapter. Row clicks are
 * forwarded with the bound position to onItemClickListener when it is non-null.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lormetix.client.R;

import java.util.List;

public class ImagePickerAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private List<ImageItem> images;// 当前需要显示的所有的图片数据

    private boolean hasAddButton;   // 图片列表的最后一张,应该用来显示添加按钮

    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener onItemClickListener;

    public ImagePickerAdapter2(Context context, List<ImageItem> images) {
        this.context = context;
        // The list is stored rather than copied, and a null list makes getItemCount throw.
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelectedPicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSelectedPicViewHolder((SelectedPicViewHolder) holder, position);
    }

    public SelectedPicViewHolder createSelectedPicViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the view itself; viewType is
        // ignored.
        return new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
    }

    public void bindSelectedPicViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bindPosition(position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.dy_rv_img);
        }

        public void bindPosition(int position) {
            itemView.setOnClickListener(this);
            ImageItem m = images.get(position);

            if (hasAddButton && position == getItemCount() - 1) {//判断是否为添加按钮
                imageView.setImageResource(R.drawable.addimg190528);
                this.position = -1;
            } else {
                // The constructor's context must be an Activity, or this cast throws
                // ClassCastException.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, m.path, imageView, 0, 0);//将图片显示到ImageView中
                // The position is saved at bind time because onClick reads it later, and rebinding
                // a reused holder overwrites it.
                this.position = position;
            }

        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
