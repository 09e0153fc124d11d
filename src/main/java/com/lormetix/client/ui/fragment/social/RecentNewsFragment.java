/*
 * Shows a paged feed of social posts of one parentType in a pull-to-refresh list, and handles
 * taps, likes, copying and deletion on its items. initViews sets the fragment as the adapter's
 * click, long-click, refresh and load-more listener, then calls loadData for the first page. Each
 * response's handleResponse stores the last item's dynamicId as the cursor for the next page and
 * clears firstPage. Pull-to-refresh resets that cursor state. Deletion through handleMessage and
 * likes through likeDynamic change the local data only after the server replies with success.
 */
package com.lormetix.client.ui.fragment.social;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.rallavel.lib.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.social.SocialDyLike;
import com.lormetix.client.entity.social.SocialExperienceDataNew;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.social.ExpDetailActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseFragment;
import com.lormetix.client.ui.fragment.social.adapter.RecentNewsAdapter;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

/**
 * The fragment is itself every list callback, so initViews passes this for the adapter's listeners
 * and for the empty view, refresh and load-more hooks.
 */
@SuppressLint("ValidFragment")
public class RecentNewsFragment extends BaseFragment implements View.OnClickListener, LoadMoreHandler, ItemClickListener,
        ItemLongListener, OnRefreshListener {

    /**
     * Filled by RecentNewsFragment_ViewBinding and set back to null by its unbind, which is why
     * some network callbacks check it for null before use.
     */
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView mOptimumRecyclerView;

    private String logTag = "RecentNewsFragment";
    /**
     * Starts at 1. After each non-empty response it holds the dynamicId
     * of that page's last item.
     */
    private int lastDynamicId = 1;
    /**
     * While true, loadData sends the 4-item request without a cursor. It becomes false once a page
     * returns items, and pull-to-refresh sets it back to true.
     */
    private boolean firstPage = true;
    RecentNewsAdapter adapter;
    /**
     * Replaced in initViews by the "type" argument, or -1 when that argument is missing, and sent
     * as parentType with every list request.
     */
    private int parentType = 0;
    /**
     * Every loaded item, in adapter order. handleMessage indexes it with msg.arg1.
     */
    private List<SocialExperienceDataNew.DataBean.DynamicDomainBean> dynamicDomains;

    /**
     * Read once in initViews, then reused by each successful copy in the long-press dialog.
     */
    private String copySuccessText;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 825: delete the dynamic at index msg.arg1
        if (msg.what == 825) {
            // The index is captured when the message arrives. Only onSuccess touches the list, so
            // a failed delete leaves dynamicDomains and the adapter as they were.
            final int index = msg.arg1;
            OkGo.<String>get(HttpUrl.DELETE_DYNAMIC)
                    .tag(requestTag)
                    .params("dynamicId", dynamicDomains.get(index).getDynamicId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            dynamicDomains.remove(index);
                            adapter.a(dynamicDomains);
                        }
                    });
        }

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_browse;
    }

    @Override
    public void initViews(View view) {
        // getArguments() must be non-null here, or the next line throws.
        copySuccessText = getResources().getString(R.string.Successfully_copied);
        parentType = getArguments().getInt("type", -1);
        adapter = new RecentNewsAdapter(this, this, this);
        mOptimumRecyclerView.setEmptyOnClick(this);
        mOptimumRecyclerView.setAdapter(adapter);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mOptimumRecyclerView.setRefreshListener(this);
        // Load-more is not automatic. The handler set below routes each load-more to
        // a(LoadMoreContainer), which calls loadData.
        mOptimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        mOptimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        mOptimumRecyclerView.setLoadMoreHandler(this);
        // firstPage is still true here, so this fetches the first page.
        loadData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tap anywhere on the item except the like image opens the detail screen.
        if (view.getId() != R.id.social_item_likeimg) {
            Bundle bundle = new Bundle();
            // Parent type 1 passes only the dynamicId. Every other type, 5 included, passes the
            // whole item as Serializable along with its parent and vip values, so the item class
            // must be Serializable for the cast to succeed.
            if (adapter.h().get(position).getParent() == 1) {
                bundle.putInt("dynamicId", (adapter.h().get(position)).getDynamicId());
                bundle.putInt("parent", 1);
                bundle.putInt("vip", (adapter.h().get(position)).getMembers());
            } else if (adapter.h().get(position).getParent() == 5) {
                bundle.putSerializable("data", (Serializable) adapter.h().get(position));
                bundle.putInt("parent", (adapter.h().get(position)).getParent());
                bundle.putInt("vip", (adapter.h().get(position)).getMembers());
            } else {
                bundle.putSerializable("data", (Serializable) adapter.h().get(position));
                bundle.putInt("parent", (adapter.h().get(position)).getParent());
                bundle.putInt("vip", (adapter.h().get(position)).getMembers());
            }
            // Before opening the detail screen, it sends what=826 to the parent's handler. The
            // parent fragment must be a SocialFragment, or this cast throws.
            Message msg = Message.obtain(((SocialFragment) getParentFragment()).handler, 826);
            msg.sendToTarget();
            openActivity(ExpDetailActivity.class, bundle);

        } else if (AppContext.isLogin) {

            // The like toggles: a current like of 0 sends opt 1, and any other value sends opt 0.
            if (adapter.h().get(position).getLike() == 0) {
                likeDynamic(adapter.h().get(position).getDynamicId(), 1, position);
            } else {
                likeDynamic(adapter.h().get(position).getDynamicId(), 0, position);
            }

        } else {
            // Logged-out users tapping the like image are sent to the login screen instead.
            LoginActivity.start(this, true);
        }
    }

    // firstPage means the first page; otherwise lastDynamicId holds the id of the last loaded item
    private void loadData() {

        if (firstPage) {
            // The first page asks for 4 items with no dynamicId. Later pages ask for 10 after the
            // cursor. For example, if the first page ends with id 57, the next request carries
            // dynamicId=57.
            OkGo.<String>get(HttpUrl.DYNAMIC_LIST)
                    .tag(requestTag)
                    .params("perPage", 4)
                    .params("parentType", parentType)
                    .execute(new NetCallback<SocialExperienceDataNew>(this) {
                        @Override
                        public void onCallResponse(SocialExperienceDataNew o) {
                            handleResponse(o);
                        }

                        @Override
                        public void onCallError(int code, String message, Call call,
                                                Exception e) {
                            Log.i(logTag, "onCallError: " + message);
                            mOptimumRecyclerView.a(false, true);
                            // Every error is logged, but this one server message is not shown as a
                            // toast.
                            if (!message.equals("token不能为空")) {
                                showToast(message);
                            }

                        }

                        // Reads firstPage when the response arrives, not when the request was
                        // sent, so this branch choice and the one in the later-page callback
                        // behave the same.
                        protected void handleResponse(SocialExperienceDataNew sedn) {
                            Log.i(logTag, "onCallResponse: " + GsonUtil.toJson(sedn));
                            if (firstPage) {

                                // On a first page with items, the response list is both given to
                                // the adapter and kept as dynamicDomains. Otherwise an empty list
                                // is kept and the fixed empty type is set.
                                if (ValidateUtil.a(sedn.getData().getDynamicDomain())) {
                                    adapter.a(sedn.getData().getDynamicDomain());
                                    dynamicDomains = sedn.getData().getDynamicDomain();
                                } else {
                                    dynamicDomains = new ArrayList<>();
                                    mOptimumRecyclerView.setEmptyType(2147483632);
                                }
                            } else {
                                if (ValidateUtil.a(sedn.getData().getDynamicDomain())) {
                                    // Later pages pass their items to the adapter, then rebuild
                                    // dynamicDomains as a new ArrayList from adapter.h(), the same
                                    // list that onItemClick reads by position.
                                    adapter.a((Collection) sedn.getData().getDynamicDomain());
                                    dynamicDomains = new ArrayList<>(adapter.h());
                                }
                            }
                            if (ValidateUtil.a(sedn.getData().getDynamicDomain())) {
                                // The cursor is the dynamicId of the last item in this response.
                                // For items with ids 40, 38 and 35 it becomes 35, and firstPage
                                // turns false.
                                lastDynamicId = sedn.getData().getDynamicDomain().get(sedn.getData().getDynamicDomain().size() - 1).getDynamicId();
                                firstPage = false;
                                if (mOptimumRecyclerView != null)
                                    mOptimumRecyclerView.a(false, true);
                            } else {
                                // An empty page leaves firstPage and lastDynamicId unchanged, so
                                // the next load repeats the same request.
                                if (mOptimumRecyclerView != null)
                                    mOptimumRecyclerView.a(false, false);
                            }
                            // The empty state depends on the total loaded so far, not only on this
                            // response.
                            if (dynamicDomains == null || dynamicDomains.size() == 0) {
                                mOptimumRecyclerView.setEmptyType(2147483632);
                            }
                        }

                        @Override
                        public void onAfter() {
                            mOptimumRecyclerView.a();
                        }
                    });
        } else {
            // Every page after the first asks for 10 items after lastDynamicId.
            OkGo.<String>get(HttpUrl.DYNAMIC_LIST)
                    .tag(requestTag)
                    .params("perPage", 10)
                    .params("dynamicId", lastDynamicId)
                    .params("parentType", parentType)
                    .execute(new NetCallback<SocialExperienceDataNew>(this) {
                        @Override
                        public void onCallResponse(SocialExperienceDataNew o) {
                            handleResponse(o);
                        }

                        @Override
                        public void onCallError(int code, String message, Call call,
                                                Exception e) {
                            Log.i(logTag, "onCallError: " + message);
                            mOptimumRecyclerView.a(false, true);
                            if (!message.equals("token不能为空")) {
                                showToast(message);
                            }

                        }


                        protected void handleResponse(SocialExperienceDataNew sedn) {
                            // If a pull-to-refresh set firstPage back to true while this request
                            // was pending, this response is handled as a first page.
                            if (firstPage) {
                                if (ValidateUtil.a(sedn.getData().getDynamicDomain())) {
                                    adapter.a(sedn.getData().getDynamicDomain());
                                    dynamicDomains = sedn.getData().getDynamicDomain();
                                } else {
                                    dynamicDomains = new ArrayList<>();
                                    mOptimumRecyclerView.setEmptyType(2147483632);
                                }
                            } else {
                                if (ValidateUtil.a(sedn.getData().getDynamicDomain())) {
                                    adapter.a((Collection) sedn.getData().getDynamicDomain());
                                    dynamicDomains = new ArrayList<>(adapter.h());
                                }
                            }
                            if (ValidateUtil.a(sedn.getData().getDynamicDomain())) {
                                lastDynamicId = sedn.getData().getDynamicDomain().get(sedn.getData().getDynamicDomain().size() - 1).getDynamicId();
                                firstPage = false;
                                if (mOptimumRecyclerView != null)

                                    mOptimumRecyclerView.a(false, true);
                            } else {
                                if (mOptimumRecyclerView != null)
                                    mOptimumRecyclerView.a(false, false);
                            }
                            // Unlike the first-page callback, this one also checks the view for
                            // null before setting the empty type.
                            if ((dynamicDomains == null || dynamicDomains.size() == 0) && mOptimumRecyclerView != null) {
                                mOptimumRecyclerView.setEmptyType(2147483632);
                            }
                        }

                        @Override
                        public void onAfter() {
                            mOptimumRecyclerView.a();
                        }
                    });
        }
    }

    @Override
    public void a(LoadMoreContainer container) {
        // Which request this sends depends only on firstPage at call time.
        loadData();
    }

    /**
     * Pull-to-refresh goes back to the first page before loading, so the next request omits
     * dynamicId.
     */
    @Override
    public void a(PtrFrameLayout frame) {
        refreshFlag = 1;
        lastDynamicId = 1;
        firstPage = true;
        if (dynamicDomains != null)
            dynamicDomains.clear();
        loadData();
    }

    /**
     * Stays 0 until the first onResume raises it to 1. Pull-to-refresh also sets it to 1, after
     * which onResume leaves it alone.
     */
    public int refreshFlag = 0;

    /**
     * Posts a SocialDyLike(dynamicId, opt) as JSON. On success, it sets the item's like flag to
     * opt and moves its count by one, for example 7 becomes 8 on a like and 6 on an unlike.
     * onCallError does nothing, so a failed request leaves the item unchanged.
     */
    private void likeDynamic(int dynamicId, int opt, final int position) {
        OkGo.<String>post(HttpUrl.LIKE_DYNAMIC)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new SocialDyLike(dynamicId, opt)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallResponse(BaseData o) {
                        handleLikeResponse(o);
                    }

                    protected void handleLikeResponse(BaseData baseData) {
                        // position was captured at tap time and indexes adapter.h() directly. The
                        // count is read from the item itself, not from the server reply.
                        int likeCount = adapter.h().get(position).getLikeCount();
                        if (opt == 1) {
                            likeCount++;
                        } else {
                            likeCount--;
                        }
                        adapter.h().get(position).setLike(opt);
                        adapter.h().get(position).setLikeCount(likeCount);
                        adapter.c(position);

                    }

                    @Override
                    public void onCallError(int code, String message, Call call,
                                            Exception e) {

                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume changes the flag; later values take no action in either branch.
        if (refreshFlag == 0) {
            refreshFlag++;
        } else if (refreshFlag == 1) {

        } else {

        }

    }

    @Override
    public boolean a(View view, final int position) {

        // The dialog has a single option, so which == 0 is the copy action.
        List<String> texts = new ArrayList<>();
        texts.add("一键复制");
        ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                if (which == 0) {
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Parent type 1 copies every post entry as its label and content, each
                    // followed by a newline. Entries (A, a) and (B, b) give "A\na\nB\nb\n". An
                    // empty entry list copies "" and still shows the success toast.
                    if (adapter.g(position).getParent() == 1) {
                        String cor = "";
                        for (int i = 0; i < adapter.g(position).getCommunityPostDomain().getList().size(); i++) {

                            SocialExperienceDataNew.DataBean.DynamicDomainBean.CommunityPostDomainBean.ListBean listBean = adapter.g(position).getCommunityPostDomain().getList().get(i);
                            cor += listBean.getLabel() + "\n" + listBean.getContent() + "\n";
                        }
                        cmb.setText(cor);
                        showToast(copySuccessText);

                    } else {
                        // Other types copy only non-empty content; with none, a notice toast is
                        // shown and the clipboard is left untouched.
                        if (adapter.g(position).getContent() != null && !TextUtils.isEmpty(adapter.g(position).getContent())) {
                            cmb.setText(adapter.g(position).getContent());
                            showToast(copySuccessText);
                        } else {

                            showToast("这条动态没有内容哦");
                        }
                    }
                }
            }
        }, texts);
        // Returns true in every case, including when the dialog is dismissed without a choice.
        return true;
    }
}
