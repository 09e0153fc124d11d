/*
 * Lists experience posts page by page and lets the user search them by content, headline or id.
 * initViews shows a loading dialog and runs an unfiltered search. The search icon resets page to 1
 * and runs a filtered search, and onLoadMore repeats the last search for the next page. These
 * paths share page, searchType, keyword and searchSeq, and each request captures a sequence number
 * so that only the latest request's response changes the list. A tapped row either hands the post
 * back through EventBus or opens the practice screen, depending on the tag the screen was started
 * with.
 */
package com.lormetix.client.ui.activity.experience;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.experience.SearchListData;
import com.lormetix.client.eventbus.AddAssociatedEvent;
import com.lormetix.client.eventbus.SearchTypeEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.adapter.SearchListAdapter;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.Collection;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchExpActivity extends BaseMvcActivity implements LoadMoreHandler, ItemClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private LoadingDialog loadingDialog;
    private SearchListAdapter searchAdapter;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_post)
    TextView searchPost;
    @BindView(R.id.search_rv)
    OptimumRecyclerView searchRv;
    @BindView(R.id.spinner)
    TextView spinner;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Next page to request, starting at 1. A response for page 1 replaces the list, and each
     * non-empty response advances this by one.
     */
    private int page = 1;
    private String TAG = "SearchExpActivity";
    /**
     * keyword and searchType hold the last search so that onLoadMore can repeat it. An empty value
     * in either one sends the unfiltered request.
     */
    private String keyword = "";
    private String searchType = "";
    /**
     * "AddExpDetailActivity2" makes row taps return the post instead of opening it. Any other
     * value, including the default "", opens the practice screen.
     */
    private String intentTag = "";
    /**
     * Raised by one for each request. A response whose captured value differs from it is stale and
     * is ignored.
     */
    private int searchSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchexp;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        this.loadingDialog = ShowPopWinowUtil.initDialog(this);
        this.tvTitle.setText(R.string.Search_for_Test_Memories);
        this.searchAdapter = new SearchListAdapter(this);
        this.searchRv.setAdapter(this.searchAdapter);
        this.searchRv.setLayoutManager(new LinearLayoutManager(this));
        LoadMoreContainer loadMoreContainer = this.searchRv.getLoadMoreContainer();
        loadMoreContainer.setAutoLoadMore(false);
        this.searchRv.setNumberBeforeMoreIsCalled(1);
        this.searchRv.setLoadMoreHandler(this);
        // The dialog is shown only here, for the first load, so later searches and page loads run
        // without it.
        this.loadingDialog.show();
        // An empty type and keyword take the unfiltered branch, so the screen opens on the full
        // list from page 1.
        search("", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public static void start(BaseCompatActivity from, String intentTag) {
        Bundle bundle = new Bundle();
        // Stored as a Serializable; readArguments reads it back as a String and defaults to ""
        // when it is absent.
        bundle.putSerializable("intentTag", intentTag);
        from.openActivity(SearchExpActivity.class, bundle);
    }

    @Override
    protected void readArguments(Bundle b) {
        String stringExtra = b.getString("intentTag", "");
        this.intentTag = stringExtra;
    }

    @OnClick({R.id.iv_left, R.id.iv_search, R.id.spinner})
    public void onViewClicked(View view) {
        int id = view.getId();
        // iv_left closes the screen, iv_search starts a new search, and spinner opens the type
        // popup anchored on that view.
        if (id != R.id.iv_left) {
            if (id == R.id.iv_search) {
                this.page = 1;
                String content = getResources().getString(R.string.Content);
                String headTitle = getResources().getString(R.string.Headline);
                // The search type is chosen by comparing the spinner's text with the localized
                // Content and Headline strings, and any other text falls to "id". Example: the
                // spinner shows the Headline string and the field holds "abc", so the request
                // carries title=abc.
                if (content.equals(this.spinner.getText().toString())) {
                    // The list is cleared before the request so old results vanish at once rather
                    // than when the response arrives.
                    this.searchAdapter.clear();
                    this.keyword = this.searchEt.getText().toString();
                    this.searchType = "content";
                    search(this.searchType, this.keyword);
                } else if (headTitle.equals(this.spinner.getText().toString())) {
                    this.searchAdapter.clear();
                    this.searchType = "title";
                    this.keyword = this.searchEt.getText().toString();
                    search(this.searchType, this.keyword);
                } else {
                    this.searchAdapter.clear();
                    this.searchType = "id";
                    this.keyword = this.searchEt.getText().toString();
                    search(this.searchType, this.keyword);
                }
            } else if (id == R.id.spinner) {
                ShowPopWinowUtil.showSpinner(this, view);
            }
        } else {
            finish();
        }
    }

    private void search(String searchType, final String keyword) {
        // Example: the initial load takes seq 1, and a search tapped before it answers takes seq
        // 2, so the late seq-1 response is dropped and cannot overwrite the new list.
        final int seq = ++this.searchSeq;
        // Without a type or keyword, the request carries only page and perPage (10 rows).
        // Otherwise the type is sent as the parameter name with the keyword as its value, e.g.
        // content=abc.
        if (TextUtils.isEmpty(searchType) || TextUtils.isEmpty(keyword)) {
            OkGo.get(HttpUrl.postsFuzzyUrl).tag(this.requestTag).params("page", this.page, new boolean[0]).params("perPage", 10, new boolean[0]).execute(new NetCallback<SearchListData>(this) {
                @Override
                protected void onCallResponse(SearchListData response) {
                    handleResponse(response);
                }

                protected void handleResponse(SearchListData response) {
                    if (seq != SearchExpActivity.this.searchSeq) {
                        return;
                    }
                    SearchExpActivity.this.searchAdapter.setKeyword("");
                    // Page 1 replaces the adapter's contents and may set a fixed empty-type code
                    // on the recycler, while later pages append.
                    if (SearchExpActivity.this.page == 1) {
                        if (!ValidateUtil.isNotNull(response)) {
                            SearchExpActivity.this.searchRv.setEmptyType(2147483630);
                        }
                        SearchExpActivity.this.searchAdapter.update(response.getData());
                    } else if (ValidateUtil.isNotNull(response)) {
                        SearchExpActivity.this.searchAdapter.addAll((Collection) response.getData());
                    }
                    // A non-empty page moves page forward and finishes the load with true as the
                    // second argument, and an empty page passes false. Example: page 1 returns 10
                    // rows, so page becomes 2 and the next onLoadMore asks for page 2.
                    if (ValidateUtil.isCollectionNotEmpty(response.getData())) {
                        SearchExpActivity.this.page++;
                        // searchRv is nulled when the view bindings are cleared, which can happen
                        // before a response arrives.
                        if (SearchExpActivity.this.searchRv != null) {
                            SearchExpActivity.this.searchRv.loadMoreFinish(false, true);
                            return;
                        }
                        return;
                    }
                    if (SearchExpActivity.this.searchRv != null) {
                        SearchExpActivity.this.searchRv.loadMoreFinish(false, false);
                    }
                }

                @Override
                protected void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
                    SearchExpActivity.this.showToast(errorMsg);
                    SearchExpActivity.this.loadingDialog.dismiss();
                }

                @Override
                protected void onAfter() {
                    SearchExpActivity.this.loadingDialog.dismiss();
                }
            });
        } else {
            OkGo.get(HttpUrl.postsFuzzyUrl).tag(this.requestTag).params(searchType, keyword, new boolean[0]).params("page", this.page, new boolean[0]).params("perPage", 10, new boolean[0]).execute(new NetCallback<SearchListData>(this) {
                @Override
                protected void onCallResponse(SearchListData response) {
                    handleResponse(response);
                }

                protected void handleResponse(SearchListData response) {
                    if (seq != SearchExpActivity.this.searchSeq) {
                        return;
                    }
                    SearchExpActivity.this.searchAdapter.setKeyword(keyword);
                    if (SearchExpActivity.this.page == 1) {
                        // Unlike the unfiltered branch, the empty state here depends on this
                        // page's data being empty, and later pages append only non-empty data.
                        if (!ValidateUtil.isCollectionNotEmpty(response.getData())) {
                            SearchExpActivity.this.searchRv.setEmptyType(2147483630);
                        }
                        SearchExpActivity.this.searchAdapter.update(response.getData());
                    } else if (ValidateUtil.isCollectionNotEmpty(response.getData())) {
                        SearchExpActivity.this.searchAdapter.addAll((Collection) response.getData());
                    }
                    if (ValidateUtil.isCollectionNotEmpty(response.getData())) {
                        SearchExpActivity.this.page++;
                        if (SearchExpActivity.this.searchRv != null) {
                            SearchExpActivity.this.searchRv.loadMoreFinish(false, true);
                            return;
                        }
                        return;
                    }
                    if (SearchExpActivity.this.searchRv != null) {
                        SearchExpActivity.this.searchRv.loadMoreFinish(false, false);
                    }
                }

                @Override
                protected void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
                    SearchExpActivity.this.showToast(errorMsg);
                    SearchExpActivity.this.loadingDialog.dismiss();
                }

                @Override
                protected void onAfter() {
                    SearchExpActivity.this.loadingDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        search(this.searchType, this.keyword);
    }

    @Override
    public void onItemClick(View view, int position) {
        // In this mode, the tapped post's id and title are copied into a PostsBean, posted on the
        // default EventBus as an AddAssociatedEvent, and the screen closes.
        if ("AddExpDetailActivity2".equals(this.intentTag)) {
            SearchListData.DataBean item = (SearchListData.DataBean) this.searchAdapter.getItem(position);
            CateListData.DataBean.PostsBean bean = new CateListData.DataBean.PostsBean();
            bean.setId(item.getId());
            bean.setTitle(item.getTitle());
            EventBus.getDefault().post(new AddAssociatedEvent(bean));
            finish();
            return;
        }
        // Otherwise opens the practice screen with the row's question id, post id, parent code,
        // question type code and list position, with both ids cast to int.
        Bundle bundle = new Bundle();
        bundle.putInt("questionId", (int) ((SearchListData.DataBean) this.searchAdapter.getItem(position)).getQuestionsId());
        bundle.putInt("wpId", (int) ((SearchListData.DataBean) this.searchAdapter.getItem(position)).getId());
        bundle.putString("parentCode", ((SearchListData.DataBean) this.searchAdapter.getItem(position)).getParentCode());
        bundle.putString("questionsTypeCode", ((SearchListData.DataBean) this.searchAdapter.getItem(position)).getQuestionsTypeCode());
        bundle.putInt("position", position);
        startActivity(NewPracticeActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the analytics call in onPause, so the tracked session covers the time the
        // screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Runs on the main thread for each SearchTypeEvent. "ID" switches the field to numeric input,
     * and any other type to plain text. The old text is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSearchType(SearchTypeEvent searchTypeEvent) {
        // The new spinner text also decides the type of the next search in onViewClicked.
        this.spinner.setText(searchTypeEvent.getSearchType());
        if (this.spinner.getText().toString().equals("ID")) {
            this.searchEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            this.searchEt.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        this.searchEt.setText("");
    }
}
