/*
 * Builds one row per recommended-course category. convert picks a color scheme and images from the
 * item's type, fills in the title, the subtitle and a formatted course count, then makes one
 * sub-fragment page for each sub entry that has videos and links a tab strip to a view pager
 * holding those pages. The titles, fragments and ids lists are filled in step, so the pager's
 * current index also indexes ids. The more button passes that id to the listener set through
 * setButtonClickListener. setIdSeed only affects pager ids for rows bound after it is called.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.ui.my.fragment.RecommendCourseSubFragment;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourseAdapter extends BaseQuickAdapter<CourseRecommendBean.DataBean,BaseViewHolder> {
    /**
     * Used only to format the course-count string from resources.
     */
    private Context context;
    /**
     * Shared by the pager adapter of every row, so all rows' pages are managed by this one
     * fragment manager.
     */
    private FragmentManager fragmentManager;

    String TAG = RecommendCourseAdapter.class.getSimpleName();

    public RecommendCourseAdapter(Context context, FragmentManager fragmentManager, List<CourseRecommendBean.DataBean> data) {
        super(R.layout.item_course_recommendation, data);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Multiplier for the view id each row's pager gets in convert; it starts at 1, and a row's id
     * is the seed times one more than the value the holder's f() returns.
     */
    private int idSeed =1;

    public void setIdSeed(int idSeed) {
        this.idSeed = idSeed;
    }
    private OnRecommendCourseButtonClickListener buttonClickListener;

    public void setButtonClickListener(OnRecommendCourseButtonClickListener listener) {
        buttonClickListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, final CourseRecommendBean.DataBean item) {
        ImageView ivBg = baseViewHolder.getView(R.id.iv_bg);
        ImageView ivCharacter = baseViewHolder.getView(R.id.iv_character);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvTip2 = baseViewHolder.getView(R.id.tv_tip_2);
        TextView tvTip1 = baseViewHolder.getView(R.id.tv_tip_1);
        TextView btMore = baseViewHolder.getView(R.id.bt_more);
        CustomSlidingTabLayout tabLayout = baseViewHolder.getView(R.id.tab_layout);
        CustomViewPager viewPager = baseViewHolder.getView(R.id.vp_bottom);


        // Types other than 1, 2 and 3 match no case, so the row keeps the colors and images it
        // already had, which on a recycled row may belong to another item's type.
        switch (item.getType()) {
            case 1:
                ivBg.setBackgroundResource(R.drawable.bg_small_languages);

                tvTitle.setTextColor(Color.parseColor("#873820"));
                tvTip1.setTextColor(Color.parseColor("#d48f7a"));
                tvTip2.setTextColor(Color.parseColor("#c4786f"));
                tabLayout.setIndicatorColor(Color.parseColor("#ff5533"));
                tabLayout.setTextSelectColor(Color.parseColor("#ff5533"));
                tabLayout.setTextUnselectColor(Color.parseColor("#ff7f66"));
                btMore.setTextColor(Color.parseColor("#cd6f5c"));
                ImageLoader.getInstance().loadImage(ivCharacter, "https://res.cdn-host.example/image/activity/20220113/d50a9d24f4ce41e3b27b3fbd844b86ff.png");

                break;
            case 2:
                ivBg.setBackgroundResource(R.drawable.bg_en);

                tvTitle.setTextColor(Color.parseColor("#1a1a1a"));
                tvTip1.setTextColor(Color.parseColor("#a1aab3"));
                tvTip2.setTextColor(Color.parseColor("#7a8a99"));
                tabLayout.setIndicatorColor(Color.parseColor("#1782e5"));
                tabLayout.setTextSelectColor(Color.parseColor("#1782e5"));
                tabLayout.setTextUnselectColor(Color.parseColor("#4598e5"));
                btMore.setTextColor(Color.parseColor("#7a8a99"));
                ImageLoader.getInstance().loadImage(ivCharacter, "https://res.cdn-host.example/image/activity/20220113/e25792d6ef9142cdb0bac0520156c381.png");

                break;
            case 3:
                ivBg.setBackgroundResource(R.drawable.bg_art);

                tvTitle.setTextColor(Color.parseColor("#3d3422"));
                tvTip1.setTextColor(Color.parseColor("#b2a886"));
                tvTip2.setTextColor(Color.parseColor("#9b8f67"));
                tabLayout.setIndicatorColor(Color.parseColor("#e5a22e"));
                tabLayout.setTextSelectColor(Color.parseColor("#e5a22e"));
                tabLayout.setTextUnselectColor(Color.parseColor("#e5b35c"));
                btMore.setTextColor(Color.parseColor("#b2a886"));


                ivCharacter.setImageResource(R.drawable.mykc_kctj_xsd_bg);

                break;
        }

        // Null or empty text is cleared explicitly so a recycled row does not show the previous
        // item's title; the subtitle below follows the same rule.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(item.getSubTitle())) {
            tvTip2.setText(item.getSubTitle());
        } else {
            tvTip2.setText("");
        }

        // A null or empty course count counts as 0; a non-numeric string makes Long.parseLong
        // throw NumberFormatException, which is not caught here.
        long num = 0;
        if (!TextUtils.isEmpty(item.getCourseNum())) {
            num = Long.parseLong(item.getCourseNum());
        }
        String numformat = "";
        // For example, 12000 takes the "w" formatter, 1500 takes the "k" formatter, and 999 is
        // shown as plain "999".
        if (num >= 10000) {
            numformat = FormatUtils.numFormatToWan(num, "w");
        } else if (num >= 1000) {
            numformat = FormatUtils.numFormatToThousand(num, "k");
        } else {
            numformat = String.valueOf(num);
        }
        tvTip1.setText(context.getString(R.string.my_course_tip_3,numformat));

        ArrayList<String> titles = new ArrayList<>();
        List<MvpBaseFragment> fragments = new ArrayList<>();
        final List<Integer> ids = new ArrayList<>();
        // Sub entries whose video list is null or empty are skipped entirely, so they get no tab,
        // no page and no id, and the three lists stay the same length.
        if (item.getSubBean() != null && item.getSubBean().size() > 0) {
            for (CourseRecommendBean.DataBean.DataSubBean subBean : item.getSubBean()) {
                if (subBean.getVideoBean()!= null && subBean.getVideoBean().size() > 0) {
                    RecommendCourseSubFragment subFragment = new RecommendCourseSubFragment(subBean.getVideoBean(),item.getType());
                    fragments.add(subFragment);
                    titles.add(subBean.getTab());
                    ids.add(subBean.getId());
                }
            }
        }

        viewPager.setOffscreenPageLimit(1);
        viewPager.setPagingEnabled(true);
        // The cast holds because fragments was created as an ArrayList; new fragments and a new
        // adapter are built on every bind.
        viewPager.setAdapter(new MyPagerAdapter(fragmentManager, (ArrayList<MvpBaseFragment>) fragments, titles));
        viewPager.setCurrentItem(0);
        // each row's pager needs its own view id
        viewPager.setId((baseViewHolder.f() + 1)*idSeed);

        // The tab strip is attached only after the pager has its adapter, so it can read the page
        // titles.
        tabLayout.setViewPager(viewPager);

        baseViewHolder.getView(R.id.bt_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps an empty pager, where the current item is 0 but ids is
                // empty, from reading past the end of ids.
                if (buttonClickListener != null && viewPager.getCurrentItem() < ids.size()) {
                    buttonClickListener.onButtonClick(ids.get(viewPager.getCurrentItem()));
                }
            }
        });

    }

    /**
     * Receives the id of the sub entry whose tab is selected when the more button is tapped.
     */
    public interface OnRecommendCourseButtonClickListener{
        void onButtonClick(int id);
    }

}
