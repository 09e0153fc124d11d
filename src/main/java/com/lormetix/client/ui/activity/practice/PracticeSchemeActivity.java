/*
 * Opens a single practice question from a URI deep link that carries questionsId and
 * questionsTypeCode query parameters. initViews reads both values into fields. If the user is
 * logged in, it opens the question right away; otherwise it shows the login screen, and a
 * MeRefreshEvent later retries with the stored values. openQuestionActivity maps the type code to
 * a question screen, passes the id as the "id" extra, and finishes this activity, and it also
 * finishes when a value is empty or the code is unknown.
 */
package com.lormetix.client.ui.activity.practice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lormetix.client.AppContext;
import com.lormetix.client.eventbus.MeRefreshEvent;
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
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.written.SWTActivity;
import com.lormetix.client.ui.activity.written.WEActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * func:用来处理外部w h5网页的跳转
 */
public class PracticeSchemeActivity extends BaseMvcActivity {

    /**
     * Kept in fields so loginEvent can reopen the same question once the user has logged in.
     */
    private String questionsId;
    private String questionsTypeCode;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            questionsId = data.getQueryParameter("questionsId");
            questionsTypeCode = data.getQueryParameter("questionsTypeCode");
            // Without a login, the question waits for the MeRefreshEvent handled by loginEvent.
            if (AppContext.isLogin) {
                openQuestionActivity(questionsId, questionsTypeCode);
            } else {
                LoginActivity.openLogin(this, true);
            }
        }

    }

    //订阅登录成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(MeRefreshEvent event) {
        openQuestionActivity(questionsId, questionsTypeCode);
    }

    private void openQuestionActivity(String questionsId, String questionsTypeCode) {
        // A null or empty value closes the screen without opening anything.
        if (TextUtils.isEmpty(questionsId) || TextUtils.isEmpty(questionsTypeCode)) {
            finish();
        } else {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // These type codes match the questionCode values that PracticeCateActivity sets, 20 in
            // all, each mapped to one question screen.
            switch (questionsTypeCode) {
                case "readAloud":
                    intent.setClass(this, RAAAActivity.class);
                    break;
                case "describeImage":
                    intent.setClass(this, DIIActivity.class);
                    break;
                case "repeatSentence":
                    intent.setClass(this, RSSActivity.class);
                    break;
                case "retellLecture":
                    intent.setClass(this, RLLActivity.class);
                    break;
                case "answerShortQuestion":
                    intent.setClass(this, ASQQActivity.class);
                    break;
                case "summarizeSpokenText":
                    intent.setClass(this, SSTActivity.class);
                    break;
                case "lFillInTheBlanks":
                    intent.setClass(this, FIBActivity.class);
                    break;
                case "selectMissingWords":
                    intent.setClass(this, SMWActivity.class);
                    break;
                case "highlightIncorrectWords":
                    intent.setClass(this, HIWActivity.class);
                    break;
                case "writeFromDictation":
                    intent.setClass(this, WFDActivity.class);
                    break;

                case "highlightCorrectSummary":
                    intent.setClass(this, HCSActivity.class);
                    break;
                case "listeningMultipleChoose":
                    intent.setClass(this, MCMActivity.class);
                    break;
                case "listeningSingleChose":
                    intent.setClass(this, MCSActivity.class);
                    break;
                //read
                case "reOrderParagraphs":
                    intent.setClass(this, ROPActivity.class);
                    break;
                case "rFillInTheBlanks":
                    intent.setClass(this, RFIBActivity.class);
                    break;
                case "rwFillInTheBlanks":
                    intent.setClass(this, RWFIBActivity.class);
                    break;
                case "readingSingleChose":
                    intent.setClass(this, CSAActivity.class);
                    break;
                case "readingMultipleChose":
                    intent.setClass(this, CMAActivity.class);
                    break;
                //write
                case "writeEssay":
                    intent.setClass(this, WEActivity.class);
                    break;
                case "summarizeWrittenText":
                    intent.setClass(this, SWTActivity.class);
                    break;
                // An unrecognized code closes the screen and returns before anything is launched.
                default:
                    finish();
                    return;

            }
            //统一塞入intent，跳一次
            bundle.putString("id", questionsId);
            // Every matched type receives the question id under the single key "id".
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing after the launch keeps this routing screen out of the back stack.
            finish();
        }

    }
}
