package com.lormetix.client.ui.fragment.practice;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.rallavel.lib.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.homepage.BannerBean;
import com.lormetix.client.entity.homepage.BannerData;
import com.lormetix.client.entity.homepage.BasicPromotionData;
import com.lormetix.client.entity.homepage.JumpPracticeData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.hearing.FIBActivity;
import com.lormetix.client.ui.activity.hearing.HCSActivity;
import com.lormetix.client.ui.activity.hearing.HIWActivity;
import com.lormetix.client.ui.activity.hearing.MCMActivity;
import com.lormetix.client.ui.activity.hearing.MCSActivity;
import com.lormetix.client.ui.activity.hearing.SMWActivity;
import com.lormetix.client.ui.activity.hearing.SSTActivity;
import com.lormetix.client.ui.activity.hearing.WFDActivity;
import com.lormetix.client.ui.activity.oral.ASQQActivity;
import com.lormetix.client.ui.activity.oral.DIIActivity;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.oral.RLLActivity;
import com.lormetix.client.ui.activity.oral.RSSActivity;
import com.lormetix.client.ui.activity.read.CMAActivity;
import com.lormetix.client.ui.activity.read.CSAActivity;
import com.lormetix.client.ui.activity.read.RFIBActivity;
import com.lormetix.client.ui.activity.read.ROPActivity;
import com.lormetix.client.ui.activity.read.RWFIBActivity;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.ui.activity.written.SWTActivity;
import com.lormetix.client.ui.activity.written.WEActivity;
import com.lormetix.client.ui.base.BaseFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.widgets.dialog.HearingSelectDialog;
import com.lormetix.client.widgets.dialog.OralSelectDialog;
import com.lormetix.client.widgets.dialog.ReadingSelectDialog;
import com.lormetix.client.widgets.dialog.WrittenSelectDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * The fragment itself is the click listener for every banner slide, so each slide's bundle must
 * carry a BannerBean under the key "extra" for onSliderClick to read.
 */
@SuppressWarnings({"FieldCanBeLocal", "ResultOfMethodCallIgnored"})
public class PracticeFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener {

    // Assigned by the generated binding class and set back to null when it unbinds, so it is only
    // usable while the view exists.
    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.custom_indicator)
    PagerIndicator mCustomIndicator;

    // Last parsed banner response; stays null until a request succeeds, and a null or empty result
    // makes showBanners use the placeholder slide.
    private BannerData bannerData;//首页Banner位
    // Package-visible so PromotionDataCallback in the same package can assign it directly; nothing
    // in this class reads it.
    BasicPromotionData promotionData;

    // Each dialog field is null until its tile is first tapped, then holds the same instance, with
    // its callback, for the rest of the fragment's life.
    WrittenSelectDialog writtenDialog;//笔考Dialog
    ReadingSelectDialog readingDialog;//阅读Dialog
    OralSelectDialog oralDialog;//口语Dialog
    HearingSelectDialog hearingDialog;//听力Dialog


    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    public void initData(View view) {
        // The banner request starts here, once per initData call; the slider is only filled when
        // the response arrives.
        loadBannerData();//加载首页Banner位
    }

    /**
     * 加载Banner轮播图
     */
    private void loadBannerData() {
        GetRequest<String> request = OkGo.get(HttpUrl.BANNER);
        // Tagging the request lets onDestroy cancel it along with any other request sharing the
        // same tag.
        request.tag(tag);
        // The query parameter is sent under exactly this spelling with the value 3; both must
        // match what the banner endpoint expects.
        request.params("postion", 3);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only the success path is handled: on a failed request nothing is shown beyond
                // what the slider already holds, and a body GsonUtil cannot map leaves bannerData
                // null, which shows the placeholder.
                bannerData = GsonUtil.fromJson(response.body(), BannerData.class);
                showBanners();
            }
        });
    }

    /**
     * 取消所有请求
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending banner request so its success callback does not run against a
        // destroyed fragment.
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * 显示Banner
     */
    private void showBanners() {
        // Clearing first means each call replaces the slides instead of appending, so a repeated
        // load never shows duplicates.
        mSlider.removeAllSliders();
        // Starts true so the placeholder branch, which adds a single slide, is treated as the
        // one-slide case.
        boolean theOnlyOne = true;
        if (bannerData != null && ValidateUtil.isCollectionNotEmpty(bannerData.getData())) {
            List<BannerBean> list = bannerData.getData();
            // For example, two banners give false, so the visible indicator and the 3-second auto
            // cycle are set up below; one banner gives true.
            theOnlyOne = list.size() == 1;
            for (BannerBean bean : list) {
                DefaultSliderView dImageSliderView = new DefaultSliderView(getContext());
                dImageSliderView.image(bean.getImagePath())
                        .empty(R.drawable.default_bannar).error(R.drawable.default_bannar).setScaleType(BaseSliderView.ScaleType.CenterCrop).setOnSliderClickListener(this);
                // Each slide gets its own Bundle holding its BannerBean; onSliderClick reads it
                // back from the tapped slide.
                dImageSliderView.bundle(new Bundle());
                dImageSliderView.getBundle().putSerializable("extra", bean);
                mSlider.addSlider(dImageSliderView);
            }
        } else {
            // The placeholder uses dynamic type 0, which onSliderClick ignores, so tapping the
            // default banner does nothing.
            BannerBean demoBean = new BannerBean();
            demoBean.setDynamicType(0);
            DefaultSliderView dImageSliderView = new DefaultSliderView(getContext());
            dImageSliderView.image(R.drawable.default_bannar).setScaleType(BaseSliderView.ScaleType.CenterCrop).setOnSliderClickListener(this);
            dImageSliderView.bundle(new Bundle());
            dImageSliderView.getBundle().putSerializable("extra", demoBean);
            mSlider.addSlider(dImageSliderView);
        }
        // Auto cycling is stopped on every rebuild and restarted only in the multi-slide branch,
        // so a single slide never rotates.
        mSlider.stopAutoCycle();
        if (theOnlyOne) {
            // Both the selected and unselected dot colours are transparent, so the indicator is
            // present but invisible for a lone slide.
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent_color), ContextCompat.getColor(getContext(), R.color.transparent_color));
            mSlider.setCustomIndicator(mCustomIndicator);
        } else {
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(getContext(), R.color.pagerIndicator_select_color), ContextCompat.getColor(getContext(), R.color.pagerIndicator_unSelect_color));
            mSlider.setCustomIndicator(mCustomIndicator);

            mSlider.setCustomAnimation(new DescriptionAnimation());
            // Each slide stays for 3000 ms before the slider advances to the next one.
            mSlider.setDuration(3000);
            mSlider.startAutoCycle();
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        Bundle bundle = slider.getBundle();
        // The cast relies on showBanners storing a BannerBean under "extra"; a slide added
        // elsewhere without it yields null and is ignored below.
        BannerBean bean = (BannerBean) bundle.getSerializable("extra");
        if (ValidateUtil.isNotNull(bean)) {
            int type = bean.getDynamicType();
            // Only dynamic type 1 acts on a tap; any other type, including the placeholder's 0,
            // does nothing.
            if (type == 1) {
                String data = bean.getDynamicData();
                if (!TextUtils.isEmpty(data)) {
                    if (data.startsWith("eduapp://")) {
                        try {
                            // The string is re-read as UTF-8 and then percent-decoded, so an
                            // encoded payload such as %7B...%7D becomes readable JSON text like
                            // {...} before parsing.
                            String decode = URLDecoder.decode(new String(data.getBytes(), "UTF-8"), "UTF-8");
                            Logger.i(decode);
                            handleDeepLink(decode);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (data.startsWith("http://") || data.startsWith("https://")) {
                        Bundle webBundle = new Bundle();
                        // WebViewActivity receives the link under "url" and the banner's title
                        // under "title".
                        webBundle.putString("url", data);
                        webBundle.putString("title", bean.getTitle());
                        openActivity(WebViewActivity.class, webBundle);
                    } else if (data.startsWith("taobao://")) {
                        // Both the remaining branches show the same toast, meaning "not supported
                        // yet, or update to the latest version".
                        showToast("暂不支持，或更新到最新版本");
                    } else {
                        showToast("暂不支持，或更新到最新版本");
                    }
                }
            }
        }
    }

    private void handleDeepLink(String link) {
        // The payload starts at the first occurrence of "data=".
        int startIndex = link.indexOf("data=");
        // Returns when "data=" is missing (index -1) and also when the link begins with it (index
        // 0), so a payload is only accepted after some prefix.
        if (startIndex <= 0 || link.length() == 0) {
            return;
        }
        //Json
        String json = link.substring(startIndex, link.length()).replace("data=", "").trim();
        JumpPracticeData data = GsonUtil.fromJson(json, JumpPracticeData.class);
        // Both codes must be non-null because switching on a null String throws a
        // NullPointerException.
        if (ValidateUtil.isNotNull(data) && data.getParentCode() != null && data.getQuestionsTypeCode() != null) {
            String parentCode = data.getParentCode();
            // The parent code picks the section and the question-type code picks the activity,
            // e.g. "reading" with "reOrderParagraphs" opens ROPActivity; any unmatched code opens
            // nothing.
            switch (parentCode) {
                // Listening codes open the same activities the hearing picker dialog opens.
                case "listening": {
                    String questionType = data.getQuestionsTypeCode();
                    switch (questionType) {
                        case "summarizeSpokenText":
                            openActivity(SSTActivity.class);
                            break;
                        case "writeFromDictation":
                            openActivity(WFDActivity.class);
                            break;
                        case "highlightIncorrectWords":
                            openActivity(HIWActivity.class);
                            break;
                        case "lFillInTheBlanks":
                            openActivity(FIBActivity.class);
                            break;
                        case "listeningMultipleChoose":
                            openActivity(MCMActivity.class);
                            break;
                        case "highlightCorrectSummary":
                            openActivity(HCSActivity.class);
                            break;
                        case "listeningSingleChose":
                            openActivity(MCSActivity.class);
                            break;
                        case "selectMissingWords":
                            openActivity(SMWActivity.class);
                            break;
                    }
                }
                break;
                // Reading codes open the same activities the reading picker dialog opens.
                case "reading": {
                    String questionType = data.getQuestionsTypeCode();
                    switch (questionType) {
                        case "readingSingleChose":
                            openActivity(CSAActivity.class);
                            break;
                        case "readingMultipleChose":
                            openActivity(CMAActivity.class);
                            break;
                        case "reOrderParagraphs":
                            openActivity(ROPActivity.class);
                            break;
                        case "rFillInTheBlanks":
                            openActivity(RFIBActivity.class);
                            break;
                        case "rwFillInTheBlanks":
                            openActivity(RWFIBActivity.class);
                            break;
                    }
                }
                break;
                // Speaking codes open the same activities the oral picker dialog opens.
                case "speaking": {
                    String questionType = data.getQuestionsTypeCode();
                    switch (questionType) {
                        case "readAloud":
                            openActivity(RAAAActivity.class);
                            break;
                        case "repeatSentence":
                            openActivity(RSSActivity.class);
                            break;
                        case "describeImage":
                            openActivity(DIIActivity.class);
                            break;
                        case "retellLecture":
                            openActivity(RLLActivity.class);
                            break;
                        case "answerShortQuestion":
                            openActivity(ASQQActivity.class);
                            break;
                    }
                }
                break;
                // Writing codes open the same activities the written picker dialog opens.
                case "writing": {
                    String questionType = data.getQuestionsTypeCode();
                    switch (questionType) {
                        case "summarizeWrittenText":
                            openActivity(SWTActivity.class);
                            break;
                        case "writeEssay":
                            openActivity(WEActivity.class);
                            break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The auto-cycle timer is stopped while mSlider is still bound, before the superclass
        // tears the view down.
        mSlider.stopAutoCycle();
        super.onDestroyView();
    }

    @OnClick({R.id.ll_hearing, R.id.ll_oral, R.id.ll_read, R.id.ll_written, R.id.iv_introduction_yt_database, R.id.iv_introduction_examination_process, R.id.iv_introduction_test_experience, R.id.iv_introduction_test_rest})
    public void onViewClicked(View view) {
        // The four category tiles log an analytics event and then show their picker; the four
        // introduction images only show a "stay tuned" toast.
        switch (view.getId()) {
            case R.id.ll_hearing://听力考试
                MobclickAgent.onEvent(getContext(), "homepage_hearing");
                showHearingDialog();
                break;
            case R.id.ll_oral://口语考试
                MobclickAgent.onEvent(getContext(), "homepage_oral");
                showOralDialog();
                break;
            case R.id.ll_read://阅读考试
                MobclickAgent.onEvent(getContext(), "homepage_read");
                showReadingDialog();
                break;
            case R.id.ll_written://笔考考试
                MobclickAgent.onEvent(getContext(), "homepage_written");
                showWrittenDialog();
                break;
            case R.id.iv_introduction_yt_database:
                showToast("敬请期待");
                break;
            case R.id.iv_introduction_examination_process:
                showToast("敬请期待");
                break;
            case R.id.iv_introduction_test_experience:
                showToast("敬请期待");
                break;
            case R.id.iv_introduction_test_rest:
                showToast("敬请期待");
                break;
        }
    }


    /**
     * 听力弹框
     */
    private void showHearingDialog() {
        // The dialog is built with its callback only on the first tap; later taps show the same
        // instance.
        if (hearingDialog == null) {
            hearingDialog = new HearingSelectDialog(getContext(), new HearingSelectDialog.SelectCallback() {
                @Override
                public void onSelect(String type) {
                    // Each dialog passes its own short code, which selects the activity to open.
                    switch (type) {
                        case "sst":
                            openActivity(SSTActivity.class);
                            break;
                        case "wfd":
                            openActivity(WFDActivity.class);
                            break;
                        case "fib":
                            openActivity(FIBActivity.class);
                            break;
                        case "hiw":
                            openActivity(HIWActivity.class);
                            break;
                        case "mcs":
                            openActivity(MCSActivity.class);
                            break;
                        case "smw":
                            openActivity(SMWActivity.class);
                            break;
                        case "mcm":
                            openActivity(MCMActivity.class);
                            break;
                        case "hcs":
                            openActivity(HCSActivity.class);
                            break;
                    }
                    // The dialog is dismissed after every selection, even when the code matches no
                    // case and no activity opens.
                    hearingDialog.dismiss();
                }
            });
        }
        hearingDialog.show();
    }

    /**
     * 口语弹框
     */
    private void showOralDialog() {
        // Built once and reused, like the hearing dialog.
        if (oralDialog == null) {
            oralDialog = new OralSelectDialog(getContext(), new OralSelectDialog.SelectCallback() {
                @Override
                public void onSelect(String type) {
                    switch (type) {
                        case "ra":
                            openActivity(RAAAActivity.class);
                            break;
                        case "rs":
                            openActivity(RSSActivity.class);
                            break;
                        case "di":
                            openActivity(DIIActivity.class);
                            break;
                        case "rl":
                            openActivity(RLLActivity.class);
                            break;
                        case "asq":
                            openActivity(ASQQActivity.class);
                            break;
                    }
                    oralDialog.dismiss();
                }
            });
        }
        oralDialog.show();
    }

    /**
     * 阅读弹框
     */
    private void showReadingDialog() {
        // Built once and reused, like the hearing dialog.
        if (readingDialog == null) {
            readingDialog = new ReadingSelectDialog(getContext(), new ReadingSelectDialog.SelectCallback() {
                @Override
                public void onSelect(String type) {
                    switch (type) {
                        case "csa":
                            openActivity(CSAActivity.class);
                            break;
                        case "cma":
                            openActivity(CMAActivity.class);
                            break;
                        case "rop":
                            openActivity(ROPActivity.class);
                            break;
                        // In this dialog "fib" opens RFIBActivity, while the hearing dialog's
                        // "fib" opens FIBActivity; each dialog's codes only have meaning within
                        // that dialog.
                        case "fib":
                            openActivity(RFIBActivity.class);
                            break;
                        case "wfib":
                            openActivity(RWFIBActivity.class);
                            break;
                    }
                    readingDialog.dismiss();
                }
            });
        }
        readingDialog.show();
    }

    /**
     * 笔试弹框
     */
    private void showWrittenDialog() {
        // Built once and reused, like the hearing dialog.
        if (writtenDialog == null) {
            writtenDialog = new WrittenSelectDialog(getContext(), new WrittenSelectDialog.SelectCallback() {
                @Override
                public void onSelect(String type) {
                    switch (type) {
                        case "swt":
                            openActivity(SWTActivity.class);
                            break;
                        case "we":
                            openActivity(WEActivity.class);
                            break;
                    }
                    writtenDialog.dismiss();
                }
            });
        }
        writtenDialog.show();
    }
}
