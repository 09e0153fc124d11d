/*
 * Lets a user compose an exam-recall post from a free-text box, up to three pictures, a list of
 * recall entries edited in AddExpDetailActivity, and an exam date plus a country, city and venue
 * picked from a hierarchy fetched at start-up. Entries, their label data and the pictures live in
 * parallel lists that onActivityResult, the long-press handler and the gallery callback keep in
 * step. Either send button runs the checks in onViewClicked, then a confirm dialog, then
 * submitPost, which compresses any pictures, posts everything as form fields and then fires a
 * second request whose answer calls onPostFinished. That call either closes the screen or builds
 * an off-screen share card. The card's chained image loads end in an ImagePickeEvent2, which
 * imgLoadFinishExp turns into a bitmap to share before closing.
 */
package com.lormetix.client.ui.activity.social;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.DateUtils;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.lib.customdialog.CustomButtonCallback;
import com.rallavel.lib.customdialog.CustomDialog;
import com.rallavel.lib.customdialog.CustomDialogAction;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.RecalledData;
import com.lormetix.client.entity.oral.MembersDomain;
import com.lormetix.client.entity.oral.SharePL;
import com.lormetix.client.entity.social.SocialAdressData;
import com.lormetix.client.entity.social.SocialExpItem;
import com.lormetix.client.entity.social.SocialExpItem0;
import com.lormetix.client.eventbus.DynamicRefreshEvent;
import com.lormetix.client.eventbus.ImagePickeEvent2;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.social.adapter.ImagePickerAdapter1;
import com.lormetix.client.ui.activity.social.adapter.PostExpAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ScreenShotUtils;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.CircleImageView2;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both item listener for the entry list: onItemClick reopens or adds an entry, and the
 * boolean method a asks whether to delete one.
 */
public class PostExpActivity extends BaseMvcActivity implements ItemClickListener, ItemLongListener {


    @BindView(R.id.dy_et)
    EditText dyEt;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.select_time)
    TextView selectTime;
    @BindView(R.id.select_country)
    TextView selectCountry;
    @BindView(R.id.select_city)
    TextView selectCity;
    @BindView(R.id.select_address)
    TextView selectAddress;
    @BindView(R.id.postexp_btn)
    Button postexpBtn;
    @BindView(R.id.dy_rv)
    RecyclerView dyRv;
    @BindView(R.id.select_rv)
    RecyclerView selectRv;
    @BindView(R.id.iv_shareWeChat)
    ImageView ivShareWeChat;
    /**
     * Entries as shown in the list, always ending with one blank bean for the add row, so it is
     * one longer than addPostItems and index i in both lists refers to the same entry.
     */
    List<SocialExpItem0.AddPostDomainListBean> addPostBeans;
    /**
     * Entries that are actually sent; submitPost writes each one's labelId and content as
     * addPostDomainList[i] form fields.
     */
    List<SocialExpItem.AddPostDomainListBean> addPostItems;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    private PostExpAdapter postExpAdapter;
    /**
     * Index of the entry last opened from onItemClick; the resultCode 1 branch of onActivityResult
     * writes the edited values back at this index.
     */
    int currentItemPosition;
    /**
     * Shared by the country, city and address pickers; each caller clears and refills it just
     * before its picker is built.
     */
    List<String> optionList = new ArrayList<>();
    /**
     * Null until a date is picked; submitPost sends testTime only when it is set.
     */
    Date selectedTime = null;
    /**
     * -1 means not chosen. Choosing a country sets the city and address indices to 0, so after the
     * first country choice only the country index could still be -1.
     */
    private int selectedCountryIndex = -1;
    private int selectedCityIndex = -1;
    private int selectedAddressIndex = -1;
    private ImagePickerAdapter1 imagePickerAdapter;
    /**
     * Matches the requestCode checked in the 1005 branch of onActivityResult.
     */
    private static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position the image adapter reports for its add tile; any other position opens the preview
     * screen.
     */
    private static final int IMAGE_ITEM_ADD = -1;
    /**
     * Label type and label position of each sent entry, parallel to addPostItems, handed back to
     * AddExpDetailActivity when an entry is reopened.
     */
    List<Integer> labelTypes = new ArrayList<>();
    List<Integer> labelPositions = new ArrayList<>();
    /**
     * Picture records kept beside imageItems; the gallery callback rebuilds imageItems from this
     * whole list.
     */
    private List<PhotoInfo> photoInfoList = new ArrayList<>();
    /**
     * Pictures shown in the grid and uploaded by submitPost, which reads each item's path.
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Holds the source files before compression, then is refilled with the compressed output files
     * that are actually uploaded.
     */
    private List<File> compressedFiles = new ArrayList<>();//待上传的图片文件集合
    /**
     * Null until loadAddressData answers; every lookup reads data entry 1, then nests country
     * list, city list and place list in that order.
     */
    private SocialAdressData socialAddressData;
    private String tag = "PostExpActivity";
    private LoadingDialog loadingDialog;
    /**
     * Flipped by the share icon; decides whether onPostFinished closes the screen or builds the
     * share card, and whether imgLoadFinishExp shares.
     */
    private boolean shareToWeChat = false;
    private boolean postedWithImages = false;//判断是否带图片
    /**
     * Set by createShareView and read by imgLoadFinishExp, which renders it to a bitmap.
     */
    private LinearLayout shareLayout;
    private UserDetailData userDetailData;
    /**
     * Taken from the post response and passed to the share call.
     */
    private int dynamicId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_postexp;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // setCancelable(true) lets a back press dismiss the loading dialog; the send paths show it
        // before the confirm dialog and rely on the dialog or request callbacks to close it.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        loadingDialog.setCancelable(true);

        tvTitle.setText("考场回忆");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.distribute);
        // Starts the address request early; until it answers socialAddressData stays null and the
        // country picker shows nothing.
        loadAddressData();
        addPostBeans = new ArrayList<>();
        addPostItems = new ArrayList<>();
        // Seeds the trailing blank bean that stands for the add row before any entry exists.
        addPostBeans.add(new SocialExpItem0.AddPostDomainListBean());
        selectRv.setLayoutManager(new LinearLayoutManager(this));
        postExpAdapter = new PostExpAdapter(this, this);
        selectRv.setAdapter(postExpAdapter);

        postExpAdapter.a(addPostBeans);
        //图片
        imagePickerAdapter = new ImagePickerAdapter1(this, imageItems, 3);
        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter1.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // A tapped picture opens ImagePreviewDelActivity with the whole image list and the
                // tapped index; its result comes back under REQUEST_CODE_PREVIEW and is handled by
                // the 1005 branch of onActivityResult.
                if (position != IMAGE_ITEM_ADD) {
                    Intent intentPreview = new Intent(PostExpActivity.this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getImages());
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                } else {
                    // The add tile first asks for both storage permissions; only when they are
                    // granted does the camera-or-album choice appear.
                    PermissionHelper.runOnPermissionGranted(PostExpActivity.this.getActivity(), () ->
                            onPermissionGranted(), () -> onPermissionDenied(),
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE");
                }
            }

            private void onPermissionGranted() {
                showPhotoSelectDialog();
            }

            private void onPermissionDenied() {
                // Records the refusal in SharedPreferences under the permission's own name as the
                // key, then tells the user the feature cannot work.
                SharedPreferenceUtil.put(PostExpActivity.this.getActivity(), "android.permission.READ_EXTERNAL_STORAGE", true);
                PostExpActivity.this.showToast("内存卡存储权限被拒绝，该功能无法正常使用");
            }
        });

        dyRv.setLayoutManager(new GridLayoutManager(this, 3));
        dyRv.setHasFixedSize(true);
        // Caps the text at 3000 weighted units, where each character in the filter's range counts
        // twice and any other character once.
        NameLengthFilter filter = new NameLengthFilter(3000);
        dyEt.setFilters(new InputFilter[]{filter});
        dyRv.setAdapter(imagePickerAdapter);
        dyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the filter's weighting.
                tvNum.setText((s.length() + filter.countWeightedLength(s.toString())) + "/3000");
                countChars(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    //时间选择器
    private void showTimePicker() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(System.currentTimeMillis());
        // selectedDate is the current moment and startDate the same moment moved back five years;
        // both are handed to the builder below.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        startDate.add(Calendar.YEAR, -5);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the chosen date for submitPost and recolours the label to category_title;
                // createShareView later copies this label's text onto the card.
                selectTime.setText(DateUtils.d(date));
                selectedTime = date;
                int color = getResources().getColor(R.color.category_title);
                selectTime.setTextColor(color);
            }
        })
                .a(new boolean[]{true, true, true, false, false, false})
                .b("取消")//取消按钮文字
                .a("确定")//确认按钮文字
                .a(true)
                .a(selectedDate)
                .a(startDate, selectedDate)
                .b(false)
                .a();

        // On a reopen, a Calendar set to the earlier choice is built and passed to pvTime; on the
        // first open only the builder's settings apply.
        if (selectedTime != null) {
            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTime(selectedTime);
            pvTime.a(selectedCalendar);
        }
        pvTime.d();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Lists the country names from data entry 1; when the hierarchy has not arrived yet the method
     * does nothing at all.
     */
    private void showCountryPicker(int initialQuestionType) {
        optionList.clear();
        if (socialAddressData != null && socialAddressData.getData() != null) {
            for (int i = 0; i < socialAddressData.getData().get(1).getList().size(); i++) {
                optionList.add(socialAddressData.getData().get(1).getList().get(i).getCountries());
            }
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void a(int options1, int options2, int options3, View v) {
                    // Choosing a country resets city and address to index 0 and fills their labels
                    // from that country's first city and its first place, so the later pickers and
                    // submitPost find valid indices. Example: picking country 2 shows city 0 of
                    // country 2 and place 0 of that city.
                    selectedCountryIndex = options1;
                    selectedCityIndex = 0;
                    selectedAddressIndex = 0;
                    String selectedQuestionType = optionList.get(options1);
                    selectCountry.setText(selectedQuestionType);
                    int color = getResources().getColor(R.color.category_title);
                    selectCountry.setTextColor(color);
                    // Clears the shared list after use; the city and address clicks refill it
                    // before their pickers.
                    optionList.clear();
                    selectCity.setText(socialAddressData.getData().get(1).getList().get(selectedCountryIndex).getList().get(0).getCity());
                    selectAddress.setText(socialAddressData.getData().get(1).getList().get(selectedCountryIndex).getList().get(0).getList().get(0).getPlace());
                    selectCity.setTextColor(color);
                    selectAddress.setTextColor(color);
                }

                @Override
                public void a(int options1, int options2, int options3, int options4, int options5, View view) {

                }
            })
                    .a();
            pvOptions.a(optionList);
            pvOptions.c(selectedCountryIndex);
            pvOptions.d();
        }
    }

    /**
     * The caller builds the city names from the chosen country. A new city resets the address to
     * that city's first place, so selectedAddressIndex stays in range for the new city.
     */
    private void showCityPicker(List<String> options, int initialQuestionType) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                selectedCityIndex = options1;
                selectedAddressIndex = 0;
                String selectedQuestionType = options.get(options1);
                selectCity.setText(selectedQuestionType);
                int color = getResources().getColor(R.color.category_title);
                selectCity.setTextColor(color);
                // Only the city label is recoloured here; the address label was already recoloured
                // when the country was chosen.
                selectAddress.setText(socialAddressData.getData().get(1).getList().get(selectedCountryIndex).getList().get(selectedCityIndex).getList().get(0).getPlace());

            }

            @Override
            public void a(int options1, int options2, int options3, int options4, int options5, View view) {

            }
        })
                .a();

        pvOptions.a(options);
        pvOptions.c(selectedCityIndex);
        pvOptions.d();
    }

    /**
     * Only the venue index and label change; the country and city choices stay as they are.
     */
    private void showAddressPicker(List<String> options, int initialQuestionType) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                selectedAddressIndex = options1;
                String selectedQuestionType = options.get(options1);
                selectAddress.setText(selectedQuestionType);
                int color = getResources().getColor(R.color.category_title);
                selectAddress.setTextColor(color);
            }

            @Override
            public void a(int options1, int options2, int options3, int options4, int options5, View view) {

            }
        })
                .a();

        pvOptions.a(options);
        pvOptions.c(selectedAddressIndex);
        pvOptions.d();
    }

    /**
     * Every click on the listed ids lands here; the two send paths differ in what counts as enough
     * content to go ahead.
     */
    @OnClick({R.id.select_time, R.id.select_country, R.id.select_city, R.id.select_address, R.id.postexp_btn, R.id.iv_shareWeChat, R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_time:
                showTimePicker();
                break;
            case R.id.select_country:
                showCountryPicker(0);
                break;
            case R.id.select_city:
                // A country label that still reads 请选择 means no country was picked; otherwise the
                // list is built from the chosen country's cities.
                if (selectCountry.getText().toString().equals("请选择")) {
                    showToast("请先选择国家");
                } else {
                    optionList.clear();
                    for (int i = 0; i < socialAddressData.getData().get(1).getList().get(selectedCountryIndex).getList().size(); i++) {
                        optionList.add(socialAddressData.getData().get(1).getList().get(selectedCountryIndex).getList().get(i).getCity());
                    }
                    showCityPicker(optionList, 0);
                }
                break;
            case R.id.select_address:
                // Venues need both a country and a city; the list is built from the chosen city's
                // places.
                if (selectCountry.getText().toString().equals("请选择")) {
                    showToast("请先选择国家");
                } else if (selectCity.getText().toString().equals("请选择")) {
                    showToast("请先选择城市");
                } else {
                    optionList.clear();
                    for (int i = 0; i < socialAddressData.getData().get(1).getList().get(selectedCountryIndex).getList().get(selectedCityIndex).getList().size(); i++) {
                        optionList.add(socialAddressData.getData().get(1).getList().get(selectedCountryIndex).getList().get(selectedCityIndex).getList().get(i).getPlace());
                    }
                    showAddressPicker(optionList, 0);
                }


                break;
            case R.id.postexp_btn:
                // Goes ahead only when addPostItems holds at least one entry. Text or pictures
                // alone are not enough on this path, unlike the iv_right path.
                if (addPostItems.size() != 0 && addPostItems != null
                        || dyEt.getText().length() <= 0 && photoInfoList.size() <= 0 && photoInfoList == null) {

                    // A missing date, country, city or venue brings up the incomplete-info
                    // message, but the user may still confirm; only the final branch shows the
                    // loading dialog before asking.
                    if (selectTime.getText().toString().equals("请选择")) {
                        showConfirmDialog("当前考点信息为填写完整，是否确认发布所有的回忆");
                    } else if (selectedCountryIndex == -1) {
                        showConfirmDialog("当前考点信息为填写完整，是否确认发布所有的回忆");
                    } else if (selectedCityIndex == -1) {
                        showConfirmDialog("当前考点信息为填写完整，是否确认发布所有的回忆");
                    } else if (selectedAddressIndex == -1) {
                        showConfirmDialog("当前考点信息为填写完整，是否确认发布所有的回忆");
                    } else if (addPostBeans.size() == 0 || addPostBeans == null) {
                        showConfirmDialog("当前考点信息为填写完整，是否确认发布所有的回忆");
                    } else {
                        loadingDialog.show();
                        showConfirmDialog("是否确认发布所有的回忆");
                    }
                } else {
                    showToast("请添加回忆条目");
                    return;
                }
                break;
            case R.id.iv_shareWeChat://点击分享到微信的图标
                // Flips the share flag and swaps the icon between two drawables to show its state.
                if (!shareToWeChat) {
                    ivShareWeChat.setImageResource(R.drawable.share_wechat_190528);
                    shareToWeChat = true;
                } else {
                    ivShareWeChat.setImageResource(R.drawable.share_wechat2_190528);
                    shareToWeChat = false;
                }

                break;
            case R.id.iv_right:
                // Needs at least one entry, some text or a picture; for example, text alone passes
                // here but not through postexp_btn.
                if (addPostItems.size() == 0 && dyEt.getText().length() == 0 && photoInfoList.size() == 0) {
                    showToast("请添加回忆条目或者快速回忆");
                } else {
                    // Same checks as postexp_btn, but every branch shows the loading dialog first;
                    // the confirm dialog's negative button or the request callbacks dismiss it.
                    if (selectTime.getText().toString().equals("请选择")) {
                        loadingDialog.show();
                        showConfirmDialog("当前考点信息未填写完整，是否确认发布所有的回忆");
                    } else if (selectedCountryIndex == -1) {
                        loadingDialog.show();
                        showConfirmDialog("当前考点信息未填写完整，是否确认发布所有的回忆");
                    } else if (selectedCityIndex == -1) {
                        loadingDialog.show();
                        showConfirmDialog("当前考点信息未填写完整，是否确认发布所有的回忆");
                    } else if (selectedAddressIndex == -1) {
                        loadingDialog.show();
                        showConfirmDialog("当前考点信息未填写完整，是否确认发布所有的回忆");
                    } else if (addPostBeans.size() == 0 || addPostBeans == null) {
                        loadingDialog.show();
                        showConfirmDialog("当前考点信息未填写完整，是否确认发布所有的回忆");
                    } else {
                        loadingDialog.show();
                        showConfirmDialog("是否确认发布所有的回忆");
                    }
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void loadAddressData() {
        // Tagged with requestTag like the post; only success is handled, so on failure
        // socialAddressData stays null and the country picker stays empty.
        OkGo.<String>post(HttpUrl.dynamicHierarchyUrl2).tag(requestTag).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                socialAddressData = GsonUtil.fromJson(response.body(), SocialAdressData.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode 1004 with request 100 brings back picked images. This branch and the preview
        // branch both replace imageItems and photoInfoList wholesale from the returned list.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                selectedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImageItems != null) {
                    imageItems.clear();
                    photoInfoList.clear();
                    optionList.clear();
                    for (int i = 0; i < selectedImageItems.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setHeight(selectedImageItems.get(i).height);
                        photoInfo.setPhotoPath(selectedImageItems.get(i).path);
                        photoInfo.setWidth(selectedImageItems.get(i).width);
                        photoInfoList.add(photoInfo);
                    }
                    imageItems.addAll(selectedImageItems);
                    imagePickerAdapter.setImages(imageItems);
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                selectedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (selectedImageItems != null) {
                    imageItems.clear();
                    photoInfoList.clear();
                    optionList.clear();
                    for (int i = 0; i < selectedImageItems.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setHeight(selectedImageItems.get(i).height);
                        photoInfo.setPhotoPath(selectedImageItems.get(i).path);
                        photoInfo.setWidth(selectedImageItems.get(i).width);
                        photoInfoList.add(photoInfo);
                    }
                    imageItems.addAll(selectedImageItems);
                    imagePickerAdapter.setImages(imageItems);
                }
            }
        } else if (resultCode == RESULT_OK) {
            addPostBeans.remove(addPostBeans.size() - 1);
            addPostBeans.add(new SocialExpItem0.AddPostDomainListBean(data.getStringExtra("content"), data.getStringExtra("exp"), data.getIntExtra("labelId", -1), data.getStringExtra("theme"), data.getStringExtra("type")));
            addPostItems.add(new SocialExpItem.AddPostDomainListBean(data.getStringExtra("content"), data.getStringExtra("exp"), data.getIntExtra("labelId", -1), data.getStringExtra("theme")));
            addPostBeans.add(new SocialExpItem0.AddPostDomainListBean());
            labelTypes.add(data.getIntExtra("labelIdType", -1));
            labelPositions.add(data.getIntExtra("labelIdPostion", -1));
            postExpAdapter.d();
        } else if (resultCode == 1) {
            addPostBeans.remove(addPostBeans.size() - 1);
            addPostBeans.get(currentItemPosition).setContent(data.getStringExtra("content"));
            addPostBeans.get(currentItemPosition).setExperience(data.getStringExtra("exp"));
            addPostBeans.get(currentItemPosition).setTitle(data.getStringExtra("theme"));
            addPostBeans.get(currentItemPosition).setLabelType(data.getStringExtra("type"));
            addPostBeans.get(currentItemPosition).setLabelId(data.getIntExtra("labelId", -1));

            addPostItems.get(currentItemPosition).setContent(data.getStringExtra("content"));
            addPostItems.get(currentItemPosition).setExperience(data.getStringExtra("exp"));
            addPostItems.get(currentItemPosition).setTitle(data.getStringExtra("theme"));
            addPostItems.get(currentItemPosition).setLabelId(data.getIntExtra("labelId", -1));

            addPostBeans.add(new SocialExpItem0.AddPostDomainListBean());
            labelTypes.set(currentItemPosition, data.getIntExtra("labelIdType", -1));
            labelPositions.set(currentItemPosition, data.getIntExtra("labelIdPostion", -1));
            postExpAdapter.d();
        }
    }

    /**
     * 提交发表
     */
    private void submitPost() {
        // All form fields are built before the picture check, so both branches send the same
        // fields.
        HttpParams httpParams = new HttpParams();
        if (addPostItems != null && addPostItems.size() != 0) {
            for (int i = 0; i < addPostItems.size(); i++) {
                httpParams.put("addPostDomainList[" + i + "].labelId", addPostItems.get(i).getLabelId());
                httpParams.put("addPostDomainList[" + i + "].content", addPostItems.get(i).getContent());
            }
        }
        // placeId needs all three indices; the country choice sets the other two to 0, so they are
        // in range whenever a country is set.
        if (selectedCountryIndex != -1) {
            httpParams.put("placeId", socialAddressData.getData().get(1).getList().get(selectedCountryIndex).getList().get(selectedCityIndex).getList().get(selectedAddressIndex).getId());
        }
        if (selectedTime != null) {
            // testTime is sent as epoch milliseconds.
            httpParams.put("testTime", selectedTime.getTime());
        }
        if (!TextUtils.isEmpty(dyEt.getText().toString())) {
            httpParams.put("content", dyEt.getText().toString());
        }
        // Pictures are compressed with Tiny first, and the upload starts only inside its callback;
        // on failure the user is told and the loading dialog is closed.
        if (imageItems.size() != 0) {
            //压缩上传
            compressedFiles.clear();
            for (int i = 0; i < imageItems.size(); i++) {
                compressedFiles.add(new File(imageItems.get(i).path));
            }

            Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
            compressOptions.f = true;
            compressOptions.e = 35;
            Tiny.a().a(compressedFiles.toArray(new File[]{})).a().a(compressOptions).a(new FileBatchCallback() {
                @Override
                public void a(boolean isSuccess, String[] outfile) {
                    if (isSuccess) {
                        // The source files are swapped for the compressed output paths, which are
                        // attached under the single key file.
                        compressedFiles.clear();
                        for (int i = 0; i < outfile.length; i++) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                    "yyyyMMddHHmmss");
                            Date date = new Date(System.currentTimeMillis());
                            simpleDateFormat.format(date);
                            File file = new File(outfile[i]);
                            compressedFiles.add(file);
                        }
                        httpParams.putFileParams("file", compressedFiles);

                        PostRequest request = OkGo.<String>post(HttpUrl.addNewVersionUrl2)
                                .tag(requestTag)
                                .params(httpParams);
                        request.execute(new NetCallback<RecalledData>(PostExpActivity.this) {
                            @Override
                            protected void onCallResponse(RecalledData data) {

                                handleRecall(data);
                            }

                            protected void handleRecall(RecalledData data) {
                                // Keeps the new post's id for the share call, then reports
                                // success.
                                dynamicId = data.getData().getDynamicId();
                                PostExpActivity.this.showToast("发送成功");

                                // The follow-up body is MembersDomain(3) serialised as JSON, sent
                                // under a fresh random tag rather than requestTag.
                                MembersDomain membersDomain = new MembersDomain(3);
                                // A second request follows a successful post. The screen closes or
                                // shares when it answers, whether it succeeds or fails.
                                OkGo.<String>post(HttpUrl.membersAddUrl).tag(UUID.randomUUID()).upJson(GsonUtil.toJson(membersDomain))
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                SharePL pl = GsonUtil.fromJson(response.body(), SharePL.class);
                                                // Stores the returned energy values in HttpUrl's
                                                // static fields and clamps energy at 99: a reply of
                                                // 150 is kept as 99, 40 stays 40.
                                                HttpUrl.energy = pl.getData().getEnergy();
                                                HttpUrl.newEnergy = pl.getData().getNewEnergy();
                                                if (HttpUrl.energy > 99) {
                                                    HttpUrl.energy = 99;
                                                }
                                                // true tells createShareView to lay out the picked
                                                // pictures on the card.
                                                onPostFinished(true);
                                            }

                                            @Override
                                            public void onError(Response<String> response) {
                                                onPostFinished(true);
                                            }
                                        });
                            }

                            @Override
                            protected void onCallError(int code, String msg, Call call, Exception e) {
                                // Shows the server message with the code appended and no space,
                                // e.g. "fail" and 500 give "fail500".
                                PostExpActivity.this.showToast(msg + code);
                                loadingDialog.dismiss();
                            }

                            @Override
                            protected void onAfter() {
                                // onAfter dismisses as well, so the dialog closes whichever
                                // callback runs.
                                loadingDialog.dismiss();
                            }
                        });
                    } else {
                        showToast("图片压缩失败");
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {

            // Without pictures the same fields are posted at once, with no file part.
            PostRequest request = OkGo.<String>post(HttpUrl.addNewVersionUrl2)
                    .tag(requestTag)
                    .params(httpParams);
            request.execute(new NetCallback<RecalledData>(this) {
                @Override
                protected void onCallResponse(RecalledData data) {

                    handleRecall(data);
                }

                protected void handleRecall(RecalledData data) {
                    dynamicId = data.getData().getDynamicId();
                    PostExpActivity.this.showToast("发送成功");
                    MembersDomain membersDomain = new MembersDomain(3);
                    OkGo.<String>post(HttpUrl.membersAddUrl).tag(UUID.randomUUID()).upJson(GsonUtil.toJson(membersDomain))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    SharePL pl = GsonUtil.fromJson(response.body(), SharePL.class);
                                    HttpUrl.energy = pl.getData().getEnergy();
                                    HttpUrl.newEnergy = pl.getData().getNewEnergy();
                                    if (HttpUrl.energy > 99) {
                                        HttpUrl.energy = 99;
                                    }
                                    // false keeps the share card to text and avatar only.
                                    onPostFinished(false);
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    onPostFinished(false);
                                }
                            });
                }


                @Override
                protected void onCallError(int code, String msg, Call call, Exception e) {
                    PostExpActivity.this.showToast(msg + code);
                    loadingDialog.dismiss();
                }

                @Override
                protected void onAfter() {
                    loadingDialog.dismiss();
                }
            });
        }


    }

    /**
     * Runs once the follow-up request answers, on success or failure alike; on the share path the
     * screen closes later, in imgLoadFinishExp.
     */
    private void onPostFinished(boolean images) {
        // Tells createShareView whether to lay out the picked images.
        postedWithImages = images;
        if (shareToWeChat) {
            createShareView();
        } else {
            finish();
        }
        // Posted whether the screen closed or a share card is being built.
        EventBus.getDefault().post(new DynamicRefreshEvent(1));
    }

    /**
     * Taps on the add_kind view are ignored. Otherwise the position is remembered for the result,
     * and AddExpDetailActivity starts with request 200: type 0 at the last position, type 1 with
     * the entry's kind, title, content, experience and stored label data elsewhere.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() != R.id.add_kind) {
            Bundle bundle = new Bundle();
            currentItemPosition = position;
            if (position == postExpAdapter.h().size() - 1) {
                bundle.putInt("type", 0);
            } else {
                bundle.putInt("type", 1);
                bundle.putString("kind", postExpAdapter.h().get(position).getLabelType());
                bundle.putString("title", postExpAdapter.h().get(position).getTitle());
                bundle.putString("content", postExpAdapter.h().get(position).getContent());
                bundle.putString("exp", postExpAdapter.h().get(position).getExperience());
                // labelTypes is indexed by list position, which lines up because the blank bean
                // sits last: with beans [A, B, blank], position 1 reads B's label type.
                bundle.putInt("labtype", labelTypes.get(position));
                bundle.putInt("labpostion", labelPositions.get(position));
            }

            startActivityForResult(AddExpDetailActivity.class, 200, bundle);
        }
    }

    /**
     * Shared by both send paths. The positive button runs submitPost only when
     * DoubleClickUtils.isFastClick() returns true; the negative button dismisses the loading
     * dialog the caller may have shown, and the custom dialog closes either way.
     */
    private void showConfirmDialog(String message) {
        showCustomDialog(message, "确定", "取消", new CustomButtonCallback() {
            @Override
            public void onClick(@NonNull CustomDialog customDialog, @NonNull CustomDialogAction customDialogAction) {
                if (customDialogAction == CustomDialogAction.POSITIVE) {
                    if (DoubleClickUtils.isFastClick()) {
                        submitPost();
                    }
                } else {
                    loadingDialog.dismiss();
                }
                customDialog.dismiss();
            }
        });
    }

    /**
     * Returning true consumes the long press. After confirmation, index position is removed from
     * addPostItems, labelTypes, labelPositions and addPostBeans together; beans [A, B, blank] with
     * position 0 become [B, blank].
     */
    @Override
    public boolean a(View view, int position) {
        if (view.getId() != R.id.add_kind) {
            showCustomDialog("是否删除此条回忆", "确定", "取消", new CustomButtonCallback() {
                @Override
                public void onClick(@NonNull CustomDialog customDialog, @NonNull CustomDialogAction customDialogAction) {
                    if (customDialogAction == CustomDialogAction.POSITIVE) {
                        addPostItems.remove(position);
                        labelTypes.remove(position);
                        labelPositions.remove(position);
                        addPostBeans.remove(position);
                        postExpAdapter.d();
                    }
                    customDialog.dismiss();
                }
            });
        }
        return true;
    }

    /**
     * 弹出图片选择dialog
     */
    private void showPhotoSelectDialog() {

        // Option 0 goes through the camera permission check and option 1 straight to the album, so
        // this list order must match the switch below.
        List<String> buttonTitles = new ArrayList<>();

        buttonTitles.add("拍照");
        buttonTitles.add("相册");

        showSelectDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        checkCameraPermission();

                        break;
                    case 1:
                        openGallery();
                        break;
                }
            }
        }, buttonTitles);
    }

    /**
     * The dialog is built in every case but shown only while the activity is not finishing; it is
     * returned either way.
     */
    private SelectDialog showSelectDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this,
                R.style.transparentFrameWindowStyle,
                listener, names);

        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Last list returned by the add or preview screens, read in onActivityResult.
     */
    ArrayList<ImageItem> selectedImageItems = null;

    /**
     * 打开图库
     */
    private void openGallery() {
        // GalleryFinal is re-initialised with the shared config before each open; the second
        // argument is 3 minus the pictures held, so 2 when one is already chosen.
        GalleryFinal.init(BaseApplication.multiCoreConfig);
        GalleryFinal.openGalleryMuti(1, 3 - imageItems.size(), galleryResultCallback);
    }

    /**
     * Camera access needs its own permission; a refusal is recorded and reported like the storage
     * refusal.
     */
    private void checkCameraPermission() {
        PermissionHelper.runOnPermissionGranted(this.getActivity(), () ->
                        openCamera(), () -> onCameraPermissionDenied(),
                "android.permission.CAMERA");
    }

    /**
     * 打开摄像头
     */
    private void openCamera() {
        GalleryFinal.init(BaseApplication.multiCoreConfig);
        GalleryFinal.a(2, galleryResultCallback);
    }

    private void onCameraPermissionDenied() {
        SharedPreferenceUtil.put(PostExpActivity.this.getActivity(), "android.permission.CAMERA", true);
        PostExpActivity.this.showToast("照相权限被拒绝，该功能无法正常使用");
    }

    /**
     * Picked photos are appended to photoInfoList and imageItems is rebuilt from that whole list,
     * so earlier picks stay: one held picture plus one camera shot gives the grid 2 items.
     */
    GalleryFinal.OnHanlderResultCallback galleryResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            imageItems.clear();
            photoInfoList.addAll(resultList);

            // imageItems was just cleared, so the size comparison only matches when photoInfoList
            // is empty; an empty result also returns before the grid is updated.
            if ((resultList == null || resultList.size() <= 0 || photoInfoList.size() == imageItems.size())) {
                return;
            }
            for (int i = 0; i < photoInfoList.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.height = photoInfoList.get(i).getHeight();
                imageItem.width = photoInfoList.get(i).getWidth();
                imageItem.path = photoInfoList.get(i).getPhotoPath();
                imageItems.add(imageItem);
            }
            imagePickerAdapter.setImages(imageItems);

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the library's error text after the fixed prefix.
            showToast("图片选取失败" + errorMsg);
        }
    };

    //生成分享图布局
    private void createShareView() {
        // The card is inflated without a parent and is not attached to the window here;
        // imgLoadFinishExp later renders it to a bitmap.
        View popview = LayoutInflater.from(this).inflate(R.layout.share_recall_layout2, null);
        shareLayout = popview.findViewById(R.id.shareLayout);
        CircleImageView2 headImage = popview.findViewById(R.id.iv_headImg);
        TextView userName = popview.findViewById(R.id.tv_userName);
        TextView label = popview.findViewById(R.id.tv_label);
        TextView content = popview.findViewById(R.id.tv_content);
        TextView date = popview.findViewById(R.id.tv_date);
        TextView countryAndCity = popview.findViewById(R.id.tv_countryAndCity);
        TextView testCentre = popview.findViewById(R.id.tv_testCentre);
        TextView questionType = popview.findViewById(R.id.tv_questionType);
        ImageView item1 = popview.findViewById(R.id.iv_item1);
        ImageView item2 = popview.findViewById(R.id.iv_item2);
        ImageView item3 = popview.findViewById(R.id.iv_item3);
        ImageView item4 = popview.findViewById(R.id.iv_item4);
        ImageView item5 = popview.findViewById(R.id.iv_item5);
        LinearLayout llItem = popview.findViewById(R.id.ll_item);
        LinearLayout llItem2 = popview.findViewById(R.id.ll_item2);
        // Everything below runs only when TempBean holds user details; otherwise nothing is filled
        // in and this method posts no ImagePickeEvent2.
        if (ValidateUtil.isNotNull(TempBean.getInstance().getUserDetailData())) {
            userDetailData = TempBean.getInstance().getUserDetailData();
            if (selectTime.getText().toString() != null) {
                date.setText(selectTime.getText().toString());
            }
            userName.setText(userDetailData.getData().getNickName());
            label.setText("#考场回忆#");
            content.setText(dyEt.getText().toString());
            countryAndCity.setText(selectCountry.getText().toString() + "  " + selectCity.getText().toString());
            if (selectAddress.getText().toString() != null) {
                testCentre.setText(selectAddress.getText().toString());
            }

            StringBuffer sb = new StringBuffer();
            List labelTypes = new ArrayList();
            // addPostBeans.size() - 1 counts the real entries, since the last bean is blank. Two
            // or more have their label types joined with "  |  ", so types X, Y, Z give "X  |  Y
            // |  Z"; exactly one shows its type alone, and none shows an empty string.
            if (addPostBeans.size() - 1 > 1) {
                for (int i = 0; i < addPostBeans.size() - 1; i++) {
                    labelTypes.add(addPostBeans.get(i).getLabelType());
                }
                Iterator iterator = labelTypes.iterator();
                while (iterator.hasNext()) {
                    sb.append(iterator.next() + "");
                    if (iterator.hasNext()) {
                        sb.append("  |  ");
                    } else {
                        sb.append("");
                    }
                }
                questionType.setText(sb);
            } else {
                if (addPostBeans.size() - 1 == 1) {
                    questionType.setText(addPostBeans.get(0).getLabelType());
                } else {
                    questionType.setText("");
                }
            }

            final SimpleTarget[] target = new SimpleTarget[1];


            // The avatar loads first, then each picture in turn inside the previous callback;
            // ImagePickeEvent2 is posted only after the last image view is set, so the bitmap is
            // taken once the card is filled.
            if (postedWithImages) {
                Glide.with(this).load(HttpUrl.avatarUrl).into(target[0] = new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        showImage((Drawable) resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        showImage(errorDrawable, null);
                    }

                    public void showImage(Drawable dra, Transition<? super Drawable> transition) {
                        headImage.setImageDrawable(dra);
                        // More than two pictures use the top row, item1 to item3, and only indices
                        // 0 to 2 are loaded.
                        if (imageItems.size() > 2) {
                            llItem2.setVisibility(View.GONE);
                            llItem.setVisibility(View.VISIBLE);
                            Glide.with(PostExpActivity.this).load(new File(imageItems.get(0).path)).into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    showImage((Drawable) resource, transition);
                                }

                                public void showImage(Drawable drawable, Transition<? super Drawable> transition) {
                                    item1.setImageDrawable(drawable);
                                    Glide.with(PostExpActivity.this).load(new File(imageItems.get(1).path)).into(new SimpleTarget() {
                                        @Override
                                        public void onResourceReady(Object resource, Transition transition) {
                                            showImage((Drawable) resource, transition);
                                        }

                                        public void showImage(Drawable drawable, Transition<? super Drawable> transition) {
                                            item2.setImageDrawable(drawable);
                                            Glide.with(PostExpActivity.this).load(new File(imageItems.get(2).path)).into(new SimpleTarget() {
                                                @Override
                                                public void onResourceReady(Object resource, Transition transition) {
                                                    showImage((Drawable) resource, transition);
                                                }

                                                public void showImage(Drawable drawable, Transition<? super Drawable> transition) {
                                                    item3.setImageDrawable(drawable);
                                                    EventBus.getDefault().post(new ImagePickeEvent2());
                                                }
                                            });
                                        }
                                    });
                                }
                            });


                        } else {
                            // Two pictures fill item4 and item5, while one picture fills item4 and
                            // hides item5; with none, both rows are hidden.
                            llItem2.setVisibility(View.VISIBLE);
                            llItem.setVisibility(View.GONE);
                            if (imageItems.size() == 2) {
                                item4.setVisibility(View.VISIBLE);
                                item5.setVisibility(View.VISIBLE);
                                Glide.with(PostExpActivity.this).load(new File(imageItems.get(0).path)).into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object resource, Transition transition) {
                                        showImage((Drawable) resource, transition);
                                    }

                                    public void showImage(Drawable drawable, Transition<? super Drawable> transition) {
                                        item4.setImageDrawable(drawable);
                                        Glide.with(PostExpActivity.this).load(new File(imageItems.get(1).path)).into(new SimpleTarget() {
                                            @Override
                                            public void onResourceReady(Object resource, Transition transition) {
                                                showImage((Drawable) resource, transition);
                                            }

                                            public void showImage(Drawable drawable, Transition<? super Drawable> transition) {
                                                item5.setImageDrawable(drawable);
                                                EventBus.getDefault().post(new ImagePickeEvent2());
                                            }
                                        });
                                    }
                                });
                            } else if (imageItems.size() == 1) {
                                item4.setVisibility(View.VISIBLE);
                                item5.setVisibility(View.GONE);
                                Glide.with(PostExpActivity.this).load(new File(imageItems.get(0).path)).into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object resource, Transition transition) {
                                        showImage((Drawable) resource, transition);
                                    }

                                    public void showImage(Drawable drawable, Transition<? super Drawable> transition) {
                                        item4.setImageDrawable(drawable);
                                        EventBus.getDefault().post(new ImagePickeEvent2());
                                    }
                                });
                            } else {
                                llItem2.setVisibility(View.GONE);
                                llItem.setVisibility(View.GONE);
                            }
                        }
                    }
                });


            } else {
                // Text-only posts load just the avatar; a failed load passes the error drawable
                // on, so the event is still posted.
                Glide.with(this).load(HttpUrl.avatarUrl).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        showImage((Drawable) resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        showImage(errorDrawable, null);
                    }

                    public void showImage(Drawable drawable, Transition<? super Drawable> transition) {
                        headImage.setImageDrawable(drawable);
                        EventBus.getDefault().post(new ImagePickeEvent2());
                    }

                });
            }
        }

    }


    /**
     * Runs on the main thread because it reads views and starts the share. Does nothing unless
     * sharing is on; otherwise it passes shareLayout, 600 and 800 to
     * ScreenShotUtils.createBitmap4, shares the bitmap with dynamicId and a title of the user's
     * nickname plus a fixed suffix, then closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imgLoadFinishExp(ImagePickeEvent2 event) {

        if (shareToWeChat) {
            Bitmap bitmap = ScreenShotUtils.createBitmap4(shareLayout, 600, 800);
            //图片分享
            WxShareUtil.shareAppDy2(this, dynamicId, 2, userDetailData.getData().getNickName() + "的考场回忆", "", bitmap);
            finish();
        }
    }

    /**
     * Keeps the weighted length of the whole text within maxLength, counting each character in the
     * U+4E00 to U+9FA5 range as two and every other character as one.
     */
    private class NameLengthFilter implements InputFilter {

        /**
         * A single-character class, so each match covers exactly one character.
         */
        String regEx = "[\\u4e00-\\u9fa5]";
        int maxLength;

        public NameLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int index = 0;
            int count = 0;
            // kept is the text that will remain, the existing text minus the span being replaced,
            // so replacing a selection frees its weight first.
            String kept = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
            int sumCount = kept.length() + countWeightedLength(kept);
            count = source.toString().length() + countWeightedLength(source.toString());
            // Within the limit the input passes unchanged; otherwise only the prefix of source
            // that fits the remaining budget is kept.
            if (sumCount + count > maxLength) {
                count = maxLength - sumCount;
                String sub = "";
                // Walks source from its start, spending 2 per ranged character and 1 per other; a
                // ranged character that does not fit is dropped and ends the loop. Budget 3 with
                // "a中b" gives "a中", budget 1 with "中" gives "", and a budget of 0 or less rejects
                // the input with "".
                while (count > 0) {
                    char c = source.charAt(index++);
                    if (isChineseChar(c + "")) {
                        if (count >= 2) {
                            sub += c;
                        }
                        count = count - 2;
                    } else {
                        sub += c;
                        count = count - 1;
                    }
                }
                return sub;
            }
            return source;
        }


        /**
         * groupCount() is 0 for this pattern, so each match adds exactly 1 and the result is the
         * number of ranged characters; "你好ab" gives 2.
         */
        private int countWeightedLength(String part) {
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(part);

            int count = 0;
            while (matcher.find()) {
                for (int i = 0; i <= matcher.groupCount(); i++) {
                    count += 1;
                }
            }
            return count;
        }

        /**
         * Pattern.matches needs the whole string to match, so this is true only for a single
         * ranged character.
         */
        private boolean isChineseChar(String target) {
            return Pattern.matches(regEx, target);
        }
    }


    /**
     * Any char above 255 weighs 2 and the rest 1: "é" (233) adds 1 and "中" adds 2, so "a中" gives
     * 3. A char above 255 but outside U+4E00 to U+9FA5 counts 2 here but 1 in the filter.
     */
    public static int countChars(String text) {
        int count = 0;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > 255) {
                count += 2; // 非单字节字符按两个字符计算
            } else {
                count += 1; // 其他字符按照一个字符计算
            }
        }

        return count;
    }
}
