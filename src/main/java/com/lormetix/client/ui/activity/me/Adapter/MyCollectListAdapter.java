/*
 * Shows one section per title string, each with an icon and a nested list of collection folders.
 * When a section binds, its title is matched by substring to one of the stored category lists,
 * which feeds a new MyCollectItemAdapter inside the row. A tap on a folder reads that folder's
 * label, id and name, logs a COLLECT_BAG analytics event and opens the matching detail activity. A
 * row picks up a category list only when convert runs for it, so lists set after binding appear
 * only on the next bind.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MyFavoriteData;
import com.lormetix.client.ui.activity.me.MemoriesCollectActivity;
import com.lormetix.client.ui.activity.me.NewWordBookActivity;
import com.lormetix.client.ui.activity.me.PracticeCollectActivity;
import com.lormetix.client.ui.activity.me.ShadowCollectActivity;
import com.lormetix.client.ui.activity.me.SimpleCollectActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Context used for the analytics events and for starting the detail activities.
     */
    private BaseCompatActivity activity;
    /**
     * Each category list starts empty, so a section whose setter was never called shows no
     * folders.
     */
    private List<MyFavoriteData.DataBean.UserCollectTypesBean> practiceList = new ArrayList<>();
    private List<MyFavoriteData.DataBean.UserCollectTypesBean> examList = new ArrayList<>();
    private List<MyFavoriteData.DataBean.UserCollectTypesBean> listenList = new ArrayList<>();
    private List<MyFavoriteData.DataBean.UserCollectTypesBean> sentenceList = new ArrayList<>();
    private List<MyFavoriteData.DataBean.UserCollectTypesBean> vocabList = new ArrayList<>();

    public MyCollectListAdapter(List<String> data, BaseCompatActivity activity) {
        super(R.layout.item_my_collect_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_collect_type, item);
        RecyclerView recyclerView = helper.getView(R.id.rv_collect_list);
        // Each bind gives the nested RecyclerView a fresh LinearLayoutManager and adapter,
        // replacing whatever the recycled row held before.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MyCollectItemAdapter itemAdapter;
        // The checks run in order on substrings of the title, so a title containing several
        // keywords takes the first match, and any title matching none gets the sentence icon and
        // list.
        if (item.contains("词汇")) {
            helper.setImageResource(R.id.iv_collect_type, R.drawable.mycollect_icon_word);
            itemAdapter = new MyCollectItemAdapter(vocabList);
        } else if (item.contains("精听")) {
            helper.setImageResource(R.id.iv_collect_type, R.drawable.icon_word_0827);
            itemAdapter = new MyCollectItemAdapter(listenList);
        } else if (item.contains("练习")) {
            helper.setImageResource(R.id.iv_collect_type, R.drawable.mycollect_icon_practice);
            itemAdapter = new MyCollectItemAdapter(practiceList);
        } else if (item.contains("机经")) {
            helper.setImageResource(R.id.iv_collect_type, R.drawable.mycollect_icon_toefl);
            itemAdapter = new MyCollectItemAdapter(examList);
        } else {
            helper.setImageResource(R.id.iv_collect_type, R.drawable.mycollect_icon_sentence);
            itemAdapter = new MyCollectItemAdapter(sentenceList);
        }
        recyclerView.setAdapter(itemAdapter);
        MyCollectItemAdapter clickedAdapter = itemAdapter;
        // The listener reads from the adapter made in this bind, so a tap resolves against the
        // list this row is showing.
        itemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onChildClick(clickedAdapter, adapter, view, position);
        });
    }

    private void onChildClick(MyCollectItemAdapter itemAdapter, BaseQuickAdapter adapter, View view, int position) {
        // position indexes the inner adapter's data, and id, label and name are all taken from the
        // same bean.
        int id = itemAdapter.getData().get(position).getId();
        openCollectDetail(itemAdapter.getData().get(position).getLabel(), id, itemAdapter.getData().get(position).getName());

    }

    /**
     * Unlike convert, routing compares the folder's label exactly against five values; a label
     * matching none of them opens nothing and logs nothing.
     */
    private void openCollectDetail(String label, int id, String titleNew) {
        if ("练习".equals(label)) {
            MobclickAgent.onEvent(activity, "COLLECT_BAG", "练习收藏详情页");
            PracticeCollectActivity.start(activity, id,titleNew);
        } else if ("机经".equals(label)) {
            MobclickAgent.onEvent(activity, "COLLECT_BAG", "机经收藏详情页");
            MemoriesCollectActivity.start(activity, id,titleNew);
        } else if ("精听".equals(label)) {
            MobclickAgent.onEvent(activity, "COLLECT_BAG", "精听收藏详情页");
            ShadowCollectActivity.start(activity, id,titleNew);
        } else if ("单句".equals(label)) {
            MobclickAgent.onEvent(activity, "COLLECT_BAG", "单句收藏详情页");
            SimpleCollectActivity.start(activity, id,titleNew);
        } else if ("生词".equals(label)) {
            MobclickAgent.onEvent(activity, "COLLECT_BAG", "生词收藏详情页");
            NewWordBookActivity.start(activity, id,titleNew);
        }
    }

    /**
     * Setters swap the list reference without notifying the adapter, so rows already bound keep
     * their previous list until convert runs for them again.
     */
    public void setPracticeList(List<MyFavoriteData.DataBean.UserCollectTypesBean> practiceList) {
        this.practiceList = practiceList;
    }



    public void setListenList(List<MyFavoriteData.DataBean.UserCollectTypesBean> listenList) {
        this.listenList = listenList;
    }

    public void setSentenceList(List<MyFavoriteData.DataBean.UserCollectTypesBean> sentenceList) {
        this.sentenceList = sentenceList;
    }

    public void setVocabList(List<MyFavoriteData.DataBean.UserCollectTypesBean> vocabList) {
        this.vocabList = vocabList;
    }

}
