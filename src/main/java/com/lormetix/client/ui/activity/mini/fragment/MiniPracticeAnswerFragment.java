/*
 * Shows the review of one question type of a finished mini exam as a list and drives its media
 * from the row buttons. The exam data, the total question count and the type travel through the
 * arguments set by newInstance and are read back in initData, which builds the adapter. Child
 * clicks play the question audio, toggle the learner's recording on the shared media player with a
 * seek bar and time label, or open the image large. The static listenerOwner records which page
 * last attached the player's progress listener, so that only that page detaches it.
 */
package com.lormetix.client.ui.activity.mini.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.AnimUtils;
import com.client.ytkorean.library_base.utils.MyMediaPlayerManager;
import com.lormetix.client.R;
import com.lormetix.client.entity.mini.MiniExamDetailBean;
import com.lormetix.client.ui.activity.mini.adapter.MiniExamAnswerAdapter;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.ShowFlowDialogUtils;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class MiniPracticeAnswerFragment extends BaseMvcFragment   {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MiniExamDetailBean.DataBean examData;
    private boolean firstVisible;
    private int allCount;
    private String examType;
    /** The page whose views the shared player's listener holds. */
    private static MiniPracticeAnswerFragment listenerOwner;


    /**
     * Arguments are the only path by which data reaches this fragment; initData reads these three
     * keys back.
     */
    public static MiniPracticeAnswerFragment newInstance(MiniExamDetailBean.DataBean bean, int allCount, String type) {
        Bundle args = new Bundle();
        args.putSerializable("questionData", bean);
        args.putInt("allCount", allCount);
        args.putString("type", type);
        MiniPracticeAnswerFragment fragment = new MiniPracticeAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(View view) {
        onFirstHidden();
    }

    private void onFirstHidden() {
        // getArguments is expected to be non-null here, so a fragment created without newInstance
        // fails on this line.
        examData = (MiniExamDetailBean.DataBean) getArguments().getSerializable("questionData");
        allCount = getArguments().getInt("allCount");
        examType = getArguments().getString("type");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        MiniExamAnswerAdapter     answerAdapter = new MiniExamAnswerAdapter(examType,examData.getQuestions(), allCount, this);

        answerAdapter.f(emptyView());
        // The typed adapter is captured so item lookups return QuestionsBean, rather than using
        // the raw adapter the listener supplies.
        answerAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(answerAdapter, adapter, view, position));
        mRecyclerView.setAdapter(answerAdapter);

    }

    private void onChildClick(MiniExamAnswerAdapter answerAdapter, BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_q_play:

                AnimUtils.getInstance().startPlayAnim((ImageView) view, R.drawable.anim_mini_practice_qplay, answerAdapter.getItem(position).getAudioPath(), R.drawable.icon_audio03_0910);

                break;
            case R.id.iv_record_play:
                // isPlaying asks the shared player, so a tap while another row's recording plays
                // pauses that recording instead of starting this row's.
                if (MyMediaPlayerManager.getInstance().isPlaying()) {
                    ((ImageView) view).setImageResource(R.drawable.icon_videostop_0907);
                    MyMediaPlayerManager.getInstance().pausePlay();

                } else {
                    MyMediaPlayerManager.getInstance().startPlay(answerAdapter.getItem(position).getRecordPath());
                    ((ImageView) view).setImageResource(R.drawable.icon_videoplay_0907);

                }
                // The seek bar and time label are found through the button's parent, so the play
                // button must stay a direct child of a ShadowLinearLayout that holds both views,
                // or the cast or lookup fails.
                ShadowLinearLayout layout = (ShadowLinearLayout) view.getParent();
                SeekBar mSeekbar = layout.findViewById(R.id.mSeekbar);
                mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        TextView tv_record_time = layout.findViewById(R.id.tv_record_time);
                        // Progress is a percentage of the duration: 50 with a 60000 ms track gives
                        // 30000 ms, shown as 00:30.
                        tv_record_time.setText(formatTime(progress * MyMediaPlayerManager.getInstance().duration() / 100));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int progress = seekBar.getProgress();
                        // When the drag ends, the bar's progress value is passed to seekToPlay as
                        // it is.
                        MyMediaPlayerManager.getInstance().seekToPlay(progress);
                    }
                });

                // Recording the owner before installing the listener tells onDestroyView whose
                // views the listener captures; each tap replaces the previous listener.
                listenerOwner = this;
                MyMediaPlayerManager.getInstance().setOnProgressListener(new MyMediaPlayerManager.OnMusicProgressListener() {
                    @Override
                    public void onProgress(int position, int percent) {
                        SeekBar mSeekbar = layout.findViewById(R.id.mSeekbar);
                        mSeekbar.setProgress(percent);
                        TextView tv_record_time = layout.findViewById(R.id.tv_record_time);
                        tv_record_time.setText(formatTime(position));
                    }

                    @Override
                    public void onStart() {
                        ((ImageView) view).setImageResource(R.drawable.icon_videoplay_0907);
                    }

                    @Override
                    public void onPause() {
                        ((ImageView) view).setImageResource(R.drawable.icon_videostop_0907);
                    }

                    @Override
                    public void onFinish() {
                        ((ImageView) view).setImageResource(R.drawable.icon_videostop_0907);
                        SeekBar mSeekbar = layout.findViewById(R.id.mSeekbar);
                        mSeekbar.setProgress(0);
                        TextView tv_record_time = layout.findViewById(R.id.tv_record_time);
                        tv_record_time.setText(formatTime(0));
                    }
                });
                break;
            case R.id.iv_desc:
                ShowFlowDialogUtils.showLargeImageDialog(getContext(), answerAdapter.getItem(position).getImagePath());
                break;
        }
    }

    private View emptyView() {
        // Inflated without a parent; its message text is set in code rather than in the layout.
        View rootView = View.inflate(getContext(), R.layout.empty_mini_history_lib, null);
        TextView tv_no_data = rootView.findViewById(R.id.tv_no_data);
        tv_no_data.setText("本次考试,没有该题型");
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mini_practice_answer;
    }

    @Override
    public void onDestroyView() {
        // Only the page that installed the listener clears it. Destroying a neighbouring page
        // therefore leaves the active page's progress updates running, while the owning page stops
        // the player from touching its destroyed views.
        if (listenerOwner == this) {
            listenerOwner = null;
            MyMediaPlayerManager.getInstance().setOnProgressListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // firstVisible becomes true on a visible hint only while handler is null, and nothing
            // here resets it.
            if (handler == null) {
                firstVisible = true;
            }
        }
    }

    // Formats a millisecond duration as mm:ss.
    public String formatTime(int length) {
        // Example: 125000 ms gives 125 seconds and 2 minutes, so the result is 02:05.
        int totalSeconds = length / 1000;
        int totalMinutes = totalSeconds / 60;
        int hours = totalMinutes / 60;
        int seconds = totalSeconds % 60;
        int minutes = totalMinutes % 60;
        Integer zero = 0;
        // Integer division truncates toward zero, so -500 ms still gives 0 seconds and the normal
        // branch prints 00:00; only -1000 ms or less reaches this branch, which also prints 00:00.
        if (totalSeconds < 0) {
            return String.format("%02d:%02d", zero, zero);
        } else {
            return String.format("%02d:%02d",
                    minutes,
                    seconds);
        }
    }


}
