/*
 * Sends speech-evaluation scores to the server and then uploads the matching recording. Each
 * postVoiceTest overload builds a JSON body, posts it with OkGo under a UUID tag, and hands the
 * reply to the caller's handler, to a fragment method, or to EventBus listeners. The words-score
 * overloads then upload the audio. They do it either directly through uploadRecordAudio, or by
 * fetching a token in getQiNiuToken, storing the file through the Qiniu UploadManager and posting
 * the stored URL back. The static shareId carries the record id from a score reply into those
 * uploads, and several overloads also overwrite HttpUrl.energy from the reply.
 */
package com.lormetix.client.utils;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.MD5Util;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lormetix.client.AppContext;
import com.lormetix.client.entity.TokenResultBean;
import com.lormetix.client.entity.netbody.VoiceUploadBody;
import com.lormetix.client.entity.netbody.VoiceUploadBody1;
import com.lormetix.client.entity.scores.DetailListenRecordData;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.entity.scores.GetBack1;
import com.lormetix.client.entity.scores.PostScore;
import com.lormetix.client.entity.scores.PostScore1;
import com.lormetix.client.eventbus.MiniPracticeUpdateEvent;
import com.lormetix.client.manager.XunFeiVoiceTestManager;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.detaillisten.AllMessageListenFragment;
import com.lormetix.client.ui.activity.detaillisten.SingleListenFragment;
import com.lormetix.client.ui.activity.mini.fragment.AutoMiniPracticeDetailFragment;
import com.lormetix.client.ui.activity.mini.fragment.MiniPracticeDetailFragment;
import com.lormetix.client.ui.base.BaseMvcFragment;

import java.io.File;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class UploadRecordUtil {
    private static String TAG = "UploadRecordUtil";

    /**
     * Id of the last record returned by a score reply, -1 until one arrives. It is one global
     * value for every caller, so each successful reply overwrites it. The words-score overloads
     * read it straight after setting it to start the audio upload.
     */
    public static long shareId = -1;

    /**
     * Posts a PostScore1 body to POST_VOICE_SCORE for an activity. On success it stores the record
     * id and energy, then sends what 99 with the whole GetBack object to the activity's handler.
     * On error it logs and shows the server message as a toast.
     */
    public static void postVoiceTest(Long question, String recordPath, int accuracy, int integrity, int totalScore, int recordDuration
            , int type, String questionCode, String score, UUID worksUUId, BaseCompatActivity context) {
        //得分大于10时乘以0.9，否则按10计
        accuracy = accuracy > 10 ? accuracy * 9 / 10 : 10;
        // Worked example: an integrity of 85 gives 85 * 9 = 765, and integer division truncates
        // that to 76; an input of 7 is replaced by 10.
        integrity = integrity > 10 ? integrity * 9 / 10 : 10;
        totalScore = totalScore > 10 ? totalScore * 9 / 10 : 10;

        // The UUID tag groups this request with the others sent for the same work, so OkGo can
        // find or cancel them by that tag.
        OkGo.<String>post(HttpUrl.POST_VOICE_SCORE)
                .tag(worksUUId)
                .upJson(GsonUtil.toJson(new PostScore1(recordPath, accuracy, totalScore, integrity, recordDuration, type, questionCode, score,question)))
                .execute(new NetCallback<GetBack>(context) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                        Log.i(TAG, "onCallResponse: "+ GsonUtil.toJson(getBack));
                        // getData() is read without a check here, unlike the words-score
                        // overloads, so this path expects a reply that carries data.
                        shareId = getBack.getData().getId();
                        HttpUrl.energy = getBack.getData().getEnergy();
                        // The handler receives the GetBack itself in message.obj, not a JSON
                        // string as in the fragment overloads further down.
                        Message message = Message.obtain(context.handler, 99);
                        message.obj = getBack;
                        message.sendToTarget();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        Log.i(TAG, "onCallError: "+code + msg);
                        context.showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                    }

                });
    }

    /**
     * Fragment variant with an int question id and a prosody score. It posts a VoiceUploadBody to
     * POST_LISTEN_VOICE_SCORE and gets a raw string reply through StringCallback, not NetCallback.
     * As a result, no error toast or handler message is produced when the request fails.
     */
    public static void postVoiceTest(int question, String recordPath, int accuracy, int integrity, int totalScore, int recordDuration
            , int type, String questionCode, String score, UUID worksUUId, BaseCompatFragment context, int prosody) {
        //得分大于10时乘以0.9，否则按10计
        accuracy = accuracy > 10 ? accuracy * 9 / 10 : 10;
        integrity = integrity > 10 ? integrity * 9 / 10 : 10;
        totalScore = totalScore > 10 ? totalScore * 9 / 10 : 10;
        // The scaled values go in the constructor's own order: type, accuracy, duration,
        // integrity, total, question, path, code, score, prosody.
        VoiceUploadBody body=new VoiceUploadBody(type,accuracy,recordDuration,integrity,totalScore,question,recordPath,questionCode,score,prosody);
        OkGo.<String>post(HttpUrl.POST_LISTEN_VOICE_SCORE)
                .tag(worksUUId)
                .upJson(GsonUtil.toJson(body))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess: "+response.body());

                        // The reply body is parsed by hand into DetailListenRecordData. Only a msg
                        // equal to "success" goes any further.
                        DetailListenRecordData data = GsonUtil.fromJson(response.body(), DetailListenRecordData.class);
                        if (data.getMsg().equals("success")) {
                            // The context must be an AllMessageListenFragment here, because the
                            // cast is unconditional. The overload taking webId checks the type
                            // before casting.
                            AllMessageListenFragment fragment = (AllMessageListenFragment) context;
                            if (fragment != null && fragment.handler!=null) {
                                // The parsed data travels as message.obj with what 11942. It is
                                // only sent when the fragment's handler exists.
                                Message.obtain(fragment.handler, 11942, data).sendToTarget();
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as the first activity overload, but the reply is deserialized as GetBack1. The
     * handler still gets what 99 carrying that object.
     */
    public static void postVoiceTest1(Long question, String recordPath, int accuracy, int integrity, int totalScore, int recordDuration
            , int type, String questionCode, String score, UUID worksUUId, BaseCompatActivity context) {
        //得分大于10时乘以0.9，否则按10计
        accuracy = accuracy > 10 ? accuracy * 9 / 10 : 10;
        integrity = integrity > 10 ? integrity * 9 / 10 : 10;
        totalScore = totalScore > 10 ? totalScore * 9 / 10 : 10;

        OkGo.<String>post(HttpUrl.POST_VOICE_SCORE)
                .tag(worksUUId)
                .upJson(GsonUtil.toJson(new PostScore1(recordPath, accuracy, totalScore, integrity, recordDuration, type, questionCode, score,question)))
                .execute(new NetCallback<GetBack1>(context) {
                    @Override
                    protected void onCallResponse(GetBack1 getBack) {
                        shareId = getBack.getData().getId();
                        HttpUrl.energy = getBack.getData().getEnergy();
                        Message message = Message.obtain(context.handler, 99);
                        message.obj = getBack;
                        message.sendToTarget();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        Log.i("", "onCallError: "+code + msg);
                        context.showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                    }

                });
    }
    /**
     * Fragment counterpart of the GetBack1 overload above. It scales the scores with the same
     * floor of 10 and posts the reply object to the fragment's handler as what 99.
     */
    public static void postVoiceTest1(Long question, String recordPath, int accuracy, int integrity, int totalScore, int recordDuration
            , int type, String questionCode, String score, UUID worksUUId, BaseCompatFragment context) {
        //得分大于10时乘以0.9，否则按10计
        accuracy = accuracy > 10 ? accuracy * 9 / 10 : 10;
        integrity = integrity > 10 ? integrity * 9 / 10 : 10;
        totalScore = totalScore > 10 ? totalScore * 9 / 10 : 10;

        OkGo.<String>post(HttpUrl.POST_VOICE_SCORE)
                .tag(worksUUId)
                .upJson(GsonUtil.toJson(new PostScore1(recordPath, accuracy, totalScore, integrity, recordDuration, type, questionCode, score,question)))
                .execute(new NetCallback<GetBack1>(context) {
                    @Override
                    protected void onCallResponse(GetBack1 getBack) {
                        shareId = getBack.getData().getId();
                        HttpUrl.energy = getBack.getData().getEnergy();
                        Message message = Message.obtain(context.handler, 99);
                        message.obj = getBack;
                        message.sendToTarget();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        Log.i("", "onCallError: "+code + msg);
                        context.showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                    }

                });
    }
    /**
     * Fragment variant posting a PostScore body. Unlike the overloads above, scores of 10 or less
     * are sent unchanged instead of being raised to 10.
     */
    public static void postVoiceTest(Long question, String recordPath, int accuracy, int integrity, int totalScore, int recordDuration
            , int type, String questionCode, String score, UUID worksUUId, BaseCompatFragment context) {
        //得分大于10时乘以0.9
        accuracy = accuracy > 10 ? accuracy * 9 / 10 : accuracy;
        integrity = integrity > 10 ? integrity * 9 / 10 : integrity;
        // Worked example: a total of 10 stays 10 and a total of 4 stays 4, while 90 becomes 81.
        totalScore = totalScore > 10 ? totalScore * 9 / 10 : totalScore;

        OkGo.<String>post(HttpUrl.POST_VOICE_SCORE)
                .tag(worksUUId)
                .upJson(GsonUtil.toJson(new PostScore(recordPath, accuracy, totalScore, integrity, recordDuration
                        , type, questionCode, score, question)))
                .execute(new NetCallback<GetBack>(context) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                        shareId = getBack.getData().getId();
                        HttpUrl.energy = getBack.getData().getEnergy();
                        // The handler receives the reply serialized back to a JSON string. Its
                        // receiver has to parse it, unlike the activity overloads, which send the
                        // object.
                        Message.obtain(context.handler, 99, GsonUtil.toJson(getBack)).sendToTarget();
                    }

                    @Override
                    protected void onAfter() {
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        Log.i("", "onCallError: "+code + msg);
                        context.showToast(msg);
                    }
                });
    }

    /**
     * Same as the previous overload, except the position argument is passed into PostScore between
     * score and question.
     */
    public static void postVoiceTest(Long question, String recordPath, int accuracy, int integrity, int totalScore, int recordDuration
            , int type, String questionCode, String score, UUID worksUUId, BaseCompatFragment context,int position) {
        //得分大于10时乘以0.9
        accuracy = accuracy > 10 ? accuracy * 9 / 10 : accuracy;
        integrity = integrity > 10 ? integrity * 9 / 10 : integrity;
        totalScore = totalScore > 10 ? totalScore * 9 / 10 : totalScore;

        OkGo.<String>post(HttpUrl.POST_VOICE_SCORE)
                .tag(worksUUId)
                .upJson(GsonUtil.toJson(new PostScore(recordPath, accuracy, totalScore, integrity, recordDuration
                        , type, questionCode, score,position, question)))
                .execute(new NetCallback<GetBack>(context) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                        shareId = getBack.getData().getId();
                        HttpUrl.energy = getBack.getData().getEnergy();
                        Message.obtain(context.handler, 99, GsonUtil.toJson(getBack)).sendToTarget();
                    }

                    @Override
                    protected void onAfter() {
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        Log.i("", "onCallError: "+code + msg);
                        context.showToast(msg);
                    }
                });
    }
    /**
     * Parameter order here is accuracy, totalScore, integrity, and there is no type. Only accuracy
     * and totalScore are scaled; integrity is posted as given.
     */
    public static void postVoiceTest(Long question, String recordPath, int accuracy, int totalScore, int integrity, int recordDuration
                    , String questionCode, String score, UUID worksUUId, BaseCompatActivity compatActivity) {
                //得分大于10时乘以0.9
                accuracy = accuracy > 10 ? accuracy * 9 / 10 : accuracy;
                totalScore = totalScore > 10 ? totalScore * 9 / 10 : totalScore;

                OkGo.<String>post(HttpUrl.POST_VOICE_SCORE)
                        .tag(worksUUId)
                        .upJson(GsonUtil.toJson(new PostScore(recordPath, accuracy, totalScore, integrity, recordDuration
                                , questionCode, score, question)))
                        .execute(new NetCallback<GetBack>(compatActivity) {
                            @Override
                            protected void onCallResponse(GetBack getBack) {
                                shareId = getBack.getData().getId();
                                HttpUrl.energy = getBack.getData().getEnergy();
                                // The GetBack object itself goes to the activity handler as what
                                // 99.
                                Message.obtain(compatActivity.handler, 99, getBack).sendToTarget();
                            }

                            @Override
                            protected void onCallError(int code, String msg, Call call, Exception e) {
                                Log.i("", "onCallError: "+code + msg);
                                compatActivity.showToast(msg);
                            }

                            @Override
                            protected void onAfter() {
                            }


                        });
            }
    /**
     * Same as the previous activity overload, plus a sign value passed as the last PostScore
     * argument.
     */
    public static void postVoiceTest(Long question, String recordPath, int accuracy, int totalScore, int integrity, int recordDuration
            , String questionCode, String score, UUID worksUUId, BaseCompatActivity compatActivity,String sign) {
        //得分大于10时乘以0.9
        accuracy = accuracy > 10 ? accuracy * 9 / 10 : accuracy;
        totalScore = totalScore > 10 ? totalScore * 9 / 10 : totalScore;
        PostScore postScore = new PostScore(recordPath, accuracy, totalScore, integrity, recordDuration
                , questionCode, score, question,sign);
        OkGo.<String>post(HttpUrl.POST_VOICE_SCORE)
                .tag(worksUUId)
                .upJson(GsonUtil.toJson(postScore))
                .execute(new NetCallback<GetBack>(compatActivity) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                        shareId = getBack.getData().getId();
                        HttpUrl.energy = getBack.getData().getEnergy();
                        Message.obtain(compatActivity.handler, 99, getBack).sendToTarget();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        compatActivity.showToast(msg);
                        // After the toast, the handler also gets an empty what 108 message. The
                        // caller can react to a failure, which the overload without sign does not
                        // signal.
                        Message.obtain(compatActivity.handler, 108).sendToTarget();
                    }

                    @Override
                    protected void onAfter() {
                    }


                });
    }

    /**
     * BaseMvcFragment version of the unsigned overload. Accuracy and total are scaled and
     * integrity is not, and the reply object goes to the fragment's handler as what 99.
     */
    public static void postVoiceTest(Long question, String recordPath, int accuracy, int totalScore, int integrity, int recordDuration
            , String questionCode, String score, UUID worksUUId, BaseMvcFragment fragment) {
        //得分大于10时乘以0.9
        accuracy = accuracy > 10 ? accuracy * 9 / 10 : accuracy;
        totalScore = totalScore > 10 ? totalScore * 9 / 10 : totalScore;

        OkGo.<String>post(HttpUrl.POST_VOICE_SCORE)
                .tag(worksUUId)
                .upJson(GsonUtil.toJson(new PostScore(recordPath, accuracy, totalScore, integrity, recordDuration
                        , questionCode, score, question)))
                .execute(new NetCallback<GetBack>(fragment) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                        shareId = getBack.getData().getId();
                        HttpUrl.energy = getBack.getData().getEnergy();
                        Message.obtain(fragment.handler, 99, getBack).sendToTarget();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        Log.i("", "onCallError: "+code + msg);
                        fragment.showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                    }


                });
    }
    /**
     * Signed BaseMvcFragment version. On error it both shows a toast and sends an empty what 108,
     * matching the signed activity overload.
     */
    public static void postVoiceTest(Long question, String recordPath, int accuracy, int totalScore, int integrity, int recordDuration
            , String questionCode, String score, UUID worksUUId, BaseMvcFragment fragment,String sign) {
        //得分大于10时乘以0.9
        accuracy = accuracy > 10 ? accuracy * 9 / 10 : accuracy;
        totalScore = totalScore > 10 ? totalScore * 9 / 10 : totalScore;

        OkGo.<String>post(HttpUrl.POST_VOICE_SCORE)
                .tag(worksUUId)
                .upJson(GsonUtil.toJson(new PostScore(recordPath, accuracy, totalScore, integrity, recordDuration
                        , questionCode, score, question,sign)))
                .execute(new NetCallback<GetBack>(fragment) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                        shareId = getBack.getData().getId();
                        HttpUrl.energy = getBack.getData().getEnergy();
                        Message.obtain(fragment.handler, 99, getBack).sendToTarget();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        Log.i("", "onCallError: "+code + msg);
                        fragment.showToast(msg);
                        Message.obtain(fragment.handler, 108).sendToTarget();
                    }

                    @Override
                    protected void onAfter() {
                    }


                });
    }    public static void postVoiceTest(Long question, String recordPath, int accuracy, int totalScore, int integrity, int recordDuration
            , String questionCode, String score, UUID worksUUId, BaseMvcFragment fragment,int prosody) {
        // This prosody overload applies no scaling: every score is posted exactly as passed. Its
        // reply reaches the handler as a JSON string.
        OkGo.<String>post(HttpUrl.POST_VOICE_SCORE)
                .tag(worksUUId)
                .upJson(GsonUtil.toJson(new PostScore(recordPath, accuracy, totalScore, integrity, recordDuration
                        , questionCode, score, prosody,question)))
                .execute(new NetCallback<GetBack>(fragment) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                        shareId = getBack.getData().getId();
                        HttpUrl.energy = getBack.getData().getEnergy();
                        Message.obtain(fragment.handler, 99, GsonUtil.toJson(getBack)).sendToTarget();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        Log.i("", "onCallError: "+code + msg);
                        fragment.showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    /**
     * Mini-practice score post. A fixed "1" and the questionGroup go into PostScore, and the reply
     * is broadcast on EventBus as a MiniPracticeUpdateEvent with postion and code. It leaves
     * shareId and HttpUrl.energy untouched, and backType is not read.
     */
    public static void postVoiceTest(int backType, String code, int postion, Long question, String questionCode
            , int accuracy, int totalScore, int integrity, int recordDuration, String score, String questionGroup, UUID worksUUId, BaseMvcFragment fragment, String sign) {
        //得分大于10时乘以0.9
        accuracy = accuracy > 10 ? accuracy * 9 / 10 : accuracy;
        totalScore = totalScore > 10 ? totalScore * 9 / 10 : totalScore;
        OkGo.<String>post(HttpUrl.POST_VOICE_SCORE)
                .tag(worksUUId)
                .upJson(GsonUtil.toJson(new PostScore("1", questionCode, accuracy, totalScore, integrity
                        , recordDuration, score, questionGroup, question,sign)))
                .execute(new NetCallback<GetBack>(fragment) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                        // code here is the outer String argument. Inside onCallError the int
                        // parameter of the same name hides it.
                        EventBus.getDefault().post(new MiniPracticeUpdateEvent(postion, getBack, code));
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        Log.i("", "onCallError: "+code + msg);
                        fragment.showToast(msg);
                        // On failure only the two mini-practice fragment types get their record UI
                        // reset, with arguments (true, false). Any other BaseMvcFragment just sees
                        // the toast.
                        if (fragment instanceof MiniPracticeDetailFragment) {
                            ((MiniPracticeDetailFragment) fragment).updateRecordUiAsync( true, false);
                        } else if (fragment instanceof AutoMiniPracticeDetailFragment) {
                            ((AutoMiniPracticeDetailFragment) fragment).resetState( true, false);
                        }
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    /**
     * Listen-score post that also carries webId and prosody. It sends the scores unscaled in a
     * VoiceUploadBody1 and uses the raw StringCallback path, so request failures are silent.
     */
    public static void postVoiceTest(String webId, int question, String recordPath, int accuracy, int integrity
            , int totalScore, int recordDuration, int type, int prosody
            , String questionCode, String score, UUID worksUUId, BaseCompatFragment context) {
        VoiceUploadBody1 body=new VoiceUploadBody1(type,accuracy,recordDuration,integrity,totalScore,question, recordPath, questionCode, score, webId,prosody);
        OkGo.<String>post(HttpUrl.POST_LISTEN_VOICE_SCORE)
                .tag(worksUUId)
                .upJson(GsonUtil.toJson(body))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DetailListenRecordData data = GsonUtil.fromJson(response.body(), DetailListenRecordData.class);
                        if (data.getMsg().equals("success")) {
                            // Dispatch by fragment type: an AllMessageListenFragment gets the data
                            // directly, and any other context is cast to SingleListenFragment.
                            // Both receive what 11942 with the parsed data.
                            if (context instanceof AllMessageListenFragment) {
                                AllMessageListenFragment fragment = (AllMessageListenFragment) context;
                                if (fragment != null && fragment.handler != null) {
                                    Message.obtain(fragment.handler, 11942, data).sendToTarget();
                                }
                            } else {
                                SingleListenFragment fragment = (SingleListenFragment) context;
                                if (fragment != null && fragment.handler != null) {
                                    Message.obtain(fragment.handler, 11942, data).sendToTarget();
                                }
                            }

                        }
                    }
                });
    }


    /**
     * Posts recognized text and its duration to POST_WORDS_SCORE for an activity. If the reply has
     * data, it forwards the reply to the handler and uploads the recording under the returned id.
     */
    public static void postVoiceTest(BaseCompatActivity context, long postId, String textResult, long recordDuration, UUID uuid) {
        OkGo.<String>post(HttpUrl.POST_WORDS_SCORE)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new WordsBean(textResult, recordDuration, postId)))
                .execute(new NetCallback<GetBack>(context) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                        // A reply without data shows a fixed toast and returns early. No handler
                        // message is sent and no audio upload starts.
                        if (getBack == null || getBack.getData() == null) {
                            context.showToast("\u83b7\u5f97\u8bc4\u6d4b\u7ed3\u679c\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u5207\u6362\u7f51\u7edc\u540e\u91cd\u8bd5");
                            return;
                        }
                        // shareId must be set before the branch below, because both upload paths
                        // take it as the voiceId of the recording.
                        shareId = getBack.getData().getId();
                        HttpUrl.energy = getBack.getData().getEnergy();
                        Message message = Message.obtain(context.handler, 99);
                        message.obj = getBack;
                        message.sendToTarget();
                        // Only the exact string "1" selects the token-based upload; any other
                        // value, including null, uses the direct multipart upload.
                        if ("1".equals(HttpUrl.uploadToQiNiu)) {
                            getQiNiuToken(shareId, uuid);
                        } else {
                            uploadRecordAudio(shareId, uuid);
                        }
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        context.showToast(msg);
                        // Failure is signalled to the handler as an empty what 108 after the
                        // toast.
                        Message.obtain(context.handler, 108).sendToTarget();
                    }

                    @Override
                    protected void onAfter() {
                        // This activity overload is the only one that also sends what 100 from
                        // onAfter.
                        Message.obtain(context.handler, 100).sendToTarget();
                    }


                });
    }

    /**
     * Fragment counterpart of the activity words-score overload. The postId is an int here,
     * widened to long by WordsBean. It logs the reply and sends no what 100.
     */
    public static void postVoiceTest(BaseCompatFragment context, int postId, String textResult, long recordDuration, UUID uuid) {
        OkGo.<String>post(HttpUrl.POST_WORDS_SCORE)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new WordsBean(textResult, recordDuration, postId)))
                .execute(new NetCallback<GetBack>(context) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                        Log.i(TAG, "onCallResponse: "+ GsonUtil.toJson(getBack));
                        if (getBack == null || getBack.getData() == null) {
                            context.showToast("\u83b7\u5f97\u8bc4\u6d4b\u7ed3\u679c\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u5207\u6362\u7f51\u7edc\u540e\u91cd\u8bd5");
                            return;
                        }
                        shareId = getBack.getData().getId();
                        HttpUrl.energy = getBack.getData().getEnergy();
                        Message message = Message.obtain(context.handler, 99);
                        message.obj = getBack;
                        message.sendToTarget();
                        if ("1".equals(HttpUrl.uploadToQiNiu)) {
                            getQiNiuToken(shareId, uuid);
                        } else {
                            uploadRecordAudio(shareId, uuid);
                        }
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        Log.i(TAG, "onCallError: "+code + msg);
                        context.showToast(msg);
                        Message.obtain(context.handler, 108).sendToTarget();
                    }

                    @Override
                    protected void onAfter() {

                    }


                });
    }
    /**
     * Words-score post for mini practice. WordsBean is built with isMiniExam set to "1", and the
     * result route depends on the fragment type.
     */
    public static void postVoiceTest(BaseCompatFragment context, int postion,int postId, String textResult, long recordDuration, UUID uuid,String questionCode) {
        OkGo.<String>post(HttpUrl.POST_WORDS_SCORE)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new WordsBean(textResult, recordDuration, postId,"1")))
                .execute(new NetCallback<GetBack>(context) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                        Log.i(TAG, "onCallResponse: "+ GsonUtil.toJson(getBack));
                        if (getBack == null || getBack.getData() == null) {
                            context.showToast("\u83b7\u5f97\u8bc4\u6d4b\u7ed3\u679c\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u5207\u6362\u7f51\u7edc\u540e\u91cd\u8bd5");
                            return;
                        }
                        // For the two mini-practice fragments, the reply is not sent to the
                        // handler and shareId is not touched. The audio is uploaded first, and the
                        // event is posted only after the upload reply arrives.
                        if(context instanceof MiniPracticeDetailFragment||context instanceof AutoMiniPracticeDetailFragment){
                            uploadRecordAudio(getBack.getData().getId(), uuid, getBack,postion,questionCode);
                            return;
                        }
                        // Any other fragment takes the same path as the plain fragment overload:
                        // store the id and energy, send what 99, then upload.
                        shareId = getBack.getData().getId();
                        HttpUrl.energy = getBack.getData().getEnergy();
                        Message message = Message.obtain(context.handler, 99);
                        message.obj = getBack;
                        message.sendToTarget();
                        if ("1".equals(HttpUrl.uploadToQiNiu)) {
                            getQiNiuToken(shareId, uuid);
                        } else {
                            uploadRecordAudio(shareId, uuid);
                        }
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        Log.i(TAG, "onCallError: "+code + msg);
                        context.showToast(msg);
                        // Mini-practice fragments reset their record UI with (true, true) here,
                        // while the score-post failure above uses (true, false).
                        if(context instanceof MiniPracticeDetailFragment){
                            ((MiniPracticeDetailFragment) context).updateRecordUiAsync( true, true);
                        }else if(context instanceof AutoMiniPracticeDetailFragment){
                            ((AutoMiniPracticeDetailFragment)context).resetState( true, true);
                        }
                    }

                    @Override
                    protected void onAfter() {

                    }


                });
    }

    /**
     * Uploads the current recording file from XunFeiVoiceTestManager as multipart "file", keyed by
     * "voiceId". Every callback is empty, so the outcome is not reported to the caller.
     */
    public static void uploadRecordAudio(long shareId, UUID uuid) {
        OkGo.<String>post(HttpUrl.UPLOAD_RECORD_AUDIO)
                .tag(uuid)
                .params("voiceId", shareId)
                .params("file", new File(XunFeiVoiceTestManager.getInstance(AppContext.appContext).getAudioPath()))
                .execute(new NetCallback<GetBack>(true) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                    }

                    @Override
                    protected void onAfter() {

                    }


                });
    }

    /**
     * Same upload, but on a successful reply it calls click.onUpload() when a listener was given.
     * A failure calls nothing.
     */
    public static void uploadRecordAudio(long shareId, UUID uuid, final onItemClick click) {
        OkGo.<String>post(HttpUrl.UPLOAD_RECORD_AUDIO)
                .tag(uuid)
                .params("voiceId", shareId)
                .params("file", new File(XunFeiVoiceTestManager.getInstance(AppContext.appContext).getAudioPath()))
                .execute(new NetCallback<GetBack>(true) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                        if (click != null) {
                            click.onUpload();
                        }
                    }

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {

                    }


                });
    }

    /**
     * Sends the stored file's URL as "audioPath" instead of a file. upload calls this after the
     * storage put succeeds, so the server can link the record to the stored audio.
     */
    public static void uploadRecordAudio(long shareId, UUID uuid, String upVoicePath) {
        OkGo.<String>post(HttpUrl.UPLOAD_RECORD_AUDIO)
                .tag(uuid)
                .params("voiceId", shareId)
                .params("audioPath", upVoicePath)
                .execute(new NetCallback<GetBack>(true) {
                    @Override
                    protected void onCallResponse(GetBack getBack) {
                    }

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {

                    }


                });
    }

    /**
     * Uploads the file and then patches the earlier score reply. The audioPath returned by this
     * upload becomes the record path of upLoadBack before the event is posted, so listeners see
     * the server-side path.
     */
    public static void uploadRecordAudio(long shareId, UUID uuid, GetBack upLoadBack, int postion, String code) {
        OkGo.<String>post(HttpUrl.UPLOAD_RECORD_AUDIO)
                .tag(uuid)
                .params("voiceId", shareId)
                .params("file", new File(XunFeiVoiceTestManager.getInstance(AppContext.appContext).getAudioPath()))
                .execute(new NetCallback<GetBack>(true) {
                    @Override
                    protected void onCallResponse(GetBack getBack1) {
                        // If this upload fails, onCallError does nothing and no
                        // MiniPracticeUpdateEvent is posted for this attempt.
                        upLoadBack.getData().setRecordPath(getBack1.getData().getAudioPath());
                        EventBus.getDefault().post(new MiniPracticeUpdateEvent(postion, upLoadBack, code));
                    }

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {

                    }


                });
    }

    /**
     * Fetches an upload token, then stores the recording through UploadManager. Success of that
     * step makes upload post the resulting URL through uploadRecordAudio.
     */
    public static void getQiNiuToken(final long shareId, final UUID uuid) {
        // The converted file wins when its path is non-empty; otherwise the raw audio path is
        // used. The path is captured now because onFinish clears the converted path.
        String recordPath = TextUtils.isEmpty(XunFeiVoiceTestManager.getInstance(AppContext.appContext).getConvertedPath()) ? XunFeiVoiceTestManager.getInstance(AppContext.appContext).getAudioPath() : XunFeiVoiceTestManager.getInstance(AppContext.appContext).getConvertedPath();
        OkGo.<String>get(HttpUrl.QINIU_TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TokenResultBean bean = GsonUtil.fromJson(response.body(), TokenResultBean.class);
                        // A body that fails to parse or carries an empty token ends the flow
                        // silently. Nothing is uploaded and no message is shown.
                        if (bean != null && !TextUtils.isEmpty(bean.getData()))
                            upload(shareId, uuid, new UploadManager(), recordPath, bean.getData(), generateQiNiuKey());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a failed token request, the response body is shown as a short toast.
                        ToastUtil.showToastShort(BaseApplication.getContext(), response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clearing the converted path makes the next call fall back to the raw
                        // audio path unless a new converted path is set.
                        XunFeiVoiceTestManager.getInstance(AppContext.appContext).setConvertedPath("");
                    }
                });
    }

    /**
     * Puts finalRecordPath under key with the given token. Only a successful put leads to
     * uploadRecordAudio with the URL built from the file's MD5.
     */
    private static void upload(final long recordId, final UUID worksUUId, UploadManager manager, String finalRecordPath, String tokenResp, String key) {
        File data = new File(finalRecordPath);
        UploadOptions options;
        // The progress handler is empty and the other option slots are null, so progress is not
        // reported anywhere.
        options = new UploadOptions(null, null, false, (key1, percent) -> {

        }, null);
        // The URL is built before put starts and captured by the completion lambda, so it does not
        // depend on the manager's state when the put finishes.
        final String userWokPath = generateUserWokPath();
        manager.put(data, key, tokenResp, (key12, info, response) -> {
            // A failed put is dropped: the server never receives an audioPath for this recordId.
            if (info.isOK()) {
                uploadRecordAudio(recordId, worksUUId, userWokPath);
            }
        }, options);

    }

    /**
     * The URL is built from the same MD5 as generateQiNiuKey plus ".mp3". The MD5 is recomputed
     * from the current record path at call time, before the upload starts.
     */
    public static String generateUserWokPath() {
        return "http://res.media.example/" + MD5Util.getFileMD5(new File(XunFeiVoiceTestManager.getInstance(AppContext.appContext).getAudioPath())) + ".mp3";
    }

    /**
     * The storage key is the MD5 of the raw audio file plus ".mp3", so two identical recordings
     * map to the same key.
     */
    public static String generateQiNiuKey() {
        return MD5Util.getFileMD5(new File(XunFeiVoiceTestManager.getInstance(AppContext.appContext).getAudioPath())) + ".mp3";
    }

    /**
     * Optional listener for uploadRecordAudio. onUpload runs only after the server accepts the
     * file.
     */
    public interface onItemClick {
        void onUpload();
    }

    /**
     * Request body for POST_WORDS_SCORE, serialized through GsonUtil with the field names below as
     * JSON keys.
     */
    static class WordsBean {

        private String words;
        private long recordDuration;
        private long postId;
        /**
         * Stays null unless the four-argument constructor is used, as the mini-practice overload
         * does with "1".
         */
        private String isMiniExam=null;

        public WordsBean(String words, long recordDuration, long postId) {
            this.words = words;
            this.recordDuration = recordDuration;
            this.postId = postId;
        }
        public WordsBean(String words, long recordDuration, long postId,String isMiniExam) {
            this.words = words;
            this.recordDuration = recordDuration;
            this.postId = postId;
            this.isMiniExam = isMiniExam;
        }

        public long getPostId() {
            return postId;
        }

        /**
         * Takes an int that is widened into the long field, so ids above the int range cannot be
         * set through this setter.
         */
        public void setPostId(int postId) {
            this.postId = postId;
        }

        public long getRecordDuration() {
            return recordDuration;
        }

        public void setRecordDuration(long recordDuration) {
            this.recordDuration = recordDuration;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }

}
