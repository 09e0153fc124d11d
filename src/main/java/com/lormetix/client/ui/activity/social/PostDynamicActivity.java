/*
 * Lets the user write a post of up to 3000 characters, attach photos from the camera or album,
 * pick one topic tag and upload it all. initData wires the character counter and the three-column
 * photo grid, then calls loadTopics, which fetches topics that bindTopics shows as tags; a tag tap
 * or a LabelRefreshEvent sets the shared cardId, color and gambit fields. Photos reach imageItems
 * and photoInfos through galleryCallback or onActivityResult, and uploadDynamic compresses them
 * and posts them with the text and cardId. After a successful post, onPostFinished either closes
 * the screen or, when the share toggle is on, has loadShareView build a card whose chained image
 * loads end in an ImagePickeEvent that imgLoadFinish turns into a shared bitmap.
 */
package com.lormetix.client.ui.activity.social;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.MembersDomain;
import com.lormetix.client.entity.oral.SharePL;
import com.lormetix.client.entity.social.SocialDyData;
import com.lormetix.client.entity.social.TopicsData;
import com.lormetix.client.eventbus.DynamicRefreshEvent;
import com.lormetix.client.eventbus.ImagePickeEvent;
import com.lormetix.client.eventbus.LabelRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.social.adapter.ImagePickerAdapter1;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.fragment.social.adapter.TopicsAdapter;
import com.lormetix.client.utils.AdaperUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ScreenShotUtils;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.CircleImageView2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostDynamicActivity extends BaseMvcActivity implements ImagePickerAdapter1.OnRecyclerViewItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.tv_right)
    TextView  tvRight;
    @BindView(R.id.tv_headback)
    TextView     tvHeadback;
    @BindView(R.id.dy_et)
    EditText     dyEt;
    @BindView(R.id.tv_wordCount)
    TextView     tvWordCount;
    @BindView(R.id.dy_rv)
    RecyclerView dyRv;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout      idFlowlayout;
    @BindView(R.id.ll_moreTopic)
    LinearLayout       llMoreTopic;
    @BindView(R.id.iv_shareWeChat)
    ImageView          ivShareWeChat;
    @BindView(R.id.iv_shareFriend)
    ImageView          ivShareFriend;
    @BindView(R.id.iv_shareQQ)
    ImageView          ivShareQQ;
    @BindView(R.id.postaction_btn)
    Button             postactionBtn;
    /**
     * Grid adapter over imageItems, created with the same 3 that sets the grid's column count.
     */
    private ImagePickerAdapter1       imagePickerAdapter;
    /**
     * Photos kept alongside imageItems: galleryCallback rebuilds imageItems from this list, and
     * onActivityResult rebuilds this list from the returned items.
     */
    private List<PhotoInfo>           photoInfos           = new ArrayList<>();
    /**
     * Images shown in the grid and the source of the upload paths; the adapter is given this same
     * list, so clearing it and calling setImages refreshes the grid.
     */
    private List<ImageItem>           imageItems           = new ArrayList<>();
    /**
     * Scratch list for uploadDynamic: it first holds the picked originals, then is replaced by the
     * compressed outputs that are actually sent.
     */
    private List<File>                imageFiles           = new ArrayList<>();
    private BaseCompatActivity        activity;
    private String                    logTag               = "PostDynamicActivity";
    private TopicsAdapter             topicsAdapter;
    /**
     * Topics shown as tags; bindTopics fills it with at most six, and refreshLabel may insert more
     * at the front.
     */
    private List<TopicsData.DataBean> topicList;
    /**
     * Index of the tag checked before the last change, kept so that tag's checked flag can be
     * cleared.
     */
    private int                       prevIndex            = 0;
    /**
     * Index of the checked tag; it starts at 0 even when no tag is checked.
     */
    private int                       selectedIndex        = 0;
    /**
     * Set by refreshLabel's search; true only when the event's label id is already in topicList.
     */
    private boolean                   labelExists          = false;
    /**
     * Flipped by the iv_shareWeChat icon; read after posting to choose between closing and
     * building the share card, and again in imgLoadFinish.
     */
    private boolean                   shareWeChat          = false;
    private String                    sourceTag;
    /**
     * Id of the selected topic, sent as the gambits parameter and in DynamicRefreshEvent. It
     * starts as the cardId extra, which reads as 0 when the screen is started from a fragment.
     */
    private int                       cardId;
    private UserDetailData            userDetail;
    /**
     * Text of the selected topic. It stays null until a tag is chosen, tv_right checks it before
     * uploading, and the share card shows it as the label.
     */
    private String                    gambit;
    /**
     * Id returned by the post, passed to the share call in imgLoadFinish.
     */
    private int                       dynamicId;
    /**
     * Root of the share card that imgLoadFinish renders into a bitmap; only loadShareView sets it.
     */
    private LinearLayout              shareLayout;
    private String                    inputHint;
    private List<Integer>             selectedIds          = new ArrayList<>();
    /**
     * Whether the finished post carried photos; loadShareView uses it to decide whether to fill
     * the image rows.
     */
    private boolean                   hasPhotos            = false;
    /**
     * Topic colour code, taken from the launch extras or the chosen tag and sent with
     * DynamicRefreshEvent.
     */
    private String                    color;
    /**
     * Overwritten by every getView call, so it refers to the last tag view inflated.
     */
    private TextView                  gambitView;
    TagAdapter<TopicsData.DataBean> tagAdapter;
    /**
     * Replaced by a new dialog before each upload, so the dismiss calls in the callbacks act on
     * the latest one.
     */
    LoadingDialog loadingDialog;
    //选择拍照或相册，以及直接预览进入相册拍照都是用此回调
    GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        // Appends the result to photoInfos and then rebuilds imageItems from all of photoInfos, so
        // earlier picks are kept. Example: one photo held plus two picked gives three PhotoInfo
        // entries and three rebuilt ImageItems. imageItems is cleared first, so the size
        // comparison below differs whenever photoInfos holds anything.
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
            showToast("图片选取失败"+errorMsg);
        }
    };

    /**
     * Launches with only the source tag. initData then reads cardId as 0 and color as null,
     * because Bundle.getInt defaults to 0 for a missing key.
     */
    public static void start(BaseCompatFragment fragment, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.navigateToWithBundle(PostDynamicActivity.class, bundle);
    }

    /**
     * Launches with a preselected topic id and colour; bindTopics checks the tag whose id equals
     * cardId only when the tag extra is "DynamicInteriorActivity".
     */
    public static void start(BaseCompatActivity activity, String tag, int id, String color) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putInt("cardId", id);
        bundle.putString("color", color);
        activity.navigateToWithBundle(PostDynamicActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_dynamic;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Kept as the context handed to the upload callbacks, which are anonymous classes.
        activity = this;
        inputHint = getResources().getString(R.string.input_content_hint);
        dyEt.addTextChangedListener(wordCountWatcher);
        Bundle bundle = getIntent().getExtras();
        tvTitle.setText(R.string.Dynamic_topic);
        tvRight.setText(R.string.Upload);
        tvRight.setTextColor(Color.parseColor("#ffffff"));
        // TextView.setTextSize(float) takes scaled pixels, so this is 14sp.
        tvRight.setTextSize(14);
        imagePickerAdapter = new ImagePickerAdapter1(this, imageItems, 3);
        imagePickerAdapter.setOnItemClickListener(this);
        // Three columns, the same number the adapter was built with.
        dyRv.setLayoutManager(new GridLayoutManager(this, 3));
        dyRv.setHasFixedSize(true);
        dyRv.setAdapter(imagePickerAdapter);
        sourceTag = bundle.getString("tag");
        cardId = bundle.getInt("cardId");
        color = bundle.getString("color");
        // The dialog must exist before loadTopics runs, because loadTopics shows it immediately.
        loadingDialog = createLoadingDialog();
        loadTopics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_left, R.id.iv_shareWeChat, R.id.postaction_btn, R.id.tv_right, R.id.ll_moreTopic})
    public void onViewClicked(View view) {
        // The bottom button uploads without checking for a topic, while tv_right first requires
        // gambit to be set. Both create a fresh dialog and pass type 3 to uploadDynamic.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_shareWeChat:
                // Swaps the icon and flips shareWeChat; the flag only matters after a successful
                // post.
                if (!shareWeChat) {
                    ivShareWeChat.setImageResource(R.drawable.share_wechat_190528);
                    shareWeChat = true;
                } else {
                    ivShareWeChat.setImageResource(R.drawable.share_wechat2_190528);
                    shareWeChat = false;
                }
                break;
            case R.id.ll_moreTopic:
                SelectLabelActivity.start(this, logTag);
                break;
            case R.id.postaction_btn:
                loadingDialog = createLoadingDialog();
                loadingDialog.show();
                uploadDynamic(3);
                break;
            case R.id.tv_right:
                if (gambit != null) {
                    loadingDialog = createLoadingDialog();
                    loadingDialog.show();
                    uploadDynamic(3);
                } else {
                    showToast("未选择任何话题标签");
                }
                break;
        }
    }

    private void loadTopics() {
        loadingDialog.show();
        // Dismisses the dialog on both the success and error paths; onAfter does nothing.
        OkGo.<TopicsData>get(HttpUrl.gambitListInfoUrl2).tag(requestTag).execute(new NetCallback<TopicsData>(this) {
            @Override
            protected void onCallResponse(TopicsData response) {
                onTopicsLoaded(response);
            }

            @Override
            protected void onCallError(int code, String msg, Call mCall, Exception e) {
                // On error the callback's message is shown and no tags are bound, so topicList
                // stays null and refreshLabel then only updates the fields.
                loadingDialog.dismiss();
                showToast(msg);
            }

            // Logs the whole response as JSON before binding it.
            private void onTopicsLoaded(TopicsData response) {
                loadingDialog.dismiss();
                Log.d(logTag, "topicsData =" + GsonUtil.toJson(response));
                bindTopics(response);
            }

            @Override
            protected void onAfter() {

            }
        });

    }

    private void bindTopics(TopicsData topicsData) {
        topicList = new ArrayList<>();
        // Keeps only the first six topics. Example: nine returned keeps indices 0 to 5; four
        // returned keeps all four.
        if (topicsData.getData().size() > 6) {
            for (int i = 0; i < 6; i++) {
                topicList.add(topicsData.getData().get(i));
            }
        } else {
            for (int i = 0; i < topicsData.getData().size(); i++) {
                topicList.add(topicsData.getData().get(i));
            }
        }
        // Opened from "DynamicInteriorActivity": the tag matching the launch cardId is checked and
        // gambit is set, so tv_right can upload straight away, and tv_right is shown blue. If no
        // topic matches, gambit stays null and no tag is marked here. Other sources start with
        // tv_right grey and nothing selected.
        if ("DynamicInteriorActivity".equals(sourceTag)) {
            tvRight.setBackgroundResource(R.drawable.bg_text_blue);
            for (int i = 0; i < topicList.size(); i++) {
                if (cardId==topicList.get(i).getId()){
                    topicList.get(i).setChecked(true);
                    selectedIndex = i;
                    cardId = topicList.get(i).getId();
                    gambit = topicList.get(i).getGambit();
                    break;
                }
            }
        } else {
            tvRight.setBackgroundResource(R.drawable.bg_textview_gray3);
        }
        tagAdapter = new TagAdapter<TopicsData.DataBean>(topicList) {
            @Override
            public View getView(FlowLayout parent, int position, TopicsData.DataBean topics) {
                View       view       = LayoutInflater.from(PostDynamicActivity.this).inflate(R.layout.item_social_tab, null);
                gambitView = view.findViewById(R.id.tv_gambit);
                ImageView  iconView=view.findViewById(R.id.gambitIcon);
                if (topics.isChecked()) {
                    if ("1".equals(topics.getColor())){
                        gambitView.setBackgroundResource(R.drawable.bg_textview_checkdred);
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageResource(R.drawable.hot190709);
                    }else if ("2".equals(topics.getColor())){
                        gambitView.setBackgroundResource(R.drawable.bg_textview_checkdblue);
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageResource(R.drawable.new190709);
                    }else {
                        gambitView.setBackgroundResource(R.drawable.bg_gradual_change);
                        iconView.setVisibility(View.INVISIBLE);
                    }
                    gambitView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    if ("1".equals(topics.getColor())){
                        gambitView.setTextColor(Color.parseColor("#ff2f2f"));
                        gambitView.setBackgroundResource(R.drawable.bg_textview_red);
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageResource(R.drawable.hot190709);
                    }else if ("2".equals(topics.getColor())){
                        gambitView.setTextColor(Color.parseColor("#006aff"));
                        gambitView.setBackgroundResource(R.drawable.bg_textview_blue);
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageResource(R.drawable.new190709);
                    }else {
                        gambitView.setTextColor(Color.parseColor("#333333"));
                        gambitView.setBackgroundResource(R.drawable.bg_textview_gray);
                        iconView.setVisibility(View.INVISIBLE);
                    }

                }
                // Horizontal padding of 12dp converted to pixels; vertical padding is zero.
                gambitView.setPadding(AdaperUtil.dp2px(PostDynamicActivity.this,12), 0, AdaperUtil.dp2px(PostDynamicActivity.this,12), 0);
                gambitView.setText(topics.getGambit());
                return view;
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Every tap turns tv_right blue and copies the tapped topic's id, colour and text
                // into cardId, color and gambit, even when the checked state does not change.
                TopicsData.DataBean dataBean = topicList.get(position);
                tvRight.setBackgroundResource(R.drawable.bg_text_blue);
                // Tapping the already selected index re-checks it only when sourceTag is
                // "SocialFragment". Because selectedIndex starts at 0, a first tap on tag 0 from
                // any other source takes this branch and leaves the tag unchecked. A tap on tag 2
                // instead unchecks index 0 and checks index 2.
                if (selectedIndex == position) {
                    if ("SocialFragment".equals(sourceTag)) {
                        topicList.get(selectedIndex).setChecked(true);
                    }
                } else {
                    prevIndex = selectedIndex;
                    selectedIndex = position;
                    topicList.get(prevIndex).setChecked(false);
                    topicList.get(selectedIndex).setChecked(true);
                }
                tagAdapter.notifyDataChanged();
                cardId = dataBean.getId();
                color = dataBean.getColor();
                gambit = dataBean.getGambit();
                return true;
            }
        });
    }

    /**
     * Option 0 takes a photo and option 1 opens the album, following the order of the list passed
     * to the dialog.
     */
    private void showPickDialog() {
        List<String>  list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        showSelectDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        openAlbum();
                        break;
                    default:
                        break;
                }
            }

        }, list);
    }

    private SelectDialog showSelectDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, list);
        // Shows the dialog only while the activity is not finishing; the dialog is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Applies the shared config before each open. The count passed is 3 minus the images
        // already held: one held gives 2, and three held gives 0.
        GalleryFinal.a(BaseApplication.multiCoreConfig);
        GalleryFinal.a(1, 3 - imageItems.size(), galleryCallback);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The camera opens only after CAMERA is granted; otherwise the denial is recorded.
        PermissionHelper.runOnPermissionGranted(getActivity(), () -> openCamera(), () -> onCameraPermissionDenied(), Manifest.permission.CAMERA);
    }

    private void openCamera() {
        GalleryFinal.a(BaseApplication.multiCoreConfig);
        GalleryFinal.a(2, galleryCallback);
    }

    private void onCameraPermissionDenied() {
        // Stores true in shared preferences under the permission's own name, recording the denial.
        SharedPreferenceUtil.put(getActivity(), Manifest.permission.CAMERA, true);
        showToast("照相权限被拒绝，该功能无法正常使用");
    }

    /**
     * 查看大图
     */
    @Override
    public void onItemClick2(View view, int position) {
        // A position of -1 requests storage permissions and then shows the camera or album
        // chooser. Any other position opens a preview of the current images at that position with
        // request code 101, whose result onActivityResult handles under result code 1005.
        if (position != -1) {
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, 101);
        } else {
            PermissionHelper.runOnPermissionGranted(getActivity(), () -> onStoragePermissionGranted(), () -> onStoragePermissionDenied(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    private void onStoragePermissionGranted() {
        showPickDialog();
    }

    private void onStoragePermissionDenied() {
        // Records the denial only under READ_EXTERNAL_STORAGE, although both storage permissions
        // were requested.
        SharedPreferenceUtil.put(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, true);
        showToast("内存卡存储权限被拒绝，该功能无法正常使用");
    }

    /**
     * Last list returned by a picker or preview result; only onActivityResult reads it.
     */
    ArrayList<ImageItem> selectedItems = null;

    /**
     * 处理多选的按钮事件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 with request 100 carries extra_result_items, and result code 1005 with
        // request 101 carries extra_image_items. Both branches replace imageItems and photoInfos
        // entirely from the returned list, so a shorter list shrinks the grid and later gallery
        // merges. Any other code leaves both lists unchanged.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedItems != null) {
                    imageItems.clear();
                    photoInfos.clear();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setHeight(selectedItems.get(i).height);
                        photoInfo.setPhotoPath(selectedItems.get(i).path);
                        photoInfo.setWidth(selectedItems.get(i).width);
                        photoInfos.add(photoInfo);
                    }
                    imageItems.addAll(selectedItems);
                    imagePickerAdapter.setImages(imageItems);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (selectedItems != null) {
                    imageItems.clear();
                    photoInfos.clear();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setHeight(selectedItems.get(i).height);
                        photoInfo.setPhotoPath(selectedItems.get(i).path);
                        photoInfo.setWidth(selectedItems.get(i).width);
                        photoInfos.add(photoInfo);
                    }
                    imageItems.addAll(selectedItems);
                    imagePickerAdapter.setImages(imageItems);
                }
            }
        }
    }

    /**
     * 有图上传图片，没图上传当前页面
     */
    private void uploadDynamic(int type) {
        // With images, compresses them first and posts the outputs; without images, posts the text
        // alone only when PostExpActivity.countChars gives at least 12. Both paths send content,
        // type as parent, the file list and cardId as gambits to addDynamicUrl2, then report to
        // membersAddUrl and call onPostFinished whether that report succeeds or fails. The
        // compression, upload and short-text failure branches each dismiss the loading dialog.
        imageFiles.clear();
        if (imageItems.size() != 0) {
            for (int index = 0; index < imageItems.size(); index++) {
                imageFiles.add(new File(imageItems.get(index).path));
            }
            //开始压缩
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.f = true;
            options.e = 35;
            // The callback receives a success flag and the output paths; on success imageFiles is
            // replaced by the compressed files, so only those are uploaded.
            Tiny.a().a(imageFiles.toArray(new File[]{})).a().a(options).a((isSuccess, outfile) -> {
                if (isSuccess) {
                    imageFiles.clear();
                    for (int i = 0; i < outfile.length; i++) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                        df.format(new Date(System.currentTimeMillis()));
                        //file对象是上面压缩后文件的成功回调参数
                        imageFiles.add(new File(outfile[i]));
                    }
                    OkGo.<SocialDyData>post(HttpUrl.addDynamicUrl2).tag(requestTag).isMultipart(true)
                            .params("parent", type)
                            .params("content", dyEt.getText().toString())
                            .addFileParams("file", imageFiles)
                            .params("gambits", String.valueOf(cardId))
                            .execute(new NetCallback<SocialDyData>(activity) {
                                @Override
                                protected void onCallResponse(SocialDyData socialDyData) {
                                    onDynamicPosted(socialDyData);
                                }

                                @Override
                                protected void onCallError(int code, String msg, Call mCall, Exception e) {
                                    showToast(msg + code);
                                    loadingDialog.dismiss();
                                }

                                private void onDynamicPosted(SocialDyData dyData) {
                                    loadingDialog.dismiss();
                                    MembersDomain membersDomain = new MembersDomain(2);
                                    // dynamicId is saved for the share. The dialog is dismissed
                                    // before the members request, so that second request runs
                                    // without it.
                                    dynamicId = dyData.getData().getDynamicId();
                                    OkGo.<String>post(HttpUrl.membersAddUrl).tag(UUID.randomUUID()).upJson(GsonUtil.toJson(membersDomain)).execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            SharePL sharePL = GsonUtil.fromJson(response.body(), SharePL.class);
                                            // Stores the returned energy values in static fields
                                            // on HttpUrl and caps count at 99: an energy of 150
                                            // becomes 99, while 42 stays 42.
                                            HttpUrl.count=sharePL.getData().getEnergy();
                                            HttpUrl.maxCount=sharePL.getData().getNewEnergy();
                                            if (HttpUrl.count>99){
                                                HttpUrl.count=99;
                                            }
                                            // true records that this post had photos; the
                                            // text-only path passes false.
                                            onPostFinished(true);
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            onPostFinished(true);
                                        }
                                    });
                                }

                                @Override
                                protected void onAfter() {

                                }

                            });
                } else {
                    // The loading dialog is dismissed on this branch too.
                    showToast("图片压缩失败");
                    loadingDialog.dismiss();
                }
            });
        } else {
            // imageFiles was cleared above, so the text-only post sends an empty file list.
            if (PostExpActivity.countChars(dyEt.getText().toString()) >= 12) {
                OkGo.<SocialDyData>post(HttpUrl.addDynamicUrl2).tag(requestTag).isMultipart(true)
                        .params("parent", type)
                        .params("content", dyEt.getText().toString())
                        .addFileParams("file", imageFiles)
                        .params("gambits", String.valueOf(cardId))
                        .execute(new NetCallback<SocialDyData>(activity) {
                            @Override
                            protected void onCallResponse(SocialDyData socialDyData) {
                                onDynamicPosted(socialDyData);
                            }

                            @Override
                            protected void onCallError(int code, String msg, Call mCall, Exception e) {
                                showToast(msg + code);
                                loadingDialog.dismiss();
                            }

                            private void onDynamicPosted(SocialDyData dyData) {
                                loadingDialog.dismiss();
                                MembersDomain membersDomain = new MembersDomain(2);
                                dynamicId = dyData.getData().getDynamicId();
                                OkGo.<String>post(HttpUrl.membersAddUrl).tag(UUID.randomUUID()).upJson(GsonUtil.toJson(membersDomain)).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        SharePL sharePL = GsonUtil.fromJson(response.body(), SharePL.class);
                                        HttpUrl.count=sharePL.getData().getEnergy();
                                        HttpUrl.maxCount=sharePL.getData().getNewEnergy();
                                        if (HttpUrl.count>99){
                                            HttpUrl.count=99;
                                        }
                                        onPostFinished(false);
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        onPostFinished(false);
                                    }
                                });
                            }

                            @Override
                            protected void onAfter() {

                            }

                        });
            } else {
                // Too short: the hint string is shown as the message and nothing is sent.
                showToast(inputHint);
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Records whether photos were posted for loadShareView, then either builds the share card or
     * closes. finish() only schedules the close, so the DynamicRefreshEvent carrying the topic id
     * and colour is posted on both branches.
     */
    private void onPostFinished(boolean photos) {
        hasPhotos = photos;
        if (shareWeChat) {
            loadShareView();
        } else {
            finish();
        }
        EventBus.getDefault().post(new DynamicRefreshEvent(cardId,color));
    }

    /**
     * Builds a new dialog with the fixed loading text; callers assign it to loadingDialog before
     * showing it.
     */
    private LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this)
                .a("Loading.....")
                .a(true)
                .b(true)
                .a();
    }


    /**
     * 输入字数的监听
     */
    TextWatcher wordCountWatcher = new TextWatcher() {

        // temp holds the text passed to onTextChanged; editStart and editEnd hold the selection
        // read in afterTextChanged.
        private CharSequence temp;
        private int          editStart;
        private int          editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = dyEt.getSelectionStart();
            editEnd = dyEt.getSelectionEnd();
            // The counter shows the current length over 3000, for example 120/3000.
            tvWordCount.setText(temp.length() + "/3000");
            // Length counts UTF-16 units of the whole text. Example: 3001 characters with the
            // cursor at 3001 and no selection deletes range 3000 to 3001, which leaves 3000
            // characters and the cursor at 3000.
            if (temp.length() > 3000) {
                PostDynamicActivity.this.showToast("你输入的字数已经超过了限制！");
                // Over the limit, this removes the character just before the cursor plus any
                // selected range. The cursor is then placed where the removed text began.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart - 1;
                // Writing the trimmed text back runs this watcher again with the new length, which
                // updates the counter.
                dyEt.setText(s);
                dyEt.setSelection(tempSelection);
            }
        }

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLabel(LabelRefreshEvent event) {
        // Applies a label chosen elsewhere: cardId, color and gambit take the event's values at
        // once, and then the tags are updated to match.
        TopicsData.DataBean dataBean = event.getDataBean();
        cardId = dataBean.getId();
        color = dataBean.getColor(); gambit = dataBean.getGambit(); // as a tap on the tag sets them
        TopicsData.DataBean topicsData = new TopicsData.DataBean();
        // Until loadTopics has answered, only the three fields above change.
        if (topicList != null) {
            // labelExists is written only inside this loop, so with an empty topicList it keeps
            // the value from the previous event. When the id is found, that tag becomes the
            // checked one and the search stops.
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).getId() != cardId) {
                    labelExists = false;
                } else {
                    labelExists = true;
                    if (selectedIndex != i) {
                        prevIndex = selectedIndex;
                        selectedIndex = i;
                        topicList.get(prevIndex).setChecked(false);
                        topicList.get(selectedIndex).setChecked(true);
                    }
                    tagAdapter.notifyDataChanged();
                    break;
                }
            }
            // Unknown label: the current tag is unchecked and the event's bean is inserted at the
            // front, checked, with selectedIndex set to 0. With six tags the list grows to seven;
            // once it holds more than six, the last tag is dropped before each insert, so the list
            // stays at seven.
            if (!labelExists) {
                if (selectedIndex < topicList.size()) {
                    topicList.get(selectedIndex).setChecked(false);
                }
                dataBean.setChecked(true);
                prevIndex = selectedIndex;
                selectedIndex = 0;
                if (topicList.size() > 6) {
                    topicList.remove(topicList.size() - 1);
                    topicList.add(0, dataBean);
                } else {
                    topicList.add(0, dataBean);
                }
                tagAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * Inflates a detached share card and fills in the nickname, topic and text from the cached
     * user detail. With no cached user detail, nothing is filled and no ImagePickeEvent is posted.
     */
    private void loadShareView() {
        View shareView = LayoutInflater.from(this).inflate(R.layout.share_dynamic_layout, null);
        shareLayout = shareView.findViewById(R.id.shareLayout);
        CircleImageView2 iv_headImg = shareView.findViewById(R.id.iv_headImg);
        TextView      tv_userName  = shareView.findViewById(R.id.tv_userName);
        TextView      tv_label     = shareView.findViewById(R.id.tv_label);
        TextView      tv_content   = shareView.findViewById(R.id.tv_content);
        ImageView     iv_item1     = shareView.findViewById(R.id.iv_item1);
        ImageView     iv_item2     = shareView.findViewById(R.id.iv_item2);
        ImageView     iv_item3     = shareView.findViewById(R.id.iv_item3);
        ImageView     iv_item4     = shareView.findViewById(R.id.iv_item4);
        ImageView     iv_item5     = shareView.findViewById(R.id.iv_item5);
        LinearLayout  ll_item      = shareView.findViewById(R.id.ll_item);
        LinearLayout  ll_item2     = shareView.findViewById(R.id.ll_item2);
        if (ValidateUtil.isNotNull(TempBean.getInstance().getUserDetailData())) {
            userDetail = TempBean.getInstance().getUserDetailData();
            tv_userName.setText(userDetail.getData().getNickName());
            tv_label.setText(gambit);
            tv_content.setText(dyEt.getText().toString());
            if (hasPhotos) {
                // The avatar loads first, and its failure path passes the error drawable on so the
                // chain continues. Each photo load starts in the previous load's ready callback,
                // and the ImagePickeEvent is posted only when the last load is delivered, so the
                // card is complete before imgLoadFinish captures it.
                Glide.with(this).load(HttpUrl.avatarUrl).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        setDrawable((Drawable) resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        setDrawable(errorDrawable, null);
                    }

                    public void setDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                        iv_headImg.setImageDrawable(drawable);
                        // Three or more images fill iv_item1 to iv_item3 in the first row; two
                        // fill iv_item4 and iv_item5; one shows only iv_item4; none hides both
                        // rows and posts no event.
                        if (imageItems.size() > 2) {
                            ll_item2.setVisibility(View.GONE);
                            ll_item.setVisibility(View.VISIBLE);
                            Glide.with(PostDynamicActivity.this).load(new File(imageItems.get(0).path)).into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    setDrawable((Drawable) resource, transition);
                                }

                                public void setDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                                    iv_item1.setImageDrawable(drawable);
                                    Glide.with(PostDynamicActivity.this).load(new File(imageItems.get(1).path)).into(new SimpleTarget() {
                                        @Override
                                        public void onResourceReady(Object resource, Transition transition) {
                                            setDrawable((Drawable) resource, transition);
                                        }

                                        public void setDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                                            iv_item2.setImageDrawable(drawable);
                                            Glide.with(PostDynamicActivity.this).load(new File(imageItems.get(2).path)).into(new SimpleTarget() {
                                                @Override
                                                public void onResourceReady(Object resource, Transition transition) {
                                                    setDrawable((Drawable) resource, transition);
                                                }

                                                public void setDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                                                    iv_item3.setImageDrawable(drawable);
                                                    EventBus.getDefault().post(new ImagePickeEvent());
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        } else {
                            ll_item2.setVisibility(View.VISIBLE);
                            ll_item.setVisibility(View.GONE);
                            if (imageItems.size() == 2) {
                                iv_item4.setVisibility(View.VISIBLE);
                                iv_item5.setVisibility(View.VISIBLE);
                                Glide.with(PostDynamicActivity.this).load(new File(imageItems.get(0).path)).into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object resource, Transition transition) {
                                        setDrawable((Drawable) resource, transition);
                                    }

                                    public void setDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                                        iv_item4.setImageDrawable(drawable);
                                        Glide.with(PostDynamicActivity.this).load(new File(imageItems.get(1).path)).into(new SimpleTarget() {
                                            @Override
                                            public void onResourceReady(Object resource, Transition transition) {
                                                setDrawable((Drawable) resource, transition);
                                            }

                                            public void setDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                                                iv_item5.setImageDrawable(drawable);
                                                EventBus.getDefault().post(new ImagePickeEvent());
                                            }
                                        });
                                    }
                                });
                            } else if (imageItems.size() == 1) {
                                iv_item4.setVisibility(View.VISIBLE);
                                iv_item5.setVisibility(View.GONE);
                                Glide.with(PostDynamicActivity.this).load(new File(imageItems.get(0).path)).into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object resource, Transition transition) {
                                        setDrawable((Drawable) resource, transition);
                                    }

                                    public void setDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                                        iv_item4.setImageDrawable(drawable);
                                        EventBus.getDefault().post(new ImagePickeEvent());
                                    }
                                });
                            } else {
                                ll_item2.setVisibility(View.GONE);
                                ll_item.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                // Without photos, only the avatar is loaded before the event is posted.
                Glide.with(this).load(HttpUrl.avatarUrl).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        setDrawable((Drawable) resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        setDrawable(errorDrawable, null);
                    }

                    public void setDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                        iv_headImg.setImageDrawable(drawable);
                        EventBus.getDefault().post(new ImagePickeEvent());
                    }
                });
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imgLoadFinish(ImagePickeEvent event) {
        // Runs on the main thread once the card's images are in place: it renders shareLayout into
        // a bitmap, shares it with dynamicId and the user's nickname in the title, then closes. It
        // relies on userDetail and shareLayout having been set by loadShareView, the only place in
        // this class that posts this event; events are ignored while the toggle is off.
        if (shareWeChat) {
            Bitmap shareBitmap = ScreenShotUtils.createBitmap4(shareLayout, 600, 800);
            WxShareUtil.shareAppDy2(this, dynamicId, 2, userDetail.getData().getNickName() + "的动态", "", shareBitmap);
            finish();
        }
    }

}
