/*
 * Turns a tapped banner into navigation. dealBannerData reads the banner's dynamicData string and
 * opens an in-app web screen, an external viewer, an app-scheme link or a WeChat mini program, or
 * shows a toast for schemes it does not handle. Every banner of dynamic type 1 first posts a
 * UserCustomEvent on the default EventBus. dealJump parses an action and data string into a JSON
 * payload and, by action code, opens an experience detail, a practice detail, or, through
 * dealJumpPractice, the practice screen matched to a section and question type.
 */
package com.lormetix.client.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.client.ytkorean.library_base.event.GetWxConfigEvent;
import com.client.ytkorean.library_base.event.UserCustomEvent;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lormetix.client.entity.homepage.BannerBean;
import com.lormetix.client.entity.homepage.JumpExperienceData;
import com.lormetix.client.entity.homepage.JumpPracticeData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;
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
import com.lormetix.client.ui.activity.webview.PlayVideoWebCountActivity;
import com.lormetix.client.ui.activity.written.SWTActivity;
import com.lormetix.client.ui.activity.written.WEActivity;

import org.greenrobot.eventbus.EventBus;

public class BannerJumpUtil {


    /**
     * A null banner, or one whose dynamicType is not 1, returns without posting the event or
     * navigating.
     */
    public static void dealBannerData(BannerBean bannerData, BaseCompatActivity baseCompatActivity){
        if (ValidateUtil.isNotNull(bannerData)){
            if (bannerData.getDynamicType()==1){
                String dynamicData = bannerData.getDynamicData();

                // The event carries the label banner and the extend string. It is posted before
                // any check on dynamicData, so it is sent even when the banner ends in the
                // unsupported toast or a WeChat step.
                UserCustomEvent actionEvent = new UserCustomEvent("banner",bannerData.getExtendString());
                EventBus.getDefault().post(actionEvent);

                if (!TextUtils.isEmpty(dynamicData)){
                    if (dynamicData.startsWith("http://")||dynamicData.startsWith("https://")){
                        // adType 0 opens the link inside the app, and any other adType hands it to
                        // the system.
                        if (bannerData.getAdType() == 0){
                            //内部
                            if (bannerData.getPrizeOpen()==1) {
                                // With prizeOpen 1 the user id is appended. A URL without "type="
                                // gets "type=alpacapte&uid=<userId>" after "?", or after "&" when
                                // it already has a query. One that already has "type=" gets only
                                // "&uid=<userId>".
                                if (!dynamicData.contains("type=")){
                                    // HttpUrl.userId is read at tap time, so the appended uid is
                                    // whatever that static field holds at that moment.
                                    dynamicData += (dynamicData.contains("?") ? "&" : "?") + "type=alpacapte&uid="+ HttpUrl.userId;
                                }else {
                                    dynamicData += "&uid="+ HttpUrl.userId;
                                }
                            }
                            // The web screen receives url, title, content and extendString.
                            // miniPath and minId are added only when non-empty, so the receiving
                            // screen finds them absent rather than empty.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", dynamicData);
                            bundle.putString("title", bannerData.getTitle());
                            bundle.putString("content", bannerData.getDetails());
                            bundle.putString("extendString", bannerData.getExtendString());
                            if (!TextUtils.isEmpty(bannerData.getMiniprogramPath())){
                                bundle.putString("miniPath", bannerData.getMiniprogramPath());
                            }
                            if (!TextUtils.isEmpty(bannerData.getMiniprogramId())){
                                bundle.putString("minId", bannerData.getMiniprogramId());
                            }
                            baseCompatActivity.startActivity(PlayVideoWebCountActivity.class, bundle);

                        }else {
                            //外部
                            Intent intent = new Intent();
                            // ACTION_VIEW with the parsed URI lets the system choose an app to
                            // open the external link.
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(dynamicData);
                            intent.setData(content_url);
                            baseCompatActivity.startActivity(intent);
                        }
                    }else {
                        //非http 内部
                        if (dynamicData.startsWith("alpacapte://")){
                            //程序内部跳转
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(dynamicData);
                            intent.setData(content_url);
                            baseCompatActivity.startActivity(intent);
                        } else if (dynamicData.startsWith("taobao://")){
                            //淘宝链接

                            baseCompatActivity.showToast("暂不支持，或更新到最新版本");
                        }else {
                            baseCompatActivity.showToast("暂不支持，或更新到最新版本");
                        }
                    }
                }else {
                    //DynamicData为空 跳转微信小程序
                    if (TextUtils.isEmpty(bannerData.getMiniprogramPath())){
                        // With no mini program path, the WeChat config decides the step. If no
                        // config is loaded yet, a GetWxConfigEvent is posted and nothing else
                        // happens here; once a config is loaded, WxConfigUtils.dealWxJumpStep
                        // runs.
                        if (WxConfigUtils.getWxConfigData()==null){
                            GetWxConfigEvent getWxConfigEvent = new GetWxConfigEvent();
                            EventBus.getDefault().post(getWxConfigEvent);
                        }else {
                            WxConfigUtils.dealWxJumpStep();
                        }
                    }else {
                        // When a path is set, the mini program opens directly and the banner's
                        // extend string is passed along.
                        com.client.ytkorean.library_base.utils.WxShareUtil.openMiniProgram(bannerData.getMiniprogramPath(),bannerData.getExtendString());

                    }
                }


            }

        }

    }


    /**
     * Expects a string shaped like action=<code>&data=<json>. For action=3&data={"postId":"7"},
     * indexOf("action=") is 0, so typeName runs from index 7 to the index of &data, which is 8,
     * giving "3". A string with no &data makes substring throw StringIndexOutOfBoundsException.
     */
    private static void dealJump(String jumpString, BaseCompatActivity baseCompatActivity){
        String typeName = jumpString.substring(jumpString.indexOf("action=") + 7, jumpString.indexOf("&data"));
        int dataIndex = jumpString.lastIndexOf("data=");
        if (dataIndex != 0 && jumpString.length() != 0) {
            // The JSON is taken from the last data= to the end of the string. replace then strips
            // every occurrence of data= in that tail, not only the leading one, and the rest is
            // trimmed; in the example this gives {"postId":"7"}.
            String dataJson = jumpString.substring(dataIndex, jumpString.length()).toString().replace("data=", "").trim();
            // Action 2, and any code not listed, does nothing.
            switch (typeName) {
                case "1":
                    JumpPracticeData data = GsonUtil.fromJson(dataJson, JumpPracticeData.class);
                    // A null parse result is passed on, and dealJumpPractice ignores it.
                    dealJumpPractice(data,baseCompatActivity);
                    break;
                case "2":
                    break;
                case "3":
                    JumpExperienceData data3 = GsonUtil.fromJson(dataJson, JumpExperienceData.class);
                    if (ValidateUtil.isNotNull(data3)){
                        // A null parse result shows the data-error toast instead of navigating.
                        ExperienceDetailActivity.launchFromActivity(baseCompatActivity,Integer.valueOf(data3.getPostId()));
                    }else {
                        baseCompatActivity.showToast("解释数据错误，请联系管理员");
                    }
                    break;
                case "4":
                    JumpExperienceData data4 = GsonUtil.fromJson(dataJson, JumpExperienceData.class);
                    if (ValidateUtil.isNotNull(data4)){
                        // The practice detail screen gets an empty first argument, followed by the
                        // post id, categories and type from the payload, each passed through
                        // Integer.valueOf.
                        PracticeDetailActivity2.launchFromActivity(baseCompatActivity,"",
                                Integer.valueOf(data4.getPostId()),Integer.valueOf(data4.getCategories()),Integer.valueOf(data4.getType()));
                    }else {
                        baseCompatActivity.showToast("解释数据错误，请联系管理员");
                    }
                    break;
            }

        }
    }

    /**
     * Opens the practice screen for a section and question type. Unknown codes do nothing, and a
     * null data, parentCode or questionsTypeCode does nothing.
     */
    private static void dealJumpPractice(JumpPracticeData data, BaseCompatActivity baseCompatActivity){
        // These null checks matter because a switch on a null String throws NullPointerException.
        if (ValidateUtil.isNotNull(data) && data.getParentCode() != null && data.getQuestionsTypeCode() != null){
            String parentCode = data.getParentCode();
            // The outer switch picks the section and the inner one picks the question type. Both
            // match codes exactly, including case, and a code that matches in neither does
            // nothing.
            switch (parentCode) {
                case "listening":
                    switch (data.getQuestionsTypeCode()) {
                        case "summarizeSpokenText":
                            baseCompatActivity.startActivity(SSTActivity.class);
                            break;
                        case "highlightIncorrectWords":
                            baseCompatActivity.startActivity(HIWActivity.class);
                            break;
                        case "writeFromDictation":
                            baseCompatActivity.startActivity(WFDActivity.class);
                            break;
                        case "lFillInTheBlanks":
                            baseCompatActivity.startActivity(FIBActivity.class);
                            break;
                        case "listeningMultipleChoose":
                            baseCompatActivity.startActivity(MCMActivity.class);
                            break;
                        case "highlightCorrectSummary":
                            baseCompatActivity.startActivity(HCSActivity.class);
                            break;
                        case "listeningSingleChose":
                            baseCompatActivity.startActivity(MCSActivity.class);
                            break;
                        case "selectMissingWords":
                            baseCompatActivity.startActivity(SMWActivity.class);
                            break;
                    }
                    break;
                case "reading":
                    switch (data.getQuestionsTypeCode()) {
                        case "readingSingleChose":
                            baseCompatActivity.startActivity(CSAActivity.class);
                            break;
                        case "rwFillInTheBlanks":
                            baseCompatActivity.startActivity(RWFIBActivity.class);
                            break;
                        case "reOrderParagraphs":
                            baseCompatActivity.startActivity(ROPActivity.class);
                            break;
                        case "rFillInTheBlanks":
                            baseCompatActivity.startActivity(RFIBActivity.class);
                            break;
                        case "readingMultipleChose":
                            baseCompatActivity.startActivity(CMAActivity.class);
                            break;
                    }
                    break;
                case "speaking":
                    switch (data.getQuestionsTypeCode()) {
                        case "describeImage":
                            baseCompatActivity.startActivity(DIIActivity.class);
                            break;
                        case "repeatSentence":
                            baseCompatActivity.startActivity(RSSActivity.class);
                            break;
                        case "retellLecture":
                            baseCompatActivity.startActivity(RLLActivity.class);
                            break;
                        case "readAloud":
                            baseCompatActivity.startActivity(RAAAActivity.class);
                            break;
                        case "answerShortQuestion":
                            baseCompatActivity.startActivity(ASQQActivity.class);
                            break;
                    }
                    break;
                case "writing":
                    switch (data.getQuestionsTypeCode()) {
                        case "writeEssay":
                            baseCompatActivity.startActivity(WEActivity.class);
                            break;
                        case "summarizeWrittenText":
                            baseCompatActivity.startActivity(SWTActivity.class);
                            break;
                    }
                    break;
            }
        }
    }
}
