/*
 * Shows the logged-in user's history of push messages in a paged list, and opens the matching
 * screen when one is tapped. initData sets up the list, then onFirstHidden fetches one page of ten
 * items using the shared page counter. Its reply adds the items and moves the counter on only when
 * items came back. Pull-to-refresh, the load-more callback and both EventBus subscribers all lead
 * into onFirstHidden, and set page back to 1 first when a fresh list is wanted. A tap marks the
 * message read on the server, then picks a detail or practice activity by its ftype, and for ftype
 * 7 by its question code.
 */
package com.lormetix.client.ui.fragment.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.rvhelper.NewOptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.HistoryMessage;
import com.lormetix.client.entity.social.SocialExpDetailData;
import com.lormetix.client.eventbus.MeRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;
import com.lormetix.client.ui.activity.hearing.FIBActivity;
import com.lormetix.client.ui.activity.hearing.HCSActivity;
import com.lormetix.client.ui.activity.hearing.HIWActivity;
import com.lormetix.client.ui.activity.hearing.MCMActivity;
import com.lormetix.client.ui.activity.hearing.MCSActivity;
import com.lormetix.client.ui.activity.hearing.SMWActivity;
import com.lormetix.client.ui.activity.hearing.SSTActivity;
import com.lormetix.client.ui.activity.hearing.WFDActivity;
import com.lormetix.client.ui.activity.oral.ASQQActivity;
import com.lormetix.client.ui.activity.oral.DIIActivity;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.oral.RLLActivity;
import com.lormetix.client.ui.activity.oral.RSSActivity;
import com.lormetix.client.ui.activity.read.CMAActivity;
import com.lormetix.client.ui.activity.read.CSAActivity;
import com.lormetix.client.ui.activity.read.RFIBActivity;
import com.lormetix.client.ui.activity.read.ROPActivity;
import com.lormetix.client.ui.activity.read.RWFIBActivity;
import com.lormetix.client.ui.activity.social.ExpDetailActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.written.SWTActivity;
import com.lormetix.client.ui.activity.written.WEActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.fragment.me.adpter.HistoryMessageAdapt;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.widgets.MyCustomRefHeadView;

import java.util.Collection;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own empty-view click listener, load-more handler, item click listener and refresh
 * listener, so every list callback is handled in this class.
 */
public class MeMsgFragment extends BaseMvcFragment implements View.OnClickListener, LoadMoreHandler, ItemClickListener,
        OnRefreshListener {

    /**
     * Set and cleared by MeMsgFragment_ViewBinding, so network callbacks that arrive after unbind
     * find it null; that is why the callbacks below check it.
     */
    @BindView(R.id.optimum_rv)
    NewOptimumRecyclerView optimumRv;


    private String logTag18 = "MeMsgFragment";


    private HistoryMessageAdapt messageAdapter;
    /**
     * 1-based page number sent with each request. It moves on only after a reply that had items,
     * and refresh and login events set it back to 1. Example: a first reply with 10 items moves it
     * to 2, so the next load-more asks for page 2; if that reply is empty, page stays at 2.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_browse;
    }

    @Override
    protected void initData(View v) {
        messageAdapter = new HistoryMessageAdapt(this,this);
        optimumRv.setEmptyOnClick(this);
        optimumRv.setAdapter(messageAdapter);
        optimumRv.setLayoutManager(new LinearLayoutManager(activity));


        MyCustomRefHeadView headerView = new MyCustomRefHeadView(getContext());
        optimumRv.a(this, headerView);
        optimumRv.getLoadMoreContainer().setAutoLoadMore(false);
        optimumRv.setNumberBeforeMoreIsCalled(1);
        //加载更多
        optimumRv.setLoadMoreHandler(this);

        // Logged-out users send no request. The list shows the same empty type used for an empty
        // first page, and tapping it opens login through onClick.
        if (AppContext.isLogin) {
            onFirstHidden();
        } else {
            optimumRv.setEmptyType(2147483635);
        }
    }

    /**
     * Fetches the page held in page, 10 items per request, but only when logged in. Callers set
     * page before calling, so the same method serves the first load, refresh and load-more. The
     * request is tagged with uuid, which is OkGo's handle for cancelling requests as a group.
     */
    private void onFirstHidden() {
        if (AppContext.isLogin) {
            OkGo.<HistoryMessage>get(HttpUrl.historyMessageList).tag(uuid)
                    .params("perPage", 10)
                    .params("page", page)
                    .execute(new NetCallback<HistoryMessage>(this) {
                        protected void onCallResponse(HistoryMessage historyMessage) {
                            onMessageLoaded(historyMessage);

                        }

                        // On page 1, an empty reply switches the list to the empty state. On later
                        // pages, an empty reply adds nothing and keeps the items already shown.
                        protected void onMessageLoaded(HistoryMessage data) {
                            if (page == 1) {
                                if (ArrayListUtil.isNotEmpty(data.getData().getPushMessageDomain())) {
                                    messageAdapter.a(data.getData().getPushMessageDomain());
                                } else { //空数据
                                    optimumRv.setEmptyType(2147483635);
                                }
                            } else {
                                if (ValidateUtil.isCollectionNotEmpty(data.getData().getPushMessageDomain())) {
                                    messageAdapter.a((Collection<HistoryMessage.DataBean.PushMessageDomainBean>) data.getData().getPushMessageDomain());
                                }

                            }

                            // page moves on only when this reply had items, so a load-more after
                            // an empty reply asks for the same page again. The second argument
                            // passed to optimumRv is true here and false for an empty reply.
                            if (ArrayListUtil.isNotEmpty(data.getData().getPushMessageDomain())) {
                                page++;
                                if (optimumRv != null) {
                                    optimumRv.a(false, true);
                                }
                            } else {
                                if (optimumRv != null) {
                                    optimumRv.a(false, false); //加载完
                                }
                            }
                        }


                        @Override
                        protected void onAfter() {
                            // Runs in NetCallback's onAfter hook. It is guarded because the reply
                            // can arrive after the view binding has cleared optimumRv.
                            if (optimumRv != null) {
                                optimumRv.a();
                            }
                        }

                        @Override
                        protected void onCallError(int code, String message, Call call, Exception e) {
                            if (optimumRv != null) {
                                // The error code and message go to the list unchanged. page does
                                // not move, so the next attempt asks for the same page.
                                optimumRv.a(code, message);
                            }
                        }
                    });
        } else {
            // Logged-out path: no request is made, and only this no-argument call on the list
            // runs.
            optimumRv.a();
        }

    }


    /**
     * Load-more callback: requests whatever page the last reply with items left in page.
     */
    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        onFirstHidden();
    }

    /**
     * Pull-to-refresh: page goes back to 1 before the fetch, so the reply takes the first-page
     * branch and an empty result shows the empty state.
     */
    @Override
    public void a(PtrFrameLayout ptrFrameLayout) {
        page = 1;
        messageAdapter.g();
        onFirstHidden();
    }

    /**
     * Only has an effect when logged out; a tap on the empty view while logged in does nothing.
     */
    @Override
    public void onClick(View view) {
        if (!AppContext.isLogin) {
            LoginActivity.openLogin(this, true);
        }
    }

    /**
     * When logged in, it reloads from page 1 without first calling g() on the adapter, unlike
     * refresh and loginSuc. When logged out, it sends no request and switches the list to the
     * empty state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(MeRefreshEvent event) {
        if (event instanceof LoginSucEvent) {
            return; // a login is loginSuc's: both asking for page 1 would move the page on twice
        }
        if (AppContext.isLogin) {
            page = 1;
            onFirstHidden();
        } else {
            messageAdapter.g();
            optimumRv.setEmptyType(2147483635);

        }

    }

    /**
     * Does nothing if isLogin is still false when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent loginSucEvent) {
        if (AppContext.isLogin) {
            page = 1;
            messageAdapter.g();
            onFirstHidden();
        }
    }

    /**
     * position indexes the adapter's h() list. The read request runs apart from the navigation
     * below, and the local item's status becomes 1 only after that request succeeds, so a failed
     * request leaves it unread here.
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        HistoryMessage.DataBean.PushMessageDomainBean message = messageAdapter.h().get(position);
        OkGo.<String>get(HttpUrl.readMessage).tag(uuid)
                .params("id", message.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> rp) {
                        message.setStatus(1);
                        messageAdapter.d();
                    }
                });

        // ftype picks the target. 1 opens the practice detail and 2 the experience detail. 3 to 6
        // open ExpDetailActivity with a parent value in the bundle. 7 opens a practice screen
        // chosen by question code. Any other value opens nothing.
        switch (message.getFtype()) {
            case 1:
                PracticeDetailActivity2.launchFromFragment(this, "", message.getFid(), 1L, 1, 1);
                break;
            case 2:
                ExperienceDetailActivity.launchFromFragment(this, message.getFid());
                break;
            case 3:
                // Parent 5 needs the full detail data in the bundle, so it is fetched first and
                // the screen opens only from the success callback; on error nothing opens. Any
                // other parent passes only the id, with parent 9.
                if (message.getParent() == 5) {
                    OkGo.<SocialExpDetailData>get(HttpUrl.socialExpDetail)
                            .tag(uuid)
                            .params("dynamicId", message.getFid())
                            .execute(new NetCallback<SocialExpDetailData>(this) {
                                protected void onCallResponse(SocialExpDetailData data) {
                                    onExpDetailLoaded(data);
                                }

                                protected void onExpDetailLoaded(SocialExpDetailData data) {
                                    Log.i(logTag18, "onCallResponse: " + GsonUtil.toJson(data));

                                    bundle.putSerializable("data", data.getData());
                                    bundle.putInt("parent", 5);
                                    bundle.putInt("vip", HttpUrl.userType);
                                    navigateToWithBundle(ExpDetailActivity.class, bundle);
                                }

                                @Override
                                protected void onAfter() {

                                }

                                @Override
                                protected void onCallError(int code, String message, Call call, Exception e) {
                                }

                            });
                } else {
                    // This bundle matches case 5's. Cases 4 and 6 share a different one, which
                    // stores the id with putInt and parent 1.
                    bundle.putSerializable("dynamicId", message.getFid());
                    bundle.putInt("parent", 9);
                    navigateToWithBundle(ExpDetailActivity.class, bundle);
                }
                break;
            case 4:
                bundle.putInt("dynamicId", message.getFid());
                bundle.putInt("parent", 1);
                navigateToWithBundle(ExpDetailActivity.class, bundle);
                break;
            case 5:
                bundle.putSerializable("dynamicId", message.getFid());
                bundle.putInt("parent", 9);
                navigateToWithBundle(ExpDetailActivity.class, bundle);
                break;
            case 6:
                bundle.putInt("dynamicId", message.getFid());
                bundle.putInt("parent", 1);
                navigateToWithBundle(ExpDetailActivity.class, bundle);
                break;
            case 7://按题型打开对应的练习页面
                // A code not listed below returns before startActivity, so nothing opens, though
                // the read request above has already been sent.
                String questionsCode=message.getQuestionsCode();
                Intent intent = new Intent();
                Bundle bundles = new Bundle();
                // The same context is used both to resolve the target class and to start it.
                Context context = this.getContext();
                switch (questionsCode){
                    case "describeImage": //描述图片
                        intent.setClass(context, DIIActivity.class);
                        break;
                    case "retellLecture": //复述音频
                        intent.setClass(context, RLLActivity.class);
                        break;
                    case "answerShortQuestion": //回答简答题
                        intent.setClass(context, ASQQActivity.class);
                        break;
                    case "readAloud": //口语读句子
                        intent.setClass(context, RAAAActivity.class);
                        break;
                    case "repeatSentence"://重复句子
                        intent.setClass(context, RSSActivity.class);
                        break;
                    case "summarizeSpokenText":
                        intent.setClass(context, SSTActivity.class);
                        break;
                    case "highlightIncorrectWords":
                        intent.setClass(context, HIWActivity.class);
                        break;
                    case "writeFromDictation"://听写音频
                        intent.setClass(context, WFDActivity.class);
                        break;
                    case "lFillInTheBlanks": //听写填空
                        intent.setClass(context, FIBActivity.class);
                        break;
                    case "listeningMultipleChoose": //听力选择
                        intent.setClass(context, MCMActivity.class);
                        break;
                    case "highlightCorrectSummary":
                        intent.setClass(context, HCSActivity.class);
                        break;
                    case "listeningSingleChose": //单选
                        intent.setClass(context, MCSActivity.class);
                        break;
                    case "selectMissingWords": //选择缺失的单词放入听力文章中
                        intent.setClass(context, SMWActivity.class);
                        break;
                    case "rFillInTheBlanks"://选择缺失词放入句子中
                        intent.setClass(context, RFIBActivity.class);
                        break;
                    case "rwFillInTheBlanks"://读写填空
                        intent.setClass(context, RWFIBActivity.class);
                        break;
                    case "reOrderParagraphs"://重新排列段落
                        intent.setClass(context, ROPActivity.class);
                        break;
                    case "readingSingleChose"://阅读单选题
                        intent.setClass(context, CSAActivity.class);
                        break;
                    case "readingMultipleChose"://阅读多选题
                        intent.setClass(context, CMAActivity.class);
                        break;
                    case "writeEssay"://写作文
                        intent.setClass(context, WEActivity.class);
                        break;
                    case "summarizeWrittenText":
                        intent.setClass(context, SWTActivity.class);
                        break;
                    default: return;
                }
                // fid goes in as a string under key id; for example, 42 becomes "42".
                bundles.putString("id", message.getFid() + "");
                intent.putExtras(bundles);
                context.startActivity(intent);
                break;
        }
    }
}
