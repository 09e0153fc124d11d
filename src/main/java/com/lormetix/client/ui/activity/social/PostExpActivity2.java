/*
 * Collects an exam-memory post (a date and exam location picked through chained pickers,
 * question-type entries delivered by RelevanceSumEvent, free text weighted so CJK ideographs count
 * double, and up to three images) and uploads it with OkGo. Entries live in relevanceMap and are
 * mirrored by getRelevanceSum into postDomainBeans for display and uploadPostDomains for sending,
 * with labelPositions and parentLabelTypes kept index-aligned to them. Submitting goes through a
 * confirm dialog to submitPost, which compresses images with Tiny when there are any, posts the
 * form, reports to membersAddUrl and then calls onPostFinished. When the share toggle is on,
 * showSharePoster fills an unattached poster view, and once its last image is set ImagePickeEvent2
 * makes imgLoadFinishExp capture and share it before finishing. Leaving with input offers to keep
 * a draft under the "recallData" key, which initData restores on the next visit.
 */
package com.lormetix.client.ui.activity.social;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.lib.customdialog.CustomButtonCallback;
import com.rallavel.lib.customdialog.CustomDialog;
import com.rallavel.lib.customdialog.CustomDialogAction;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.experience.RecalledData;
import com.lormetix.client.entity.oral.MembersDomain;
import com.lormetix.client.entity.oral.SharePL;
import com.lormetix.client.entity.social.RelevanceSumData;
import com.lormetix.client.entity.social.RelevanceSumMapData;
import com.lormetix.client.entity.social.SocialAdressData;
import com.lormetix.client.entity.social.SocialExpItem;
import com.lormetix.client.entity.social.SocialExpItem0;
import com.lormetix.client.eventbus.DynamicRefreshEvent;
import com.lormetix.client.eventbus.ImagePickeEvent2;
import com.lormetix.client.eventbus.RelevanceSumEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.social.adapter.ImagePickerAdapter1;
import com.lormetix.client.ui.activity.social.adapter.PostExpAdapter2;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ObjectSaveUtil;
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
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 录入考场回忆
 * */
public class PostExpActivity2 extends BaseMvcActivity implements ItemClickListener, ItemLongListener {

    /**
     * Resource strings cached in initData: cancelText, nextText and confirmText label the picker
     * and dialog buttons, and addArticleTitle is the toast shown when submit is pressed with
     * nothing to post.
     */
    private String addArticleTitle;
    private String cancelText;
    private String nextText;
    private String confirmText;
    /**
     * Shown before each confirm dialog on submit, and dismissed on cancel, compression failure,
     * request error or request completion.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    // 提交
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    // 分享
    @BindView(R.id.iv_shareWeChat)
    ImageView ivShareWeChat;
    // 考试地点 选择
    @BindView(R.id.ll_selectExam)
    LinearLayout llSelectExam;
    @BindView(R.id.tv_exam)
    TextView tvExam;
    @BindView(R.id.dy_et)
    EditText dyEt;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.dy_rv)
    RecyclerView dyRv;
    // 选择题型
    @BindView(R.id.ll_selectQuestionType)
    LinearLayout llSelectQuestionType;
    @BindView(R.id.select_rv)
    RecyclerView selectRv;
    private PostExpAdapter2 postExpAdapter;

    /**
     * Entries handed to postExpAdapter; rebuilt together with uploadPostDomains from relevanceMap,
     * so both hold one bean per map value in the same order.
     */
    List<SocialExpItem0.AddPostDomainListBean> postDomainBeans;
    /**
     * Form entries that submitPost turns into addPostDomainList[i] parameters; index i matches
     * postDomainBeans, labelPositions and parentLabelTypes, which onItemClick relies on when
     * deleting by position.
     */
    List<SocialExpItem.AddPostDomainListBean> uploadPostDomains;
    private UserDetailData userDetailData;
    private ImagePickerAdapter1 imagePickerAdapter;
    /**
     * Picker labels rebuilt each time a picker opens; each selection callback reads the chosen
     * name back from its list by the selected index.
     */
    List<String> countries = new ArrayList<>();
    List<String> cities = new ArrayList<>();
    int clickedPosition;
    List<String> examRooms = new ArrayList<>();
    private LinearLayout shareLayout;
    //地址
    private SocialAdressData socialAddressData;
    //时间
    Date testTime = null;
    /**
     * Keyed by label type, as onItemClick finds the entry to delete by comparing an entry's label
     * type with the keys; replaced by a restored draft or by getRelevanceSum.
     */
    public Map<String, RelevanceSumData> relevanceMap;
    /**
     * -1 means that level has not been picked; submitPost sends placeId only once countryIndex is
     * set, and it then indexes the address tree with all three values.
     */
    private int countryIndex = -1, cityIndex = -1, examRoomIndex = -1;
    /**
     * Per-entry values copied from RelevanceSumData, aligned by index with the adapter entries and
     * passed to AddExpDetailActivity2 when an entry is clicked.
     */
    List<Integer> parentLabelTypes = new ArrayList<>();
    List<Integer> labelPositions = new ArrayList<>();
    /**
     * GalleryFinal results; kept in step with imageItems, since the gallery callback rebuilds
     * imageItems from photoInfos while activity results and draft restore rebuild photoInfos from
     * ImageItem lists.
     */
    private List<PhotoInfo> photoInfos = new ArrayList<>();
    /**
     * The images shown in dyRv and uploaded; its size sets how many more GalleryFinal may pick (3
     * minus the count) and which poster layout showSharePoster uses.
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Reused buffer: first the original image paths handed to Tiny, then replaced by the
     * compressed output files that are uploaded.
     */
    private List<File> compressedFiles = new ArrayList<>();
    private String logTag = "PostExpActivity2";
    /**
     * Id taken from the upload response and passed to WxShareUtil when the poster is shared.
     */
    private int dynamicId;
    /**
     * Flipped by the share icon in onViewClicked; read by onPostFinished and imgLoadFinishExp.
     */
    private boolean shareToWeChat = false;
    /**
     * Set by onPostFinished from the upload branch that ran, so showSharePoster knows whether to
     * load the images into the poster.
     */
    private boolean postedWithImages = false;
    /**
     * Display strings for the chosen date and location plus the free text; they fill tvExam and
     * are what saveDraft stores, whereas the upload itself uses testTime and the picker indices.
     */
    private String testDate = "", country = "", city = "", examRoom = "", moreInfo = "";
    /**
     * Holder whose posts are set from the clicked entry's cate list in onItemClick before
     * AddExpDetailActivity2 is opened.
     */
    private CateListData cateListData;
    private CustomPopWindow exitPopWindow;
    private List<CateListData.DataBean> cateList = new ArrayList<>();
    /**
     * Both overloads put the caller's tag into the bundle under "tag" and open this screen through
     * the caller's navigateToWithBundle.
     */
    public static void start(BaseCompatFragment context, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        context.navigateToWithBundle(PostExpActivity2.class, bundle);
    }
    public static void start(BaseCompatActivity context, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        context.navigateToWithBundle(PostExpActivity2.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_postexp2;
    }

    /**
     * Sets up the header, restores any saved draft, starts the address request and wires both
     * lists and the text limit; the draft is restored before the adapters are built so they start
     * from the restored entries and images.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        addArticleTitle = getResources().getString(R.string.add_article);
        cancelText = getResources().getString(R.string.Cancel);
        nextText = getResources().getString(R.string.Next);
        confirmText = getResources().getString(R.string.Confirm);
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        loadingDialog.setCancelable(true);
        tvTitle.setText(R.string.my_memories);
        tvRight.setText(R.string.upload);
        tvRight.setTextColor(Color.parseColor("#5082e6"));
        postDomainBeans = new ArrayList<>();
        uploadPostDomains = new ArrayList<>();
        cateListData = new CateListData();
        // Draft written by saveDraft under "recallData"; null when none was kept, or after a
        // successful post or a discard stored null under the key.
        RelevanceSumMapData relevanceSumMapData = (RelevanceSumMapData) ObjectSaveUtil.readObject(this, "recallData");
        if (relevanceSumMapData != null){
            testDate = relevanceSumMapData.getDate();
            country = relevanceSumMapData.getCountry();
            city = relevanceSumMapData.getCity();
            examRoom = relevanceSumMapData.getExamRoom();
            relevanceMap = relevanceSumMapData.getRelevanceMap();
            moreInfo = relevanceSumMapData.getMoreInfo();
            imageItems = relevanceSumMapData.getImageItemList();
            // The location line is only shown when a date was saved; location names come back as
            // text only, so the picker indices stay -1 and no placeId is sent until the pickers
            // are used again.
            if (testDate != null && !testDate.isEmpty()) {
                tvExam.setText(testDate + "," + country + "/" + city + "/" +examRoom);
            }
            if (moreInfo != null) {
                dyEt.setText(moreInfo);
            }
            imageItems = relevanceSumMapData.getImageItemList();
            // Each restored ImageItem gets a matching PhotoInfo so photoInfos and imageItems start
            // with the same images.
            if (imageItems != null) {
                for (ImageItem item : imageItems) {
                    PhotoInfo p = new PhotoInfo();
                    p.setHeight(item.height);
                    p.setPhotoPath(item.path);
                    p.setWidth(item.width);
                    photoInfos.add(p);
                }
            }
            // When the map has entries, the getRelevanceSum call below clears and refills
            // postDomainBeans and both position lists from the same map, so what is built here is
            // rebuilt there.
            if (ValidateUtil.isMapNotEmpty(relevanceMap)) {
                for (Map.Entry<String, RelevanceSumData> i : relevanceMap.entrySet()) {
                    RelevanceSumData relevanceSumData = i.getValue();
                    Log.i(logTag, "relevanceSumData = " + GsonUtil.toJson(relevanceSumData));
                    SocialExpItem0.AddPostDomainListBean addPostDomainListBean = new SocialExpItem0.AddPostDomainListBean();
                    addPostDomainListBean.setContent(relevanceSumData.getContent());
                    addPostDomainListBean.setExperience("");
                    addPostDomainListBean.setTitle("");
                    addPostDomainListBean.setLabelType(relevanceSumData.getLabelType());
                    addPostDomainListBean.setLabelId(relevanceSumData.getLabelId());
                    addPostDomainListBean.setCateList(relevanceSumData.getCateList());
                    postDomainBeans.add(addPostDomainListBean);
                    parentLabelTypes.add(relevanceSumData.getParentLabelType());
                    labelPositions.add(relevanceSumData.getLabelPosition());
                }
            }
        }
        // Starts the address request early; the country picker opens nothing until
        // socialAddressData has arrived.
        loadAddressData();
        // region 题型选择view
        selectRv.setLayoutManager(new LinearLayoutManager(this));
        postExpAdapter = new PostExpAdapter2(this, this);
        selectRv.setAdapter(postExpAdapter);
        postExpAdapter.a(postDomainBeans);
        // A restored draft's entries are also the ones posted, as after the memories screen.
        getRelevanceSum(new RelevanceSumEvent(relevanceMap));
        // endregion

        // region 录入文件选择view
        imagePickerAdapter = new ImagePickerAdapter1(this, imageItems, 3);
        // Position -1 takes the add path; any other position opens the preview for the current
        // images with request code 101, whose result onActivityResult handles under result code
        // 1005.
        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter1.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                if (position != -1) {
                    //预览图片
                    Intent intent = new Intent(PostExpActivity2.this, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getImages());
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 101);
                } else {
                    //添加图片
                    PermissionHelper.runOnPermissionGranted(getActivity(),
                            this::onStorageGranted,
                            this::onStorageDenied,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

            // Storage granted: lets the user choose between camera and gallery.
            private void onStorageGranted() {
                showImageSourceDialog();
            }

            private void onStorageDenied() {
                // Records true in shared preferences under the permission's name when the storage
                // request is refused.
                SharedPreferenceUtil.put(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, true);
                showToast("内存卡存储权限被拒绝，该功能无法正常使用");
            }
        });
        dyRv.setLayoutManager(new GridLayoutManager(this, 3));
        dyRv.setHasFixedSize(true);
        // 限制字数
        NameLengthFilter filter = new NameLengthFilter(3000);
        // setFilters replaces any filters already on dyEt, so this length filter is the only one
        // active.
        dyEt.setFilters(new NameLengthFilter[]{filter});
        dyRv.setAdapter(imagePickerAdapter);
        //设置数字
        dyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the same weighting as the filter, length plus ideograph count:
                // text "ab中" shows 4/3000.
                tvNum.setText((s.length() + filter.getChineseCount(s.toString())) + "/3000");
                countChars(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields and the @OnClick handler to this activity's views
        // after the base onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind( this );
    }

    /**
     * First step of the date, country, city, exam room chain; each selection opens the next
     * picker. The date range runs from five years back up to today, and today is also the default.
     */
    private void showTimePicker() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Date now = new Date(System.currentTimeMillis());   //now 为当前时间
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(now);

        // 最早可选五年前的日期
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(now);
        endDate.add(Calendar.YEAR, -5);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Storing the date before opening the country picker lets that picker derive
                // testDate from it.
                testTime = date;
                getResources().getColor(R.color.category_title);
                showCountryPicker();
            }
        }).a(new boolean[]{true, true, true, false, false, false})
                .b(cancelText)//取消按钮文字
                .a(nextText)//确认按钮文字
                .a(true)
                .a(selectedDate)
                .a(endDate, selectedDate)// 起始终止年月日设定
                .b(false)
                .a();
        // Only when a date was picked earlier is a Calendar for it passed to the picker.
        if (testTime != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(testTime);
            pvTime.a(c);
        }
        // 弹出时间选择器
        pvTime.d();
    }

    /**
     * Lists the countries under index 1 of the loaded address data; with no data loaded yet
     * nothing opens, and the chain ends after the date.
     */
    private void showCountryPicker() {
        countries.clear();
        if (socialAddressData != null) {
            if (socialAddressData.getData() != null) {
                for (int i = 0; i < socialAddressData.getData().get(1).getList().size(); i++) {
                    countries.add(socialAddressData.getData().get(1).getList().get(i).getCountries());
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void a(int options1, int options2, int options3, View v) {
                        // Choosing a country resets the lower levels to 0 rather than -1, so from
                        // here on submitPost can build placeId even if the city or exam room
                        // picker is closed without a choice, using the first city and its first
                        // room.
                        countryIndex = options1;
                        cityIndex = 0;
                        examRoomIndex = 0;

                        // testDate is derived from testTime only at this step, so the shown and
                        // saved date text changes once a country is chosen.
                        testDate = DateUtils.d(testTime);
                        country = countries.get(options1);
                        List<SocialAdressData.DataBean.ListBeanXX.ListBeanX> cityData = socialAddressData.getData().get(1).getList().get(countryIndex).getList();
                        Log.i(logTag, "cityData = " + cityData.size());
                        showCityPicker(cityData);
                        Log.i(logTag, "country = " + country);
                        tvExam.setText(testDate + "," + country);
                        tvExam.setTextColor(Color.parseColor("#1376f8"));

                    }

                    @Override
                    public void a(int options1, int options2, int options3, int options4, int options5, View v) {
                    }
                })
                        .b(cancelText)//取消按钮文字
                        .a(nextText)//确认按钮文字
                        .a();
                pvOptions.a(countries);
                pvOptions.c(countryIndex);
                pvOptions.d();
            }
        }
    }

    /**
     * Receives the chosen country's cities; its selection stores the city, resets examRoomIndex to
     * 0 and opens the exam room picker for that city.
     */
    private void showCityPicker(final List<SocialAdressData.DataBean.ListBeanXX.ListBeanX> cityData) {
        cities.clear();
        for (int i = 0; i < cityData.size(); i++) {
            cities.add(cityData.get(i).getCity());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                cityIndex = options1;
                examRoomIndex = 0;
                city = cities.get(options1);
                List<SocialAdressData.DataBean.ListBeanXX.ListBeanX.ListBean> examData = cityData.get(cityIndex).getList();
                Log.i(logTag, "examData = " + examData.size());
                showExamRoomPicker(examData);
                Log.i(logTag, "city = " + city);
                tvExam.setText(testDate + "," + country + "/" + city);
                tvExam.setTextColor(Color.parseColor("#1376f8"));
            }

            @Override
            public void a(int options1, int options2, int options3, int options4, int options5, View v) {

            }
        })
                .b(cancelText)//取消按钮文字
                .a(nextText)//确认按钮文字
                .a();
        pvOptions.a(cities);
        pvOptions.c(cityIndex);
        pvOptions.d();
    }

    /**
     * Last step of the chain; its selection records the room and completes the tvExam text as
     * date,country/city/room.
     */
    private void showExamRoomPicker(final List<SocialAdressData.DataBean.ListBeanXX.ListBeanX.ListBean> examData) {
        examRooms.clear();
        for (int i = 0; i < examData.size(); i++) {
            examRooms.add(examData.get(i).getPlace());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                examRoomIndex = options1;
                examRoom = examRooms.get(options1);
                Log.i(logTag, "exam = " + examRoom);
                tvExam.setText(testDate + "," + country + "/" + city + "/" + examRoom);
                tvExam.setTextColor(Color.parseColor("#1376f8"));
            }

            @Override
            public void a(int options1, int options2, int options3, int options4, int options5, View v) {

            }
        })
                .b(cancelText)//取消按钮文字
                .a(confirmText)//确认按钮文字
                .a();
        pvOptions.a(examRooms);
        pvOptions.c(examRoomIndex);
        pvOptions.d();
    }

    /**
     * Routes the header and form clicks: location chain, question-type screen, share toggle,
     * submit and back.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.iv_shareWeChat, R.id.ll_selectExam, R.id.ll_selectQuestionType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_selectExam:
                // 选择考试地点
                showTimePicker();
                break;
            // 选择题型
            case R.id.ll_selectQuestionType:
                // type 0 here, versus type 1 from onItemClick; the current map is attached only
                // when it has entries.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                if (ValidateUtil.isMapNotEmpty(relevanceMap)) {
                    bundle.putSerializable("relevanceSumMapData", new RelevanceSumMapData(relevanceMap));
                }
                navigateToWithBundle(AddExpDetailActivity2.class, bundle);
                break;
            // 分享
            case R.id.iv_shareWeChat:
                // Each tap flips shareToWeChat and swaps the icon to match.
                if (!shareToWeChat) {
                    ivShareWeChat.setImageResource(R.drawable.share_wechat_190528);
                    shareToWeChat = true;
                } else {
                    ivShareWeChat.setImageResource(R.drawable.share_wechat2_190528);
                    shareToWeChat = false;
                }
                break;
            // 提交
            case R.id.tv_right:
                // Nothing to post means no entries, no text and no photos; that case only shows a
                // toast and never opens the confirm dialog.
                if (uploadPostDomains.size() == 0
                        && dyEt.getText().length() == 0
                        && photoInfos.size() == 0) {
                    showToast(addArticleTitle);
                    return;
                }
                // Each incomplete-location case shows the loading dialog and the same prompt;
                // confirming still posts, and placeId is left out when countryIndex is -1.
                if (countryIndex == -1) {

                    loadingDialog.show();
                    showConfirmDialog("当前考点信息未填写完整，是否确认发布所有的回忆");
                    return;
                }
                if (cityIndex == -1) {
                    loadingDialog.show();
                    showConfirmDialog("当前考点信息未填写完整，是否确认发布所有的回忆");
                    return;
                }
                if (examRoomIndex == -1) {
                    loadingDialog.show();
                    showConfirmDialog("当前考点信息未填写完整，是否确认发布所有的回忆");
                } else {
                    // Even with a full location, having no entries gives the incomplete prompt;
                    // the plain confirmation appears only with a location and at least one entry.
                    if (postDomainBeans.size() == 0 || postDomainBeans == null) {
                        loadingDialog.show();
                        showConfirmDialog("当前考点信息未填写完整，是否确认发布所有的回忆");
                        return;
                    }
                    loadingDialog.show();
                    showConfirmDialog("是否确认发布所有的回忆");
                }
                break;
            case R.id.iv_left:
                // Same rule as handleBackPressed: with no entries, no text and no images the
                // screen closes at once, otherwise the keep-or-discard dialog decides whether a
                // draft is saved.
                if (!ValidateUtil.isMapNotEmpty(relevanceMap)
                        && dyEt.getText().toString().isEmpty()
                        && !ValidateUtil.isCollectionNotEmpty(imageItems)) {
                    finish();
                    return;
                }
                showExitDialog();
                break;
            default:
                break;
        }
    }

    private void loadAddressData() {
        // Posts to dynamicHierarchyUrl2 under requestTag and handles only success, so on failure
        // socialAddressData stays as it was and the pickers cannot open.
        PostRequest<String> postRequest = OkGo.post(HttpUrl.dynamicHierarchyUrl2);
        postRequest.tag( requestTag );
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                socialAddressData = GsonUtil.fromJson(response.body(), SocialAdressData.class);
            }
        });
    }

    /**
     * Last list returned by the add or preview screen in onActivityResult.
     */
    ArrayList<ImageItem> selectedImages = null;
    /**
     * Shared by the camera and gallery paths. Results are appended to photoInfos and imageItems is
     * rebuilt from all of them: with 1 image and 2 new picks, photoInfos holds 3 and the cleared
     * imageItems is refilled with 3 before the adapter receives it.
     */
    GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            imageItems.clear();
            photoInfos.addAll(resultList);
            if (resultList != null && resultList.size() > 0) {
                if (photoInfos.size() != imageItems.size()) {
                    for (int i = 0; i < photoInfos.size(); i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.height = photoInfos.get(i).getHeight();
                        imageItem.width = photoInfos.get(i).getWidth();
                        imageItem.path = photoInfos.get(i).getPhotoPath();
                        imageItems.add(imageItem);
                    }
                    imagePickerAdapter.setImages(imageItems);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Failure only shows a toast with the error text; the lists are not touched.
            showToast("图片选取失败" + errorMsg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1004 with request 100: imageItems becomes the returned list and matching
        // PhotoInfo objects are appended to photoInfos.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null) {
                    imageItems.clear();
                    countries.clear();
                    for (int i = 0; i < selectedImages.size(); i++) {
                        PhotoInfo p = new PhotoInfo();
                        p.setHeight(selectedImages.get(i).height);
                        p.setPhotoPath(selectedImages.get(i).path);
                        p.setWidth(selectedImages.get(i).width);
                        photoInfos.add(p);
                    }
                    imageItems.addAll(selectedImages);
                    imagePickerAdapter.setImages(imageItems);
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                // Preview result, request 101 with result 1005: both imageItems and photoInfos are
                // replaced by the returned list, so they end up matching whatever the preview
                // kept.
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (selectedImages != null) {
                    imageItems.clear();
                    photoInfos.clear();
                    countries.clear();
                    for (int i = 0; i < selectedImages.size(); i++) {
                        PhotoInfo p = new PhotoInfo();
                        p.setHeight(selectedImages.get(i).height);
                        p.setPhotoPath(selectedImages.get(i).path);
                        p.setWidth(selectedImages.get(i).width);
                        photoInfos.add(p);
                    }
                    imageItems.addAll(selectedImages);
                    imagePickerAdapter.setImages(imageItems);
                }
            }
        }
    }

    /**
     * 提交回忆
     */
    private void submitPost() {
        // Params are assembled first; the upload then runs either after Tiny compression or
        // directly, and both branches handle the response alike apart from the flag passed to
        // onPostFinished.
        final HttpParams params = new HttpParams();
        if (uploadPostDomains != null && uploadPostDomains.size() != 0) {
            for (int i = 0; i < uploadPostDomains.size(); i++) {
                // Entries go out as indexed fields, e.g. addPostDomainList[0].labelId and
                // addPostDomainList[0].content for the first entry.
                params.put("addPostDomainList[" + i + "].labelId", uploadPostDomains.get(i).getLabelId());

                params.put("addPostDomainList[" + i + "].content", uploadPostDomains.get(i).getContent());
                if (uploadPostDomains.get(i).getCateList() != null) {
                    List<CateListData.DataBean.PostsBean> cateList = uploadPostDomains.get(i).getCateList();
                    List<Long> postIds = new ArrayList<>();
                    Log.i(logTag, "cateList = " + cateList.size());
                    for (int j = 0; j < cateList.size(); j++) {
                        postIds.add(cateList.get(j).getId());
                    }
                    // The entry's post ids are joined with commas and no trailing comma: ids 7, 12
                    // and 30 give "7,12,30", and an empty cate list gives an empty string.
                    StringBuilder builder = new StringBuilder();
                    for (int j = 0; j < postIds.size(); j++) {
                        if (j == postIds.size() - 1) {
                            builder.append(postIds.get(j));
                        } else {
                            builder.append(postIds.get(j) + ",");
                        }
                    }
                    params.put("addPostDomainList[" + i + "].postIds", builder.toString());

                }
            }

        }
        if (countryIndex != -1) {
            // Walks the address tree with the picker indices (data index 1, then country, city and
            // exam room) and sends that room's id.
            params.put("placeId", socialAddressData.getData().get(1).getList().get(countryIndex).getList().get(cityIndex).getList().get(examRoomIndex).getId());
        }
        if (testTime != null) {
            // Sent as epoch milliseconds from Date.getTime().
            params.put("testTime", testTime.getTime());
        }
        if (!TextUtils.isEmpty(dyEt.getText().toString())) {
            params.put("content", dyEt.getText().toString());
        }
        // With images, every path in imageItems is handed to Tiny, and the request is only sent
        // from its callback once compression succeeds.
        if (imageItems.size() != 0) {
            //有图片提交
            compressedFiles.clear();
            for (int i = 0; i < imageItems.size(); i++) {
                compressedFiles.add(new File(imageItems.get(i).path));
            }
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.f = true;
            options.e = 35;
            Tiny.a().a(compressedFiles.toArray(new File[]{})).a().a(options).a(new FileBatchCallback() {
                @Override
                public void a(final boolean isSuccess, final String[] outfile) {
                    if (isSuccess) {
                        // The originals are swapped for the compressed output paths, which are
                        // uploaded together under the "file" key.
                        compressedFiles.clear();
                        for (int i = 0; i < outfile.length; i++) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                            String date = format.format(new Date(System.currentTimeMillis()));
                            compressedFiles.add(new File(outfile[i]));
                        }
                        params.putFileParams("file", compressedFiles);
                        PostRequest<String> request = OkGo.post(HttpUrl.addNewVersionUrl2);
                        request.tag( requestTag );
                        request.params(params);
                        request.execute(new NetCallback<RecalledData>(PostExpActivity2.this) {
                            @Override
                            protected void onCallResponse(RecalledData response) {
                                handleRecall(response);
                            }

                            // On success the draft key is set to null so the next visit starts
                            // empty, then a MembersDomain(3) report goes to membersAddUrl;
                            // onPostFinished runs whether that report succeeds or fails.
                            protected void handleRecall(RecalledData recalledBean) {
                                dynamicId = recalledBean.getData().getDynamicId();
                                showToast("发送成功");
                                ObjectSaveUtil.saveObject(PostExpActivity2.this, "recallData", null);
                                MembersDomain membersDomain = new MembersDomain( 3 );
                                PostRequest<String> postRequest = OkGo.post(HttpUrl.membersAddUrl);
                                // A fresh random tag keeps this report out of the screen's
                                // requestTag group.
                                postRequest.tag( UUID.randomUUID() );
                                postRequest.upJson(GsonUtil.toJson( membersDomain));
                                postRequest.execute( new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        final SharePL sharePL = GsonUtil.fromJson(response.body(), SharePL.class);
                                        // HttpUrl.count is static and shared, and is stored capped
                                        // at 99: an energy of 120 is kept as 99.
                                        HttpUrl.count = sharePL.getData().getEnergy();
                                        HttpUrl.maxCount = sharePL.getData().getNewEnergy();
                                        if (HttpUrl.count > 99){
                                            HttpUrl.count = 99;
                                        }
                                        onPostFinished(true);
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        onPostFinished(true);
                                    }
                                } );

                            }

                            @Override
                            protected void onCallError(int code, String errorMsg, Call call, Exception e) {
                                // Errors show the message followed by the code and drop the
                                // loading dialog; onAfter dismisses it again when the request
                                // completes.
                                showToast(errorMsg + code);
                                loadingDialog.dismiss();
                            }

                            @Override
                            protected void onAfter() {
                                loadingDialog.dismiss();
                            }
                        });
                    } else {
                        // Compression failure ends the submit without sending anything.
                        showToast("图片压缩失败");
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            //无图提交
            PostRequest<String> request = OkGo.post(HttpUrl.addNewVersionUrl2);
            // Without images the same form is posted directly, with no file part.
            request.tag( requestTag );
            request.params(params);
            request.execute(new NetCallback<RecalledData>(this) {
                @Override
                protected void onCallResponse(RecalledData response) {
                    handleRecall(response);
                }

                protected void handleRecall(RecalledData recalledBean) {
                    // Same handling as the image branch except that onPostFinished gets false, so
                    // the poster shows only the avatar.
                    dynamicId = recalledBean.getData().getDynamicId();
                    showToast("发送成功");
                    ObjectSaveUtil.saveObject(PostExpActivity2.this, "recallData", null);
                    MembersDomain membersDomain = new MembersDomain( 3 );
                    PostRequest<String> postRequest = OkGo.post(HttpUrl.membersAddUrl);
                    postRequest.tag( UUID.randomUUID() );
                    postRequest.upJson(GsonUtil.toJson( membersDomain));
                    postRequest.execute( new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            final SharePL sharePL = GsonUtil.fromJson(response.body(), SharePL.class);
                            HttpUrl.count = sharePL.getData().getEnergy();
                            HttpUrl.maxCount = sharePL.getData().getNewEnergy();
                            if (HttpUrl.count > 99){
                                HttpUrl.count = 99;
                            }
                            onPostFinished(false);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            onPostFinished(false);
                        }
                    } );

                }

                @Override
                protected void onCallError(int code, String errorMsg, Call call, Exception e) {
                    showToast(errorMsg + code);
                    Log.i(logTag, "errorMsg = " + errorMsg);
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
     * Either builds the share poster, which later finishes the screen from imgLoadFinishExp, or
     * finishes now; DynamicRefreshEvent(1) is posted in both cases.
     */
    private void onPostFinished(boolean images) {
        // Tells showSharePoster whether to load the picked images into the poster.
        postedWithImages = images;
        if (shareToWeChat) {
            showSharePoster();
        } else {
            finish();
        }
        EventBus.getDefault().post(new DynamicRefreshEvent(1));
    }

    @Override
    public void onItemClick(View view, int position) {
        // The delete icon removes the map entry whose key equals the entry's label type, then
        // drops the same position from the adapter and the three index-aligned lists.
        if (view.getId() == R.id.iv_delete) {
            String labelType = postExpAdapter.g(position).getLabelType();
            Log.i(logTag, "onItemClick: " + labelType);
            for (Map.Entry<String, RelevanceSumData> entry : relevanceMap.entrySet()) {
                Log.i(logTag, "onItemClick: " + entry.getKey());
                if (labelType.equals(entry.getKey())) {
                    // The removal inside the for-each is followed at once by break, so the
                    // iterator never advances over the changed map and no
                    // ConcurrentModificationException can arise.
                    relevanceMap.remove(labelType);
                    Log.i(logTag, "onItemClick:remove 1111");
                    break;
                }
            }
            postExpAdapter.f(position);
            uploadPostDomains.remove(position);
            labelPositions.remove(position);
            parentLabelTypes.remove(position);
        } else {
            // Any other click opens AddExpDetailActivity2 with type 1, the entry's fields, its
            // cate posts via cateListData, its aligned label values and the whole map.
            Bundle bundle = new Bundle();
            clickedPosition = position;
            bundle.putInt("type", 1);
            bundle.putString("kind", postExpAdapter.h().get(position).getLabelType());
            bundle.putString("title", postExpAdapter.h().get(position).getTitle());
            bundle.putString("content", postExpAdapter.h().get(position).getContent());
            bundle.putString("exp", postExpAdapter.h().get(position).getExperience());
            cateListData.getData().setPosts(postExpAdapter.h().get(position).getCateList());
            bundle.putInt("labtype", parentLabelTypes.get(position));
            bundle.putInt("labpostion", labelPositions.get(position));
            bundle.putSerializable("relevanceSumMapData", new RelevanceSumMapData(relevanceMap));
            navigateToWithBundle(AddExpDetailActivity2.class, bundle);
        }
    }

    /**
     * Long presses are consumed without any action.
     */
    @Override
    public boolean a(View view, int position) {
        return true;
    }

    private void showConfirmDialog(String title) {
        // Positive submits only when DoubleClickUtils.isFastClick() returns true; any other action
        // dismisses the loading dialog. The dialog itself is dismissed either way.
        showCustomDialog(title, confirmText, cancelText, new CustomButtonCallback() {
            @Override
            public void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction action) {
                if (action == CustomDialogAction.POSITIVE) {
                    if (DoubleClickUtils.isFastClick()) {
                        submitPost();
                    }
                } else {
                    loadingDialog.dismiss();
                }
                dialog.dismiss();
            }
        });
    }

    // 选择图片来源的弹窗
    private void showImageSourceDialog() {
        // Position 0 takes a photo after the camera permission check; position 1 opens the
        // gallery.
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("相册");
        showSelectDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        requestCameraPermission();
                        break;
                    case 1:
                        openGallery();
                        break;
                    default:
                        break;
                }
            }
        }, data);
    }

    private SelectDialog showSelectDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is only shown while the activity is not finishing, but it is returned either
        // way.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void openGallery() {
        // Asks for at most 3 minus the current count, so with 1 image up to 2 more can be picked;
        // results come back through galleryCallback.
        GalleryFinal.a(BaseApplication.multiCoreConfig);
        GalleryFinal.a(1, 3 - imageItems.size(), galleryCallback);
    }

    private void requestCameraPermission() {
        // Opens the camera once CAMERA is granted, otherwise records the refusal and shows a
        // toast.
        PermissionHelper.runOnPermissionGranted(getActivity(),
                this::openCamera,
                this::onCameraPermissionDenied,
                Manifest.permission.CAMERA);
    }

    private void openCamera() {
        // Uses the same config and callback as the gallery path, so a photo taken is appended the
        // same way.
        GalleryFinal.a(BaseApplication.multiCoreConfig);
        GalleryFinal.a(2, galleryCallback);
    }

    private void onCameraPermissionDenied() {
        // Records true in shared preferences under the camera permission's name when the request
        // is refused.
        SharedPreferenceUtil.put(getActivity(), Manifest.permission.CAMERA, true);
        showToast("照相权限被拒绝，该功能无法正常使用");
    }

    /**
     * 限制字符串的长度底层实现
     */
    private class NameLengthFilter implements InputFilter {
        /**
         * Maximum weighted length; initData builds the filter with 3000.
         */
        int MAX_EN;

        /**
         * Matches one CJK unified ideograph in the range U+4E00 to U+9FA5; chars outside it,
         * punctuation included, count as 1.
         */
        String regEx = "[\\u4e00-\\u9fa5]";

        public NameLengthFilter(int mAX_EN) {
            MAX_EN = mAX_EN;
        }

        /**
         * Returns source unchanged when the result fits, otherwise a prefix of it that fits.
         * Example: limit 3000, 2998 already used, typing "ab中" (weight 4) keeps only "ab".
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // kept is dest with the span being replaced cut out, so replacing selected text frees
            // its weight before the new text is measured.
            String kept = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
            int destCount = kept.length() + getChineseCount(kept);
            int sourceCount = source.toString().length() + getChineseCount(source.toString());

            if (destCount + sourceCount > MAX_EN) {
                // keep is the weight still free; each source char spends 1, or 2 for an ideograph.
                // With keep 3 and source "中文", "中" is kept (keep 1) and "文" is skipped because it
                // needs 2. If dest alone already exceeds the limit, keep is not positive and the
                // whole input is dropped.
                int keep = MAX_EN - destCount;
                String sub = "";
                // The loop stops before running past the source: this branch runs only when the
                // source's weight exceeds keep, and each char lowers keep by its own weight.
                for (int i = 0; keep > 0; i++) {
                    char tmp = source.charAt(i);
                    if (isChinese(tmp + "")) {
                        if (keep >= 2) {
                            sub += tmp;
                        }
                        keep = keep - 2;
                    } else {
                        sub += tmp;
                        keep = keep - 1;
                    }

                }
                return sub;
            } else {
                return source;
            }
        }

        /**
         * Counts ideograph matches. regEx has no capture groups, so groupCount() is 0 and the
         * inner loop adds exactly 1 per match: "a中b文" gives 2.
         */
        private int getChineseCount(String str) {
            int count = 0;
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            while (m.find()) {
                for (int i = 0; i <= m.groupCount(); i++) {
                    count = count + 1;
                }
            }
            return count;
        }

        /**
         * True only when the whole string is a single char in the ideograph range.
         */
        private boolean isChinese(String str) {
            return Pattern.matches(regEx, str);
        }
    }

    // 计算显示的字数，一个汉字占两个字数
    public static int countChars(String s) {
        // Any char with a code above 255 counts 2, so Latin-1 chars count 1 and every other script
        // counts 2: "ab中" gives 4.
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > 255) {
                count = count + 2;
            } else {
                count = count + 1;
            }
        }
        return count;
    }

    private void showSharePoster() {
        // The poster is inflated without a parent and never attached; shareLayout keeps its root
        // for imgLoadFinishExp to render. Content is filled only when TempBean holds user detail
        // data.
        View inflate = LayoutInflater.from(this).inflate(R.layout.share_recall_layout2, null);
        shareLayout = inflate.findViewById(R.id.shareLayout);
        CircleImageView2 headImg = inflate.findViewById(R.id.iv_headImg);
        TextView tvUserName = inflate.findViewById(R.id.tv_userName);
        TextView tvLabel = inflate.findViewById(R.id.tv_label);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        TextView tvDate = inflate.findViewById(R.id.tv_date);
        TextView tvCountryAndCity = inflate.findViewById(R.id.tv_countryAndCity);
        TextView tvTestCentre = inflate.findViewById(R.id.tv_testCentre);
        TextView tvQuestionType = inflate.findViewById(R.id.tv_questionType);
        ImageView ivItem1 = inflate.findViewById(R.id.iv_item1);
        ImageView ivItem2 = inflate.findViewById(R.id.iv_item2);
        ImageView ivItem3 = inflate.findViewById(R.id.iv_item3);
        ImageView ivItem4 = inflate.findViewById(R.id.iv_item4);
        ImageView ivItem5 = inflate.findViewById(R.id.iv_item5);
        LinearLayout llItem = inflate.findViewById(R.id.ll_item);
        LinearLayout llItem2 = inflate.findViewById(R.id.ll_item2);
        // 录入分享
        if (ValidateUtil.isNotNull(TempBean.getInstance().getUserDetailData())) {
            userDetailData = TempBean.getInstance().getUserDetailData();
            tvUserName.setText(userDetailData.getData().getNickName());
            tvLabel.setText("#考场回忆#");
            tvContent.setText(dyEt.getText().toString());
            StringBuffer buffer;
            buffer = new StringBuffer();
            List<String> questionTypes = new ArrayList<>();
            // With 2 or more entries all label types are joined with "  |  ", for example "A  |  B
            // |  C". With exactly 1 entry its label type is shown, and with 0
            // the field is empty.
            if (postDomainBeans.size() > 1) {
                for (int i = 0; i < postDomainBeans.size(); i++) {
                    questionTypes.add(postDomainBeans.get(i).getLabelType());
                }
                for (Iterator iterator = questionTypes.iterator(); iterator.hasNext(); ) {
                    buffer.append((String) iterator.next());
                    if (iterator.hasNext()) {
                        buffer.append("  |  ");
                    } else {
                        buffer.append("");
                    }
                }
                tvQuestionType.setText(buffer);

            } else if (postDomainBeans.size() == 1) {
                tvQuestionType.setText(postDomainBeans.get(0).getLabelType());
            } else {
                tvQuestionType.setText("");
            }
            // Image loads are chained so each starts once the previous one is set, and
            // ImagePickeEvent2 is posted only after the last one, which is what triggers the
            // capture.
            if (postedWithImages) {
                // The avatar is set on success, or the error drawable on failure, and either way
                // the image step follows.
                Glide.with(this).load(HttpUrl.avatarUrl).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        showDrawable((Drawable) resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        showDrawable(errorDrawable, null);
                    }

                    private void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                        headImg.setImageDrawable(resource);
                        // More than 2 images fill the three-image row with the first three;
                        // exactly 2 or 1 use ivItem4 and ivItem5 in the second row; none hides
                        // both rows.
                        if (imageItems.size() > 2) {
                            llItem2.setVisibility(View.GONE);
                            llItem.setVisibility(View.VISIBLE);
                            Glide.with(PostExpActivity2.this).load(new File(imageItems.get(0).path)).into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    showDrawable((Drawable) resource, transition);
                                }

                                private void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                                    ivItem1.setImageDrawable(resource);
                                    Glide.with(PostExpActivity2.this).load(new File(imageItems.get(1).path)).into(new SimpleTarget() {
                                        @Override
                                        public void onResourceReady(Object resource, Transition transition) {
                                            showDrawable((Drawable) resource, transition);
                                        }

                                        private void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                                            ivItem2.setImageDrawable(resource);
                                            Glide.with(PostExpActivity2.this).load(new File(imageItems.get(2).path)).into(new SimpleTarget() {
                                                @Override
                                                public void onResourceReady(Object resource, Transition transition) {
                                                    showDrawable((Drawable) resource, transition);
                                                }

                                                private void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                                                    ivItem3.setImageDrawable(resource);
                                                    EventBus.getDefault().post(new ImagePickeEvent2());
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        } else {
                            llItem2.setVisibility(View.VISIBLE);
                            llItem.setVisibility(View.GONE);
                            if (imageItems.size() == 2) {
                                ivItem4.setVisibility(View.VISIBLE);
                                ivItem5.setVisibility(View.VISIBLE);
                                Glide.with(PostExpActivity2.this).load(new File(imageItems.get(0).path)).into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object resource, Transition transition) {
                                        showDrawable((Drawable) resource, transition);
                                    }

                                    private void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                                        ivItem4.setImageDrawable(resource);
                                        Glide.with(PostExpActivity2.this).load(new File(imageItems.get(1).path)).into(new SimpleTarget() {
                                            @Override
                                            public void onResourceReady(Object resource, Transition transition) {
                                                showDrawable((Drawable) resource, transition);
                                            }

                                            private void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                                                ivItem5.setImageDrawable(resource);
                                                EventBus.getDefault().post(new ImagePickeEvent2());
                                            }
                                        });
                                    }
                                });
                            } else if (imageItems.size() == 1) {
                                ivItem4.setVisibility(View.VISIBLE);
                                ivItem5.setVisibility(View.GONE);
                                Glide.with(PostExpActivity2.this).load(new File(imageItems.get(0).path)).into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object resource, Transition transition) {
                                        showDrawable((Drawable) resource, transition);
                                    }

                                    private void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                                        ivItem4.setImageDrawable(resource);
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
                // Without images only the avatar is set, then the event is posted right away.
                Glide.with(this).load(HttpUrl.avatarUrl).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        showDrawable((Drawable) resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        showDrawable(errorDrawable, null);
                    }

                    private void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                            headImg.setImageDrawable(resource);
                        EventBus.getDefault().post(new ImagePickeEvent2());
                    }
                });
            }
        }
    }

    /**
     * Runs on the main thread once the poster's last image is set. It renders shareLayout to a
     * bitmap, shares it with dynamicId and the user's nickname in the title, then finishes;
     * nothing happens when sharing is off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imgLoadFinishExp(ImagePickeEvent2 event) {
        if (shareToWeChat) {
            Bitmap bitmap = ScreenShotUtils.createBitmap4(shareLayout, 600, 800);
            WxShareUtil.shareAppDy2(this, dynamicId, 2,
                    userDetailData.getData().getNickName() + "的考场回忆", "", bitmap);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRelevanceSum(RelevanceSumEvent event) {
        labelPositions.clear();
        parentLabelTypes.clear();
        if (ValidateUtil.isMapNotEmpty(event.relevanceMap)) {
            relevanceMap = event.relevanceMap;
            List<RelevanceSumData> list = new ArrayList<>();
            for (Map.Entry<String, RelevanceSumData> i : event.relevanceMap.entrySet()) {
                RelevanceSumData relevanceSumData = i.getValue();
                Log.i(logTag, "relevanceSumData = " + GsonUtil.toJson(relevanceSumData));
                list.add(relevanceSumData);
                parentLabelTypes.add(relevanceSumData.getParentLabelType());
                labelPositions.add(relevanceSumData.getLabelPosition());
            }

            if (ValidateUtil.isCollectionNotEmpty(postDomainBeans)) {
                postDomainBeans.clear();
            }
            if (ValidateUtil.isCollectionNotEmpty(uploadPostDomains)) {
                uploadPostDomains.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                SocialExpItem0.AddPostDomainListBean addPostDomainListBean = new SocialExpItem0.AddPostDomainListBean();
                addPostDomainListBean.setContent(list.get(i).getContent());
                addPostDomainListBean.setExperience("");
                addPostDomainListBean.setTitle("");
                addPostDomainListBean.setLabelType(list.get(i).getLabelType());
                addPostDomainListBean.setLabelId(list.get(i).getLabelId());
                addPostDomainListBean.setCateList(list.get(i).getCateList());
                postDomainBeans.add(addPostDomainListBean);

                // The upload bean mirrors the display bean except that it carries no label type.
                SocialExpItem.AddPostDomainListBean uploadPostDomain = new SocialExpItem.AddPostDomainListBean();
                uploadPostDomain.setContent(list.get(i).getContent());
                uploadPostDomain.setExperience("");
                uploadPostDomain.setTitle("");
                uploadPostDomain.setLabelId(list.get(i).getLabelId());
                uploadPostDomain.setCateList(list.get(i).getCateList());
                uploadPostDomains.add(uploadPostDomain);
            }
            Log.i(logTag, "labPostion = " + labelPositions.size());
            postExpAdapter.d();
        }
    }

    /**
     * 是否放弃编辑
     * */
    private void showExitDialog() {
        // Keep saves the draft and finishes; discard stores null under "recallData" and finishes,
        // so the next visit starts empty.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_normal, null);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_content.setText(R.string.Save_the_editor);
        tv_confirm.setText(R.string.retain);
        tv_cancel.setText(R.string.no_reserve);
        tv_cancel.setTextColor(Color.parseColor("#1376f8"));
        exitPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(contentView)
                .a(true)
                .a(DensityUtil.dip2px(this, 260), ViewGroup.LayoutParams.WRAP_CONTENT)
                .b(false)
                .a(0.7f)
                //创建 PopupWindow
                .a();
        exitPopWindow.a(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        exitPopWindow.b().setTouchable(false);
        exitPopWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPopWindow.a();
                ObjectSaveUtil.saveObject(PostExpActivity2.this, "recallData", null);
                finish();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPopWindow.a();
                saveDraft();
            }
        });

    }

    private void saveDraft() {
        // Stores the current map, location strings, text and image list under "recallData", the
        // key initData reads; the picker indices and testTime are not stored, so they start unset
        // on the next visit.
        moreInfo = dyEt.getText().toString();
        ObjectSaveUtil.saveObject(this, "recallData", new RelevanceSumMapData(relevanceMap, testDate, country, city, examRoom, moreInfo, imageItems));
        finish();
    }

    @Override
    public void handleBackPressed() {
        // Same rule as the back icon: finish at once with no entries, no text and no images,
        // otherwise ask whether to keep a draft.
        if (!ValidateUtil.isMapNotEmpty(relevanceMap)
                && dyEt.getText().toString().isEmpty()
                && !ValidateUtil.isCollectionNotEmpty(imageItems)) {
            finish();
            return;
        }
        showExitDialog();
    }
}
