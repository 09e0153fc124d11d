/*
 * Shows topic labels from the server as tags in a flow layout and lets the user act on one.
 * initData reads the caller's 'tag' extra, shows a loading dialog and starts loadTopics; the
 * response goes through handleTopics to showTopics, which builds the tag adapter and the tap
 * handling. The caller tag decides the mode. From PostDynamicActivity or DynamicInteriorActivity,
 * a tap marks one tag as checked and confirm posts it on the EventBus. From any other caller, a
 * tap opens DynamicInteriorActivity for that topic.
 */
package com.lormetix.client.ui.activity.social;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.TopicsData;
import com.lormetix.client.eventbus.LabelRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.AdaperUtil;
import com.lormetix.client.utils.GsonUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 标签页
 */
public class SelectLabelActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;

    /**
     * Holds the list from the response. The adapter and the tap listener both index into it, and
     * the checked flags set on its items decide how each tag is drawn.
     */
    private List<TopicsData.DataBean> topicsList;
    TagAdapter<TopicsData.DataBean> tagAdapter;
    private String tag;
    LoadingDialog loadingDialog;
    /**
     * Index of the single checked tag in select mode, starting at 0. Example: taps on 3 then 5
     * first uncheck 0 and check 3, then uncheck 3 and check 5; a second tap on 5 changes nothing.
     */
    private int previousIndex = 0;
    private int selectedIndex = 0;
    /**
     * The last tapped topic, or null until a tap happens; confirm refuses to close while it is
     * null.
     */
    private TopicsData.DataBean selectedTopic;
    private TextView gambitTextView;
    private int topicId;
    private String logTag = "PostDynamicActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Expects extras on the launching intent; start and startFromFragment both put 'tag' in a
     * bundle. 'SocialFragment' hides confirm and 'PostDynamicActivity' shows it, while any other
     * tag leaves the visibility set by the layout.
     */
    @Override
    protected void initData(@Nullable Bundle bundle) { 
        super.initData(bundle);
        tvTitle.setText(R.string.Select_the_label);
        tag = getIntent().getExtras().getString("tag");
        if ("SocialFragment".equals(tag)) {
            tvConfirm.setVisibility(View.GONE);
        } else if ("PostDynamicActivity".equals(tag)) {
            tvConfirm.setVisibility(View.VISIBLE);
        }
        // The dialog has to exist before loadTopics runs, since its error and success paths both
        // dismiss it.
        loadingDialog = createLoadingDialog();
        loadingDialog.show();
        loadTopics();
    }

    private LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this).a("Loading.....").a(true).b(true).a();
    }

    public static void startFromFragment(BaseCompatFragment context, String tag) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        context.navigateToWithBundle(SelectLabelActivity.class, b);
    }

    public static void start(BaseCompatActivity context, String tag) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        context.startActivityWithBundle(SelectLabelActivity.class, b);
    }

    /**
     * 加载标签列表数据
     */
    private void loadTopics() {
        // A GET request tagged with requestTag. On error the dialog is dismissed and the error
        // text is shown as a toast, and no tags are shown. On success the parsed response goes to
        // handleTopics.
        OkGo.get(HttpUrl.gambitListInfoUrl2).tag(requestTag)
                .execute(new NetCallback<TopicsData>(this) {
                    @Override
                    protected void onCallError(int errorCode, String error, Call call, Exception exception) {
                        loadingDialog.dismiss();
                        SelectLabelActivity.this.showToast(error);
                    }

                    @Override
                    protected void onCallResponse(TopicsData response) {
                        handleTopics(response);
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    /**
     * 展示标签
     *
     * @param topicsData 标签数据
     */
    private void showTopics(TopicsData topicsData) {
        topicsList = new ArrayList<>();

        topicsList = topicsData.getData();
        // getView runs for each topic whenever the adapter is set or notified, so the styles
        // follow the current checked flags.
        tagAdapter = new TagAdapter<TopicsData.DataBean>(topicsList) {
            @Override
            public View getView(FlowLayout parent, int position, TopicsData.DataBean data) {
                // 整个View 的视图
                View view = LayoutInflater.from(SelectLabelActivity.this).inflate(R.layout.item_social_tab2, null);
                gambitTextView = view.findViewById(R.id.tv_gambit);
                ImageView gambitIcon = view.findViewById(R.id.gambitIcon);
                if (topicsList.size() > 0) {

                    // Color code '1' gets the red style and its icon, '2' gets the blue style and
                    // its icon, and any other value, null included, gets a plain style with the
                    // icon hidden. Checked tags use a filled background with white text; unchecked
                    // ones use the text color that matches their code.
                    if (data.isChecked()) {  // 标记选中的话
                        if ("1".equals(data.getColor())) {
                            gambitTextView.setBackgroundResource(R.drawable.bg_textview_checkdred);
                            gambitIcon.setVisibility(View.VISIBLE);
                            gambitIcon.setImageResource(R.drawable.hot190709);
                        } else if ("2".equals(data.getColor())) {
                            gambitTextView.setBackgroundResource(R.drawable.bg_textview_checkdblue);
                            gambitIcon.setVisibility(View.VISIBLE);
                            gambitIcon.setImageResource(R.drawable.new190709);
                        } else {
                            gambitTextView.setBackgroundResource(R.drawable.bg_gradual_change);
                            gambitIcon.setVisibility(View.INVISIBLE);
                        }
                        gambitTextView.setTextColor(Color.parseColor("#ffffff"));
                    } else { //未被选中的
                        if ("1".equals(data.getColor())) {
                            gambitTextView.setTextColor(Color.parseColor("#ff2f2f"));
                            gambitTextView.setBackgroundResource(R.drawable.bg_textview_red);
                            gambitIcon.setVisibility(View.VISIBLE);
                            gambitIcon.setImageResource(R.drawable.hot190709);
                        } else if ("2".equals(data.getColor())) {
                            gambitTextView.setTextColor(Color.parseColor("#006aff"));
                            gambitTextView.setBackgroundResource(R.drawable.bg_textview_blue);
                            gambitIcon.setVisibility(View.VISIBLE);
                            gambitIcon.setImageResource(R.drawable.new190709);
                        } else {
                            gambitTextView.setTextColor(Color.parseColor("#333333"));
                            gambitTextView.setBackgroundResource(R.drawable.bg_textview_gray);
                            gambitIcon.setVisibility(View.INVISIBLE);
                        }

                    }
                    // 12 dp of horizontal padding, converted to pixels for this screen; the label
                    // is wrapped in '#' on both sides.
                    gambitTextView.setPadding(AdaperUtil.dp2px(SelectLabelActivity.this, 12), 0, AdaperUtil.dp2px(SelectLabelActivity.this, 12), 0);
                    gambitTextView.setText("#" + data.getGambit() + "#");
                }

                return view;
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                TopicsData.DataBean dataBean = topicsList.get(position);
                // Only these two caller tags give single-select behavior; every other tag,
                // SocialFragment included, navigates instead.
                if ("PostDynamicActivity".equals(tag) || "DynamicInteriorActivity".equals(tag)) {
                    if (selectedIndex == position) {  //选中同一个
                        // A first tap on index 0 lands here, because selectedIndex already starts
                        // at 0 and the else branch would not run; other repeated taps leave the
                        // flags as they are.
                        if (selectedIndex == 0) {  //默认的情况改为true
                            topicsList.get(selectedIndex).setChecked(true);
                        }
                    } else {  //选中不同的
                        previousIndex = selectedIndex;
                        selectedIndex = position;
                        topicsList.get(previousIndex).setChecked(false);  //原来选中的改为false
                        topicsList.get(selectedIndex).setChecked(true); //当前改为true
                    }
                    // Redraws every tag so the previous selection loses its checked style.
                    tagAdapter.notifyDataChanged();
                } else {
                    DynamicInteriorActivity.startFromActivity(SelectLabelActivity.this, dataBean.getId(), dataBean.getColor());
                }
                // This is recorded in every mode, and selectedTopic is what confirm sends.
                topicId = dataBean.getId();
                selectedTopic = dataBean;

                return true;
            }
        });
    }

    /**
     * Logs the full response as JSON at debug level, dismisses the dialog, then renders the tags.
     */
    protected void handleTopics(TopicsData topicsData) {
        Log.d(logTag, "topicsData =" + GsonUtil.toJson(topicsData));
        loadingDialog.dismiss();
        showTopics(topicsData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_label;
    }

    @OnClick({R.id.iv_left, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // With no selection a toast is shown and the screen stays open. Otherwise the chosen
            // topic is posted on the default EventBus for LabelRefreshEvent subscribers, and the
            // screen closes.
            case R.id.tv_confirm:
                if (selectedTopic==null){
                    showToast("\u8bf7\u5148\u9009\u62e9\u6807\u7b7e\uff01");
                    return;
                }
                EventBus.getDefault().post(new LabelRefreshEvent(selectedTopic));
                finish();
                break;
        }

    }
}
