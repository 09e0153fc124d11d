/*
 * Shows one category's list of question types and keeps a cached copy of the server response,
 * keyed by the slug the fragment was created with. initData first fills the list from the cache
 * stored under "slugExpData" plus the slug. onFirstHidden then fetches fresh data. On success,
 * each entry gets parent and question codes from applyQuestionCodes, the list and the description
 * label are refreshed, and onFinish writes the bean back to the cache. The practiceBean field is
 * shared by all of these steps and by jumpToDetail, which opens a detail screen with the tapped
 * entry and the explanation texts for the current language.
 */
package com.lormetix.client.ui.activity.experience;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpPracticeBean;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.adapter.ExpAndPracticeAdapter;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoriesNewFragment extends BaseMvcFragment {

    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    private ExpAndPracticeAdapter adapter;
    /**
     * Starts as the cached copy read in initData and is overwritten by each response parsed in
     * onSuccess; jumpToDetail and onFinish read it.
     */
    private ExpPracticeBean practiceBean;
    private String slug;

    /**
     * Passes the slug through the arguments bundle so it survives fragment recreation; initData
     * reads it back under the same key.
     */
    public static CategoriesNewFragment newInstance(String slug) {
        Bundle args = new Bundle();
        args.putString("slug", slug);
        CategoriesNewFragment fragment = new CategoriesNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(View androidFrameView) {
        slug = getArguments().getString("slug");
        // The cache key joins a fixed prefix with the slug, so slug "reading" gives
        // "slugExpDatareading"; ExpAndPracticeActivity reads the same key. The empty default means
        // nothing has been cached yet.
        String exp = (String) SharedPreferenceUtil.get(getContext(), "slugExpData" + slug, "");

        mRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty so the list works even without a cache; cached entries are
        // handed to adapter.b only if the stored JSON parses and has a data section.
        adapter = new ExpAndPracticeAdapter(new ArrayList<>());
        mRecycle.setAdapter(adapter);
        if (!TextUtils.isEmpty(exp)) {
            practiceBean = GsonUtil.fromJson(exp, ExpPracticeBean.class);
            if (practiceBean != null && practiceBean.getData() != null) {
                adapter.b(practiceBean.getData().getCategoriesDomainList());
            }
        }
        // Child-view clicks in any row open the detail screen for that row's position.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (quickAdapter, view, position) -> jumpToDetail(quickAdapter, view, position));
        // The request runs on every initData, even when cached data is shown, so the cached list
        // is only a placeholder until the response replaces it.
        onFirstHidden();
    }

    private void jumpToDetail(BaseQuickAdapter quickAdapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The row item is stored under "data" as a Serializable, the same key
        // ExpAndPracticeActivity reads its selected entry from. The explanation strings are added
        // only when a response or a cached copy has been loaded.
        bundle.putSerializable("data", (Serializable) adapter.h(position));
        if (practiceBean != null && practiceBean.getData() != null) {
            // When getDefaultLanguage returns true, the getExplain and getExerciseExplain texts
            // are sent; otherwise the getEexplain and getEexerciseExplain ones are sent. Both
            // cases use the same two keys.
            if (ChangeLanguageHelper.getDefaultLanguage()) {
                bundle.putString("explain", practiceBean.getData().getExplain());
                bundle.putString("exerciseExplain", practiceBean.getData().getExerciseExplain());
            } else {
                bundle.putString("explain", practiceBean.getData().getEexplain());
                bundle.putString("exerciseExplain", practiceBean.getData().getEexerciseExplain());
            }
        }
        navigateToWithBundle(NewExpAndPracticeActivity.class, bundle);
    }

    private void onFirstHidden() {
        Log.i(logTag, "initData: " + OkGo.getInstance().getCommonHeaders().toJSONString());
        // The slug goes as a query parameter, and the request is tagged with uuid, which OkGo lets
        // callers use to cancel requests by tag.
        OkGo.get(HttpUrl.categoriesGetUrl2).tag(uuid)
                .params("slug", slug)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Log.i(logTag, "onSuccess: " + json);
                        practiceBean = GsonUtil.fromJson(json, ExpPracticeBean.class);
                        if (practiceBean != null && practiceBean.getData() != null) {

                            // Each entry is replaced in place by the result of applyQuestionCodes
                            // before the list is shown and before onFinish caches the bean, so
                            // cached entries already carry the question codes that
                            // ExpAndPracticeActivity matches on.
                            for (int i = 0; i < practiceBean.getData().getCategoriesDomainList().size(); i++) {
                                practiceBean.getData().getCategoriesDomainList().set(i, applyQuestionCodes(practiceBean.getData().getCategoriesDomainList().get(i)));
                            }

                            adapter.b(practiceBean.getData().getCategoriesDomainList());
                            // tvSign is null once the view binding has been released, for example
                            // when the view is gone before the response arrives; the label update
                            // is then skipped.
                            if (tvSign != null) {
                                // Visibility depends on getDescribe alone; the language check only
                                // picks which text is shown.
                                if (!TextUtils.isEmpty(practiceBean.getData().getDescribe())) {
                                    if (ChangeLanguageHelper.getDefaultLanguage()) {
                                        tvSign.setText(practiceBean.getData().getDescribe());
                                    } else {
                                        tvSign.setText(practiceBean.getData().getEdescribe());
                                    }
                                    tvSign.setVisibility(View.VISIBLE);
                                } else {
                                    tvSign.setVisibility(View.GONE);
                                }

                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and failure. After a failure,
                        // practiceBean still holds the copy read in initData, if any, and that
                        // copy is written back.
                        if (practiceBean != null && practiceBean.getData() != null) {
                            SharedPreferenceUtil.put(getContext(), "slugExpData" + slug, GsonUtil.toJson(practiceBean));
                        }
                    }
                });
    }

    /**
     * Sets the parent section and question code of an entry from its short slug and returns the
     * same instance, mutated. For example, "fib" becomes listening/lFillInTheBlanks when the
     * fragment slug contains "listen", and reading/rFillInTheBlanks otherwise; "mcs" and "mcm"
     * split the same way. Slugs not listed leave the entry unchanged.
     */
    private ExpPracticeBean.DataBean.CategoriesDomainListBean applyQuestionCodes(ExpPracticeBean.DataBean.CategoriesDomainListBean bean) {

        switch (bean.getSlug()) {
            case "sst":
                bean.setParentCode("listening");
                bean.setQuestionCode("summarizeSpokenText");
                break;
            case "wfd":
                bean.setParentCode("listening");
                bean.setQuestionCode("writeFromDictation");
                break;
            case "fib":
                if (slug.contains("listen")) {
                    bean.setParentCode("listening");
                    bean.setQuestionCode("lFillInTheBlanks");
                } else {
                    bean.setParentCode("reading");
                    bean.setQuestionCode("rFillInTheBlanks");
                }
                break;
            // The prefixed forms "rfib", "rmcs" and "rmcm" always map to the reading codes,
            // whatever the fragment slug is.
            case "rfib":
                bean.setParentCode("reading");
                bean.setQuestionCode("rFillInTheBlanks");
                break;
            case "hiw":
                bean.setParentCode("listening");
                bean.setQuestionCode("highlightIncorrectWords");
                break;
            case "mcs":
                if (slug.contains("listen")) {
                    bean.setParentCode("listening");
                    bean.setQuestionCode("listeningSingleChose");
                } else {
                    bean.setParentCode("reading");
                    bean.setQuestionCode("readingSingleChose");
                }
                break;
            case "rmcs":
                bean.setParentCode("reading");
                bean.setQuestionCode("readingSingleChose");
                break;
            case "smw":
                bean.setParentCode("listening");
                bean.setQuestionCode("selectMissingWords");
                break;
            case "mcm":
                if (slug.contains("listen")) {
                    bean.setParentCode("listening");
                    bean.setQuestionCode("listeningMultipleChoose");
                } else {
                    bean.setParentCode("reading");
                    bean.setQuestionCode("readingMultipleChose");
                }
                break;
            case "rmcm":
                bean.setParentCode("reading");
                bean.setQuestionCode("readingMultipleChose");
                break;
            case "hcs":
                bean.setParentCode("listening");
                bean.setQuestionCode("highlightCorrectSummary");
                break;
            case "ra":
                bean.setParentCode("speaking");
                bean.setQuestionCode("readAloud");
                break;
            case "rs":
                bean.setParentCode("speaking");
                bean.setQuestionCode("repeatSentence");
                break;
            case "di":
                bean.setParentCode("speaking");
                bean.setQuestionCode("describeImage");
                break;
            case "rl":
                bean.setParentCode("speaking");
                bean.setQuestionCode("retellLecture");
                break;
            case "asq":
                bean.setParentCode("speaking");
                bean.setQuestionCode("answerShortQuestion");
                break;
            case "ro":
                bean.setParentCode("reading");
                bean.setQuestionCode("reOrderParagraphs");
                break;
            case "fibw":
                bean.setParentCode("reading");
                bean.setQuestionCode("rwFillInTheBlanks");
                break;
            case "swt":
                bean.setParentCode("writing");
                bean.setQuestionCode("summarizeWrittenText");
                break;
            case "we":
                bean.setParentCode("writing");
                bean.setQuestionCode("writeEssay");
                break;
        }
        return bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate_practice;
    }

}
