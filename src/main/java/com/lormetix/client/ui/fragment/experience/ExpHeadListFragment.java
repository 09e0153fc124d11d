/*
 * Shows courses in one horizontally scrolling row, keeping only those whose ftype belongs to this
 * fragment's type. initData reads the type, sets up the horizontal layout and adapter and fetches
 * the course list. The network callback filters the list by ftype and hands the matches to the
 * adapter. A handler message with code 1513 gives the adapter the whole list without filtering. A
 * click opens the course web page with the item's jump URL and wechatId, and onDestroy closes the
 * WebSocket client if one is held.
 */
package com.lormetix.client.ui.fragment.experience;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CourseData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.webview.ExpCourseWebActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.fragment.experience.adapter.HScrollRvAdapter0;
import com.lormetix.client.utils.GsonUtil;

import java.util.Collection;

import okhttp3.Call;

import org.java_websocket.client.WebSocketClient;

public class ExpHeadListFragment extends BaseMvcFragment implements LoadMoreHandler, ItemClickListener {

    @BindView(R.id.exp_hrv1)
    RecyclerView expHrv1;
    Unbinder unbinder;
    private HScrollRvAdapter0 adapter;
    private int page = 1;
    private String logTag17 = "UpdateListFragment";
    private int type;
    private WebSocketClient webSocketClient;
    private int tabIndex = 0;

    public static ExpHeadListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ExpHeadListFragment fragment = new ExpHeadListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_headlist;
    }

    @Override
    protected void initData(View v) {
        // Defaults to -1; any value other than 0 selects courses with ftype 2.
        type = getArguments().getInt("type", -1);

        // A grid with span count 1 laid out horizontally gives a single row that scrolls sideways.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        mLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        expHrv1.setLayoutManager(mLayoutManager);
        adapter = new HScrollRvAdapter0(this);
        expHrv1.setAdapter(adapter);
        onFirstHidden();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Expects msg.obj to hold course JSON; unlike the network path, every course in it
            // goes to the adapter.
            case 1513:
                String courseJson = msg.obj.toString();
                CourseData mHeadListData = GsonUtil.fromJson(courseJson, CourseData.class);
                adapter.a(mHeadListData.getData());
                break;
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Load-more repeats the same request, which sends no paging parameters.
        onFirstHidden();
    }

    @Override
    public void onItemClick(View view, int i) {
        Bundle bundle = new Bundle();
        // Reads the item at the clicked position from the adapter's list, so the position must be
        // inside that list.
        bundle.putString("path", adapter.h().get(i).getJumpUrl());
        bundle.putString("wechatId", adapter.h().get(i).getWechatId());
        navigateToWithBundle(ExpCourseWebActivity.class, bundle);
    }

    private void onFirstHidden() {
        // Fetches the course list; NetCallback parses the body into CourseData and calls
        // onCallResponse or onCallError.
        OkGo.<String>get(HttpUrl.onlineCourseGetUrl2)
                .tag(logTag)
                .execute(new NetCallback<CourseData>(this) {

                    @Override
                    protected void onCallResponse(CourseData response) {
                        handleCourseData(response);
                    }

                    // keeps only the courses whose type matches this fragment's tab (1 for type 0, otherwise 2)
                    protected void handleCourseData(CourseData mHeadListData) {
                        // A null response or an empty list leaves the adapter untouched.
                        if (mHeadListData != null && mHeadListData.getData() != null && mHeadListData.getData().size() > 0) {
                            CourseData newData = new CourseData();
                            // In each loop both conditions reduce to ftype equal to the wanted
                            // value, so each matching course is added exactly once. For example,
                            // ftypes 1, 2, 1 with type 0 keep the first and third courses.
                            if (type == 0) {
                                for (int i = 0; i < mHeadListData.getData().size(); i++) {
                                    if (mHeadListData.getData().get(i).getFtype() != 0 && mHeadListData.getData().get(i).getFtype() == 1) {
                                        newData.getData().add(mHeadListData.getData().get(i));
                                    } else if (mHeadListData.getData().get(i).getFtype() == 1) {
                                        newData.getData().add(mHeadListData.getData().get(i));
                                    }
                                }
                            } else {
                                for (int i = 0; i < mHeadListData.getData().size(); i++) {
                                    if (mHeadListData.getData().get(i).getFtype() != 0 && mHeadListData.getData().get(i).getFtype() == 2) {
                                        newData.getData().add(mHeadListData.getData().get(i));
                                    } else if (mHeadListData.getData().get(i).getFtype() == 2) {
                                        newData.getData().add(mHeadListData.getData().get(i));
                                    }
                                }
                            }
                            adapter.a((Collection<CourseData.DataBean>) newData.getData());
                        }
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // Errors only show the message as a toast; the adapter keeps its current
                        // data.
                        showToast(msg);
                    }

                    @Override
                    protected void onAfter() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null after close keeps a later call from closing the same client
        // twice.
        if (webSocketClient != null) {
            webSocketClient.close();
            webSocketClient = null;
        }
    }
}
