/*
 * Lets the user write a text entry and pick one tag from one of four server-supplied categories,
 * then hands both back to the calling activity as an Intent result. initData reads the launch
 * extras and calls loadQuestions. Its success callback fills the four per-category tag lists and
 * tagColors from the parsed SocialQuestsionData, then calls selectCategory to check a radio button
 * and show that category's tags. Radio clicks swap currentTags and typeIndex, tag taps record
 * labelId and selectedTag, and the save button checks for text and a tag tap before submit builds
 * the result and finishes. Category order 0–3 is shared by the radio buttons, the tag lists,
 * typeIndex and the nested list index in questionData.
 */
package com.lormetix.client.ui.activity.social;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.SocialQuestsionData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/**
 * Registers itself on addRv in initData, so onTagClick receives taps on whichever tag set showTags
 * installed last.
 */
public class AddExpDetailActivity extends BaseMvcActivity implements TagFlowLayout.OnTagClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.add_rb1)
    RadioButton addRb1;
    @BindView(R.id.add_rb2)
    RadioButton addRb2;
    @BindView(R.id.add_rb3)
    RadioButton addRb3;
    @BindView(R.id.add_rb4)
    RadioButton addRb4;
    @BindView(R.id.add_et_content)
    EditText addEtContent;
    @BindView(R.id.add_bt_save)
    Button addBtSave;
    @BindView(R.id.add_rv)
    TagFlowLayout addRv;
    /**
     * Created in initData and dismissed in the loadQuestions success callback.
     */
    LoadingDialog loadingDialog;
    LayoutInflater inflater;
    TagAdapter tagAdapter;
    /**
     * Set to true only by onTagClick and never reset, so save needs at least one tag tap in this
     * screen session.
     */
    private boolean tagSelected = false;
    /**
     * Points at one of the four lists below rather than a copy, so a tap position in onTagClick
     * indexes the list currently on screen.
     */
    ArrayList<String> currentTags = new ArrayList<>();
    /**
     * Each list holds a category's childType strings in server order, so a tag's position equals
     * its index in questionData's nested list for that category.
     */
    ArrayList<String> tagsForRb1 = new ArrayList<>();
    ArrayList<String> tagsForRb2 = new ArrayList<>();
    ArrayList<String> tagsForRb3 = new ArrayList<>();
    ArrayList<String> tagsForRb4 = new ArrayList<>();
    /**
     * One parsed colour per category entry in data[0]; Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    ArrayList<Integer> tagColors = new ArrayList<>();
    private int typeIndex;
    private String selectedTag;
    private SocialQuestsionData questionData;
    /**
     * childId of the chosen tag; held as a long but narrowed to int in submit.
     */
    private long labelId;
    private int tagPosition;
    /**
     * Read from the "type" extra with default -1; 0 means a new entry, and any other value,
     * including a missing extra, takes the edit path.
     */
    int openType;
    /**
     * In edit mode both start from the launch extras and are overwritten by every tag tap.
     */
    int labelType;
    int labelPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addexpdetail;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        loadingDialog = createLoadingDialog();
        Intent intent = getIntent();
        // A missing "type" extra yields -1, which takes the else branch below.
        openType = intent.getIntExtra("type", -1);
        tvTitle.setText("考场回忆");
        inflater = getLayoutInflater();
        // Registered before any adapter exists; taps can only arrive after loadQuestions succeeds
        // and showTags installs tags.
        addRv.setOnTagClickListener(this);
        if (openType == 0) {
            loadQuestions();
        } else {
            // Read before loadQuestions so its callback can restore the selection; a missing
            // labtype gives -1, which selectCategory maps to the fourth category, and a missing
            // labpostion gives -1, meaning no preselected tag.
            labelType = intent.getIntExtra("labtype", -1);
            addEtContent.setText(intent.getStringExtra("content"));
            labelPosition = intent.getIntExtra("labpostion", -1);
            loadQuestions();
        }
    }


    /**
     * Handles exactly the six ids wired in AddExpDetailActivity_ViewBinding. Switching category
     * rebuilds the tag view but leaves tagSelected, labelId and selectedTag as they were.
     */
    @OnClick({R.id.iv_left, R.id.add_rb1, R.id.add_rb2, R.id.add_rb3, R.id.add_rb4, R.id.add_bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.add_rb1:
                currentTags = tagsForRb1;
                typeIndex = 0;
                // toArray with a zero-length array returns a new String[] sized to the list.
                showTags(currentTags.toArray(new String[0]));
                break;
            case R.id.add_rb2:
                currentTags = tagsForRb2;
                typeIndex = 1;
                showTags(currentTags.toArray(new String[0]));
                break;
            case R.id.add_rb3:
                currentTags = tagsForRb3;
                typeIndex = 2;
                showTags(currentTags.toArray(new String[0]));
                break;
            case R.id.add_rb4:
                currentTags = tagsForRb4;
                typeIndex = 3;
                showTags(currentTags.toArray(new String[0]));
                break;
            case R.id.add_bt_save:
                // Text is checked before the tag, so with both missing only the text toast shows;
                // TextUtils.isEmpty is true for null or zero length.
                if (TextUtils.isEmpty(addEtContent.getText())) {
                    showToast("请输入内容");
                } else {
                    // A tag preselected by selectCategory does not count here, because only
                    // onTagClick sets tagSelected.
                    if (!tagSelected) {
                        showToast("请选择题目标签");
                    } else {
                        submit();
                    }
                }
                break;
        }
    }


    /**
     * The entry is found by path data[0].list[typeIndex].list[position]. For example, a tap on the
     * third tag while category 2 is shown gives labelId from data[0].list[2].list[2] and
     * selectedTag = tagsForRb3.get(2).
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        tagSelected = true;
        labelId = questionData.getData().get(0).getList().get(typeIndex).getList().get(position).getChildId();
        tagPosition = position;
        // Both position pairs are updated so that either branch of submit reports the tag tapped
        // last.
        labelPosition = position;
        labelType = typeIndex;
        selectedTag = currentTags.get(position);
        return true;
    }

    /**
     * Builds a fresh adapter on each call, so any selection set on the previous adapter is not
     * carried over.
     */
    private void showTags(String[] tags) {
        tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                // Inflated against addRv for its layout params but not attached, so the adapter
                // can add the returned TextView itself.
                TextView mTv = (TextView) inflater.inflate(R.layout.item_tv, addRv, false);
                mTv.setText(data);
                return mTv;
            }
        };
        addRv.setAdapter(tagAdapter);
        tagAdapter.c();
    }

    private void loadQuestions() {

        // Only onSuccess is overridden, so the parsing and selection below run only after a
        // successful response.
        OkGo.<String>post(HttpUrl.dynamicHierarchyUrl2)
                .tag(requestTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The four loops need data[0].list to hold at least four entries; with
                        // fewer, the loop that reaches a missing index throws
                        // IndexOutOfBoundsException.
                        questionData = GsonUtil.fromJson(response.body(), SocialQuestsionData.class);
                        // Each loop copies the childType of every entry in one category, in order,
                        // into the matching tagsForRb list.
                        for (int i = 0; i < questionData.getData().get(0).getList().get(0).getList().size(); i++) {
                            tagsForRb1.add(questionData.getData().get(0).getList().get(0).getList().get(i).getChildType());
                        }
                        for (int i = 0; i < questionData.getData().get(0).getList().get(1).getList().size(); i++) {
                            tagsForRb2.add(questionData.getData().get(0).getList().get(1).getList().get(i).getChildType());
                        }
                        for (int i = 0; i < questionData.getData().get(0).getList().get(2).getList().size(); i++) {
                            tagsForRb3.add(questionData.getData().get(0).getList().get(2).getList().get(i).getChildType());
                        }
                        for (int i = 0; i < questionData.getData().get(0).getList().get(3).getList().size(); i++) {
                            tagsForRb4.add(questionData.getData().get(0).getList().get(3).getList().get(i).getChildType());
                        }
                        // Unlike the tag loops, this loop covers every category entry, not just
                        // the first four.
                        for (int i = 0; i < questionData.getData().get(0).getList().size(); i++) {
                            tagColors.add(Color.parseColor(questionData.getData().get(0).getList().get(i).getColor()));
                        }
                        loadingDialog.dismiss();
                        // A new entry opens on category 0 with no tag chosen; edit mode restores
                        // the category and position passed in.
                        if (openType == 0) {
                            selectCategory(0, -1);//默认选中第一个
                        } else {
                            selectCategory(labelType, labelPosition);
                        }
                    }
                });
    }

    /**
     * Returns text, tag name and label id; "theme" and "exp" are always empty strings. Example: a
     * new entry with the second tag of category 1 tapped sends labelIdType 1 and labelIdPostion 1
     * with RESULT_OK.
     */
    private void submit() {
        Intent intent = new Intent();
        intent.putExtra("theme", "");
        intent.putExtra("labelId", (int) labelId); // the posting screen reads it as an int
        intent.putExtra("content", addEtContent.getText().toString());
        intent.putExtra("type", selectedTag);
        intent.putExtra("exp", "");
        // New entries return RESULT_OK (-1) and edits return result code 1, so the caller can tell
        // them apart by result code.
        if (openType == 0) {
            intent.putExtra("labelIdType", typeIndex);
            intent.putExtra("labelIdPostion", tagPosition);
            setResult(RESULT_OK, intent);
        } else {
            intent.putExtra("labelIdType", labelType);
            intent.putExtra("labelIdPostion", labelPosition);
            setResult(1, intent);
        }
        finish();
    }

    private LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this)
                .a("Loading.....")
                .a(true)
                .b(true)
                .a();
    }

    /**
     * type 0, 1 and 2 pick the first three categories; any other value, including -1, picks the
     * fourth. position must be -1 or a valid index in that category. A preselection sets labelId
     * and selectedTag but not tagSelected or tagPosition.
     */
    private void selectCategory(int type, int position) {
        // Same branches as the radio cases in onViewClicked, plus checking the radio button in
        // code, which is needed when no user click happened.
        if (type == 0) {
            addRb1.setChecked(true);
            currentTags = tagsForRb1;
            typeIndex = 0;
            showTags(currentTags.toArray(new String[0]));
        } else if (type == 1) {
            addRb2.setChecked(true);
            currentTags = tagsForRb2;
            typeIndex = 1;
            showTags(currentTags.toArray(new String[0]));
        } else if (type == 2) {
            addRb3.setChecked(true);
            currentTags = tagsForRb3;
            typeIndex = 2;
            showTags(currentTags.toArray(new String[0]));
        } else {
            addRb4.setChecked(true);
            currentTags = tagsForRb4;
            typeIndex = 3;
            showTags(currentTags.toArray(new String[0]));
        }
        // position indexes currentTags for the category just shown. Example: type 1, position 3
        // checks addRb2, shows tagsForRb2, marks the fourth tag and takes labelId from
        // data[0].list[1].list[3].
        if (position != -1) {//固定选中哪一个
            tagAdapter.setSelectedList(new int[]{position});
            labelId = questionData.getData().get(0).getList().get(typeIndex).getList().get(position).getChildId();
            selectedTag = currentTags.get(position);
        }
        tagAdapter.c();
    }

}
