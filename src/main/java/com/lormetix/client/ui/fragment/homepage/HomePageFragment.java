package com.lormetix.client.ui.fragment.homepage;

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
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.homepage.BannerBean;
import com.lormetix.client.entity.homepage.BannerData;
import com.lormetix.client.entity.homepage.BasicPromotionData;
import com.lormetix.client.entity.homepage.JumpPracticeData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.CategoriesActivity;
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

public class HomePageFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener {

    @BindView(R.id.mSlider)
    SliderLayout mSlider;

    /**
     * Shared indicator. setupSlider switches its dot colours between transparent for a single
     * slide and the select/unselect colours for several slides.
     */
    @BindView(R.id.custom_indicator)
    PagerIndicator mCustomIndicator;
    /**
     * Last parsed banner response. It stays null until the banner request succeeds.
     */
    private BannerData bannerData;
    /**
     * Package-private so that BasicPromotionCallback, in the same package, can assign it.
     */
    BasicPromotionData basicPromotionData;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    /**
     * Each dialog is built on first use in its show method and then reused for later clicks, so
     * its selection callback is created only once.
     */
    HearingSelectDialog hearingSelectDialog;
    OralSelectDialog oralSelectDialog;
    ReadingSelectDialog readingSelectDialog;
    WrittenSelectDialog writtenSelectDialog;

    @Override
    public void initView(View view) {
        // The slider stays empty until the banner callback runs setupSlider.
        loadBanner();
    }

    private void loadBanner() {
        // Tagged with the fragment's tag so onDestroy can cancel it. Only onSuccess is overridden,
        // so a failed request leaves the slider empty instead of showing the fallback slide.
        OkGo.<String>get(HttpUrl.BANNER)
                .tag(tag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Replaces any earlier banner data, and setupSlider then rebuilds every
                        // slide from it.
                        bannerData = GsonUtil.fromJson(response.body(), BannerData.class);
                        setupSlider();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests carrying this tag, including the banner load, so a late response cannot
        // reach setupSlider and mSlider after the fragment is destroyed.
        OkGo.getInstance().cancelTag(tag);
    }


    private void setupSlider() {
        // Clears old slides first so a repeated response does not append duplicates to the slider.
        mSlider.removeAllSliders();
        // Stays true for exactly one banner or for the fallback slide. In that case the dots are
        // hidden and no auto-cycle runs.
        boolean isSilent = true;
        if (bannerData != null && ValidateUtil.a(bannerData.getData())) {
            List<BannerBean> bannerBeans = bannerData.getData();
            // Any count other than one enables cycling. For example, 3 banners set isSilent to
            // false, which gives visible dots and a 3000 ms rotation.
            if (1 != bannerBeans.size()) {//不止一张
                isSilent = false;
            }

            for (BannerBean bannerBean : bannerBeans) {
                DefaultSliderView defaultSliderView = new DefaultSliderView(getContext());
                defaultSliderView.image(bannerBean.getImagePath())
                        .empty(R.drawable.default_bannar)//加载中框
                        .error(R.drawable.default_bannar)//无图或加载失败框
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);//图片点击事件

                // The bundle holds the BannerBean under "extra" so onSliderClick can tell which
                // banner was tapped. putSerializable requires BannerBean to be Serializable.
                defaultSliderView.bundle(new Bundle());
                defaultSliderView.getBundle().putSerializable("extra", bannerBean);
                mSlider.addSlider(defaultSliderView);
            }
        } else {
            // Fallback slide for missing data or data that fails the check. dynamicType 0 makes
            // onSliderClick ignore taps on it, since only type 1 acts.
            BannerBean bannerBean = new BannerBean();
            bannerBean.setDynamicType(0);
            DefaultSliderView defaultSliderView = new DefaultSliderView(getContext());
            defaultSliderView.image(R.drawable.default_bannar)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this);//图片点击事件

            defaultSliderView.bundle(new Bundle());
            defaultSliderView.getBundle().putSerializable("extra", bannerBean);
            mSlider.addSlider(defaultSliderView);
        }

        // Stops any cycle left from an earlier build before deciding whether to restart it.
        mSlider.stopAutoCycle();
        if (isSilent) {
            // Making both the current and other dot colours transparent hides the indicator when
            // there is nothing to page through.
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent_color)/*设置当前标签的颜色*/, ContextCompat.getColor(getContext(), R.color.transparent_color)/*设置其他标签的颜色*/);
            mSlider.setCustomIndicator(mCustomIndicator);
        } else {
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(getContext(), R.color.pagerIndicator_select_color)/*设置当前标签的颜色*/, ContextCompat.getColor(getContext(), R.color.pagerIndicator_unSelect_color)/*设置其他标签的颜色*/);
            mSlider.setCustomIndicator(mCustomIndicator);

            mSlider.setCustomAnimation(new DescriptionAnimation());
            // Milliseconds between automatic slide changes.
            mSlider.setDuration(3000);

            mSlider.startAutoCycle();
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        Bundle bundle = slider.getBundle();
        // Reads back the BannerBean that setupSlider stored under "extra".
        BannerBean bannerBean = (BannerBean) bundle.getSerializable("extra");
        if (ValidateUtil.a(bannerBean)) {
            // Only dynamicType 1 takes its link from dynamicData. Other types, such as the
            // fallback's 0, do nothing on tap.
            if (bannerBean.getDynamicType() == 1) {
                String url = bannerBean.getDynamicData();
                if (!TextUtils.isEmpty(url)) {
                    // App links carry their practice parameters as URL-encoded JSON after data=,
                    // which jumpToPractice parses.
                    if (url.startsWith("eduapp://")) {//跳转钩子
                        try {
                            String newS = new String(url.getBytes(), "UTF-8");
                            // Decodes percent escapes, so %7B%22parentCode%22 becomes
                            // {"parentCode" and the JSON after data= becomes readable. URLDecoder
                            // also turns + into a space.
                            url = URLDecoder.decode(newS, "UTF-8");
                            Logger.i(url);
                            jumpToPractice(url);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        // A fresh bundle replaces the slider's bundle and passes the link and the
                        // banner title to the web view screen.
                        bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", bannerBean.getTitle());
                        openActivityWithBundle(WebViewActivity.class, bundle);
                    } else if (url.startsWith( "taobao://" ) ) {
                        showToast("暂不支持，或更新到最新版本");
                    } else {
                        showToast("暂不支持，或更新到最新版本");
                    }
                }
            }
        }
    }

    /**
     * Parses the JSON after data= into JumpPracticeData and opens the activity matching its
     * parentCode and questionsTypeCode. Unknown codes open nothing and show no message.
     */
    public void jumpToPractice(String url) {
        int index = url.indexOf("data=");
        if(index <= 0 || url.length() == 0){
            return;
        }
        // For a link ending in
        // data={"parentCode":"reading","questionsTypeCode":"reOrderParagraphs"}, this keeps
        // everything from data= onward. The next line strips data=, and the switch below then
        // opens ROPActivity.
        String data = url.substring(index, url.length());
        String paramStr = data.replace("data=", "").trim();
        JumpPracticeData jumpPracticeData = GsonUtil.fromJson(paramStr, JumpPracticeData.class);
        // Both codes are checked for null because switching on a null String throws
        // NullPointerException.
        if(ValidateUtil.a(jumpPracticeData) && jumpPracticeData.getParentCode() != null
                && jumpPracticeData.getQuestionsTypeCode() != null){
            String parentCode = jumpPracticeData.getParentCode();
            // The outer switch picks the section. It has no default, so an unknown parentCode
            // opens nothing.
            switch (parentCode){
                case "listening":{
                    switch (jumpPracticeData.getQuestionsTypeCode()){
                        case "summarizeSpokenText":     //SST
                            openActivity(SSTActivity.class);
                            break;
                        // lFillInTheBlanks opens the listening FIBActivity, while rFillInTheBlanks
                        // under reading opens RFIBActivity. The leading letter keeps the two
                        // apart.
                        case "lFillInTheBlanks":    //FIB
                            openActivity(FIBActivity.class);
                            break;
                        case "highlightCorrectSummary":    //HCS
                            openActivity(HCSActivity.class);
                            break;
                        case "highlightIncorrectWords":    //HIW
                            openActivity(HIWActivity.class);
                            break;
                        case "listeningMultipleChoose":    //MCM
                            openActivity(MCMActivity.class);
                            break;
                        case "listeningSingleChose":      // MCS
                            openActivity(MCSActivity.class);
                            break;
                        case "selectMissingWords":        //SMW
                            openActivity(SMWActivity.class);
                            break;
                        case "writeFromDictation":      //WFD
                            openActivity(WFDActivity.class);
                            break;
                        default:
                            break;
                    }
                }
                break;
                case "reading":{
                    switch (jumpPracticeData.getQuestionsTypeCode()){
                        case "rwFillInTheBlanks":    //WFIB
                            openActivity(RWFIBActivity.class);
                            break;
                        case "rFillInTheBlanks":    //FIB
                            openActivity(RFIBActivity.class);
                            break;
                        case "reOrderParagraphs":    //ROP
                            openActivity(ROPActivity.class);
                            break;
                        case "readingSingleChose":    //CSA
                            openActivity(CSAActivity.class);
                            break;
                        case "readingMultipleChose":    //CMA
                            openActivity(CMAActivity.class);
                            break;
                        default:
                            break;
                    }
                }
                break;
                case "speaking":{
                    switch (jumpPracticeData.getQuestionsTypeCode()){
                        case "answerShortQuestion":    // ASQ
                            openActivity(ASQQActivity.class);
                            break;
                        case "readAloud":    // RA
                                openActivity(RAAAActivity.class);
                                break;
                        case "repeatSentence":    //RS
                                openActivity(RSSActivity.class);
                                break;
                        case "describeImage":    //DI
                                openActivity(DIIActivity.class);
                                break;
                        case "retellLecture":    //RL
                                openActivity(RLLActivity.class);
                                break;
                        default:
                            break;
                    }
                }
                break;
                case "writing":{
                    switch (jumpPracticeData.getQuestionsTypeCode()){
                        case "summarizeWrittenText":    //SWT
                            openActivity(SWTActivity.class);
                            break;
                        case "writeEssay":    //WE
                            openActivity(WEActivity.class);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Handles the four section tiles and four introduction images. Each section tile logs its
     * analytics event before opening its selection dialog.
     */
    @OnClick({R.id.ll_hearing, R.id.ll_oral, R.id.ll_read, R.id.ll_written,
            R.id.iv_introduction_test_experience, R.id.iv_introduction_yt_database,
            R.id.iv_introduction_test_rest, R.id.iv_introduction_examination_process})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_oral:
                //友盟统计
                MobclickAgent.onEvent(getContext(), "homepage_oral");
                showOralDialog();
                break;
            case R.id.ll_hearing:
                //友盟统计
                MobclickAgent.onEvent(getContext(), "homepage_hearing");
                showHearingDialog();
                break;
            case R.id.ll_written:
                //友盟统计
                MobclickAgent.onEvent(getContext(), "homepage_written");
                showWrittenDialog();
                break;
            case R.id.ll_read:
                //友盟统计
                MobclickAgent.onEvent(getContext(), "homepage_read");
                showReadingDialog();
                break;
            case R.id.iv_introduction_test_experience:
                // Two of the introduction images only show a "stay tuned" toast and open nothing.
                showToast("敬请期待");
                break;
            case R.id.iv_introduction_test_rest:
                // This image starts WeChat authorisation instead of opening a screen.
                loginWithWeChat();
                break;
            case R.id.iv_introduction_yt_database:
                openActivity(CategoriesActivity.class);
                break;
            case R.id.iv_introduction_examination_process:
                showToast("敬请期待");
                break;
        }
    }

    private void loginWithWeChat() {
        // The snsapi_userinfo scope asks for access to the user's profile. WeChat returns the
        // state value unchanged so the reply can be matched to this request. sendReq only hands
        // the request over, and no reply is handled in this fragment.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        AppContext.wxApi.sendReq(req);
    }

    private void showHearingDialog() {
        // The callback reads the dialog field, which is assigned before show() runs, so the field
        // is non-null whenever a selection arrives.
        if (hearingSelectDialog == null) {
            hearingSelectDialog = new HearingSelectDialog(getContext(), new HearingSelectDialog.SelectCallback() {
                @Override
                public void onSelect(String type) {
                    // Short keys from the dialog lead to the same activities as the listening
                    // codes in jumpToPractice, for example sst and summarizeSpokenText both open
                    // SSTActivity.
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
                        case "mcm":
                            openActivity(MCMActivity.class);
                            break;
                        case "hcs":
                            openActivity(HCSActivity.class);
                            break;
                        case "smw":
                            openActivity(SMWActivity.class);
                            break;
                    }

                    // Dismisses after every selection, whether or not a key matched.
                    hearingSelectDialog.dismiss();
                }
            });
        }
        hearingSelectDialog.show();
    }

    private void showOralDialog() {
        if (oralSelectDialog == null) {
            oralSelectDialog = new OralSelectDialog(getContext(), new OralSelectDialog.SelectCallback() {
                @Override
                public void onSelect(String type) {
                    // Oral keys mirror the speaking codes in jumpToPractice, so asq opens
                    // ASQQActivity just as answerShortQuestion does.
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
                    oralSelectDialog.dismiss();
                }
            });
        }
        oralSelectDialog.show();
    }

    private void showReadingDialog() {
        if (readingSelectDialog == null) {
            readingSelectDialog = new ReadingSelectDialog(getContext(), new ReadingSelectDialog.SelectCallback() {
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
                        // Here fib means RFIBActivity, unlike fib in the hearing dialog, which
                        // opens FIBActivity.
                        case "fib":
                            openActivity(RFIBActivity.class);
                            break;
                        case "wfib":
                            openActivity(RWFIBActivity.class);
                            break;
                    }
                    readingSelectDialog.dismiss();
                }
            });
        }
        readingSelectDialog.show();
    }

    private void showWrittenDialog() {
        if (writtenSelectDialog == null) {
            writtenSelectDialog = new WrittenSelectDialog(getContext(), new WrittenSelectDialog.SelectCallback() {
                @Override
                public void onSelect(String type) {
                    // Only swt and we are mapped. Any other key just closes the dialog.
                    switch (type) {
                        case "swt":
                            openActivity(SWTActivity.class);
                            break;
                        case "we":
                            openActivity(WEActivity.class);
                            break;
                    }
                    writtenSelectDialog.dismiss();
                }
            });
        }
        writtenSelectDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Stops the auto-cycle timer before the view is torn down, so it does not keep advancing
        // slides on a view that is being removed.
        mSlider.stopAutoCycle();
        super.onDestroyView();
    }
}
