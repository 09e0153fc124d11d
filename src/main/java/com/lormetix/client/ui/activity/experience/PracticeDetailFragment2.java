/*
 * Shows one practice article at a time inside a pager and steps through an ordered list of article
 * IDs, which either arrives as JSON through `setArticleParams` or is fetched from the server.
 * `setArticleParams` must run before `initData`, which configures the arrows and swipe handling
 * and then starts the ID and article requests side by side. Each successful `loadArticle` builds a
 * fresh pager adapter and posts handler message 187251820, which refreshes the collect icon and
 * the bundle used to open a practice screen. Arrow clicks and long swipes at the pager's edge both
 * go through the `Update` task, which moves `currentPosition` and reloads. EventBus subscribers
 * keep the ID list, paging and collect state in step with the parent activity and the collect
 * popups.
 */
package com.lormetix.client.ui.activity.experience;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.database.BrowseHistory;
import com.lormetix.client.database.BrowseHistoryDao;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.entity.experience.ArticeIdList;
import com.lormetix.client.entity.experience.ArticleData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.eventbus.AddFavoriteSuccesEvent;
import com.lormetix.client.eventbus.CutToMessageEvent;
import com.lormetix.client.eventbus.ExamedEvent;
import com.lormetix.client.eventbus.GetIdListEvent;
import com.lormetix.client.eventbus.LoadMachineNextPageDataEvent;
import com.lormetix.client.eventbus.MachineDataLoadFinish;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.experience.adapter.MyMachinePagerAdapter;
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
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.written.SWTActivity;
import com.lormetix.client.ui.activity.written.WEActivity;
import com.lormetix.client.ui.base.BaseAsyncTask;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.HomeKeyWatcher;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.LogUtil;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机经详情
 */
public class PracticeDetailFragment2 extends BaseMvcFragment implements View.OnTouchListener {
    @Override
    protected int getLayoutId() {
        return R.layout.defuat_fragment;
    }

    /**
     * Runs on the fragment's handler. Each case is keyed by a message id that this class posts
     * itself. 1417 is accepted but does nothing.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1417:
                break;
            // The same question-bundle refresh as the tail of 187251820, without touching the
            // collect icon.
            case 1135:
                // `questionBundle` is assigned only when `tryLazyLoad` holds. A later article
                // without a type code therefore hides `goL` but leaves the previous bundle in
                // place.
                if (tryLazyLoad()) {
                    questionBundle = buildQuestionBundle();
                    questionId = buildQuestionBundle().getString("id", "-1");// 题目Id
                    questionsTypeCode = buildQuestionBundle().getString("questionsTypeCode", null);
                    goL.setVisibility(View.VISIBLE);
                } else {
                    goL.setVisibility(View.GONE);
                }
                break;
            // Restores the practice button image 50 ms after a `go_prac` click, which posts this
            // message.
            case 187231657:
                goPrac.setImageResource(R.drawable.practice2_190719);
                break;
            // Polls once per second, adding 1000 to `timeoutMillis` each time until it reaches
            // 5000. Starting from 0, five deliveries raise it to 1000, 2000, 3000, 4000 and 5000;
            // the sixth sees 5000, swaps in the coloured share icon and removes pending copies,
            // ending the chain.
            case 187231648:
                if (timeoutMillis == 5000) {
                    ivShare.setImageResource(R.drawable.share_color_190730);
                    handler.removeMessages(187231648);
                } else {
                    timeoutMillis = timeoutMillis + 1000;
                    handler.sendEmptyMessageDelayed(187231648, 1000);
                }
                break;
            // Posted by `loadArticle` after each successful load. A collected article shows its
            // colour through `collectColor`; anything else gets the plain collect icon. The
            // practice bundle is then rebuilt from the new `articleData`.
            case 187251820:
                if (onFirstHidden()) {
                    setCollectIcon(collectColor);
                } else {
                    ivCollect.setImageResource(R.drawable.bottomnav_icon_collect);
                }
                if (tryLazyLoad()) {
                    questionBundle = buildQuestionBundle();
                    questionId = buildQuestionBundle().getString("id", "-1");// 题目Id
                    questionsTypeCode = buildQuestionBundle().getString("questionsTypeCode", null);
                    goL.setVisibility(View.VISIBLE);
                } else {
                    goL.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * The bound views are set by ButterKnife in `onCreateView` and cleared by `unbind` in
     * `onDestroyView`. They are null outside that window, which is why `setCollectIcon` checks
     * `ivCollect`.
     */
    @BindView(R.id.iv_share)
    ImageView ivShare;// 分享
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.go_prac)
    ImageView goPrac;
    @BindView(R.id.go_L)
    LinearLayout goL;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    /**
     * `previousCount` and `nextCount` only feed the label passed as the first `Update` argument
     * and the `currentIndex` sum; the direction argument alone decides the move. Each previous or
     * next request post-increments its own counter, so labels run index：-0, index：-1 and index：1,
     * index：2.
     */
    private int previousCount = 0;
    private int nextCount = 1;
    public ArticeIdList idList;// 文章ID集合
    /**
     * `currentPosition` indexes this list and `totalCount` mirrors its size. `initData` and
     * `loadIdList` clear and refill it, while `getIdsList` replaces the list object outright.
     */
    private List<Long> idsList = new ArrayList<>();// 文章ID集合(用集合封装)
    private long articleId;// 当前的文章ID
    private long categoryId; // 栏目ID
    private int type;
    private ArticleData articleData;
    private BrowseHistoryDao browseHistoryDao;
    private Bundle questionBundle;
    private String questionId;
    private String questionsTypeCode;
    private int currentPosition;// 当前题目在ID集合中的位置
    /**
     * Reset to `idsList.size()` after every rebuild. `Update`'s next branch bounds
     * `currentPosition` with it and then indexes `idsList` without a further check.
     */
    private int totalCount;
    /**
     * Page count rounded up at 20 IDs per page, so 45 IDs give 3; in this class it is only logged.
     */
    private int pageNo;// 最大页数
    private boolean canChangePage = true;
    /**
     * Set by `onTouch` on ACTION_UP when the finger travelled more than 170 px. The page-change
     * listener reacts to scroll-state changes only while it is true.
     */
    private boolean scrollEnded = false;
    boolean swipeToNext = false;// 手指向左滑动时为true
    private boolean loadError = false;
    /**
     * Shared by `loadIdList` and `loadArticle`: both show it, and whichever request finishes first
     * dismisses it. It is created once in `initData`, so `loadArticle` must not run before
     * `initData`.
     */
    private LoadingDialog loadingDialog10;
    private int pageSize = 100;
    private long currentArticleId;
    private long currentCategoryId;
    private String TAG = "PracticeDetailFragment2";
    MyMachinePagerAdapter pagerAdapter;
    private long timeoutMillis = 0;
    private String imageType;
    private String defaultQuestionType = "WFD";
    private String questionType;
    private HomeKeyWatcher homeKeyWatcher;
    private int singleMode;// 1:单个ID,不能左右切换
    private boolean hasMorePages = false;// 是否有下一页数据
    private int epodeType;
    /**
     * An empty string means no list was passed, and the IDs are fetched by `loadIdList` instead.
     * `Update`'s next branch also tests it before asking the parent for more data.
     */
    private String idsJson;
    /**
     * `userCollectRefresh` touches the word views only when both of these, `wordPhonetic` and the
     * event's word list are non-null.
     */
    private ImageView wordCollectIcon;
    private TextView collectedText;

    /**
     * Package-private so the `PracticeDetailFragment2$N` helpers can read them. `$4` uses the
     * message strings and `ivCollect`, `$5` the word list and `wordPhonetic`, and `$7`
     * `copySuccessMsg`.
     */
    List<String> wordCollectList;
    WordPhonetic wordPhonetic;
    String copySuccessMsg;// 复制成功的文本
    String collectSuccessMsg;
    String cancelCollectMsg;
    /**
     * Holds the ButterKnife binding from `onCreateView`; `onDestroyView` unbinds it after super.
     */
    Unbinder unbinder;

    /**
     * Reads `singleMode` and `idsJson`, so `setArticleParams` must have run first. After preparing
     * the ID list (parsed here or requested through `loadIdList`), it always starts `loadArticle`
     * for the `articleId` from `setArticleParams`, without waiting for the list request. The
     * loading dialog shown here is dismissed by whichever request finishes.
     */
    @Override
    protected void initData(View view) {
        collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        cancelCollectMsg = getResources().getString(R.string.cancel_collection);
        copySuccessMsg = getResources().getString(R.string.Successfully_copied);
        homeKeyWatcher = new HomeKeyWatcher(getActivity());
        if (loadingDialog10 == null) {
            loadingDialog10 = ShowPopWinowUtil.initDialog(this);
        }
        loadingDialog10.show();
        // `singleMode` 1 greys and disables both arrows and turns off pager swiping; every other
        // value enables swiping and leaves the arrows as they are.
        if (singleMode==1) {
            ivNext.setImageResource(R.drawable.right_grey_190730);
            ivLast.setImageResource(R.drawable.left_grey_190730);
            ivLast.setEnabled(false);
            ivNext.setEnabled(false);
            viewpager.setScroll(false);
        } else {
            viewpager.setScroll(true);
        }
        browseHistoryDao = DaoUtil.INSTANCE.getDaoSession().getBrowseHistoryDao();
        viewpager.setOnTouchListener(this);
        // Turns a long swipe that the pager cannot complete on its own into a question change.
        // After a SETTLING state, the next non-settling state only re-arms `waitingForIdle`.
        // Navigation therefore fires only when IDLE follows without settling in between, as when
        // the drag ends at the pager's edge.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean waitingForIdle = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            // An OnTouchListener runs before the view's own touch handling, so `scrollEnded` and
            // `swipeToNext` already describe the finished gesture when the pager reports its
            // states after ACTION_UP.
            @Override
            public void onPageScrollStateChanged(int i) {
                if (scrollEnded) {
                    if (i == ViewPager.SCROLL_STATE_SETTLING) {
                        waitingForIdle = false;
                    } else {
                        if (i == ViewPager.SCROLL_STATE_IDLE && waitingForIdle) {
                            // `loadArticle` resets the pager to item 0, so at item 0 the swipe
                            // direction picks previous or next. On any later item only next is
                            // possible, and only while `currentPosition` is below the last index
                            // of `idsList`.
                            if (viewpager.getCurrentItem() == 0) {
                                if (swipeToNext) {
                                    new Update().execute("index：" + nextCount++, "1");
                                } else {
                                    new Update().execute("index：-" + previousCount++, "0");
                                }
                            } else {
                                if (currentPosition < idsList.size() - 1) {
                                    new Update().execute("index：" + nextCount++, "1");
                                }
                            }
                        } else {
                            waitingForIdle = true;
                        }
                    }
                }

            }

        });
        // A non-empty `idsJson` is parsed instead of being fetched. If the parse yields no IDs,
        // `idsList` and `totalCount` keep their current values.
        if (!"".equals(idsJson)) {
            // 直接使用传过来的ID集合查询详情
            idList = GsonUtil.fromJson(idsJson, ArticeIdList.class);
            if (idList != null && idList.getData() != null && idList.getData().size() > 0) {
                if (idsList.size() > 0) {
                    idsList.clear();
                }
                for (int i = 0; i < idList.getData().size(); i++) {
                    idsList.add(idList.getData().get(i).getId());
                }
                totalCount = idsList.size();
                // Example: 20 IDs with `currentPosition` 16 gives 16 > 15, so the parent is asked
                // for more data straight away.
                if (currentPosition > totalCount - 5) {// 接近列表末尾时通知父Activity加载更多数据
                    EventBus.getDefault().post(new LoadMachineNextPageDataEvent());
                }
                pageNo = (int) Math.ceil(totalCount / 20.0);// 计算最大页码
                Log.i(TAG, "maxNum = " + totalCount);
                Log.i(TAG, "pageNo = " + pageNo);
                // A count that is an exact multiple of 20 is taken to mean there may be another
                // page: 40 IDs sets `hasMorePages`, 45 clears it.
                if (totalCount % 20 == 0) {
                    hasMorePages = true;// 有下一页数据
                } else {
                    hasMorePages = false;// 没有下一页数据
                }
            }
        } else {
            //获取文章ID
            loadIdList();
        }
        //获取当前文章
        loadArticle();
    }

    /**
     * @param idsJson 传过来的页面ID(如果有的话)
     */
    public void setArticleParams(long articleId, long categoryId, int type, String questionType, int currentPosition, int singleMode, String imageType, int epodeType, String idsJson) {
        // Only stores the parameters; nothing loads until `initData` runs and reads them.
        this.articleId = articleId;
        this.categoryId = categoryId;
        this.type = type;
        this.questionType = questionType;
        this.currentPosition = currentPosition;
        this.singleMode = singleMode;
        this.imageType = imageType;
        this.epodeType = epodeType;
        this.idsJson = idsJson;
        Log.i(TAG, "currentPosition = " + currentPosition);
    }

    /* 加载文章 ID*/
    private void loadIdList() {
        // Fetches the ordered ID list for `categoryId`, `type`, `imageType` and `epodeType`,
        // tagged with the fragment's uuid. It runs alongside `loadArticle` and never changes
        // `currentPosition` or `articleId`.
        OkGo.<String>get(HttpUrl.COLLECTION_ARTICLES)
                .tag(this.uuid)
                .params("categories", categoryId)
                .params("type", type)
                .params("imageType", imageType)
                .params("epodes", epodeType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(TAG, "mArticeIdList = " + response.body().toString(), "");
                        idList = GsonUtil.fromJson(response.body().toString(), ArticeIdList.class);
                        // A response that parses but carries a non-zero code is ignored, leaving
                        // any earlier `idsList` and `totalCount` in place.
                        if (ValidateUtil.isNotEmpty(idList) && idList.getCode() == 0) {
                            if (idsList.size() > 0) {
                                idsList.clear();
                            }
                            totalCount = idsList.size();
                            for (int i = 0; i < idList.getData().size(); i++) {
                                idsList.add(idList.getData().get(i).getId());
                            }
                            totalCount = idsList.size();
                            Log.i(TAG, "idsList = " + idsList.toString());
                            // With several IDs, only the first and last positions update the arrow
                            // icons; a middle position keeps whatever icons are showing. A single
                            // ID greys both arrows. The arrows' enabled state is not changed here.
                            if (totalCount > 1) {
                                if (currentPosition == 0) {
                                    ivLast.setImageResource(R.drawable.left_grey_190730);
                                    ivNext.setImageResource(R.drawable.right_black_190730);
                                } else if (currentPosition == totalCount - 1) {
                                    ivLast.setImageResource(R.drawable.left_black_190730);
                                    ivNext.setImageResource(R.drawable.right_grey_190730);
                                }
                            } else {
                                ivLast.setImageResource(R.drawable.left_grey_190730);
                                ivNext.setImageResource(R.drawable.right_grey_190730);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadError = true;
                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the shared dialog even while the article request may still be
                        // running.
                        if (loadingDialog10 != null && loadingDialog10.isShowing()) {
                            loadingDialog10.dismiss();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout and binding happens here, so the `@BindView` fields
        // are usable only after this returns.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // The current adapter is destroyed first. The final `unbind` leaves every bound view null,
        // so later callbacks must not rely on them.
        if (pagerAdapter != null) {
            pagerAdapter.destroy();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Measures each gesture's horizontal travel for the page-change listener. Returning false lets
     * the pager still handle every event itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scrollEnded = false;
                    break;
                case MotionEvent.ACTION_UP:
                    // The start X is taken at the first ACTION_MOVE, not at ACTION_DOWN. Example:
                    // a start of 600 and a release at 300 gives -300, which passes the 170 px
                    // threshold and, being negative, means next. A distance of exactly 0 also
                    // counts as next.
                    swipeDistance = event.getX() - touchStartX;
                    Log.i(TAG, "event.getX() = " + event.getX());
                    Log.i(TAG, "distance = " + swipeDistance);
                    if (Math.abs(swipeDistance) > 170) {
                        scrollEnded = true;
                    } else {
                        scrollEnded = false;
                    }
                    if (swipeDistance > 0) {
                        swipeToNext = false;
                    } else {
                        swipeToNext = true;
                    }
                    // Resetting `touchCount` lets the next gesture's first move record a new
                    // start.
                    touchCount = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchCount == 0) {
                        touchCount++;
                        touchStartX = event.getX();
                    }
                    scrollEnded = false;
                    Log.i(TAG, "onTouch: " + event.getX());
                    break;
            }
        } catch (Exception e) {
        }
        return false;
    }

    float touchStartX = 0f;
    float swipeDistance;
    int currentIndex;
    private int touchCount = 0;

    /**
     * `articleData` must be loaded. A non-zero colour always marks the article collected and
     * recolours the icon. Colour 0 on an uncollected article also marks it collected, but
     * `setCollectIcon` leaves the icon unchanged. Colour 0 on a collected article clears the flag
     * and restores the plain icon.
     */
    public void updateCollect(int position) {// color
        if (articleData.getData().getCollect() == 0 || position != 0) {
            articleData.getData().setCollect(1);
            setCollectIcon(position);
            showToast(collectSuccessMsg);
        } else {
            articleData.getData().setCollect(0);
            ivCollect.setImageResource(R.drawable.bottomnav_icon_collect);
            showToast(cancelCollectMsg);
        }
    }

    /**
     * True only when an article is loaded and its collect flag is 1; the rest of the class uses it
     * as the is-collected test.
     */
    public boolean onFirstHidden() {
        // 当前文章是否已收藏
        if (articleData == null || articleData.getData() == null) {
            return false;
        } else {
            return articleData.getData().getCollect() == 1;
        }
    }

    /**
     * Maps colour 1 to 4 onto red, yellow, green and blue; any other value leaves the icon as it
     * is. The null check covers calls after `onDestroyView` has unbound the views.
     */
    private void setCollectIcon(int position) {
        if (ivCollect != null) {
            switch (position) {
                case 1:
                    ivCollect.setImageResource(R.drawable.leftbar_collect_red);
                    break;
                case 2:
                    ivCollect.setImageResource(R.drawable.leftbar_collect_yellow);
                    break;
                case 3:
                    ivCollect.setImageResource(R.drawable.leftbar_collect_green);
                    break;
                case 4:
                    ivCollect.setImageResource(R.drawable.leftbar_collect_blue);
                    break;

            }
        }
    }

    @OnClick({R.id.iv_share, R.id.iv_last, R.id.iv_next, R.id.go_prac, R.id.iv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both arrows only start an `Update` task; the bounds check, icon change and reload
            // happen in its `handleResult`.
            case R.id.iv_last: //上一题
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                new Update().execute("index：-" + previousCount++, "0");
                break;
            case R.id.iv_next: //下一题
                new Update().execute("index：" + nextCount++, "1");
                break;
            // `HttpUrl.minCount` is a shared static set to 4 before sharing. Sharing needs a
            // parsed article; otherwise the click only records the analytics event.
            case R.id.iv_share: //分享
                MobclickAgent.onEvent(getActivity(), "MachineClassicsShareCount");
                HttpUrl.minCount = 4;
                ArticleData articleData = getArticleData();
                if (articleData != null) {
                    WxShareUtil.shareAppExp(this, articleData.getData().getId(), type
                            , articleData.getData().getCategories(), articleData.getData().getTitle(), articleData.getData().getContent());
                }
                break;
            // Logged-in users get one of two paths. If the article is collected, they see the
            // cancel popup with the stored `collectColor`. Otherwise an analytics event is sent
            // and the machine-type favourite list is queried. Both paths use `currentArticleId`,
            // the last article loaded successfully. Logged-out users are sent to login.
            case R.id.iv_collect: // 收藏
                //机经详情页面收藏点击
                MobclickAgent.onEvent(getContext(), "COLLECT_CLICK", "机经详情页收藏点击");
                if (AppContext.isLogin) {
                    if (onFirstHidden()) {
                        MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                        MyCustomPopUtil.showCancleCollectColorPop(getContext(), CollectUtils.COLLECT_TYPE_MACHINE, currentArticleId + "", null, collectColor, PracticeDetailFragment2.class.getSimpleName());
                    } else {
                        sendCollectEvent(2);
                        CollectUtils.queryUserFavorite(getContext(), PracticeDetailFragment2.class.getSimpleName(), CollectUtils.COLLECT_TYPE_MACHINE, currentArticleId + "", null);
                    }
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            default:
                break;
            // The image change is undone 50 ms later by handler message 187231657.
            // `questionBundle` is assigned only when `tryLazyLoad` holds, so its type code is
            // never null and the switch is safe. An unrecognised code opens nothing, and a null
            // bundle makes the click do nothing.
            case R.id.go_prac:
                if (AppContext.isLogin) {
                    goPrac.setImageResource(R.drawable.practice2_190719);
                    handler.sendEmptyMessageDelayed(187231657, 50);
                    if (questionBundle != null) {
                        String questionsTypeCode = questionBundle.getString("questionsTypeCode");
                        switch (questionsTypeCode) {
                            case "readAloud":
                                navigateToWithBundle(RAAAActivity.class, questionBundle);
                                break;
                            case "repeatSentence":
                                navigateToWithBundle(RSSActivity.class, questionBundle);
                                break;
                            case "describeImage":
                                navigateToWithBundle(DIIActivity.class, questionBundle);
                                break;
                            case "retellLecture":
                                navigateToWithBundle(RLLActivity.class, questionBundle);
                                break;
                            case "answerShortQuestion":
                                navigateToWithBundle(ASQQActivity.class, questionBundle);
                                break;
                            case "lFillInTheBlanks":
                                navigateToWithBundle(FIBActivity.class, questionBundle);
                                break;
                            case "listeningMultipleChoose": //听力-多选多
                                navigateToWithBundle(MCMActivity.class, questionBundle);
                                break;
                            case "highlightCorrectSummary":
                                navigateToWithBundle(HCSActivity.class, questionBundle);
                                break;
                            case "listeningSingleChose":
                                navigateToWithBundle(MCSActivity.class, questionBundle);
                                break;
                            case "selectMissingWords":
                                navigateToWithBundle(SMWActivity.class, questionBundle);
                                break;
                            case "highlightIncorrectWords":
                                navigateToWithBundle(HIWActivity.class, questionBundle);
                                break;
                            case "writeFromDictation":
                                navigateToWithBundle(WFDActivity.class, questionBundle);
                                break;
                            case "summarizeSpokenText":
                                navigateToWithBundle(SSTActivity.class, questionBundle);
                                break;
                            case "reOrderParagraphs":
                                navigateToWithBundle(ROPActivity.class, questionBundle);
                                break;
                            case "rwFillInTheBlanks":
                                navigateToWithBundle(RWFIBActivity.class, questionBundle);
                                break;
                            case "rFillInTheBlanks":
                                navigateToWithBundle(RFIBActivity.class, questionBundle);
                                break;
                            case "readingSingleChose":
                                navigateToWithBundle(CSAActivity.class, questionBundle);
                                break;
                            case "readingMultipleChose":
                                navigateToWithBundle(CMAActivity.class, questionBundle);
                                break;
                            case "writeEssay":
                                navigateToWithBundle(WEActivity.class, questionBundle);
                                break;
                            case "summarizeWrittenText":
                                navigateToWithBundle(SWTActivity.class, questionBundle);
                                break;
                        }
                    }
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
        }
    }

    /**
     * Starts home-key watching before super, then resumes the shared video player.
     */
    @Override
    public void onStart() {
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatching();
        }
        super.onStart();
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: 执行了");
    }

    /**
     * A playing video is suspended, so that `onStart` can resume it; otherwise the player is
     * released. Home-key watching stops after super.
     */
    @Override
    public void onStop() {
        if (pagerAdapter != null && pagerAdapter.isPlaying()) {
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        } else {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        super.onStop();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatching();
        }
    }

    /**
     * 切换上一题/下一题: 参数为标签和方向("0"上一题,"1"下一题)
     */
    class Update extends BaseAsyncTask {
        /**
         * `indexLabel` only stores the label argument; `direction` is what `runInBackground`
         * switches on.
         */
        private String indexLabel;
        private String direction;

        /**
         * The background step only maps the direction string to a flag; the real work happens on
         * the main thread in `onPostExecute`.
         */
        @Override
        protected Integer doInBackground(String... params) {
            return runInBackground(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        /**
         * Maps "0" to 1 (previous) and "1" to 2 (next). Any other string gives -1, which
         * `handleResult` ignores because no case matches it.
         */
        @Override
        protected Integer runInBackground(String... params) {
            indexLabel = params[0];
            direction = params[1];
            switch (direction) {
                case "0":
                    return 1;
                case "1":
                    return 2;
            }
            return -1;
        }

        @Override
        protected void onPostExecute(Integer flag) {
            handleResult(flag);
        }

        /**
         * Called from `onPostExecute` on the main thread, so it can update views and fields
         * directly.
         */
        @Override
        protected void handleResult(Integer flag) {
            super.handleResult(flag);
            currentIndex = nextCount + previousCount;
            switch (flag) {
                case 1: //上一页
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    // At position 0 a previous request only shows the first-question toast.
                    // Example: moving from 1 to 0 greys the left arrow and makes the right one
                    // black.
                    if (currentPosition > 0) {
                        currentPosition--;
                        if (currentPosition == 0) {
                            ivLast.setImageResource(R.drawable.left_grey_190730);
                            ivNext.setImageResource(R.drawable.right_black_190730);
                        } else {
                            ivLast.setImageResource(R.drawable.left_black_190730);
                            ivNext.setImageResource(R.drawable.right_black_190730);
                        }
                        // If `idsList` is empty or shorter than `currentPosition`, `articleId`
                        // stays unchanged and the same article is reloaded.
                        if (ValidateUtil.isNotEmpty(idsList) && currentPosition < idsList.size())
                            articleId = idsList.get(currentPosition);
                        loadArticle();
                        if (pagerAdapter != null) {
                            pagerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToastById(R.string.first_problem);
                    }
                    break;
                case 2://下一页
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    // totalCount follows idsList, so next reports the last question only at the
                    // end of the list.
                    if (currentPosition < totalCount - 1) {
                        currentPosition++;
                        // Example: with 40 IDs, a list passed in and `hasMorePages` set, stepping
                        // from 36 to 37 posts the request. It fires only on landing exactly at
                        // `totalCount` - 3, so stepping past that position skips it.
                        if (!"".equals(idsJson) && hasMorePages && currentPosition == totalCount - 3) {//当用户滑动到倒数第3个position  的时候发送消息给父类Activity 加载更多数据
                            EventBus.getDefault().post(new LoadMachineNextPageDataEvent());
                        }
                        if (currentPosition == totalCount - 1) {
                            ivLast.setImageResource(R.drawable.left_black_190730);
                            ivNext.setImageResource(R.drawable.right_grey_190730);
                        } else {
                            ivLast.setImageResource(R.drawable.left_black_190730);
                            ivNext.setImageResource(R.drawable.right_black_190730);
                        }
                        articleId = idsList.get(currentPosition);
                        loadArticle();
                        if (pagerAdapter != null) {
                            pagerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToastById(R.string.last_problem);
                    }
                    break;
            }
        }
    }

    /**
     * Fetches the article for `articleId` with `categoryId` and `type`. Every call shows the
     * dialog, so `loadingDialog10` must already exist. On failure the previous adapter and
     * `currentArticleId` stay in place.
     */
    private void loadArticle() {
        loadingDialog10.show();
        OkGo.<String>get(HttpUrl.GET_ARTICLE_DETAIL1)
                .tag(this.uuid)
                .params("id", articleId)
                .params("categories", categoryId)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "response = " + response.body().toString());
                        // `articleData` is replaced by whatever parses, even when the code check
                        // below fails, so `getArticleData` and the share button may see a response
                        // that was never shown.
                        articleData = GsonUtil.fromJson(response.body(), ArticleData.class);
                        if (ValidateUtil.isNotEmpty(articleData) && articleData.getCode() == 0) {
                            // The old adapter's player is released before a new adapter for this
                            // article replaces it. The pager is then set back to item 0, which the
                            // swipe listener in `initData` depends on.
                            if (pagerAdapter != null) {
                                pagerAdapter.releasePlayer();
                            }
                            setCollectColorIcon(articleData.getData().getColor(), ivCollect);//重新设置收藏图标
                            collectColor = articleData.getData().getColor();
                            pagerAdapter = new MyMachinePagerAdapter(PracticeDetailFragment2.this, articleData, homeKeyWatcher);
                            if (viewpager != null) {
                                viewpager.setAdapter(pagerAdapter);
                                viewpager.setCurrentItem(0);
                            }
                            // These change only on success, so the collect actions always target
                            // the article built into the current adapter.
                            currentArticleId = articleId;
                            currentCategoryId = categoryId;
                            // Posted rather than handled inline; the handler then refreshes the
                            // collect icon and practice bundle from the new `articleData`.
                            Message.obtain(handler, 187251820).sendToTarget();
                            // Keeps the newest view of each article in history for logged-in
                            // users. The first existing row for this ID is deleted, then a fresh
                            // row with the raw JSON, user, category, type and current time is
                            // inserted.
                            if (AppContext.isLogin) {
                                List<BrowseHistory> browseHistoryList = browseHistoryDao.queryBuilder().where(BrowseHistoryDao.Properties.ArticleId.eq(currentArticleId)).list();
                                BrowseHistory browserHistory = null;
                                if (ValidateUtil.isNotEmpty(browseHistoryList)) {
                                    browserHistory = browseHistoryList.get(0);
                                    browseHistoryDao.delete(browserHistory);
                                }
                                browserHistory = new BrowseHistory();
                                browserHistory.setArticleId(currentArticleId);
                                browserHistory.setContent(response.body().toString());
                                browserHistory.setHistoryType(1);
                                browserHistory.setUserId(HttpUrl.userId);
                                browserHistory.setCategories(currentCategoryId);
                                browserHistory.setQuestionType(questionType);
                                browserHistory.setType(type);
                                browserHistory.setBrowseTime(System.currentTimeMillis());
                                browseHistoryDao.insertOrReplace(browserHistory);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadError = true;
                    }

                    @Override
                    public void onFinish() {
                        // The dialog is dismissed only while the activity is still running.
                        if (getActivity() != null && !getActivity().isFinishing())
                            loadingDialog10.dismiss();
                    }
                });

    }

    /**
     * True when the loaded article carries a question type code. It gates both the practice bundle
     * and the visibility of `goL`.
     */
    public boolean tryLazyLoad() {
        return articleData != null && articleData.getData() != null
                && articleData.getData().getQuestionsTypeCode() != null;
    }

    /**
     * 构建跳转做题页面的参数
     */
    public Bundle buildQuestionBundle() {
        // `articleData` must be non-null, which callers ensure through `tryLazyLoad`. With no data
        // this starts a reload and returns an empty bundle. Without a type code the bundle is also
        // empty, with neither id nor code.
        Bundle bundle = new Bundle();
        if (articleData.getData() != null) {
            if (articleData.getData().getQuestionsTypeCode() != null) {// questionsTypeCode不为空才传递给下一页面
                bundle.putString("id", articleData.getData().getQuestionsId() + "");
                bundle.putString("questionsTypeCode", articleData.getData().getQuestionsTypeCode());
            }
        } else {
            loadArticle();
        }
        return bundle;

    }

    /**
     * Returns the last parsed response, or null before the first one arrives.
     */
    public ArticleData getArticleData() {
        if (articleData != null) {
            return articleData;
        }
        return null;
    }

    // 友盟统计: 1为下一题, 其他为收藏
    private void sendCollectEvent(int nextOrCollect) {
        // Picks the analytics event from the upper-cased `questionType`. For MCM, FIB and MCS, a
        // `categoryId` of 38 selects the `r`-prefixed event and any other value the `l`-prefixed
        // one. Types not listed send nothing. The only call in this class passes 2, so the collect
        // events are the ones sent.
        switch (questionType.toUpperCase()) {
            case "RA":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_s_ra_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_s_ra_collect");
                }
                break;
            case "RS":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_s_rs_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_s_rs_collect");
                }
                break;
            case "RL":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_s_rl_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_s_rl_collect");
                }
                break;
            case "DI":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_s_di_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_s_di_collect");
                }
                break;
            case "ASQ":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_s_asq_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_s_asq_collect");
                }
                break;
            case "SST":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_l_sst_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_l_sst_collect");
                }
                break;
            case "MCM":
                if (nextOrCollect == 1) {
                    if (categoryId == 38) {
                        MobclickAgent.onEvent(getActivity(), "Memory_r_mcm_next");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "Memory_l_mcm_next");
                    }
                } else {
                    if (categoryId == 38) {
                        MobclickAgent.onEvent(getActivity(), "Memory_r_mcm_collect");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "Memory_l_mcm_collect");
                    }
                }
                break;
            case "FIB":
                if (nextOrCollect == 1) {
                    if (categoryId == 38) {
                        MobclickAgent.onEvent(getActivity(), "Memory_r_fib_next");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "Memory_l_fib_next");
                    }
                } else {
                    if (categoryId == 38) {
                        MobclickAgent.onEvent(getActivity(), "Memory_r_fib_collect");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "Memory_l_fib_collect");
                    }
                }
                break;
            case "HCS":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_l_hcs_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_l_hcs_collect");
                }
                break;
            case "MCS":
                if (nextOrCollect == 1) {
                    if (categoryId == 38) {
                        MobclickAgent.onEvent(getActivity(), "Memory_r_mcs_next");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "Memory_l_mcs_next");
                    }
                } else {
                    if (categoryId == 38) {
                        MobclickAgent.onEvent(getActivity(), "Memory_r_mcs_collect");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "Memory_l_mcs_collect");
                    }
                }
                break;
            case "SMW":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_l_smw_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_l_smw_collect");
                }
                break;
            case "HIW":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_l_hiw_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_l_hiw_collect");
                }
                break;
            case "WFD":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_l_wfd_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_l_wfd_collect");
                }
                break;
            case "SWT":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_w_swt_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_w_swt_collect");
                }
                break;
            case "WE":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_w_we_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_w_we_collect");
                }
                break;
            case "RO":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_r_ro_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_r_ro_collect");
                }
                break;
            case "FIBW":
                if (nextOrCollect == 1) {
                    MobclickAgent.onEvent(getActivity(), "Memory_r_fibw_next");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Memory_r_fibw_collect");
                }
                break;
        }
    }

    /**
     * Reloads when the finished exam's ID matches the article on screen; `articleData` must be
     * loaded when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Examed(ExamedEvent examedEvent) {
        if (examedEvent.currentId == articleData.getData().getId()) {
            loadArticle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutToMessageTab(CutToMessageEvent event) {
        // pagerAdapter exists only after the first successful article load.
        if (pagerAdapter != null) {
            pagerAdapter.pausePlayer();
        }
    }


    /**
     * 接收父Activity发送过来的ID集合
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIdsList(GetIdListEvent event) {
        // The field now refers to the event's own list object. Later changes the sender makes to
        // it show up here, but `totalCount` keeps the size at this moment. `currentPosition` is
        // not adjusted.
        idsList = event.idsList;
        totalCount = idsList.size();
    }

    /**
     * 接收父类发送过来的机经数据加载完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void machineDataLoadFinish(MachineDataLoadFinish machineDataLoadFinish) {
        // totalCount is resynced with idsList, and clearing hasMorePages stops further
        // load-more requests.
        totalCount = idsList.size();
        hasMorePages = false;
    }

    /**
     * An event with a `qid` concerns the article. `updateCollect` applies the colour, then
     * `collectColor` and the base-class icon follow it. Example: colour 0 on a collected article
     * cancels the collection and sets `collectColor` to 0. Other events update the word only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCollectRefresh(UserCollectRefreshAcEvent userCollectRefreshEvent) {
        //刷新机经收藏图标
        if (userCollectRefreshEvent.qid != null) {
            updateCollect(userCollectRefreshEvent.getColor());
            collectColor = userCollectRefreshEvent.getColor();
            setCollectColorIcon(userCollectRefreshEvent.getColor(), ivCollect);
        } else if (userCollectRefreshEvent.wordList != null && wordPhonetic != null && wordCollectIcon != null && collectedText != null) {
            // A word not yet collected, or any non-cancel event, marks the word collected with the
            // event's colour. Ignored unless wordPhonetic and the word views are set.
            if (wordPhonetic.getData().getIsColeection() == 0 || !userCollectRefreshEvent.isCancle) {
                setTagIcon(userCollectRefreshEvent.getColor(), wordCollectIcon);
                wordPhonetic.getData().setColor(userCollectRefreshEvent.color);
                collectedText.setText(R.string.Collected);
                wordPhonetic.getData().setIsColeection(1);
            } else {
                // Reached only for a collected word with a cancel event. The word is marked
                // uncollected, its label is reset, and the icon and stored colour take the event's
                // colour.
                if (userCollectRefreshEvent.isCancle) {
                    setTagIcon(userCollectRefreshEvent.getColor(), wordCollectIcon);
                    collectedText.setText(R.string.words);
                    wordPhonetic.getData().setColor(userCollectRefreshEvent.color);
                    wordPhonetic.getData().setIsColeection(0);
                }
            }

        }


    }

    /**
     * Set from each loaded article and from collect refresh events. Used for the icon after loads
     * and for the cancel popup.
     */
    private int collectColor;// 收藏颜色

    /**
     * 用户收藏
     *
     * @param titleInfoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFavoriteSucces(AddFavoriteSuccesEvent titleInfoEvent) {
        // Opens the colour picker for the favourite folder the event names. Machine events target
        // `currentArticleId`; new-word events target `wordCollectList`. Other favourite types are
        // ignored.
        if (CollectUtils.COLLECT_TYPE_MACHINE.equals(titleInfoEvent.favoriteType)) {
            MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
            myCustomPopUtil.showCollectColorPop(getContext(), titleInfoEvent.id + "", CollectUtils.COLLECT_TYPE_MACHINE, titleInfoEvent.getFavoriteName(), currentArticleId + "", null, PracticeDetailFragment2.class.getSimpleName());
        } else if (CollectUtils.COLLECT_TYPE_NEWWORD.equals(titleInfoEvent.favoriteType)) {
            MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
            myCustomPopUtil.showCollectColorPop(getContext(), titleInfoEvent.id + "", CollectUtils.COLLECT_TYPE_NEWWORD, titleInfoEvent.getFavoriteName(), null, wordCollectList, PracticeDetailFragment2.class.getSimpleName());
        }
    }
}
