/*
 * Drives a RecyclerView home list with two fixed sections on top of the clock entries. b maps a
 * position to a view type, and d passes that type to createItemHolder, which inflates one of three
 * layouts into a matching holder. a then fills holders with data. Position 0 gets the header
 * holder and position 1 the middle section; each other position gets a clock-item holder, whose
 * texts, image and check-in label come from g(position). hasClockedIn lets callers ask whether any
 * entry in h() is checked in.
 */
package com.lormetix.client.ui.fragment.homepage.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.rallavel.lib.frame.util.ValidateUtil;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.stx.xhb.xbanner.XBanner;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockListData;
import com.lormetix.client.entity.oral.AnswerShortQuestionData;
import com.lormetix.client.utils.ImageLoaderManager;
import com.lormetix.client.widgets.WaveProgressView;

public class HomeFragmentAdapter extends BaseMixtureAdapter<ClockListData.DataBean> {
    private String logTag = "ExperienceDetailAdapter";
    private int selectedIndex = -1;
    private AnswerShortQuestionData shortQuestionData;
    private BaseCompatFragment fragment;

    public HomeFragmentAdapter(BaseCompatFragment fragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
    }

    /**
     * Dispatches on the runtime holder class. For a clock row, both label branches set text and
     * color together, because a recycled holder keeps whatever the previous row left.
     */
    @Override
    public void a(BaseViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            ValidateUtil.a(shortQuestionData);
        } else if (holder instanceof MidViewHolder) {
            MidViewHolder midViewHolder = (MidViewHolder) holder;
            ValidateUtil.a(shortQuestionData);
        } else if (holder instanceof MsgViewHolder) {
            MsgViewHolder msgViewHolder = (MsgViewHolder) holder;
            // The image URL goes to rlPunch, the item's RelativeLayout, not to the itemBg
            // ImageView.
            ImageLoaderManager.loadImageInbackGround(b(), g(position).getImageUrl(), msgViewHolder.rlPunch);
            // The string concatenation yields text, so the CharSequence overload of setText is
            // chosen rather than the int one, which Android reads as a string resource id.
            msgViewHolder.itemClockDay.setText(g(position).getDay() + "");
            msgViewHolder.itemContent.setText(g(position).getContent());
            msgViewHolder.itemName.setText(g(position).getClockName());
            msgViewHolder.itemCount.setText(g(position).getSumDay() + "");
            // Only a getClock() of exactly 1 shows the success label in orange #e68a2e. Any other
            // value, such as 0 or 2, takes the else branch and shows the not-checked-in label in
            // #333333.
            if (g(position).getClock() == 1) {
                msgViewHolder.itemClockCl2.setText("打卡成功");
                msgViewHolder.itemClockCl2.setTextColor(Color.parseColor("#e68a2e"));
            } else {
                msgViewHolder.itemClockCl2.setText("今日未打卡");
                msgViewHolder.itemClockCl2.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    // Position 0 is the header, position 1 the middle section, the rest are clock items
    @Override
    public int b(int position) {
        // Traced: position 0 returns 1 and position 1 returns 2. For position 4 the base type is
        // read and, unless it is Integer.MAX_VALUE, replaced by 0, so only MAX_VALUE passes
        // through. These numbers must match the cases in createItemHolder.
        if (position == 0) {
            return 1;
        }
        if (position == 1) {
            return 2;
        } else if (super.b(position) != Integer.MAX_VALUE) {
            return 0;
        }
        return super.b(position);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int type) {
        // Type 0 inflates item_clocklist into a MsgViewHolder, 1 inflates
        // fragment_homepage_new_new into a HeadViewHolder, and 2 inflates
        // fragment_homepage_new_mid into a MidViewHolder. Each constructor binds its views and
        // registers clicks immediately.
        switch (type) {
            case 0:
                return new MsgViewHolder(a(R.layout.item_clocklist, parent), i());
            case 1:
                return new HeadViewHolder(a(R.layout.fragment_homepage_new_new, parent), i());
            case 2:
                return new MidViewHolder(a(R.layout.fragment_homepage_new_mid, parent), i());
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        // A plain delegate, so createItemHolder stays the one place that maps types to layouts.
        return this.createItemHolder(parent, viewType);
    }

    /**
     * Scans h() in index order and stops at the first entry whose getClock() is 1; an empty list,
     * or one with no such entry, gives false.
     */
    public boolean hasClockedIn() {
        for (int i = 0; i < h().size(); i++) {
            if (h().get(i).getClock() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only saveTime is made clickable. Passing this works because BaseViewHolder must implement
     * View.OnClickListener, and it received itemClickListener through super.
     */
    public static class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.waveview)
        WaveProgressView waveview;
        @BindView(R.id.learn_time)
        TextView learnTime;
        @BindView(R.id.save_time)
        TextView saveTime;
        @BindView(R.id.ll_menu_list)
        LinearLayout llMenuList;
        @BindView(R.id.xbanner)
        XBanner xbanner;
        @BindView(R.id.rl_homepageTitle)
        RelativeLayout rlHomepageTitle;

        public HeadViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // bind has to run before the listener line, since until then saveTime is null and the
            // call would throw NullPointerException.
            ButterKnife.bind(this, itemView);
            saveTime.setOnClickListener(this);
        }
    }

    /**
     * Of its 23 bound views, 15 get this holder as click listener, all registered after bind so
     * none of them is null.
     */
    static class MidViewHolder extends BaseViewHolder {
        @BindView(R.id.search_iv)
        ImageView searchIv;
        @BindView(R.id.memory_tag11)
        TextView memoryTag11;
        @BindView(R.id.memory_tag22)
        TextView memoryTag22;
        @BindView(R.id.item_2)
        RelativeLayout item2;
        @BindView(R.id.memory_tag31)
        TextView memoryTag31;
        @BindView(R.id.memory_tag32)
        TextView memoryTag32;
        @BindView(R.id.item_3)
        RelativeLayout item3;
        @BindView(R.id.memory_speak)
        TextView memorySpeak;
        @BindView(R.id.memory_hear)
        TextView memoryHear;
        @BindView(R.id.memory_write)
        TextView memoryWrite;
        @BindView(R.id.memory_read)
        TextView memoryRead;
        @BindView(R.id.practice_speak)
        TextView practiceSpeak;
        @BindView(R.id.practice_hear)
        TextView practiceHear;
        @BindView(R.id.practice_write)
        TextView practiceWrite;
        @BindView(R.id.practice_read)
        TextView practiceRead;
        @BindView(R.id.ll_shadowToRead)
        LinearLayout llShadowToRead;
        @BindView(R.id.ll_cutTheWords)
        LinearLayout llCutTheWords;
        @BindView(R.id.ll_cutMachineBy)
        LinearLayout llCutMachineBy;
        @BindView(R.id.ll_cutSeries)
        LinearLayout llCutSeries;
        @BindView(R.id.ll_voucher)
        LinearLayout llVoucher;
        @BindView(R.id.ll_machineBy)
        LinearLayout llMachineBy;
        @BindView(R.id.ll_practice)
        LinearLayout llPractice;
        @BindView(R.id.ll_newFunction)
        LinearLayout llNewFunction;

        public MidViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            searchIv.setOnClickListener(this);
            item2.setOnClickListener(this);
            item3.setOnClickListener(this);

            memorySpeak.setOnClickListener(this);
            memoryHear.setOnClickListener(this);
            memoryWrite.setOnClickListener(this);
            memoryRead.setOnClickListener(this);

            practiceHear.setOnClickListener(this);
            practiceRead.setOnClickListener(this);
            practiceWrite.setOnClickListener(this);
            practiceSpeak.setOnClickListener(this);

            llShadowToRead.setOnClickListener(this);
            llCutTheWords.setOnClickListener(this);
            llCutMachineBy.setOnClickListener(this);
            llVoucher.setOnClickListener(this);
        }
    }

    /**
     * Only itemBg gets the click listener; rlPunch and the TextViews are written by the adapter's
     * a on every bind.
     */
    static class MsgViewHolder extends BaseViewHolder {

        @BindView(R.id.item_bg)
        ImageView itemBg;
        @BindView(R.id.item_count)
        TextView itemCount;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.item_clock_day)
        TextView itemClockDay;
        @BindView(R.id.item_clock_cl2)
        TextView itemClockCl2;
        @BindView(R.id.rl_punch)
        RelativeLayout rlPunch;

        public MsgViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            itemBg.setOnClickListener(this);
        }
    }
}
