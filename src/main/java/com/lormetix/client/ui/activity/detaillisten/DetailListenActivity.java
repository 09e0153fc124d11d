/*
 * Shows listening tests as swipeable tabs, one per domain entry returned by a GET request.
 * initData creates a loading dialog and calls loadData. When the request succeeds, the JSON body
 * is parsed into sectionListData, and setupTabs builds a title and a DetailListenFragment for each
 * domain, gives the fragments to MyPagerAdapter and links the tab strip to the pager. titles,
 * fragments and the domain list stay aligned index for index, and handleMessage depends on that
 * when it removes entries. A failed request only dismisses the dialog.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lormetix.client.R;
import com.lormetix.client.entity.section.SectionListDataNew;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.LogUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailListenActivity extends BaseMvcActivity {
	private String logTag = "DetailListenActivity";
	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.tv_headback)
	TextView tvHeadback;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.tl_10)
	SlidingTabLayout hearHeadTab;
	@BindView(R.id.hear_list_vp)
	CustomViewPager hearListVp;
	/**
	 * Parsed server response; it stays null until the request succeeds, and the page listener and
	 * handleMessage read it after that.
	 */
	private SectionListDataNew sectionListData;
	private MyPagerAdapter pagerAdapter;
	/**
	 * Tab titles, kept in the same order as fragments and the domain list; MyPagerAdapter reads
	 * this list directly for page titles.
	 */
	private List<String> titles = new ArrayList<>();
	/**
	 * MyPagerAdapter holds this same list, so removing an entry here also lowers its page count.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private LoadingDialog loadingDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_detaillisten;
	}

	@Override
	protected void initData(@Nullable Bundle savedInstanceState) {
		tvTitle.setText("剑雅精听");
		loadingDialog = ShowPopWinowUtil.initDialog(DetailListenActivity.this);
		hearListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < sectionListData.getData().getDomainList().get(position).getCategoryTestDomains().size(); i++) {
					sectionListData.getData().getDomainList().get(position).getCategoryTestDomains().get(i).getSectionNumDomainList().size();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Runs after the dialog is created, because loadData shows it and the request callbacks
		// dismiss it.
		loadData();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @BindView fields and attaches the iv_left click handler through
		// DetailListenActivity_ViewBinding.
		ButterKnife.bind(this);

	}

	@Override
	protected void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
			case 1733:
				// drops the tabs whose camNum is 13
				hearListVp.removeAllViewsInLayout();
				// Walks from the end so that each removal cannot shift an index not yet visited.
				// For camNums [12, 13, 14], i=2 is kept and i=1 removes titles[1] and
				// fragments[1], leaving tabs for 12 and 14. The domain list itself is not changed.
				for (int i = sectionListData.getData().getDomainList().size() - 1; i >= 0; i--) {
					if (sectionListData.getData().getDomainList().get(i).getCamNum() == 13) {
						titles.remove(i);
						fragments.remove(i);
					}
				}
				// Every page answers POSITION_NONE in MyPagerAdapter, so this makes the pager drop
				// its pages and rebuild them from the shortened list.
				pagerAdapter.notifyDataSetChanged();
				String[] titleContent = new String[titles.size()];
				titles.toArray(titleContent);
				// The tab strip takes its titles as an array, so the list is copied into one of
				// matching size.
				hearHeadTab.setViewPager(hearListVp, titleContent);
				break;

		}
	}

	@OnClick(R.id.iv_left)
	public void onViewClicked() {
		finish();
	}

	private void loadData() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		try {
			// topicType 1 is sent as a request parameter, and the tag lets OkGo cancel this
			// request by that tag.
			GetRequest<String> request = OkGo.<String>get(HttpUrl.questionsListenListUrl2)
					.tag(requestTag)
					.params("topicType", 1);
			request.execute(new StringCallback() {
				@Override
				public void onSuccess(Response<String> response) {
					Log.i(logTag, "onSuccess: " + response.body());
					LogUtil.printJson(logTag, response.body(), "");
					// Tabs are built only after a successful response, and setupTabs also
					// dismisses the dialog.
					sectionListData = GsonUtil.fromJson(response.body(), SectionListDataNew.class);
					setupTabs();
				}

				@Override
				public void onError(Response<String> response) {
					super.onError(response);
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void setupTabs() {
		// With no data or an empty domain list no tabs are built, but the dialog is still
		// dismissed at the end.
		if (sectionListData != null && sectionListData.getData() != null && sectionListData.getData().getDomainList() != null && sectionListData.getData().getDomainList().size() > 0) {
			for (int i = 0; i < sectionListData.getData().getDomainList().size(); i++) {
				// Each title is the prefix 剑 followed by the domain's camNum; for example, camNum
				// 14 gives 剑14.
				titles.add("剑" + sectionListData.getData().getDomainList().get(i).getCamNum());
				// Each fragment receives the camNum and its domain entry serialized back to a JSON
				// string, so it carries its own copy of that data.
				fragments.add(DetailListenFragment.newInstance(1,
						sectionListData.getData().getDomainList().get(i).getCamNum(), GsonUtil.toJson(sectionListData.getData().getDomainList().get(i))));
			}
			pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
			hearListVp.setAdapter(pagerAdapter);
			hearListVp.setPagingEnabled(true);

			for (int i = 0; i < sectionListData.getData().getDomainList().get(0).getCategoryTestDomains().size(); i++) {
				sectionListData.getData().getDomainList().get(0).getCategoryTestDomains().get(i).getSectionNumDomainList().size();
			}

			String[] titleContent = new String[titles.size()];
			titles.toArray(titleContent);
			hearHeadTab.setViewPager(hearListVp, titleContent);
		}
		loadingDialog.dismiss();
	}

	/**
	 * Declared as an inner class, not a static one, so that getPageTitle can read the activity's
	 * titles list.
	 */
	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		private ArrayList<Fragment> fragments = null;

		public MyPagerAdapter(FragmentManager supportFragmentManager, ArrayList<Fragment> fragments) {
			super(supportFragmentManager);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public Fragment getItem(int i) {
			return fragments.get(i);
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			// Marks every existing page as stale, so notifyDataSetChanged rebuilds all pages
			// instead of keeping the ones at removed positions.
			return POSITION_NONE;
		}
	}
}
