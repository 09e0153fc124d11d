/*
 * Lets the user write a text entry and link related posts for each label of a four-tab label
 * hierarchy loaded from the server, keeping one RelevanceSumData per label name in relevanceMap.
 * loadQuestionData fetches the hierarchy, builds the four tag lists and opens the starting tab
 * through selectTab. After that, tab clicks and tag clicks first save the outgoing label's text
 * and posts with saveRelevanceData, then switch currentTypes, labelType and labelId, and restore
 * the incoming label's saved state with updateRelevanceView. Linked posts arrive through the
 * AddAssociatedEvent handler and are removed through delete clicks in the list. The back arrow,
 * the finish button and the back key all go through saveAndExit, which refuses to leave while
 * posts are linked but the text is empty, and otherwise posts the whole map in a RelevanceSumEvent
 * and finishes.
 */
package com.lormetix.client.ui.activity.social;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.social.RelevanceSumData;
import com.lormetix.client.entity.social.RelevanceSumMapData;
import com.lormetix.client.entity.social.SelectTypeData;
import com.lormetix.client.entity.social.SocialExpItem;
import com.lormetix.client.entity.social.SocialExpItem0;
import com.lormetix.client.entity.social.SocialQuestsionData;
import com.lormetix.client.eventbus.AddAssociatedEvent;
import com.lormetix.client.eventbus.RelevanceSumEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.catelist.CateListNewActivity;
import com.lormetix.client.ui.activity.social.adapter.RelevanceListAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddExpDetailActivity2 extends BaseMvcActivity implements ItemClickListener, TagFlowLayout.OnTagClickListener {


    private String logTag = "AddExpDetailActivity2";

    private List<CateListData.DataBean.PostsBean> cachedPosts = new ArrayList<>();
    /**
     * Posts linked to the label being edited; saveRelevanceData stores a copy of it, and every
     * switch of label replaces or clears it.
     */
    private List<CateListData.DataBean.PostsBean> selectedPosts = new ArrayList<>();
    /**
     * One saved entry per label name (the labelType string), so a later save for the same name
     * overwrites the earlier entry. It is replaced by the map passed in the extras when one is
     * given.
     */
    private Map<String, RelevanceSumData> relevanceMap = new HashMap<>();

    /**
     * Position of the checked tag inside currentTypes; onTagClick uses it to uncheck the old tag,
     * and setTagAdapter reads labelType and labelId at this position.
     */
    private int selectedIndex = 0;
    private int previousIndex = 0;
    /**
     * Last chosen tag position for each of the four tabs, indexed by tab number 0 to 3, so
     * returning to a tab reselects the tag last picked there; loadQuestionData also pre-checks
     * these positions when it builds the lists.
     */
    private int[] savedIndices = new int[]{0, 0, 0, 0};
    private String enterContentHint;



    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.add_rb1)
    TextView addRb1;
    @BindView(R.id.add_rb2)
    TextView addRb2;
    @BindView(R.id.add_rb3)
    TextView addRb3;
    @BindView(R.id.add_rb4)
    TextView addRb4;
    @BindView(R.id.add_bt_save)
    Button addBtSave;
    @BindView(R.id.add_rv)
    TagFlowLayout addRv;
    @BindView(R.id.add_et_content)
    EditText addEtContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_relevanceTitle)
    TextView tvRelevanceTitle;
    @BindView(R.id.relevance_rv)
    RecyclerView relevanceRv;
    @BindView(R.id.ll_relevanceQuestion)
    LinearLayout llRelevanceQuestion;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Tab of the label passed in or last clicked; set from the "labtype" extra and by onTagClick,
     * and used with labelPosition to pick the starting tab when type is not 0.
     */
    int tabType;
    int labelPosition;
    LoadingDialog loadingDialog;
    LayoutInflater inflater;
    List<SocialExpItem0.AddPostDomainListBean> expItems0;
    List<SocialExpItem.AddPostDomainListBean> expItems;
    TagAdapter<SelectTypeData> tagAdapter;
    int type;
    private boolean tagChanged = false;
    ArrayList<String> tagNames0 = new ArrayList<>();
    /**
     * Once a tab is opened this is the same list object as one of typesTab0 to typesTab3, so
     * setChecked calls through it change that tab's stored list and survive a tab switch.
     */
    private List<SelectTypeData> currentTypes = new ArrayList<>();
    ArrayList<String> tagNames1 = new ArrayList<>();
    private List<SelectTypeData> typesTab0 = new ArrayList<>();
    ArrayList<String> tagNames2 = new ArrayList<>();
    private List<SelectTypeData> typesTab1 = new ArrayList<>();
    ArrayList<String> tagNames3 = new ArrayList<>();
    private List<SelectTypeData> typesTab2 = new ArrayList<>();
    ArrayList<String> tagNames4 = new ArrayList<>();
    private List<SelectTypeData> typesTab3 = new ArrayList<>();
    ArrayList<Integer> tagColors = new ArrayList<>();

    private RelevanceListAdapter relevanceAdapter;
    /**
     * Tab currently shown, 0 to 3; it picks the tab entry in questionData when labelId is read and
     * the tab highlighted by updateTabStyle.
     */
    private int tabIndex;
    /**
     * Key into relevanceMap for the label being edited; it is the tag's type name as built from
     * getChildType.
     */
    private String labelType;
    /**
     * Child id of the current label, passed to CateListNewActivity and stored with each save.
     */
    private long labelId;
    private int itemPosition;
    /**
     * Null until the hierarchy request succeeds; all four tab lists and every labelId come from
     * its first data entry.
     */
    private SocialQuestsionData questionData;
    /**
     * Keys of the map given in the extras, fixed at start; selectTab restores from relevanceMap
     * only for labels listed here.
     */
    private List<String> savedLabelTypes;
    private RelevanceSumMapData relevanceSumMapData;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addexpdetail2;
    }

    /**
     * "labtype" must be 0 to 3 since it indexes savedIndices. Example: labtype 2 with labpostion 5
     * leaves savedIndices as {0, 0, 5, 0}, so the third tab's list pre-checks its sixth tag once
     * loaded.
     */
    @Override
    protected void initData(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        type = extras.getInt("type", 0);
        tabType = extras.getInt("labtype", 0);
        content = extras.getString("content");
        labelPosition = extras.getInt("labpostion", 0);
        selectedIndex = labelPosition;
        savedIndices[tabType] = selectedIndex;
        relevanceSumMapData = (RelevanceSumMapData) extras.getSerializable("relevanceSumMapData");

        // When a map was passed, it becomes relevanceMap and its keys are recorded in
        // savedLabelTypes for selectTab.
        if (ValidateUtil.isNotNull(relevanceSumMapData)) {
            relevanceMap = relevanceSumMapData.getRelevanceMap();
            savedLabelTypes = new ArrayList<>();
            for (Map.Entry<String, RelevanceSumData> entry : relevanceMap.entrySet()) {
                RelevanceSumData relevanceSumData = entry.getValue();
                Log.i(logTag, "relevanceSumData = " + GsonUtil.toJson(relevanceSumData));
                savedLabelTypes.add(entry.getKey());
            }
        }
    }

    /**
     * tagAdapter stays null and the tag lists stay empty until the hierarchy request started here
     * succeeds.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        enterContentHint = getResources().getString(R.string.enter_the_content);
        loadingDialog = createLoadingDialog();

        tvTitle.setText(R.string.my_memories);
        tvRight.setText(R.string.finish);

        expItems0 = new ArrayList<>();
        expItems = new ArrayList<>();

        inflater = getLayoutInflater();
        relevanceRv.setLayoutManager(new LinearLayoutManager(this));
        relevanceAdapter = new RelevanceListAdapter(this);
        relevanceRv.setAdapter(relevanceAdapter);

        addRv.setOnTagClickListener(this);
        loadQuestionData();
        // With 3000 weighted units and 2 units per CJK char, at most 1500 such chars fit.
        NameLengthFilter lengthfilter = new NameLengthFilter(3000);
        addEtContent.setFilters(new NameLengthFilter[]{lengthfilter});
        // The counter uses the filter's weighting, so each char in the CJK range counts 2.
        addEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "ab中" has length 3 plus 1 CJK char, so the counter reads "4/3000".
                tvNum.setText((s.length() + lengthfilter.countChineseChars(s.toString())) + "/3000");
                countChars(s.toString());
                // Emptying the box drops the saved entry for the current label, so it is not
                // reported on exit. This also runs for the setText("") calls in
                // updateRelevanceView, when labelType already names the incoming label.
                if (s.toString().equals("")) {
                    Log.i(logTag, "onTextChanged: 1111");
                    for (Map.Entry<String, RelevanceSumData> entry : relevanceMap.entrySet()) {
                        Log.i(logTag, "onTextChanged: " + entry.getKey());
                        Log.i(logTag, "onTextChanged: " + labelType);
                        if (entry.getKey().equals(labelType)) {
                            // Breaking right after remove keeps the loop from advancing its
                            // iterator over the changed map, which for a HashMap would throw
                            // ConcurrentModificationException.
                            relevanceMap.remove(labelType);
                            break;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Caps input at maxLength units, with chars in the CJK range U+4E00 to U+9FA5 counting 2 and
     * all others 1. dest without the replaced range is measured against the incoming source.
     */
    private class NameLengthFilter implements InputFilter {
        // 最大长度（汉字计为2）
        int maxLength;
        String chinesePattern = "[\\u4e00-\\u9fa5]";

        public NameLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        /**
         * Returning source accepts the edit unchanged; returning a shorter string inserts only
         * that string, and "" rejects the insertion.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Cutting out the replaced range dest[dstart, dend) first means a replacement of
            // selected text is measured against what will remain.
            String kept = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
            int currentLength = kept.length() + countChineseChars(kept);
            // The whole source is weighed here, and the loop below reads it from index 0, not from
            // start.
            int sourceLength = source.toString().length() + countChineseChars(source.toString());
            // Example: maxLength 3000, kept weighs 2998, source "a中b" weighs 4; 2998 + 4 exceeds
            // 3000, so restCount is 2, 'a' is kept (rest 1), '中' needs 2 and is dropped (rest -1),
            // and the loop stops, returning "a".
            if (currentLength + sourceLength > maxLength) {// 大于最大字数
                // 剩余的字数
                int restCount = maxLength - currentLength;
                // 最终的字符串
                String resultCS = "";
                int i = 0;
                // The loop cannot run past the end of source, because restCount starts below the
                // source's total weight and each step subtracts one char's weight. A CJK char that
                // does not fit leaves restCount at 0 or below, so nothing is appended after it.
                while (restCount > 0) {
                    char currentChar = source.charAt(i);
                    if (isChineseChar("" + currentChar)) {// 当前是汉字，因为已经到这了，就说明还有位置
                        // 最后一个位置放不下一个汉字就算了
                        if (restCount >= 2) {
                            resultCS += currentChar;
                        }
                        restCount -= 2;
                    } else {
                        resultCS += currentChar;
                        restCount--;
                    }
                    i++;
                }
                return resultCS;
            } else {
                return source;
            }
        }

        /**
         * The pattern has no groups, so groupCount() is 0 and the inner loop adds exactly 1 per
         * match; the result is the number of CJK chars, e.g. 1 for "ab中".
         */
        private int countChineseChars(String str) {
            Pattern pattern = Pattern.compile(chinesePattern);
            Matcher matcher = pattern.matcher(str);
            int count = 0;
            while (matcher.find()) {
                for (int i = 0; i <= matcher.groupCount(); i++) {
                    count++;
                }
            }
            return count;
        }

        // 判断是否中文字符
        private boolean isChineseChar(String string) {
            // Pattern.matches requires the whole string to match, so only a one-char CJK string
            // returns true.
            return Pattern.matches(chinesePattern, string);
        }
    }

    /**
     * Highlights the tab at tabIndex with white text on the checked background and resets the
     * other three to dark text on the plain background; a tabIndex outside 0 to 3 leaves all four
     * unchanged.
     */
    private void updateTabStyle() {
        if (tabIndex == 0) {
            addRb1.setTextColor(Color.parseColor("#FFFFFF"));
            addRb1.setBackgroundResource(R.drawable.postexp_flowlayout_checked);
            addRb2.setTextColor(Color.parseColor("#333333"));
            addRb2.setBackgroundResource(R.drawable.postexp_detail);
            addRb3.setTextColor(Color.parseColor("#333333"));
            addRb3.setBackgroundResource(R.drawable.postexp_detail);
            addRb4.setTextColor(Color.parseColor("#333333"));
            addRb4.setBackgroundResource(R.drawable.postexp_detail);
        } else if (tabIndex == 1) {
            addRb1.setTextColor(Color.parseColor("#333333"));
            addRb1.setBackgroundResource(R.drawable.postexp_detail);
            addRb2.setTextColor(Color.parseColor("#FFFFFF"));
            addRb2.setBackgroundResource(R.drawable.postexp_flowlayout_checked);
            addRb3.setTextColor(Color.parseColor("#333333"));
            addRb3.setBackgroundResource(R.drawable.postexp_detail);
            addRb4.setTextColor(Color.parseColor("#333333"));
            addRb4.setBackgroundResource(R.drawable.postexp_detail);
        } else if (tabIndex== 2) {
            addRb1.setTextColor(Color.parseColor("#333333"));
            addRb1.setBackgroundResource(R.drawable.postexp_detail);
            addRb2.setTextColor(Color.parseColor("#333333"));
            addRb2.setBackgroundResource(R.drawable.postexp_detail);
            addRb3.setTextColor(Color.parseColor("#FFFFFF"));
            addRb3.setBackgroundResource(R.drawable.postexp_flowlayout_checked);
            addRb4.setTextColor(Color.parseColor("#333333"));
            addRb4.setBackgroundResource(R.drawable.postexp_detail);
        } else if (tabIndex == 3) {
            addRb1.setTextColor(Color.parseColor("#333333"));
            addRb1.setBackgroundResource(R.drawable.postexp_detail);
            addRb2.setTextColor(Color.parseColor("#333333"));
            addRb2.setBackgroundResource(R.drawable.postexp_detail);
            addRb3.setTextColor(Color.parseColor("#333333"));
            addRb3.setBackgroundResource(R.drawable.postexp_detail);
            addRb4.setTextColor(Color.parseColor("#FFFFFF"));
            addRb4.setBackgroundResource(R.drawable.postexp_flowlayout_checked);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each of the four tab cases runs the same steps: check and save the outgoing label, then
     * switch to that tab's list and its remembered tag.
     */
    @OnClick({R.id.iv_left, R.id.add_rb1, R.id.add_rb2, R.id.add_rb3, R.id.add_rb4, R.id.ll_relevanceQuestion, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_rb1:
                // This guard is shared with onTagClick and saveAndExit. Linked posts with empty
                // text block the switch, any text is saved with or without posts, and empty text
                // with no posts saves nothing.
                if (selectedPosts.size() > 0) {
                    if (TextUtils.isEmpty(addEtContent.getText().toString())) {
                        // On refusal the tag at labelPosition is reselected in the flow layout and
                        // the shown tab stays as it was.
                        tagAdapter.setSelectedList(new int[]{labelPosition});
                        showToast(enterContentHint);
                        return;
                    } else {
                        // Saving must come before tabIndex and currentTypes change, because
                        // saveRelevanceData stores the outgoing labelType, labelId, tabIndex and
                        // that tab's savedIndices entry.
                        saveRelevanceData();
                    }
                } else if (!TextUtils.isEmpty(addEtContent.getText().toString())) {
                    saveRelevanceData();
                }
                currentTypes = typesTab0;
                tabIndex = 0;
                // The remembered position is set before setTagAdapter, which reads labelType and
                // labelId at selectedIndex and then restores that label's saved text and posts.
                selectedIndex = savedIndices[tabIndex];
                updateTabStyle();
                setTagAdapter(currentTypes);
                break;
            case R.id.add_rb2:
                if (selectedPosts.size() > 0) {
                    if (TextUtils.isEmpty(addEtContent.getText().toString())) {
                        tagAdapter.setSelectedList(new int[]{labelPosition});
                        showToast(enterContentHint);
                        return;
                    } else {
                        saveRelevanceData();
                    }
                } else if (!TextUtils.isEmpty(addEtContent.getText().toString())) {
                    saveRelevanceData();
                }
                currentTypes = typesTab1;
                tabIndex = 1;
                selectedIndex = savedIndices[tabIndex];
                updateTabStyle();
                setTagAdapter(currentTypes);
                break;
            case R.id.add_rb3:
                if (selectedPosts.size() > 0) {
                    if (TextUtils.isEmpty(addEtContent.getText().toString())) {
                        tagAdapter.setSelectedList(new int[]{labelPosition});
                        showToast(enterContentHint);
                        return;
                    } else {
                        saveRelevanceData();
                    }
                } else if (!TextUtils.isEmpty(addEtContent.getText().toString())) {
                    saveRelevanceData();
                }
                currentTypes = typesTab2;
                tabIndex = 2;
                selectedIndex = savedIndices[tabIndex];
                updateTabStyle();
                setTagAdapter(currentTypes);
                break;
            case R.id.add_rb4:
                if (selectedPosts.size() > 0) {
                    if (TextUtils.isEmpty(addEtContent.getText().toString())) {
                        tagAdapter.setSelectedList(new int[]{labelPosition});
                        showToast(enterContentHint);
                        return;
                    } else {
                        saveRelevanceData();
                    }
                } else if (!TextUtils.isEmpty(addEtContent.getText().toString())) {
                    saveRelevanceData();
                }
                currentTypes = typesTab3;
                tabIndex = 3;
                selectedIndex = savedIndices[tabIndex];
                updateTabStyle();
                setTagAdapter(currentTypes);
                break;
            case R.id.ll_relevanceQuestion:
                Log.i(logTag, "labelId = " + labelId);

                // Opens the post list for the current label, passing labelId, labelType, this
                // screen's name and the shown title.
                CateListNewActivity.startByCate(this, labelId, labelType, "AddExpDetailActivity2", tvTitle.getText().toString());
                break;
            // The back arrow and the finish button share the same save-and-leave path.
            case R.id.iv_left:
                saveAndExit();
                break;
            case R.id.tv_right:
                saveAndExit();
                break;
            default:
                break;
        }
    }

    /**
     * Switches the edited label within the shown tab. Example: on tab 1 with tag 0 checked,
     * clicking tag 3 saves tag 0's text, sets savedIndices[1] to 3, unchecks tag 0, checks tag 3
     * and loads tag 3's saved state.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        int labPostion = labelPosition;
        Log.i(logTag, "onTagClick: " + selectedPosts.size());
        if (selectedPosts.size() > 0) {
            if (TextUtils.isEmpty(addEtContent.getText().toString())) {
                // On refusal the current tag's model is checked again and false is returned,
                // leaving the label and the text untouched.
                currentTypes.get(selectedIndex).setChecked(true);
                showToast(enterContentHint);
                return false;
            } else {
                saveRelevanceData();
            }
        } else if (!TextUtils.isEmpty(addEtContent.getText().toString())) {
            saveRelevanceData();
        }
        tagChanged = true;
        // labelId is read at the same tab and position of questionData that the tag list was built
        // from, which keeps the two aligned.
        labelId = questionData.getData().get(0).getList().get(tabIndex).getList().get(position).getChildId();
        itemPosition = position;
        labelPosition = position;
        tabType = tabIndex;
        // Recorded so that returning to this tab later reselects this tag.
        savedIndices[tabType] = labelPosition;
        labelType = currentTypes.get(position).getTypeName();
        // Clicking the already checked tag skips the check change but still reloads that label's
        // saved state below.
        if (selectedIndex != position) {
            previousIndex = selectedIndex;
            selectedIndex = position;
            currentTypes.get(previousIndex).setChecked(false);
            currentTypes.get(selectedIndex).setChecked(true);
        }
        // Redraws the tags so that getView picks up the new checked flags.
        tagAdapter.notifyDataChanged();
        updateRelevanceView();
        return true;
    }

    /**
     * Shows the saved state of labelType: its posts and text, or an empty list and empty text when
     * nothing is saved; each setText also refreshes the counter through the text watcher.
     */
    private void updateRelevanceView() {
        RelevanceSumData relevanceSumData = relevanceMap.get(labelType);
        Log.i(logTag, "relevanceSumData2 = " + GsonUtil.toJson(relevanceSumData));
        Log.i(logTag, "labelType2 = " + labelType);
        if (relevanceSumData != null) {
            Log.i(logTag, "onTagClick: 1");
            if (relevanceSumData.getCateList() != null && relevanceSumData.getCateList().size() > 0) {
                tvRelevanceTitle.setVisibility(View.VISIBLE);
                // selectedPosts becomes the very list returned by getCateList, so later additions
                // through selectedPosts act on that list object.
                selectedPosts = relevanceSumData.getCateList();
                Log.i(logTag, "CateList = " + relevanceSumData.getCateList().size());
                relevanceAdapter.setData(relevanceSumData.getCateList());
            } else {
                tvRelevanceTitle.setVisibility(View.GONE);
                selectedPosts.clear();
                relevanceAdapter.clearData();
            }
            // An entry with no posts still restores its text, and one without text gets an empty
            // box.
            if (!TextUtils.isEmpty(relevanceSumData.getContent())) {
                addEtContent.setText(relevanceSumData.getContent());
            } else {
                addEtContent.setText("");
            }
        } else {
            Log.i(logTag, "onTagClick: 2");
            tvRelevanceTitle.setVisibility(View.GONE);
            relevanceAdapter.clearData();
            selectedPosts.clear();
            addEtContent.setText("");
        }
    }

    /**
     * Builds a fresh adapter over the given tab list and makes the label at selectedIndex current.
     * labelType is set only when the index is in range, but labelId is read without that check, so
     * selectedIndex must be valid for the tab once questionData is loaded.
     */
    private void setTagAdapter(final List<SelectTypeData> typeDatas) {
        tagAdapter = new TagAdapter<SelectTypeData>(typeDatas) {
            @Override
            public View getView(FlowLayout parent, int position, SelectTypeData typeData) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_tv,
                        addRv, false);
                tv.setText(typeData.getTypeName());
                // Checked tags get the filled background and white text; the others get the
                // outline background and text color #d85b61.
                if (typeData.isChecked()) {
                    tv.setBackgroundResource(R.drawable.postexp_flowlayout_checked);
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    tv.setBackgroundResource(R.drawable.postexp_flowlayout);
                    tv.setTextColor(Color.parseColor("#d85b61"));
                }
                return tv;
            }
        };
        if (typeDatas != null && typeDatas.size() > selectedIndex) {
            labelType = typeDatas.get(selectedIndex).getTypeName();
        }
        if (questionData != null) {
            labelId = questionData.getData().get(0).getList().get(tabIndex).getList().get(selectedIndex).getChildId();
        }
        addRv.setAdapter(tagAdapter);
        // Runs after the adapter is attached and loads the new label's saved text and posts.
        updateRelevanceView();
    }

    /**
     * On success it fills typesTab0 to typesTab3 from the first four entries of the first data
     * item's list, and names each tag by getChildType. The response must hold at least four tab
     * entries, since each one is read by index.
     */
    private void loadQuestionData() {
        PostRequest request = OkGo.post(HttpUrl.dynamicHierarchyUrl2);
        request.tag(requestTag);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                questionData = GsonUtil.fromJson(response.body(), SocialQuestsionData.class);
                for (int i = 0; i < questionData.getData().get(0).getList().get(0).getList().size(); i++) {
                    SelectTypeData selectTypeData = new SelectTypeData();
                    // Pre-checks the tag at this tab's remembered position, so the starting tag
                    // shows as selected.
                    if (i == savedIndices[0]) {
                        selectTypeData.setChecked(true);
                    }
                    selectTypeData.setTypeName(questionData.getData().get(0).getList().get(0).getList().get(i).getChildType());
                    typesTab0.add(selectTypeData);
                }
                for (int i = 0; i < questionData.getData().get(0).getList().get(1).getList().size(); i++) {
                    SelectTypeData selectTypeData = new SelectTypeData();
                    if (i == savedIndices[1]) {
                        selectTypeData.setChecked(true);
                    }
                    selectTypeData.setTypeName(questionData.getData().get(0).getList().get(1).getList().get(i).getChildType());
                    typesTab1.add(selectTypeData);
                }
                for (int i = 0; i < questionData.getData().get(0).getList().get(2).getList().size(); i++) {
                    SelectTypeData selectTypeData = new SelectTypeData();
                    if (i == savedIndices[2]) {
                        selectTypeData.setChecked(true);
                    }
                    selectTypeData.setTypeName(questionData.getData().get(0).getList().get(2).getList().get(i).getChildType());
                    typesTab2.add(selectTypeData);
                }
                for (int i = 0; i < questionData.getData().get(0).getList().get(3).getList().size(); i++) {
                    SelectTypeData selectTypeData = new SelectTypeData();
                    if (i == savedIndices[3]) {
                        selectTypeData.setChecked(true);
                    }
                    selectTypeData.setTypeName(questionData.getData().get(0).getList().get(3).getList().get(i).getChildType());
                    typesTab3.add(selectTypeData);
                }
                // Keeps one color per tab entry in tagColors; a string that Color.parseColor
                // cannot parse throws IllegalArgumentException.
                for (int i = 0; i < questionData.getData().get(0).getList().size(); i++) {
                    tagColors.add(Color.parseColor(questionData.getData().get(0).getList().get(i).getColor()));
                }
                loadingDialog.dismiss();
                // type 0 opens the first tab at its first tag; any other type opens the tab and
                // tag given in the extras.
                if (type == 0) {
                    selectTab(0, 0);
                } else {
                    selectTab(tabType, labelPosition);
                }
            }
        });
    }

    private LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this)
                .a("Loading.....")
                .a(true)
                .b(true).a();
    }

    /**
     * Any tab other than 0, 1 or 2 shows the fourth list, but labelId below is still read at index
     * tab, so tab must be 0 to 3.
     */
    private void selectTab(int tab, int postion) {
        if (tab == 0) {
            currentTypes = typesTab0;
            tabIndex = 0;
            setTagAdapter(currentTypes);
        } else if (tab == 1) {
            currentTypes = typesTab1;
            tabIndex = 1;
            setTagAdapter(currentTypes);
        } else if (tab == 2) {
            currentTypes = typesTab2;
            tabIndex = 2;
            setTagAdapter(currentTypes);
        } else {
            currentTypes = typesTab3;
            tabIndex = 3;
            setTagAdapter(currentTypes);
        }
        Log.i(logTag, "postion = " + postion);
        updateTabStyle();
        // setTagAdapter has already made the label at selectedIndex current; labelType and labelId
        // are now reset from postion, which wins when the two differ.
        tagAdapter.getItem(postion).setChecked(true);
        labelId = questionData.getData().get(0).getList().get(tab).getList().get(postion).getChildId();
        labelType = currentTypes.get(postion).getTypeName();
        Log.i(logTag, "labelType2= " + labelType);
        //如果保存过的labelType中包含现labelType
        if (ValidateUtil.isCollectionNotEmpty(savedLabelTypes)) {
            // Restores the text and posts for labelType only when it was among the keys passed in
            // the extras; the relevance title is only ever made visible here, never hidden.
            if (savedLabelTypes.contains(labelType)) {
                //取出对应的RelevanceSumData对象
                RelevanceSumData relevanceSumData = relevanceMap.get(labelType);
                //取出保存的内容
                content = relevanceSumData.getContent();
                selectedPosts = relevanceSumData.getCateList();
                Log.i(logTag, "initTagView: " + selectedPosts.size());
                addEtContent.setText("" + content);
                if (ValidateUtil.isCollectionNotEmpty(selectedPosts)) {
                    tvRelevanceTitle.setVisibility(View.VISIBLE);
                }
                //展示关联list
                relevanceAdapter.setData(selectedPosts);
            }
        }
        // Redraws the tags after the check flag set above.
        tagAdapter.notifyDataChanged();
    }

    /**
     * Every char above 255 counts 2, so "ab中" counts 4.
     */
    private static int countChars(String input) {
        int count = 0;
        // Unlike the filter, this weighs any char above U+00FF as 2, not only U+4E00 to U+9FA5;
        // for example, U+2014 counts 2 here but 1 in the filter.
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c > 255) { // 判断是否为中文字符或其他双字符
                count += 2;
            } else {
                count += 1;
            }
        }
        return count;
    }


    /**
     * Only the delete icon is handled. The title is hidden before the last post is removed,
     * because the size check reads the list before removeItem.
     */
    @Override
    public void onItemClick(View viewParent, int position) {
        switch (viewParent.getId()) {
            case R.id.iv_delete:
                if (relevanceAdapter.getDataList().size() == 1) {
                    tvRelevanceTitle.setVisibility(View.GONE);
                }
                //从集合中移除该item
                relevanceAdapter.removeItem(position);
                // selectedPosts is repointed to the adapter's list before the save; with empty
                // text nothing is stored.
                selectedPosts = relevanceAdapter.getDataList();
                //remove后更新RelevanceSumData的集合数据
                saveRelevanceData();
                break;
        }

    }

    /**
     * Stores the current label's text and a copy of selectedPosts under labelType, replacing any
     * earlier entry for that name. With empty text it does nothing, and any earlier entry stays as
     * it is.
     */
    private void saveRelevanceData() {
        if (!TextUtils.isEmpty(addEtContent.getText().toString())) {
            // A fresh list is stored, so the selectedPosts.clear() calls in updateRelevanceView
            // cannot empty the entry written here.
            List<CateListData.DataBean.PostsBean> rcSelectedPosts = new ArrayList<>();
            //将集合加入到新的rclist中
            rcSelectedPosts.addAll(selectedPosts);
            Log.i(logTag, "saveRecallData: " + selectedPosts.size());
            String content = addEtContent.getText().toString();
            Log.i(logTag, "content = " + content);
            Log.i(logTag, "labelIdpostion = " + itemPosition);
            Log.i(logTag, "labPostion = " + labelPosition);
            Log.i(logTag, "labelType = " + labelType);

            // The entry also records tabIndex and the remembered tag position of that tab.
            RelevanceSumData relevanceSumData = new RelevanceSumData(rcSelectedPosts, content, labelType, labelId, tabIndex, savedIndices[tabIndex]);
            relevanceMap.put(labelType, relevanceSumData);
        }
    }

    /**
     * The event carries relevanceMap itself, including entries from the extras that were never
     * opened on this screen.
     */
    private void saveAndExit() {
        // With linked posts but no text, the screen stays open and shows the hint.
        if (selectedPosts.size() > 0) {
            if (TextUtils.isEmpty(addEtContent.getText().toString())) {
                showToast(enterContentHint);
                return;
            } else {
                saveRelevanceData();
            }
        } else if (!TextUtils.isEmpty(addEtContent.getText().toString())) {
            saveRelevanceData();
        }
        EventBus.getDefault().post(new RelevanceSumEvent(relevanceMap));
        finish();
    }

    /**
     * Delivered on the main thread. It appends a post to the current label unless a post with the
     * same id, compared with ==, is already linked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addAssociated(AddAssociatedEvent event) {
        boolean rcIsContain = false;
        //判断是否重复关联
        if (selectedPosts.size() > 0) {
            for (int i = 0; i < selectedPosts.size(); i++) {
                if (selectedPosts.get(i).getId() == event.cateListData.getId()) {
                    rcIsContain = true;
                    break;
                }
            }
        }
        // The new post is stored at once only when text is present; otherwise it stays only in
        // selectedPosts until the next save.
        if (rcIsContain == false) {
            selectedPosts.add(event.cateListData);
            relevanceAdapter.setData(selectedPosts);
            saveRelevanceData();
        } else {
            showToast("已关联过该题目");
        }
        if (selectedPosts.size() > 0) {
            tvRelevanceTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back key goes through saveAndExit and returns false without calling super, so the key's
     * default handling never closes the screen; it closes only when saveAndExit calls finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键的时候也需要关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
