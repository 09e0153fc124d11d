/*
 * Routes a practice-type name to one of twenty screen classes, grouped by package into oral,
 * hearing, read and written, and launches it with a question id. The single method builds an empty
 * Bundle and Intent, picks the target class in a string switch, then stores the id under the key
 * "id" and starts the screen from the caller's context. Names that match no case return before
 * anything is launched.
 */
package com.lormetix.client.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
import com.lormetix.client.ui.activity.written.SWTActivity;
import com.lormetix.client.ui.activity.written.WEActivity;

public class PracticeJumpUtils {

    // Opens the practice screen matching the given practice type, passing the question id
    public static void jumpPractice(Context context, String id,String namePractice) {
        // The Bundle is created up front but is filled and attached only after the switch has
        // chosen a target class.
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        // A String switch matches with equals, so names are exact and case-sensitive; for example
        // "ReadAloud" falls to default. A null namePractice throws NullPointerException here,
        // before any screen opens.
        switch (namePractice) {
            case "readAloud":
                    intent.setClass(context, RAAAActivity.class);
                break;
            case "repeatSentence":
                    intent.setClass(context, RSSActivity.class);
                break;
            case "describeImage":
                    intent.setClass(context, DIIActivity.class);
                break;
            case "retellLecture":
                    intent.setClass(context, RLLActivity.class);
                break;
            case "answerShortQuestion":
                    intent.setClass(context, ASQQActivity.class);
                break;
            case "summarizeSpokenText":
                    intent.setClass(context, SSTActivity.class);
                break;
            case "writeFromDictation":
                    intent.setClass(context, WFDActivity.class);
                break;
            case "highlightIncorrectWords":
                    intent.setClass(context, HIWActivity.class);
                break;
            // The leading letter separates the fill-in-the-blanks variants: "lFillInTheBlanks"
            // opens the hearing-package FIBActivity, while "rFillInTheBlanks" and
            // "rwFillInTheBlanks" below open the read-package screens.
            case "lFillInTheBlanks":
                    intent.setClass(context, FIBActivity.class);
                break;
            case "listeningMultipleChoose":
                    intent.setClass(context, MCMActivity.class);
                break;
            case "highlightCorrectSummary":
                    intent.setClass(context, HCSActivity.class);
                break;
            case "listeningSingleChose":
                    intent.setClass(context, MCSActivity.class);
                break;
            case "selectMissingWords":
                    intent.setClass(context, SMWActivity.class);
                break;
            case "rFillInTheBlanks":
                    intent.setClass(context, RFIBActivity.class);
                break;
            case "rwFillInTheBlanks":
                    intent.setClass(context, RWFIBActivity.class);
                break;
            case "reOrderParagraphs":
                    intent.setClass(context, ROPActivity.class);
                break;
            case "readingSingleChose":
                    intent.setClass(context, CSAActivity.class);
                break;
            case "readingMultipleChose":
                    intent.setClass(context, CMAActivity.class);
                break;
            case "writeEssay":
                    intent.setClass(context, WEActivity.class);
                break;
            case "summarizeWrittenText":
                    intent.setClass(context, SWTActivity.class);
                break;
            // An unmatched name leaves the intent with no target class, so nothing is started.
            default:
                return;
        }
        // The id goes in under the string key "id", so any screen reading it must use that same
        // key. This line runs only after a case has set a class.
        bundle.putString("id",id);
        intent.putExtras(bundle);
        // The launch goes through the passed context, so the new screen starts on behalf of
        // whichever component called jumpPractice.
        context.startActivity(intent);
    }
}
