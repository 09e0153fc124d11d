/*
 * Shows a screen where the user confirms an exam for the post whose id arrives in the "id" extra,
 * and lists the confirmations others have posted. When the "isExam" extra is 0, the screen loads a
 * country/city/place hierarchy, lets the user pick a date and an optional three-level location
 * through chained pickers, and caps the note with a weighted length filter; any other value hides
 * those controls. Confirmations are paged into the recycler view, using the id of the last loaded
 * item as the cursor. Submitting posts the note, the date and an optional place id; on success the
 * returned entry is inserted at the top, the submit controls are hidden through a handler message,
 * and an ExamedEvent is posted. The pickers share countryIndex, cityIndex, addressIndex and
 * optionList, so each level is only meaningful after the level above it has been chosen.
 */
package com.lormetix.client.ui.activity.social;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.DateUtils;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ArticeExamBackData;
import com.lormetix.client.entity.experience.ArticeExamListData;
import com.lormetix.client.entity.netbody.ArticleExamBody;
import com.lormetix.client.entity.netbody.ArticleExamBody1;
import com.lormetix.client.entity.social.SocialAdressData;
import com.lormetix.client.eventbus.ExamedEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.social.adapter.ExamedListAdapter1;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements LoadMoreHandler so that the recycler's load-more container can call onLoadMore for
 * the next page.
 */
public class ConfirmExamActivity extends BaseMvcActivity implements LoadMoreHandler{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.select_time)
    TextView selectTime;
    @BindView(R.id.select_country)
    TextView selectCountry;
    @BindView(R.id.select_city)
    TextView selectCity;
    @BindView(R.id.select_address)
    TextView selectAddress;
    @BindView(R.id.dy_et)
    EditText dyEt;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.frend_ll)
    LinearLayout frendLl;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.iv_examed)
    ImageView ivExamed;
    @BindView(R.id.is_posted)
    LinearLayout isPosted;
    @BindView(R.id.comfirm_rv)
    OptimumRecyclerView comfirmRv;
    /**
     * Stays null until loadAddressData succeeds. Every picker reads only entry 1 of its data list:
     * that entry's list holds countries, each country's list holds cities, and each city's list
     * holds places.
     */
    private SocialAdressData adressData;
    private String confirmText;
    private String cancelText;
    private String mandatoryText;
    private String optionalText;
    private String hintText;
    private String selectDateText;
    private String selectExamDateText;
    private String selectCountryText;
    private String selectCityText;
    private ExamedListAdapter1 adapter;
    private ArticeExamBackData backData;
    /**
     * A value of -1 means no country has been picked, and submitExam uses it to choose a request
     * body without a place id. Picking a country resets cityIndex and addressIndex to 0, so all
     * three can then index into adressData.
     */
    private int countryIndex = -1;
    private int cityIndex = -1;
    private int addressIndex = -1;
    /**
     * One list reused by every picker level: it is cleared and refilled with country names, then
     * city names, then place names, and the city and address pickers receive this same instance.
     */
    List<String> optionList = new ArrayList<>();
    /**
     * Stays null until a date is picked in showTimePicker, and submitExam calls getTime on it.
     * onViewClicked only submits once selectTime's text no longer equals mandatoryText, and only
     * the time callback changes that text.
     */
    Date selectedDate = null;
    private LoadingDialog loadingDialog;
    /**
     * Taken from the "id" extra and sent as postId when listing, inside both submit bodies, and in
     * the ExamedEvent.
     */
    private long examId = 0;
    /**
     * A value of 0 shows the submission form; any other value hides it. A value of exactly 1 also
     * puts a header bean at the front of the first page.
     */
    private int examFlag = 0;
    /**
     * Paging cursor. It is 0 before any non-empty page has arrived, and afterwards it holds the id
     * of the last item received; onLoadMore does nothing while it is 0.
     */
    private long lastId = 0;
    private String logTag = ConfirmExamActivity.class.getSimpleName();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_comfirmexam;
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 281654 is the one submitExam sends after a successful post. It hides the same four
        // views that initData hides when examFlag is nonzero, so a confirmed user cannot submit
        // again.
        if (msg.what == 281654){
            isPosted.setVisibility(View.GONE);
            ivExamed.setVisibility(View.GONE);
            frendLl.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }
    }

    @RequiresApi
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        confirmText = getResources().getString(R.string.Confirm);
        cancelText = getResources().getString(R.string.Cancel);
        mandatoryText = getResources().getString(R.string.Mandatory);
        optionalText = getResources().getString(R.string.Optional);
        selectDateText = getResources().getString(R.string.Select_date);
        selectExamDateText = getResources().getString(R.string.Select_exam_date);
        selectCountryText = getResources().getString(R.string.Select_Country);
        selectCityText = getResources().getString(R.string.Select_city);
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // Assumes the intent carries extras; if a key is absent, Bundle returns its default of 0.
        examId = getIntent().getExtras().getLong("id");
        examFlag = getIntent().getExtras().getInt("isExam");
        tvTitle.setText(R.string.Confirmed);
        // Form mode: the address hierarchy is requested now, so the country picker has data by the
        // time the user taps it.
        if (examFlag == 0) {
            loadAddressData();
            // The cap of 3000 is weighted: CJK ideographs cost 2 each, so at most 1500 of them
            // fit.
            NameLengthFilter lengthFilter = new NameLengthFilter(3000);
            dyEt.setFilters(new InputFilter[]{lengthFilter});
            dyEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The counter uses the filter's weighting, so each character in U+4E00–U+9FA5
                    // counts 2; e.g. "ab中" shows "4/3000".
                    tvNum.setText((s.length() + lengthFilter.countChineseChars(s.toString())) + "/" + 3000);
                    int num = getByteLength(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }else {
            ivExamed.setVisibility(View.GONE);
            isPosted.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            frendLl.setVisibility(View.GONE);
        }
        adapter = new ExamedListAdapter1();
        comfirmRv.setAdapter(adapter);
        comfirmRv.getRecyclerView().setHasFixedSize(true);
        comfirmRv.getRecyclerView().setNestedScrollingEnabled(false);
        // The manager always reports that it can scroll vertically, while nested scrolling is
        // turned off on the inner recycler.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        comfirmRv.setLayoutManager(layoutManager);
        // Auto load-more is off and this activity is the handler; the first page is requested
        // right away with lastId 0.
        comfirmRv.getLoadMoreContainer().setAutoLoadMore(false);
        comfirmRv.setNumberBeforeMoreIsCalled(1);
        comfirmRv.setLoadMoreHandler(this);
        loadExamedList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_left, R.id.select_time, R.id.select_country,
            R.id.select_city, R.id.select_address,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // The date check compares the visible text rather than selectedDate itself.
                if (!selectTime.getText().toString().equals(mandatoryText)){
                    submitExam();
                }else {
                    showToast(selectExamDateText);
                }
                // The analytics event is logged on every tap, including when the date is missing
                // and nothing is submitted.
                MobclickAgent.onEvent(this,"jijing_confirm_test_commit_click");
                break;
            case R.id.select_time:
                showTimePicker();
                break;
            case R.id.select_country:
                showCountryPicker(0);
                break;
            case R.id.select_city:
                // The city list is rebuilt from the current countryIndex; the check on
                // selectCountry's text stands in for "a country has been picked".
                if (!selectCountry.getText().toString().equals(optionalText)) {
                    optionList.clear();
                    for (int i = 0; i < adressData.getData().get(1).getList().get(countryIndex).getList().size(); i++) {
                        optionList.add(adressData.getData().get(1).getList().get(countryIndex).getList().get(i).getCity());
                    }
                    showCityPicker(optionList, 0);
                } else {
                    showToast(selectCountryText);
                }
                break;
            case R.id.select_address:
                // A place needs both a country and a city, and each level reports its own missing
                // choice as a toast before any list is built.
                if (selectCountry.getText().toString().equals(optionalText)) {
                    showToast(selectCountryText);
                } else if (selectCity.getText().toString().equals(optionalText)) {
                    showToast(selectCityText);
                } else {
                    optionList.clear();
                    for (int i = 0; i < adressData.getData().get(1).getList().get(countryIndex).getList().get(cityIndex).getList().size(); i++) {
                        optionList.add(adressData.getData().get(1).getList().get(countryIndex).getList().get(cityIndex).getList().get(i).getPlace());
                    }
                    showAddressPicker(optionList, 0);
                }
                break;
        }
    }

    /**
     * startDate is five years before now and the local selectedDate is now; this local shadows the
     * field of the same name. Both Calendars go to the builder before the picker is created.
     */
    private void showTimePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(System.currentTimeMillis());
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        startDate.add(Calendar.YEAR, -5);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Picking a date colors the submit text, shows the formatted date, and stores the
                // Date in the field that submitExam reads.
                tvRight.setTextColor(Color.parseColor("#1376f8"));
                selectTime.setText(DateUtils.d(date));
                ConfirmExamActivity.this.selectedDate = date;
                int mCategoryLabelColor = getResources().getColor(R.color.category_title);
                selectTime.setTextColor(mCategoryLabelColor);
            }
        })
                .a(new boolean[]{true, true, true, false, false, false})
                .b(cancelText)//取消按钮文字
                .a(confirmText)//确认按钮文字
                .c(hintText)//标题
                .a(true)
                .c(Color.parseColor("#ffffff"))//设置背景色
                .a(selectedDate)
                .a(startDate, selectedDate)
                .b(false)
                .a();
        // If a date was picked earlier, that date is handed to pvTime as a Calendar before the
        // picker is shown.
        if (this.selectedDate != null) {
            Calendar cd = Calendar.getInstance();
            cd.setTime(this.selectedDate);
            pvTime.a(cd);
        }
        pvTime.d();
    }

    /**
     * Returns without showing anything until adressData has loaded. Picking a country stores its
     * index, resets the lower indices to 0, refills optionList with that country's cities and
     * opens the city picker. One country pick therefore leads the user through all three levels.
     */
    private void showCountryPicker(int i) {
        if (adressData == null) {
            return;
        }
        optionList.clear();
        for (int j = 0; j < adressData.getData().get(1).getList().size(); j++) {
            optionList.add(adressData.getData().get(1).getList().get(j).getCountries());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                countryIndex = options1;
                cityIndex = 0;
                addressIndex = 0;
                if (ArrayListUtil.isNotEmpty(optionList)) {
                    String tx = optionList.get(options1);
                    selectCountry.setText(tx);
                }
                int mCategoryLabelColor = getResources().getColor(R.color.category_title);
                selectCountry.setTextColor(mCategoryLabelColor);
                optionList.clear();
                for (int i = 0; i < adressData.getData().get(1).getList().get(countryIndex).getList().size(); i++) {
                    optionList.add(adressData.getData().get(1).getList().get(countryIndex).getList().get(i).getCity());
                }
                showCityPicker(optionList, 0);
            }

            @Override
            public void a(int option1Pickers, int option2Pickers, int option3Pickers, int option4Pickers, int option5Pickers, View view) {

            }
        }).a();
        pvOptions.a(optionList);
        pvOptions.c(countryIndex);
        pvOptions.d();
    }

    /**
     * The callback clears options1Items, which is the caller's optionList, and refills it with the
     * chosen city's places before opening the address picker. For example, countryIndex 2 and city
     * 1 load the places of entry 2's city 1.
     */
    private void showCityPicker(List<String> options1Items, int i) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                cityIndex = options1;
                addressIndex = 0;
                if (ArrayListUtil.isNotEmpty(options1Items)) {
                    String tx = options1Items.get(options1);
                    selectCity.setText(tx);
                }
                int mCategoryLabelColor = getResources().getColor(R.color.category_title);
                selectCity.setTextColor(mCategoryLabelColor);
                options1Items.clear();
                for (int i = 0; i < adressData.getData().get(1).getList().get(countryIndex).getList().get(cityIndex).getList().size(); i++) {
                    options1Items.add(adressData.getData().get(1).getList().get(countryIndex).getList().get(cityIndex).getList().get(i).getPlace());
                }
                showAddressPicker(options1Items, 0);
            }

            @Override
            public void a(int option1Pickers, int option2Pickers, int option3Pickers, int option4Pickers, int option5Pickers, View view) {

            }
        }).a();
        pvOptions.a(options1Items);
        pvOptions.c(cityIndex);
        pvOptions.d();
    }

    /**
     * The last level: picking a place only stores addressIndex and shows the place name, and no
     * further picker opens.
     */
    private void showAddressPicker(List<String> options1Items, int i) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                addressIndex = options1;
                if (ArrayListUtil.isNotEmpty(options1Items)) {
                    String tx = options1Items.get(options1);
                    selectAddress.setText(tx);
                }
                int mCategoryLabelColor = getResources().getColor(R.color.category_title);
                selectAddress.setTextColor(mCategoryLabelColor);
            }

            @Override
            public void a(int option1Pickers, int option2Pickers, int option3Pickers, int option4Pickers, int option5Pickers, View view) {

            }
        }).a();
        pvOptions.a(options1Items);
        pvOptions.c(addressIndex);
        pvOptions.d();
    }

    /**
     * Only onSuccess is overridden, so if the request fails, adressData stays null and
     * showCountryPicker keeps returning early.
     */
    private void loadAddressData() {
        PostRequest<String> dataP = OkGo.<String>post(HttpUrl.dynamicHierarchyUrl2)
                .tag(requestTag);
        dataP.execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                adressData = GsonUtil.fromJson(response.body(), SocialAdressData.class);
            }
        });
    }
    /**
     * Measures text by weight: each character in U+4E00–U+9FA5 counts 2 and every other character
     * counts 1. maxLength is the cap on the weighted total.
     */
    private class NameLengthFilter implements InputFilter {
        String chinesePattern = "[\\u4e00-\\u9fa5]";
        int maxLength;

        public NameLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // kept is the field's text with the range being replaced removed, so currentLength
            // does not include the characters the edit overwrites.
            String kept = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
            int currentLength = kept.length() + countChineseChars(kept);
            int sourceLength = source.toString().length() + countChineseChars(source.toString());
            int max = maxLength;
            // Example: with max 3000, a kept weight of 2998 and source "a中b" weighing 4, the total
            // is 3002 and remaining is 2. 'a' is kept and remaining becomes 1. '中' needs 2, so it
            // is dropped and remaining becomes -1, which ends the loop. The result is "a". If kept
            // already weighs 3000 or more, remaining is at most 0 and "" is returned, rejecting
            // the input.
            if (currentLength + sourceLength > max) {
                // 剩余可输入长度，中文按2计
                int remaining = max - currentLength;
                String result = "";
                int index = 0;
                while (remaining > 0) {
                    char c = source.charAt(index);
                    if (isChineseChar("" + c)) {//中文
                        if (remaining >= 2) {
                            result = result + c;
                        }
                        remaining = remaining - 2;
                    } else {//非中文
                        result = result + c;
                        remaining = remaining - 1;
                    }
                    index++;
                }
                return result;
            }
            return source;
        }

        // 统计中文字符数量
        private int countChineseChars(String str) {
            int count = 0;
            Pattern pattern = Pattern.compile(chinesePattern);
            Matcher matcher = pattern.matcher(str);
            while (matcher.find()) {
                for (int i = 0; i <= matcher.groupCount(); i++) {
                    count++;
                }
            }
            return count;
        }

        /**
         * matches() needs the whole string to be one character in the range, which is why callers
         * pass a single character.
         */
        private boolean isChineseChar(String str) {
            boolean isChinese = false;
            Pattern p = Pattern.compile(chinesePattern);
            Matcher m = p.matcher(str);
            if (m.matches())
                isChinese = true;
            return isChinese;
        }
    }

    // 字符编码大于0xff的按2计，其余按1计
    public static int getByteLength(String strSource) {
        // Example: "aé中" gives 1 + 1 + 2 = 4, because 'é' is U+00E9, which is not above U+00FF.
        int j = 0;
        for (int i = 0; i < strSource.length(); i++) {
            if (strSource.charAt(i) > '\u00ff') {
                j += 2;
            } else {
                j++;
            }
        }

        return j;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // If the first page came back empty, lastId is still 0 and load-more never fetches
        // anything.
        if (lastId != 0) {
            loadExamedList();
        }
    }

    private void submitExam() {
        // The dialog opens before the request is built; both callbacks in both branches dismiss
        // it.
        loadingDialog.show();
        // With a country picked, the body carries the place id found through the three indices.
        // Because picking a country resets the lower indices to 0, a user who picks a country and
        // dismisses the later pickers still sends the first city's first place.
        if (countryIndex != -1) {
            PostRequest<String> submitData = (PostRequest<String>) OkGo.<String>post(HttpUrl.postsExamedUrl2)
                    .tag(requestTag)
                    .upJson(GsonUtil.toJson(new ArticleExamBody(dyEt.getText().toString(),
                            adressData.getData()
                                    .get(1)
                                    .getList()
                                    .get(countryIndex)
                                    .getList()
                                    .get(cityIndex)
                                    .getList()
                                    .get(addressIndex)
                                    .getId(),
                            examId,
                            1,
                            selectedDate.getTime())));
            submitData.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.i(logTag, "onSuccess: " + response.body());
                    backData = GsonUtil.fromJson(response.body(), ArticeExamBackData.class);
                    // Only a message equal to "success" counts as success; any other message is
                    // shown to the user as a toast.
                    if (backData.getMsg().equals("success")) {
                        // If adapter.h() already holds items, a header bean flagged with isShow 1
                        // goes in with index 0 and the returned entry with index 1, and the list
                        // then scrolls to position 0. Otherwise the same two beans go in without
                        // indices.
                        if (adapter.h().size()>0){
                            ArticeExamListData.DataBean headerBean = new ArticeExamListData.DataBean();
                            headerBean.setIsShow(1);
                            adapter.a(headerBean,0);
                            adapter.a(backData.getData(),1);
                            comfirmRv.getRecyclerView().smoothScrollToPosition(0);
                        }else {
                            ArticeExamListData.DataBean headerBean = new ArticeExamListData.DataBean();
                            headerBean.setIsShow(1);
                            adapter.a(headerBean);
                            adapter.a(new ArticeExamListData.DataBean[]{backData.getData()});
                        }
                        // Sends the message code that handleMessage uses to hide the submit
                        // controls, then posts an ExamedEvent carrying examId.
                        handler.sendEmptyMessage(281654);
                        postEvent(new ExamedEvent(examId));
                    } else {
                        showToast(backData.getMsg());
                    }
                    loadingDialog.dismiss();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // backData is a field, so this toast shows the message of an earlier parsed
                    // response if there was one; otherwise it shows the fixed message.
                    if (ValidateUtil.isNotNull(backData)){
                        showToast(backData.getMsg());
                    }else {
                        showToast("系统异常，请练习管理员！");
                    }
                    loadingDialog.dismiss();
                }
            });
        }else {
            // No country was picked: ArticleExamBody1 omits the place id. The callbacks match the
            // branch above.
            PostRequest<String> submitData = (PostRequest<String>) OkGo.<String>post(HttpUrl.postsExamedUrl2)
                    .tag(requestTag)
                    .upJson(GsonUtil.toJson(new ArticleExamBody1(dyEt.getText().toString(),
                            examId,
                            1,
                            selectedDate.getTime())));
            submitData.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.i(logTag, "onSuccess: " + response.body());
                    backData = GsonUtil.fromJson(response.body(), ArticeExamBackData.class);
                    if (backData.getMsg().equals("success")) {
                        if (adapter.h().size()>0){
                            ArticeExamListData.DataBean headerBean = new ArticeExamListData.DataBean();
                            headerBean.setIsShow(1);
                            adapter.a(headerBean,0);
                            adapter.a(backData.getData(),1);
                            comfirmRv.getRecyclerView().smoothScrollToPosition(0);
                        }else {
                            ArticeExamListData.DataBean headerBean = new ArticeExamListData.DataBean();
                            headerBean.setIsShow(1);
                            adapter.a(headerBean);
                            adapter.a(new ArticeExamListData.DataBean[]{backData.getData()});
                        }
                        handler.sendEmptyMessage(281654);
                        postEvent(new ExamedEvent(examId));
                    } else {
                        showToast(backData.getMsg());
                    }
                    loadingDialog.dismiss();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (ValidateUtil.isNotNull(backData)){
                        showToast(backData.getMsg());
                    }else {
                        showToast("系统异常，请练习管理员！");
                    }
                    loadingDialog.dismiss();
                }
            });
        }
    }
    /**
     * Fetches up to 10 confirmations for postId examId, starting after the cursor lastId. On the
     * first page (lastId 0), a new list is built with a header bean in front when examFlag is 1;
     * later pages pass the received data directly. After any non-empty page, lastId becomes the id
     * of its last item. For example, a page of 7 sets lastId to the seventh item's id and passes
     * false as the second flag to comfirmRv.a. That flag is true only after a full page of 10 or a
     * failed request.
     */
    private void loadExamedList() {
        Log.i(logTag, "getExamedList: " + lastId+"sd"+examId);
        GetRequest<String> examed = OkGo.<String>get(HttpUrl.postsExamListUrl2)
                .tag(requestTag)
                .params("postId", examId)
                .params("id", lastId)
                .params("size", 10);
        examed.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(logTag, "onSuccess: " + response.body());
                ArticeExamListData articeExamListData = GsonUtil.fromJson(response.body(), ArticeExamListData.class);
                if (articeExamListData!=null&&articeExamListData.getData() != null && articeExamListData.getData().size() > 0) {
                    if (lastId == 0) {
                        List<ArticeExamListData.DataBean> dataBeans = new ArrayList<>();
                        if (examFlag == 1){
                            ArticeExamListData.DataBean headerBean = new ArticeExamListData.DataBean();
                            headerBean.setIsShow(1);
                            dataBeans.add(headerBean);
                        }
                        dataBeans.addAll(articeExamListData.getData());
                        adapter.a(dataBeans);
                    } else {
                        adapter.a((Collection<ArticeExamListData.DataBean>) articeExamListData.getData());
                    }
                    lastId = articeExamListData.getData().get(articeExamListData.getData().size() - 1).getId();
                    if (articeExamListData.getData().size() < 10) {
                        comfirmRv.a(false, false);
                    } else {
                        comfirmRv.a(false, true);
                    }
                } else {
                    comfirmRv.a(false, false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                comfirmRv.a(false, true);
            }
        });
    }
}
