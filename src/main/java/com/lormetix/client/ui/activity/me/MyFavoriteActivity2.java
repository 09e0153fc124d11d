/*
 * Shows the user's favorites screen: a title bar with back and manage actions above a vertical
 * list filled by one GET request. initView creates the loading dialog, the list and its adapter,
 * then starts the request. The success callback sorts the response's groups by genre name into
 * four lists, passes them to the adapter and adds four section labels. The dialog field is shared
 * by every request, and a refresh event reruns the same request, so the list can be rebuilt many
 * times while the screen is open.
 */
package com.lormetix.client.ui.activity.me;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MyFavoriteData;
import com.lormetix.client.eventbus.FavoriteListRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.Adapter.MyCollectListAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavoriteActivity2 extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_topList)
    RecyclerView rvTopList;

    /**
     * Created in initView, so loadFavoriteList must not run before initView.
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds the most recent parse result, which replaces the old one on each successful response.
     */
    private MyFavoriteData favoriteData;

    private MyCollectListAdapter adapter;
    private List<MyFavoriteData.DataBean.UserCollectTypesBean> genreList = new ArrayList<>();
    private String logTag = "MyFavoriteActivity2";

    private List<MyFavoriteData.DataBean.UserCollectTypesBean> practiceList = new ArrayList<>();//练习题
    private List<MyFavoriteData.DataBean.UserCollectTypesBean> listenList = new ArrayList<>();//精听
    private List<MyFavoriteData.DataBean.UserCollectTypesBean> simpleList = new ArrayList<>();//句子
    private List<MyFavoriteData.DataBean.UserCollectTypesBean> newWordList = new ArrayList<>();//单词

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorite2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from turning off while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText(R.string.my_favorite);

        tvRight.setText(R.string.manage);

        // Must run before initData below, because loadFavoriteList shows this dialog straight
        // away.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        rvTopList.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty, so no rows appear until a successful response feeds the adapter.
        adapter = new MyCollectListAdapter(new ArrayList<>(), getActivity());
        rvTopList.setAdapter(adapter);
        initData();
    }

    private void initData() {
        loadFavoriteList();
    }

    private void loadFavoriteList() {
        // Shown before each request. It is dismissed when the request finishes, whatever the
        // outcome.
        loadingDialog.show();
        // Tagging with requestTag groups this call with the screen's other requests, so OkGo can
        // cancel them together by that tag.
        OkGo.<String>get(HttpUrl.userCollectTypeUrl2).tag(requestTag).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(logTag, "response = " + response.body().toString());
                // Can yield null if the body does not parse, and the null check below then skips
                // every update.
                favoriteData = GsonUtil.fromJson(response.body(), MyFavoriteData.class);
                if (genreList.size() > 0) {
                    genreList.clear();
                }
                // Only a non-empty data array updates the adapter; an empty or missing one leaves
                // the previous rows in place, and onFinish closes the dialog.
                if (null != favoriteData && null != favoriteData.getData() && favoriteData.getData().size() > 0) {
                    // Groups are matched by genre name, not by position, and a later group with
                    // the same name overwrites an earlier one. For groups [practice A, vocabulary
                    // B, practice C], practiceList ends as C's list.
                    for (int i = 0; i < favoriteData.getData().size(); i++) {
                        if (CollectUtils.COLLECT_TYPE_PRACTICE.equals(favoriteData.getData().get(i).getGenreName())) {//练习题
                            practiceList = favoriteData.getData().get(i).getUserCollectTypes();
                        } else if (CollectUtils.COLLECT_TYPE_MACHINE.equals(favoriteData.getData().get(i).getGenreName())) {
                            // 补习收藏不在此列表中显示
                        } else if (CollectUtils.COLLECT_TYPE_DEALISTEN.equals(favoriteData.getData().get(i).getGenreName())) {//精听
                            listenList = favoriteData.getData().get(i).getUserCollectTypes();
                        } else if (CollectUtils.COLLECT_TYPE_SIMPLE.equals(favoriteData.getData().get(i).getGenreName())) {//句子
                            simpleList = favoriteData.getData().get(i).getUserCollectTypes();
                        } else if (CollectUtils.COLLECT_TYPE_NEWWORD.equals(favoriteData.getData().get(i).getGenreName())) {//单词
                            newWordList = favoriteData.getData().get(i).getUserCollectTypes();
                        }
                    }
                    // All four lists are passed every time, even for genres absent from this
                    // response; those lists keep their earlier or empty contents.
                    adapter.setPracticeList(practiceList);
                    adapter.setListenList(listenList);
                    adapter.setSentenceList(simpleList);
                    adapter.setVocabList(newWordList);

                    // The four section labels are fixed and always passed in this order, whatever
                    // order the genres arrived in.
                    List<String> stringList = new ArrayList<>();
                    stringList.add("词汇收藏");
                    stringList.add("精听收藏");
                    stringList.add("练习题收藏");
                    stringList.add("句子收藏");

                    adapter.b(stringList);
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so this is the only dismissal on the error
                // path and for an empty response.
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only the back icon and the manage text are routed here; the surrounding ll_left layout
        // has no click handler.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                openActivity(FavoriteManagerActivity.class);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the dialog and adapter can be used directly. Each event
     * starts a new request, which shows the dialog again and rebuilds the adapter's lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void favoriteListRefresh(FavoriteListRefreshEvent event) {
        loadFavoriteList();
    }
}
