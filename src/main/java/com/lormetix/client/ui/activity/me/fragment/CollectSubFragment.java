/*
 * Shows one group of saved items: a header with icon, name and total, a list of collect types that
 * opens a detail screen chosen by each item's label, and, for the radio-station group only, a
 * banner about the last played track. Data arrives as a parcelled DataBean through newInstance and
 * is read back in initView. For the radio group, initView binds the media service through
 * ServiceManager and listens for a broadcast. The service-connected callback and each matching
 * broadcast both call refreshLastTimeTip to decide whether the banner shows.
 */
package com.lormetix.client.ui.activity.me.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.IMediaService;
import com.lormetix.client.R;
import com.lormetix.client.entity.MusicInfo;
import com.lormetix.client.entity.me.MyFavoriteData;
import com.lormetix.client.interfaces.IOnServiceConnectComplete;
import com.lormetix.client.service.MusicControl;
import com.lormetix.client.service.ServiceManager;
import com.lormetix.client.ui.activity.me.Adapter.MyCollectItemNewAdapter;
import com.lormetix.client.ui.activity.me.CollectRadioStationActivity;
import com.lormetix.client.ui.activity.me.MemoriesCollectActivity;
import com.lormetix.client.ui.activity.me.NewWordBookActivity;
import com.lormetix.client.ui.activity.me.PracticeCollectActivity;
import com.lormetix.client.ui.activity.me.ShadowCollectActivity;
import com.lormetix.client.ui.activity.me.SimpleCollectActivity;
import com.lormetix.client.ui.activity.radiostation.RadioIndexActivity;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.FilterHtmlLabel;

import java.util.ArrayList;
import java.util.List;

public class CollectSubFragment extends BaseFragment<CollectSubPresenter> implements IOnServiceConnectComplete, CollectSubContract.View {


    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.rl_last_time)
    RelativeLayout rl_last_time;
    @BindView(R.id.tv_last_time_tip_1)
    TextView tv_last_time_tip_1;
    @BindView(R.id.tv_last_time_tip_2)
    TextView tv_last_time_tip_2;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private MyCollectItemNewAdapter adapter;

    /**
     * The adapter is built on this same list object, so updateCollectData clears and refills it in
     * place rather than replacing it.
     */
    private List<MyFavoriteData.DataBean.UserCollectTypesBean> mList = new ArrayList<>();


    private MusicPlayBroadcast musicPlayBroadcast;

    private ServiceManager serviceManager;

    /**
     * Taken from the argument bean; it decides whether the radio-station behaviour is switched on
     * and forms the screen title.
     */
    private String genreName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_sub;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected CollectSubPresenter createPresenter() {
        return new CollectSubPresenter(this);
    }

    /**
     * Stores the bean under the "dataBean" key, which initView reads back after the view is
     * created.
     */
    public static CollectSubFragment newInstance(MyFavoriteData.DataBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("dataBean", bean);
        CollectSubFragment fragment = new CollectSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        // Must come before updateCollectData below, because that method notifies the adapter
        // created here.
        setupAdapter();

        if (getArguments() != null) {
            MyFavoriteData.DataBean bean = getArguments().getParcelable("dataBean");

            if (bean != null) {
                genreName = bean.getGenreName();
                updateCollectData(bean.getUserCollectTypes(), bean.getNewImageUrl(), bean.getTotal());
            }
        }

        // Calling equals on the constant means a genreName that was never set falls through to the
        // else branch.
        if (CollectUtils.COLLECT_TYPE_RADIO_STATION.equals(genreName)) {
            serviceManager = ServiceManager.getInstance();
            serviceManager.setConnectCallback(this);
            serviceManager.bindMediaService();

            musicPlayBroadcast = new MusicPlayBroadcast();
            IntentFilter filter = new IntentFilter("com.lormetix.client.broadcast");
            // Unregistered in onStop when the activity is finishing, or when the view is destroyed.
            getActivity().registerReceiver(musicPlayBroadcast, filter);

            // A null or empty title becomes an empty string, so the banner then shows empty
            // brackets.
            MusicInfo lastSong = serviceManager.getLastPlayedSong();
            if (lastSong != null) {
                String title = TextUtils.isEmpty(lastSong.getTitle()) ? "" : lastSong.getTitle();
                tv_last_time_tip_1.setText("上次播放到【".concat(FilterHtmlLabel.delHTMLTag(title)).concat("】"));
                rl_last_time.setVisibility(View.VISIBLE);
            }
        } else {
            rl_last_time.setVisibility(View.GONE);
        }

        // The title is the genre name followed by a fixed suffix.
        tv_name.setText(genreName.concat("收藏"));
    }

    /**
     * serviceManager is assigned only for the radio group, which is also the only case where the
     * banner is ever made visible.
     */
    @OnClick({R.id.rl_last_time, R.id.bt_last_time_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_last_time:
                RadioIndexActivity.start(getContext());
                break;
            case R.id.bt_last_time_close:
                serviceManager.clearPlayList();
                break;
        }
    }

    private void setupAdapter() {
        adapter = new MyCollectItemNewAdapter(mList);
        adapter.f(getEmptyView());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The click is dropped whenever checkLoginOrNavigate returns false.
                if (!BaseApplication.checkLoginOrNavigate(getContext())) return;

                // Reads the item from the fragment's adapter field; the null check covers a
                // position that has no item.
                MyFavoriteData.DataBean.UserCollectTypesBean bean = CollectSubFragment.this.adapter.getItem(position);
                if (bean == null) return;

                switch (view.getId()) {
                    case R.id.rl_item_all:
                        //我的内容收藏
                        openCollectDetail(bean.getLabel(), bean.getId(), bean.getName());
                        break;
                }
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
    }

    /**
     * Tests each type constant in turn with contains, so the label only has to be a substring of a
     * constant; the first match wins, and a label matching none does nothing.
     */
    private void openCollectDetail(String collectLabel, int collectId, String typeName) {
        if (CollectUtils.COLLECT_TYPE_PRACTICE.contains(collectLabel)) {
            MobclickAgent.onEvent(getContext(), "COLLECT_BAG", "练习收藏详情页");
            PracticeCollectActivity.start(getActivity(), collectId, typeName);
        } else if (CollectUtils.COLLECT_TYPE_MACHINE.contains(collectLabel)) {
            MobclickAgent.onEvent(getContext(), "COLLECT_BAG", "机经收藏详情页");
            MemoriesCollectActivity.start(getActivity(), collectId, typeName);
        } else if (CollectUtils.COLLECT_TYPE_DEALISTEN.contains(collectLabel)) {
            MobclickAgent.onEvent(getContext(), "COLLECT_BAG", "精听收藏详情页");
            ShadowCollectActivity.start(getActivity(), collectId, typeName);
        } else if (CollectUtils.COLLECT_TYPE_SIMPLE.contains(collectLabel)) {
            MobclickAgent.onEvent(getContext(), "COLLECT_BAG", "单句收藏详情页");
            SimpleCollectActivity.start(getActivity(), collectId, typeName);
        } else if (CollectUtils.COLLECT_TYPE_NEWWORD.contains(collectLabel)) {
            MobclickAgent.onEvent(getContext(), "COLLECT_BAG", "生词收藏详情页");
            NewWordBookActivity.start(getActivity(), collectId, typeName);
        } else if (CollectUtils.COLLECT_TYPE_RADIO_STATION.contains(collectLabel)) {
            MobclickAgent.onEvent(getContext(), "COLLECT_BAG", "生词收藏详情页");
            CollectRadioStationActivity.start(getActivity(), collectId, typeName);
        }
    }

    /**
     * Cleanup here runs only when the host activity is finishing: the receiver is unregistered,
     * playback is paused and the notification removed. Setting the receiver to null stops
     * onDestroyView from unregistering it a second time, which would throw
     * IllegalArgumentException.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getActivity().isFinishing()) {
            if (musicPlayBroadcast != null) {
                getActivity().unregisterReceiver(musicPlayBroadcast);
                musicPlayBroadcast = null;
            }

            if (serviceManager != null) {
                serviceManager.pause();
                serviceManager.removeNotification();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // getActivity is checked because the fragment may already be detached by this point.
        if (musicPlayBroadcast != null && getActivity() != null) {
            getActivity().unregisterReceiver(musicPlayBroadcast);
            musicPlayBroadcast = null;
        }
        super.onDestroyView();
    }

    /**
     * Refreshes the banner each time the app's playback broadcast arrives.
     */
    private class MusicPlayBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lormetix.client.broadcast")) {
                refreshLastTimeTip();
            }
        }
    }

    /**
     * Public so new data can be pushed in after creation; userCollectTypes must not be null, since
     * addAll throws on null. The views are null-checked because this can run after the bindings
     * are cleared. Example: a total of 12 shows "共12".
     */
    public void updateCollectData(List<MyFavoriteData.DataBean.UserCollectTypesBean> userCollectTypes, String newImageUrl, int total) {
        mList.clear();
        mList.addAll(userCollectTypes);
        adapter.d();
        if (iv_icon != null && !TextUtils.isEmpty(newImageUrl)) {
            ImageLoader.getInstance().loadImage(iv_icon, newImageUrl);
        }

        if (tv_total != null)
            tv_total.setText("共".concat(String.valueOf(total)));
    }


    /**
     * Hides the banner for any group other than radio, and does nothing until the service manager
     * and banner view both exist.
     */
    private void refreshLastTimeTip() {
        if (!CollectUtils.COLLECT_TYPE_RADIO_STATION.equals(genreName)) {
            rl_last_time.setVisibility(View.GONE);
            return;
        }

        if (serviceManager == null || rl_last_time == null) return;

        // Takes the title from the currently loaded song, with null or empty mapped to an empty
        // string.
        if (serviceManager.getCurrentSong() != null) {
            String title = TextUtils.isEmpty(serviceManager.getCurrentSong().getTitle()) ? "" : serviceManager.getCurrentSong().getTitle();
            tv_last_time_tip_1.setText("上次播放到【".concat(title).concat("】"));
        }

        // The banner hides while playing or when no radio list is cached in preferences; for
        // example, a paused player with a cached list shows it.
        if (serviceManager.getPlayState() == MusicControl.STATE_PLAYING || TextUtils.isEmpty((String) SharedPreferenceUtil.getNotClear(getContext(), "RADIO_CACHE_LIST", ""))) {
            rl_last_time.setVisibility(View.GONE);
        } else {
            rl_last_time.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onServiceConnected(IMediaService mediaService) {
        // Runs first so the banner reflects the newly connected service before any playlist is
        // restored.
        refreshLastTimeTip();

        if (serviceManager != null) {
            List<MusicInfo> cachedPlayList = serviceManager.loadCachedPlayList();

            /**
             * 如果当前播放列表为空，且获取到的缓存列表数量大于0，就更新播放列表
             */
            if (serviceManager.getPlayList().size() <= 0 && cachedPlayList != null && cachedPlayList.size() > 0) {
                // Resumes at the saved position, or 0 when none was stored.
                int lastPosition = (int) SharedPreferenceUtil.getNotClear(BaseApplication.getInstance(), "RADIO_LAST", 0);

                serviceManager.savePlayList(cachedPlayList, lastPosition);
            }
        }
    }
}
