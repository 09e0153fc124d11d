/*
 * Renders collected radio-station posts in a BaseQuickAdapter list, one item_radio_station_collect
 * row per post. For each post, convert shows the title, or "#" and the id when the title is null
 * or empty, and the slug name or blank text. It also shows a colored collect tag chosen by
 * getColor(), and a checkbox whose visibility follows the adapter-wide mode and whose checked
 * state follows getIsSelect(). setMode only stores the mode, so rows already on screen keep their
 * old look until they are bound again.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CateListData;

import java.util.List;

public class CollectIRadioStationAdapter  extends BaseQuickAdapter<CateListData.DataBean.PostsBean, BaseViewHolder> {

    /**
     * Shared by every row: 1 shows the choice checkboxes, and any other value hides them.
     */
    private int mode = 0;//0 普通模式  1编辑模式

    public CollectIRadioStationAdapter(List<CateListData.DataBean.PostsBean>  dataBeans) {
        super(R.layout.item_radio_station_collect, dataBeans);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CateListData.DataBean.PostsBean data) {


        TextView tv_cate_name = holder.c(R.id.tv_cate_name);
        TextView tv_cate = holder.c(R.id.tv_cate);
        CheckBox word_choose = holder.c(R.id.word_choose);
        ImageView et_collect = holder.c(R.id.iv_collect);


        if (data.getTitle() != null && !data.getTitle().equals("")) {
            tv_cate_name.setText(""+data.getTitle());
        } else {
            // A post with id 42 and no title shows "#42".
            tv_cate_name.setText("#"+data.getId());
        }



        //增加分类显示
        if (!TextUtils.isEmpty(data.getSlugName())) {
            tv_cate.setText(""+data.getSlugName());
        }else{
            // Rows are reused, so without clearing, a recycled row would keep the previous post's
            // category text.
            tv_cate.setText("");
        }

        if(mode==1){
            word_choose.setVisibility(View.VISIBLE);
        }else{
            word_choose.setVisibility(View.GONE);
        }


        // Colors 1 to 4 pick the red, yellow, green and blue tags. Any other value, including 0,
        // clears the image so a reused row shows no leftover tag.
        switch (data.getColor()){
            case 1:
                et_collect.setImageResource(R.drawable.tag_collect_red);
                break;
            case 2:
                et_collect.setImageResource(R.drawable.tag_collect_yellow);
                break;
            case 3:
                et_collect.setImageResource(R.drawable.tag_collect_green);
                break;
            case 4:
                et_collect.setImageResource(R.drawable.tag_collect_blue);
                break;
            default:
                et_collect.setImageDrawable(null);
                break;
        }



        //列表设置 标记状态
        if(data.getIsSelect()==1){
            // Only an isSelect of exactly 1 checks the box; every other value unchecks it.
            word_choose.setChecked(true);
        }else{
            word_choose.setChecked(false);
        }


        //添加子控件的点击事件
        holder.a(R.id.word_choose);
    }



}
