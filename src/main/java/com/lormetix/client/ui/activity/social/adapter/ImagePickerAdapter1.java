/*
 * Displays picked images in a RecyclerView and adds a placeholder tile at the end while fewer than
 * maxCount images are present. setImages copies the input, appends the placeholder and sets
 * hasAddButton, which both bindPosition and getImages read. getItemCount includes the placeholder.
 * Clicks go to the registered listener with the row position, or with -1 for the placeholder.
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

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter1 extends RecyclerView.Adapter {

    private Context context;
    private List<ImageItem> images;// 当前需要显示的所有的图片数据

    private int maxCount;            // 图片最大数量
    private boolean hasAddButton;   // 图片列表的最后一张,应该用来显示添加按钮

    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener onItemClickListener;


    public ImagePickerAdapter1(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        // maxCount must be set before setImages runs, since setImages compares the item count
        // against it.
        setImages(images);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * 图片数量未达上限时,在末尾追加一个添加按钮占位项
     */
    public void setImages(List<ImageItem> images) {
        // Because this is a copy, later changes to the caller's list do not show until setImages
        // is called again; a null list throws NullPointerException.
        this.images = new ArrayList<>(images);
        // With maxCount 9 and 3 images the list becomes 4 items with an empty last one, and with 9
        // images nothing is added. At this point getItemCount still counts only the real images.
        if (getItemCount() < maxCount) {
            this.images.add(new ImageItem());//最后一个位置
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Strips the trailing placeholder by copying all but the last item. With no placeholder, the
     * internal list itself is returned rather than a copy.
     */
    public List<ImageItem> getImages() {
        //由于图片未选满时,最后一张显示添加图片,因此这个方法返回图片的时候,要移除最后一个添加按钮
        if (hasAddButton)
            return new ArrayList<>(images.subList(0, images.size() - 1));
        else
            return images;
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

            // When present, the placeholder is always the last item, so only the last position
            // with hasAddButton set shows the add drawable and records -1 as its click position.
            if (hasAddButton && position == getItemCount() - 1) {//判断是否为添加按钮
                imageView.setImageResource(R.drawable.addimg190528);
                this.position = -1;
            } else {
                // The context given to the constructor must be an Activity, or this cast throws
                // ClassCastException.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, m.path, imageView, 0, 0);//将图片显示到ImageView中
                this.position = position;
            }

        }

        @Override
        public void onClick(View v) {
            // Without a listener the click is dropped.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick2(v, position);
            }
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick2(View view, int position);
    }
}
