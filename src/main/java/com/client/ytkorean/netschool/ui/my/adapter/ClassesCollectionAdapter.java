/*
 * Binds a flat list of collected lessons into rows. Each row shows the lesson index, or an
 * animated icon in its place for the row whose id equals selectedId. Only the first row of each
 * collect day shows a date label, and every row shows the start date and an HH:mm time range. Play
 * and evaluation buttons take their text and enabled state from the lesson's authorization, type,
 * status and playback fields. Button clicks reach onClick, which reads the row position stored in
 * the button tag and passes the lesson to the registered listener. setSelectedId and the b
 * override both reset the recorded days.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 收藏的课程的adapter
 */
public class ClassesCollectionAdapter extends BaseQuickAdapter<CollectLessonsBean.DataBean, BaseViewHolder>
        implements View.OnClickListener {

    /**
     * Id of the current lesson. The initial -1 matches a row only if some lesson has id -1.
     */
    private long selectedId = -1;

    /**
     * Days, as yyyy/MM/dd strings, for which a row has shown its date label. containDay keeps each
     * non-empty day in it only once.
     */
    private List<String> listDate = new ArrayList<>();

    public ClassesCollectionAdapter(List<CollectLessonsBean.DataBean> data) {
        super(R.layout.item_classes_detail_sub, data);
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
        // Day bookkeeping restarts whenever the selection changes. Date labels follow list order
        // and do not depend on it.
        listDate.clear();
        d();
    }

    private OnCourseButtonClickListener listener;

    /**
     * Linear scan for an equal string. An empty or null day returns false without scanning.
     */
    private boolean containDay(String day) {
        if (TextUtils.isEmpty(day)) {
            return false;
        }
        for (String date : listDate) {
            if (day.equals(date)) {
                return true;
            }
        }
        return false;
    }

    public void setOnCourseButtonClickListener(OnCourseButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Compares day with the previous entry's collect day, formatted with the same yyyy/MM/dd
     * pattern. Two rows collected at different hours of the same day give equal strings, so only
     * the upper one counts as first. Position 0 or below, an empty day, or a null previous entry
     * also counts as first.
     */
    private boolean isFirstOfDay(int position, String day) {
        if (TextUtils.isEmpty(day) || position <= 0) {
            return true;
        }
        CollectLessonsBean.DataBean prev = h(position - 1);
        return prev == null || !day.equals(TimeUtil.longToString(prev.getCollectTime(), "yyyy/MM/dd"));
    }

    @Override
    protected void a(@NonNull BaseViewHolder helper, CollectLessonsBean.DataBean item) {

        ImageView gifiv = helper.c(R.id.iv_ing);
        TextView num = helper.c(R.id.tv_num);
        TextView className = helper.c(R.id.tv_class_name);
        TextView playTv = helper.c(R.id.bt_play);
        TextView evaluationTv = helper.c(R.id.bt_evaluation);
        TextView collectionDate = helper.c(R.id.tv_collection_date);

        // 同一天的收藏只显示一次日期
        String day = TimeUtil.longToString(item.getCollectTime(), "yyyy/MM/dd");
        // Only the first row of a given day in list order shows the date. Later rows with that
        // day hide it, whatever order rows are bound in.
        if (isFirstOfDay(helper.f(), day)) {
            collectionDate.setVisibility(View.VISIBLE);
            collectionDate.setText(day);
            // Keeps the same day from being added again when its first row is bound more than
            // once.
            if (!containDay(day)) {
                listDate.add(day);
            }
        } else {
            collectionDate.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().loadResourceImage(R.drawable.play_gif, gifiv);
        num.setText(String.valueOf(item.getLessonsIndex()));

        if (!TextUtils.isEmpty(item.getSubTitle())) {
            helper.a(R.id.tv_class_name, item.getSubTitle());
        } else {
            helper.a(R.id.tv_class_name, "");
        }
        helper.a(R.id.tv_date, TimeUtil.longToString(item.getStartDate(), "yyyy/MM/dd"));
        // The start and end timestamps, each formatted as HH:mm, fill the two slots of the
        // my_course_date_format_2 string.
        helper.a(R.id.tv_time, h.getString(
                R.string.my_course_date_format_2,
                TimeUtil.longToString(item.getStartDate(), "HH:mm"),
                TimeUtil.longToString(item.getEndDate(), "HH:mm")));

        //当前课程
        if (selectedId == item.getId()) {
            gifiv.setVisibility(View.VISIBLE);
            num.setVisibility(View.INVISIBLE);
            className.setSelected(true);
        } else {
            gifiv.setVisibility(View.GONE);
            num.setVisibility(View.VISIBLE);
            className.setSelected(false);
        }

        // Value 1 gives a disabled button with the already-evaluated text. Any other value enables
        // the button and stores the row position as the tag that onClick reads back.
        if (item.getEvaluate() == 1) {
            evaluationTv.setEnabled(false);
            evaluationTv.setText(R.string.course_detail_have_evaluation_bt);
        } else {
            evaluationTv.setEnabled(true);
            evaluationTv.setTag(helper.f());
            evaluationTv.setOnClickListener(this);
            evaluationTv.setText(R.string.course_detail_evaluation_bt);
        }

        // Disabled by default. Only the authorized branch below enables it, so every other row
        // skips the tag and listener step at the end.
        playTv.setEnabled(false);

        if (item.getIsAuthorization() == 1) {
            evaluationTv.setVisibility(View.VISIBLE);

            //判断是直播、录播、回放
            if (item.getLessonType() == 1 && item.getStartDate() - System.currentTimeMillis() <= 5 * 60 * 1000) {
                playTv.setEnabled(true);
            } else if ((item.getDomain() == 3 || item.getDomain() == 5) && item.getStartDate() > System.currentTimeMillis()) {
                playTv.setEnabled(true);
            } else {
                playTv.setEnabled(true);
            }

            // Status 3 with showPlayback 1 gives the replay label. Otherwise lesson type 1 gives
            // the go label and any other type gives the recording label.
            if (item.getStatus() == 3 && item.getShowPlayback() == 1) {
                playTv.setText(h.getString(R.string.course_detail_replay_bt));
            } else {
                if (item.getLessonType() == 1) {
                    playTv.setText(h.getString(R.string.course_detail_go_bt));
                } else {
                    playTv.setText(h.getString(R.string.course_detail_recording_bt));
                }
            }

        } else {
            evaluationTv.setVisibility(View.GONE);
            if (item.getIsAuthorization() == 3) {
                playTv.setText(h.getString(R.string.course_detail_bt_3));
            } else {
                playTv.setText(h.getString(R.string.course_detail_bt_8));
            }
        }

        if (playTv.isEnabled()) {
            playTv.setTag(helper.f());
            playTv.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // The tag is the row position set during binding. A null entry for that position ends the
        // click, and each callback is skipped when no listener is set.
        int pos = (int) v.getTag();
        CollectLessonsBean.DataBean dataBean = h(pos);
        if (dataBean == null)
            return;
        if (v.getId() == R.id.bt_play) {
            if (null != listener) {
                listener.onPlayClick(dataBean, pos);
            }
        } else if (v.getId() == R.id.bt_evaluation) {
            if (null != listener) {
                listener.onEvaluateClick(dataBean, pos);
            }
        }
    }

    @Override
    public void b(@NonNull Collection<? extends CollectLessonsBean.DataBean> newData) {
        // Clears the recorded days before passing newData to the superclass's b, so days from
        // earlier data do not carry over.
        listDate.clear();
        super.b(newData);
    }

    public interface OnCourseButtonClickListener {
        void onPlayClick(CollectLessonsBean.DataBean bean, int position);

        void onEvaluateClick(CollectLessonsBean.DataBean bean, int position);
    }
}
