/*
 * Drives a search screen over the RA split list. The user types a keyword, picks a search type
 * through the spinner popup, and taps the search icon. That tap resets paging to page one and
 * sends the keyword to the presenter. The presenter answers through showSearchResult, which gives
 * LoadMoreHelp the list size and two callbacks to choose between. search() is also the callback
 * passed to bindRecyclerView, so later requests reuse the keyword and the helper's current page. A
 * SearchTypeEvent updates the spinner label and the keyboard type.
 */
package com.lormetix.client.ui.activity.ra;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.lormetix.client.R;
import com.lormetix.client.entity.ra.RaSplitListBean;
import com.lormetix.client.eventbus.SearchTypeEvent;
import com.lormetix.client.ui.activity.ra.adapter.RaSplitListAdapter;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RaSplitListSearchActivity extends BaseActivity implements RaSplitListSearchContract.View {
  @BindView(R.id.iv_left) ImageView ivLeft;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.spinner) TextView spinner;
  @BindView(R.id.search_et) EditText searchEt;
  @BindView(R.id.search_post) TextView searchPost;
  @BindView(R.id.search_rv) RecyclerView searchRv;
  @BindView(R.id.iv_search) ImageView ivSearch;

  private RaSplitListAdapter adapter;
  private LoadMoreHelp loadMoreHelper;
  /**
   * Set on each search-icon tap to 1 when the spinner shows the Headline string, else 0; it is
   * sent unchanged as the searchType query.
   */
  private int searchType = 0;

  @Override
  protected MvpPresenter createPresenter() {
    // Delegates to createSearchPresenter, which is protected so a subclass can return another
    // presenter.
    return createSearchPresenter();
  }

  protected RaSplitListSearchPresenter createSearchPresenter() {
    return new RaSplitListSearchPresenter(this);
  }

  @Override
  protected void initView() {
    tvTitle.setText(R.string.Search);
    setupRecyclerView();
  }

  @Override
  protected void initListeners() {

  }

  private void search() {
    // An empty keyword never reaches the presenter, including when the helper's callback fires
    // after the field was cleared.
    if (TextUtils.isEmpty(searchEt.getText().toString())) {
      showMessage(getString(R.string.ra_record_detail_search_empty));
      return;
    }
    // Page and page size are read from the helper and the text is read afresh, so edits made after
    // the first page change the later requests.
    if (presenter != null) {
      ((RaSplitListSearchPresenter) presenter).searchList(loadMoreHelper.getPage(), loadMoreHelper.getPageSize(), searchType, searchEt.getText().toString());
    }
  }

  private void setupRecyclerView() {
    loadMoreHelper = new LoadMoreHelp();
    // Each request asks for 30 items.
    loadMoreHelper.setPageSize(30);
    adapter = new RaSplitListAdapter(new ArrayList<RaSplitListBean.DataBean.DataSubBean>());
    adapter.f(getEmptyView());
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Taps are ignored when the login check returns false.
        if (!BaseApplication.checkLoginOrNavigate(getActivityContext())) {
          return;
        }
        RaSplitListBean.DataBean.DataSubBean child = RaSplitListSearchActivity.this.adapter.getItem(i);
        if (child == null) {
          return;
        }
        switch (view.getId()) {
          case R.id.rl_all:
            // Only the rl_all child opens the detail screen. It passes the item's wpId, the
            // helper's current page and page size, and the tapped position.
            RaSplitDetailActivity.startWithParams(getActivityContext(), child.getWpId(), loadMoreHelper.getPage(), loadMoreHelper.getPageSize(), i, 0L, 0);
            break;
        }
      }
    });
    searchRv.setLayoutManager(new LinearLayoutManager(getActivityContext()));
    searchRv.setAdapter(adapter);
    loadMoreHelper.bindRecyclerView(searchRv, adapter, () -> {
      search();
      return null;
    });
  }

  @OnClick({R.id.iv_left, R.id.spinner, R.id.iv_search})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.iv_search:
        loadMoreHelper.setPage(1);
        // For example, a spinner showing the Headline string gives searchType 1, while any other
        // label, including ID, gives 0.
        if (getResources().getString(R.string.Headline).equals(spinner.getText().toString())) {
          searchType = 1;
        } else {
          searchType = 0;
        }
        search();
        break;
      case R.id.spinner:
        ShowPopWinowUtil.showSpinner(this, view);
        break;
    }
  }

  @Override
  public void showSearchResult(RaSplitListBean data) {
    try {
      // Missing data at any level leaves the list untouched.
      if (data == null || data.getData() == null || data.getData().getList() == null) {
        return;
      }
      loadMoreHelper.handleLoadedData(data.getData().getList().size(), () -> {
        adapter.b(data.getData().getList());
        return null;
      }, () -> {
        adapter.a(data.getData().getList());
        return null;
      });
    } catch (Exception e) {
      // Exceptions from the helper or the adapter are printed and not rethrown.
      e.printStackTrace();
    }
  }

  @Override
  public void showToast(String message) {
    ToastUtil.showToastShort(getActivityContext(), message);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateSearchType(SearchTypeEvent event) {
    spinner.setText(event.getSearchType());
    // Only the exact label ID switches to a numeric keyboard. Clearing the field stops a keyword
    // typed for one type from being searched as the other.
    if (spinner.getText().toString().equals("ID")) {
      searchEt.setInputType(InputType.TYPE_CLASS_NUMBER);
    } else {
      searchEt.setInputType(InputType.TYPE_CLASS_TEXT);
    }
    searchEt.setText("");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_ra_split_list_search;
  }
}
