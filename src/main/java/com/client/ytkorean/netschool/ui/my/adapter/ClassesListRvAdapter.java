/*
 * Binds a two-level lesson list made of unit header rows (item type 0) and lesson rows (type 1).
 * Open state changes through k and j, which the adapter's comments name collapse and expand.
 * expandSectionById collapses every entry and then expands the one that findPositionOfId locates,
 * and the j override tells the listener about each unit it is about to expand. The three public id
 * fields hold which section is open and which section and lesson are current. setSelection,
 * setExpandedSectionId and header taps update these fields. Button clicks go through onClick,
 * which reads the lesson bean stored in each button's tag.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;

import java.util.List;

/**
 * 我的课程 课时列表的adapter
 */
public class ClassesListRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements View.OnClickListener {

    /**
     * 展开项的id
     */
    public long expandedSectionId = -1;
    /**
     * 正在学习项的id
     */
    public long selectedSectionId = -1;
    /**
     * 正在学习的课时项的id
     */
    public long selectedLessonId = -1;

    /**
     * Keys 0 and 1 here are the values the bind switch branches on, where entries are cast to unit
     * and lesson beans respectively.
     */
    public ClassesListRvAdapter(List<MultiItemEntity> data) {
        super(data);
        e(0, R.layout.item_classes_unit_list);
        e(1, R.layout.item_classes_detail_sub);
    }

    /**
     * 设置选中项
     */
    public void setSelection(long selectedSectionId, long selectedLessonId) {
        // The current section also becomes the open one. Expanding it collapses all others first
        // and fires onUnitClick through the j override.
        this.selectedSectionId = selectedSectionId;
        this.expandedSectionId = selectedSectionId;
        this.selectedLessonId = selectedLessonId;
        //描述：展开指定项
        expandSectionById(selectedSectionId);

        d();
    }

    public void setExpandedSectionId(long sectionId) {
        // For -1 the previously open section is collapsed, so its position must be found before
        // the field is overwritten below. Any other id is expanded after all entries are
        // collapsed.
        if (sectionId == -1) {
            this.k(findPositionOfId(this.expandedSectionId));
        } else {
            expandSectionById(sectionId);
        }
        this.expandedSectionId = sectionId;

        d();
    }

    public long getExpandedSectionId() {
        return expandedSectionId;
    }

    public long getSelectedLessonId() {
        return selectedLessonId;
    }

    public long getSelectedSectionId() {
        return selectedSectionId;
    }

    private OnCourseButtonClickListener listener;

    public void setOnCourseButtonClickListener(OnCourseButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void a(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Captured once per bind. The header's click lambda acts on this position, which is the
        // one the row had when bound.
        final int pos = helper.f();
        switch (helper.i()) {
            //描述：单元标题项的样式
            case 0:
                MyCourseDetailBean.DataBean.DataUnitBean unit = (MyCourseDetailBean.DataBean.DataUnitBean) item;
                TextView unitPos = helper.c(R.id.tv_unit_pos);
                TextView unitName = helper.c(R.id.tv_unit);
                TextView classCount = helper.c(R.id.tv_lessens_count);
                ImageView zhankai = helper.c(R.id.iv_zhankai);
                unitPos.setText(String.valueOf(unit.getSectionNum()));
                unitName.setText(unit.getSectionName());
                classCount.setText(h.getString(R.string.course_detail_count, unit.getLessonNum()));

                if (unit.isExpanded()) {
                    zhankai.setRotation(180);
                } else {
                    zhankai.setRotation(0);
                }

                // A tap on an open unit collapses it and resets the open id to -1. A tap on a
                // closed unit makes it the open one and expands it after collapsing the rest.
                // Unlike setExpandedSectionId, this path does not call d().
                helper.a.setOnClickListener((v -> {
                    if (unit.isExpanded()) {
                        k(pos);
                        expandedSectionId = -1;
                    } else {
                        expandedSectionId = unit.getSectionId();
                        expandSectionById(expandedSectionId);
                    }
                }));

                break;
            //描述：课时标题项的样式
            case 1:
                MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean bean = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) item;
                ImageView gifiv = helper.c(R.id.iv_ing);
                ImageView imageCollection = helper.c(R.id.iv_collection);
                TextView num = helper.c(R.id.tv_num);
                TextView className = helper.c(R.id.tv_class_name);
                TextView playTv = helper.c(R.id.bt_play);
                TextView evaluationTv = helper.c(R.id.bt_evaluation);

                ImageLoader.getInstance().loadResourceImage(R.drawable.play_gif, gifiv);
                num.setText(String.valueOf(bean.getLessonsIndex()));

                helper.a(R.id.tv_date, TimeUtil.longToString(bean.getStartDate(), "yyyy/MM/dd"));
                helper.a(R.id.tv_time,
                        h.getString(R.string.my_course_date_format_2,
                                TimeUtil.longToString(bean.getStartDate(), "HH:mm"),
                                TimeUtil.longToString(bean.getEndDate(), "HH:mm")));

                //当前课程
                if (selectedLessonId == bean.getId()) {
                    gifiv.setVisibility(View.VISIBLE);
                    num.setVisibility(View.INVISIBLE);
                    className.setSelected(true);
                } else {
                    gifiv.setVisibility(View.GONE);
                    num.setVisibility(View.VISIBLE);
                    className.setSelected(false);
                }

                if (bean.getStatus() == 3) {
                    evaluationTv.setVisibility(View.VISIBLE);
                } else {
                    evaluationTv.setVisibility(View.GONE);
                }

                // Value 1 gives a disabled button with the done text. Any other value enables the
                // button and tags it with the lesson bean that onClick reads back.
                if (bean.getEvaluate() == 1) {
                    evaluationTv.setEnabled(false);
                    evaluationTv.setText(R.string.course_detail_have_evaluation_bt);
                } else {
                    evaluationTv.setEnabled(true);
                    evaluationTv.setTag(bean);
                    evaluationTv.setOnClickListener(this);
                    evaluationTv.setText(R.string.course_detail_evaluation_bt);
                }

                // These defaults stay unless a branch below replaces them. They are applied to the
                // play button together after the branches.
                String typeStr = "";
                int PLAY_BTN_RES = R.drawable.bt_classes_play;
                String PLAY_TXT = h.getString(R.string.course_detail_recording_bt);
                int PLAY_BTN_TXT_COLOR = Color.parseColor("#6370f7");

                // Authorized rows (value 1) take their label and type prefix from the lesson type.
                // Greying changes only the background and text colour, so the button still gets
                // the click listener below.
                if (bean.getIsAuthorization() == 1) {
                    evaluationTv.setVisibility(View.VISIBLE);

                    //判断是直播、录播、回放
                    if (bean.getLessonType() == 3) {
                        PLAY_TXT = h.getString(R.string.course_detail_replay_bt);
                        typeStr = h.getString(R.string.course_detail_type_tx_3);
                    } else if (bean.getLessonType() == 1) {
                        PLAY_TXT = h.getString(R.string.course_detail_go_bt);
                        typeStr = h.getString(R.string.course_detail_type_tx_2);
                        // A live lesson looks greyed while its start is more than 5 * 60 * 1000 =
                        // 300000 ms away. A start ten minutes ahead gives 600000 > 300000 and is
                        // greyed; four minutes ahead gives 240000 and keeps the normal look.
                        if (bean.getStartDate() - System.currentTimeMillis() > 5 * 60 * 1000) {
                            PLAY_BTN_RES = R.drawable.bt_classes_play_un_enabled;
                            PLAY_BTN_TXT_COLOR = Color.parseColor("#b3b3b3");
                        }
                    } else if (bean.getLessonType() == 2) {
                        typeStr = h.getString(R.string.course_detail_type_tx_1);
                        // Unless status is 1, the label becomes the progress with a percent sign,
                        // so progress "40" shows "40%". For domains 3, 5 and 7 the button is
                        // greyed until the start time has passed.
                        if (bean.getStatus() != 1) {
                            PLAY_TXT = bean.getProgress().concat("%");
                        }
                        if (bean.getDomain() == 3
                                || bean.getDomain() == 5
                                || bean.getDomain() == 7) {
                            if (bean.getStartDate() > System.currentTimeMillis()) {
                                PLAY_BTN_RES = R.drawable.bt_classes_play_un_enabled;
                                PLAY_BTN_TXT_COLOR = Color.parseColor("#b3b3b3");
                            }
                        }
                    }

                } else {
                    evaluationTv.setVisibility(View.GONE);
                    //判断是直播、录播、回放
                    if (bean.getLessonType() == 1) {
                        // 直播课 需要购买
                        typeStr = h.getString(R.string.course_detail_type_tx_2);
                    } else if (bean.getLessonType() == 2) {
                        // 录播课 需要购买
                        typeStr = h.getString(R.string.course_detail_type_tx_1);
                    } else if (bean.getLessonType() == 3) {
                        //3回放 需要购买
                        typeStr = h.getString(R.string.course_detail_type_tx_3);
                    }

                    // Value 3 gets its own label with the bt_dialog_ok background and #fefeff
                    // text. Any other value keeps the default look and takes the
                    // course_detail_bt_8 label.
                    if (bean.getIsAuthorization() == 3) {
                        PLAY_TXT = h.getString(R.string.course_detail_bt_3);

                        PLAY_BTN_RES = R.drawable.bt_dialog_ok;
                        PLAY_BTN_TXT_COLOR = Color.parseColor("#fefeff");
                    } else {
                        PLAY_TXT = h.getString(R.string.course_detail_bt_8);
                    }
                }

                //设置课时 标题 +
                if (!TextUtils.isEmpty(bean.getSubTitle())) {
                    // The type prefix is joined to the subtitle only when a subtitle exists;
                    // otherwise the name is empty and has no prefix.
                    helper.a(R.id.tv_class_name, typeStr + bean.getSubTitle());
                } else {
                    helper.a(R.id.tv_class_name, "");
                }

                playTv.setBackgroundResource(PLAY_BTN_RES);
                playTv.setTextColor(PLAY_BTN_TXT_COLOR);
                playTv.setText(PLAY_TXT);
                playTv.setTag(bean);
                playTv.setOnClickListener(this);

                //设置是否收藏
                if (bean.getIsCollect() == 1) {
                    imageCollection.setVisibility(View.VISIBLE);
                } else {
                    imageCollection.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public int j(int position) {
        // Positions passed in include the o() offset that findPositionOfId adds, so subtracting it
        // gives the data index. If that entry is a unit bean, onUnitClick fires before the
        // superclass's j runs. This covers header taps that open a unit as well as setSelection
        // and setExpandedSectionId.
        int offset = this.o();
        int newPos = position - offset;

        MultiItemEntity multiItemEntity = h(newPos);

        // 展开单元时通知监听
        if (multiItemEntity instanceof MyCourseDetailBean.DataBean.DataUnitBean) {
            if (listener != null) {
                listener.onUnitClick((MyCourseDetailBean.DataBean.DataUnitBean) multiItemEntity);
            }
        }

        return super.j(position);
    }

    private void expandSectionById(long sectionId) {

        // 收起所有项。
        for (int i = 0; i < n().size(); i++) {
            k(i);
        }

        // 展开目标项
        int position = findPositionOfId(sectionId);

        j(position);
    }

    @Override
    public void onClick(View v) {
        // A null tag ends the click. On the play button, authorization 1 or 3 leads to onPlayClick
        // and any other value leads to onBuyClick. The evaluation button leads to onEvaluateClick.
        // Each call is skipped when no listener is set.
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean bean = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) (v.getTag());
        if (bean == null) return;
        if (v.getId() == R.id.bt_play) {
            if (bean.getIsAuthorization() == 3 || bean.getIsAuthorization() == 1) {
                if (listener != null) {
                    listener.onPlayClick(bean);
                }
            } else {
                if (listener != null) {
                    listener.onBuyClick(bean);
                }
            }

        } else if (v.getId() == R.id.bt_evaluation) {
            if (listener != null) {
                listener.onEvaluateClick(bean);
            }

        }
    }

    /**
     * Lesson beans are matched by id and unit beans by sectionId, in list order, so if a lesson id
     * equals a section id the earlier entry wins. A match returns its index plus o(), the offset
     * that the j override subtracts. No match returns -1.
     */
    public int findPositionOfId(long id) {
        List<MultiItemEntity> data = this.n();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity item = data.get(i);
            if (item instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
                if (((MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) item).getId() == id) {
                    return i + this.o();
                }
            } else if (item instanceof MyCourseDetailBean.DataBean.DataUnitBean) {
                if (((MyCourseDetailBean.DataBean.DataUnitBean) item).getSectionId() == id) {
                    return i + this.o();
                }
            }
        }
        return -1;
    }

    /**
     * onUnitClick comes from the j override before a unit is expanded; the other three callbacks
     * come from onClick.
     */
    public interface OnCourseButtonClickListener {
        void onPlayClick(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean bean);

        void onUnitClick(MyCourseDetailBean.DataBean.DataUnitBean unitBean);

        void onBuyClick(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subListBean);

        void onEvaluateClick(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean bean);
    }
}
