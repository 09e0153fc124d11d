/*
 * Test screen that fills a vertical list with member entries from one GET request. initView sets
 * the list's layout manager and an empty adapter, then starts the request. The success callback
 * passes the response's data to the adapter only when that data is present.
 */
package com.lormetix.client.ui.activity.me;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MembersListInfoData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.me.Adapter.MembersListInfoRvAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.widgets.SplitView;

import java.util.ArrayList;

import okhttp3.Call;

public class MyTestActivity extends BaseMvcActivity {

    @BindView(R.id.inner_primary)
    RecyclerView innerPrimary;
    @BindView(R.id.inner_handle)
    ImageView innerHandle;
    @BindView(R.id.inner_secondary)
    TextView innerSecondary;
    @BindView(R.id.mSplit)
    SplitView mSplit;

    private MembersListInfoRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views right after the base class's
        // onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_test;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The list and adapter are set up before the request starts, so the adapter already exists
        // when the response arrives.
        innerPrimary.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MembersListInfoRvAdapter(new ArrayList<>());
        innerPrimary.setAdapter(adapter);

        loadMembers();
    }

    private void loadMembers() {
        // Tagged with requestTag like the screen's other requests, so OkGo can cancel it by that
        // tag.
        OkGo.<MembersListInfoData>get(HttpUrl.membersPrivilegeListUrl).tag(requestTag).execute(new NetCallback<MembersListInfoData>(this) {

            @Override
            protected void onCallResponse(MembersListInfoData response) {
                handleMembers(response);
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {

            }

            @Override
            protected void onAfter() {

            }

            protected void handleMembers(MembersListInfoData membersListInfoData) {
                // Null data leaves the list unchanged, while an empty list is still passed on.
                if(membersListInfoData.getData()!=null){
                    adapter.b(membersListInfoData.getData());
                }
            }
        });
    }
}
