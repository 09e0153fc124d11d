/*
 * Shows a list of courses split into two titled sections: items with ftype 1 go under an
 * online-courses header and items with ftype 2 under an offline-courses header, and items with any
 * other ftype are dropped. The course data can come from the launch bundle, read by
 * getBundleExtras, or from the GET request that initView starts after its own build attempt.
 * buildCourseList is called from both places, but the courseListBuilt flag lets only the first
 * call that finds data build the list. Tapping a course row (not a header row) opens
 * ExpCourseWebActivity with that row's jump url, ftype and wechat id.
 */
package com.lormetix.client.ui.activity.experience;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CourseData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.adapter.AllCoursesAdapter;
import com.lormetix.client.ui.activity.webview.ExpCourseWebActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AllCoursesActivity extends BaseMvcActivity implements ItemClickListener {

    /**
     * Source for buildCourseList. It is set from the "courseData" bundle entry, and the network
     * callback replaces it when the response has at least one item.
     */
    private CourseData data;
    /**
     * Items of ftype 1 or 2, kept in the order they arrive; it is the input for the two section
     * passes.
     */
    private List<CourseData.DataBean> dataList = new ArrayList<>();
    /**
     * Rows shown by the adapter: the online header, the ftype 1 items, the offline header, then
     * the ftype 2 items. Example: ftypes [2, 1, 3, 1] as items a, b, c, d give dataList [a, b, d]
     * and rows [online header, b, d, offline header, a].
     */
    private List<CourseData.DataBean> realDataList = new ArrayList<>();
    private AllCoursesAdapter adapter;
    private String AddWeChat;
    private String tag = "AllCoursesActivity";
    /**
     * Set once the list has been built, so buildCourseList() fills the list and attaches the
     * adapter at most once, though both initView and the network callback call it.
     */
    private boolean courseListBuilt = false;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView optimumRv;
    @BindView(R.id.ll_consult)
    LinearLayout llConsult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // AllCoursesActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        AddWeChat = getResources().getString(R.string.Add_the_WeCha);

        buildCourseList();
        loadOnlineCourses();
    }

    private void buildCourseList() {
        if (courseListBuilt) return;
        // When there is no data yet, the method returns without setting the flag, so the later
        // network callback can still build the list.
        if (data != null && data.getData() != null) {
            // The flag is set before the lists are filled, so a second call can never append a
            // second copy of the rows.
            courseListBuilt = true;
            for (int i = 0; i < data.getData().size(); i++) {
                if (data.getData().get(i).getFtype() == 1) {
                    dataList.add(data.getData().get(i));
                } else if (data.getData().get(i).getFtype() == 2) {
                    dataList.add(data.getData().get(i));
                }
            }
            // Header rows are blank DataBeans flagged with customIsTitle. onItemClick checks that
            // flag and skips navigation for them.
            CourseData.DataBean onlineTitle = new CourseData.DataBean();
            onlineTitle.setCustomIsTitle(true);
            onlineTitle.setCustomTitle(R.string.Online_courses);
            realDataList.add(onlineTitle);
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getFtype() == 1) {
                    realDataList.add(dataList.get(i));
                }
            }
            CourseData.DataBean offlineTitle = new CourseData.DataBean();
            offlineTitle.setCustomIsTitle(true);
            offlineTitle.setCustomTitle(R.string.Offline_courses);
            realDataList.add(offlineTitle);
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getFtype() == 2) {
                    realDataList.add(dataList.get(i));
                }
            }
            Log.i(tag, GsonUtil.toJson(data));

            // The adapter is created only here, so it stays null until a build succeeds.
            adapter = new AllCoursesAdapter(this);
            optimumRv.setLayoutManager(new LinearLayoutManager(this));
            optimumRv.setAdapter(adapter);
            adapter.a(realDataList);
        }
    }

    //在线课程列表
    private void loadOnlineCourses() {
        OkGo.<CourseData>get(HttpUrl.onlineCourseGetUrl2)
                .tag(requestTag)
                .execute(
                        new NetCallback<CourseData>(this) {
                            @Override
                            protected void onCallResponse(CourseData response) {
                                handleCourseData(response);
                            }

                            //处理返回的课程数据
                            protected void handleCourseData(CourseData response) {
                                // A null, item-less or empty response is ignored. It leaves data
                                // and the shown list as they were.
                                if (response == null || response.getData() == null || response.getData().size() <= 0)
                                    return;
                                data = new CourseData();
                                // Copies each response item into the fresh CourseData's own list.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    data.getData().add(response.getData().get(i));
                                }
                                data.setData(data.getData());

                                // Stores the whole response as JSON in preferences under
                                // "courseData".
                                PreferencesUtil.putString(AllCoursesActivity.this, "courseData", GsonUtil.toJson(response));
                                // If the list was already built from bundle data,
                                // courseListBuilt makes this call do nothing.
                                buildCourseList();
                            }

                            @Override
                            protected void onCallError(int code, String msg, Call call, Exception e) {
                                // The error message from the callback is shown to the user as a
                                // toast.
                                showToast(msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                            @Override
                            protected void onAfter() {
                            }
                        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_courses;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        data = (CourseData) bundle.getSerializable("courseData");
    }

    /**
     * Puts the data under "courseData", the key getBundleExtras reads, so the list can be built in
     * initView before any response arrives.
     */
    public static void launchFromFragment(BaseCompatFragment fragment, CourseData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseData", data);
        fragment.navigateToWithBundle(AllCoursesActivity.class, bundle);
    }

    /**
     * Starts the screen with an empty bundle. getSerializable then yields null for "courseData",
     * so the list is built only from the network response.
     */
    public static void createWordClickSpan(BaseMvcActivity activity) {
        Bundle bundle = new Bundle();
        activity.startActivity(AllCoursesActivity.class, bundle);
    }

    //控件点击事件
    @OnClick({R.id.iv_left, R.id.ll_consult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_consult://全部课程
                handleWxJump("全部课程");
                break;
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        // The analytics event is logged for every tap, header rows included, before the header
        // check.
        MobclickAgent.onEvent(AllCoursesActivity.this, "courseConsultant ", "goWebClick");
        CourseData.DataBean entity = (CourseData.DataBean) adapter.g(i);
        // Header rows carry no course, so taps on them do nothing past the analytics event.
        if (!entity.isCustomIsTitle()) {
            Bundle bundle = new Bundle();
            bundle.putString("path", entity.getJumpUrl());
            bundle.putInt("ftype", entity.getFtype());
            bundle.putString("wechatId", entity.getWechatId());
            startActivity(ExpCourseWebActivity.class, bundle);
        }
    }
}
