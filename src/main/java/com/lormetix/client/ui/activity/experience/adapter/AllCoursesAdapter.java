/*
 * Feeds a RecyclerView with a mixed list of CourseData.DataBean items, some flagged as titles and
 * the rest as courses. a(int) picks view type 1 or 2 from each item's title flag, and createHolder
 * turns that type into a HeadHolder or a ViewHolder, each with its own layout. a(BaseViewHolder,
 * int) then fills the holder: the custom title for heads, and the image, introduction and learner
 * count for courses. Both holder types receive the click listener given to the constructor.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CourseData;

public class AllCoursesAdapter extends BaseMixtureAdapter {

    public AllCoursesAdapter(ItemClickListener listener) {
        super(listener);
    }

    // Binds the item at the given position to its holder
    @Override
    protected void a(BaseViewHolder holder, int position) {

        // The suffix string is read on every bind, including title rows, which do not use it.
        String personHaveLearned = e().getResources().getString(R.string.persons_have_learned);

        CourseData.DataBean data = (CourseData.DataBean) g(position);
        if(holder instanceof HeadHolder){
            ((HeadHolder) holder).tvHead.setText(data.getCustomTitle());
        }else if(holder instanceof ViewHolder){
            Context context = e();
            ImageLoaderManager.loadImageInbackGround(context, data.getImgUrl(), ((ViewHolder) holder).cardViewImg);
            ((ViewHolder) holder).tvIntroduce.setText(data.getIntroduction());
            ((ViewHolder) holder).tvStudyPeople.setText(data.getPracticeNumber()+personHaveLearned);
        }
    }

    // Item view type: 1 for a title row, 2 for a course row
    @Override
    public int a(int position) {
        CourseData.DataBean data = (CourseData.DataBean) g(position);
        // The title flag alone decides the type, so the instanceof branches in a(BaseViewHolder,
        // int) and the checks in createHolder must stay in step with these two values.
        if(data.isCustomIsTitle()) {
            return 1;
        }else {
            return 2;
        }
    }

    // Creates the view holder for the given view type
    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType){
        if(viewType==1){
            return new HeadHolder(a(R.layout.item_head_allcourses,parent),i());
        }else if(viewType==2){
            return new ViewHolder(a(R.layout.item_allcourses,parent),i());
        }
        // Any view type other than 1 or 2 yields no holder.
        return null;
    }

    static class HeadHolder extends BaseViewHolder {
        @BindView(R.id.tv_head)
        TextView tvHead;

        public HeadHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // bind has to run before anything reads tvHead, since that field is only set during
            // this call.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.cardView_img)
        CardView cardViewImg;
        @BindView(R.id.tv_studyPeople)
        TextView tvStudyPeople;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;
        @BindView(R.id.cardView_introduce)
        CardView cardViewIntroduce;
        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
