/*
 * Sends favorite (collect) and un-favorite requests to the server with OkGo and reports success
 * back to the UI later, from the request callback. Each request body is an entity object
 * serialized to JSON by GsonUtil; queryUserFavorite is the one GET. Practice and word collection
 * tell the caller through its Handler with a numeric message code. Deletion and folder collection
 * broadcast EventBus events for other screens to subscribe to. Every method returns as soon as the
 * request is queued, and the practice, word and delete calls only log a reply that is not a
 * success.
 */
package com.lormetix.client.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.ToastUtils;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.me.CollectTopicsBody;
import com.lormetix.client.entity.me.DeleteTopicsBody;
import com.lormetix.client.entity.me.QueryUserFavoriteData;
import com.lormetix.client.entity.netbody.ArticleCollectBody1;
import com.lormetix.client.entity.netbody.ArticleCollectBody2;
import com.lormetix.client.entity.netbody.WordCollectionBody;
import com.lormetix.client.eventbus.DeleteCollectTopicEvent;
import com.lormetix.client.eventbus.PracticeListCollectEvent;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.eventbus.UserCollectRefreshEvent;
import com.lormetix.client.eventbus.UserCollectRefreshRawEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.oral.RSSActivity;
import com.lormetix.client.ui.activity.oral.clockfragment.RAAFragment;
import com.lormetix.client.ui.activity.oral.clockfragment.RSSFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class CollectUtils {

    private static String TAG = CollectUtils.class.getSimpleName();
    public static String COLLECT_TYPE_PRACTICE = "练习";
    public static String COLLECT_TYPE_RADIO_STATION = "电台";
    public static String COLLECT_TYPE_NEWWORD = "生词";
    public static String COLLECT_TYPE_SIMPLE = "单句";
    public static String COLLECT_TYPE_MACHINE= "机经";
    public static String COLLECT_TYPE_DEALISTEN= "精听";

    /**
     * 收藏练习
     */
    public static void CollectPractice(final BaseCompatActivity activity, int articleId, int isMultiple) {
        // isMultiple picks the body shape. Exactly 1 sends the bare id in ArticleCollectBody1. Any
        // other value, such as 0, 2 or -1, sends this one-element list in ArticleCollectBody2.
        // Both go to the same endpoint with 1 as the second and third body fields.
        List<Integer> articleIds = new ArrayList<>();
        articleIds.add(articleId);
        if (isMultiple == 1) {
            ArticleCollectBody1 collectBody = new ArticleCollectBody1(articleId, 1, 1, isMultiple);
            // Tagging with the activity's uuid puts this request in the same OkGo tag group as
            // that screen's other calls, so cancelling by that tag drops it too.
            OkGo.<String>post(HttpUrl.ARTICLE_COLLECT)
                    .tag(activity.uuid)
                    .upJson(GsonUtil.toJson(collectBody))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, "onSuccess: " + response.body());
                            // Success here means the msg field is exactly "success", compared
                            // case-sensitively. Any other msg sends nothing to the handler, even
                            // one whose code would mean success elsewhere in this class.
                            BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                            if (baseData.getMsg().equals("success")) {
                                // The handler is looked up when the reply arrives, not when the
                                // request was sent. If it is present, it receives message code
                                // 261747 with no arguments or payload.
                                if (activity != null && activity.handler != null) {
                                    Message.obtain(activity.handler, 261747).sendToTarget();
                                }
                            }

                        }
                    });
        } else {
            // The non-multiple body carries the id inside a list. Three-argument callers therefore
            // always send a list of length one here.
            ArticleCollectBody2 collectBody = new ArticleCollectBody2(articleIds, 1, 1, isMultiple);
            OkGo.<String>post(HttpUrl.ARTICLE_COLLECT)
                    .tag(activity.uuid)
                    .upJson(GsonUtil.toJson(collectBody))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, "onSuccess: " + response.body());
                            BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                            // In this overload the practice_collectnum analytics event is recorded
                            // only on this branch: a successful collect with isMultiple other than
                            // 1.
                            if (baseData.getMsg().equals("success")) {
                                if (activity != null && activity.handler != null) {
                                    Message.obtain(activity.handler, 261747).sendToTarget();
                                }
                                MobclickAgent.onEvent(activity, "practice_collectnum");
                            }
                        }
                    });
        }

    }

    /**
     * Fragment version of the overload above. It makes the same body choice on isMultiple and
     * sends the same 261747 message to the fragment's handler. Instead of analytics, it posts
     * PracticeListCollectEvent with 0 after the single-id body and 1 after the list body.
     */
    public static void CollectPractice(final BaseCompatFragment fragment, int articleId, int isMultiple) {
        List<Integer> articleIds = new ArrayList<>();
        articleIds.add(articleId);
        if (isMultiple == 1) {
            ArticleCollectBody1 collectBody = new ArticleCollectBody1(articleId, 1, 1, isMultiple);
            OkGo.<String>post(HttpUrl.ARTICLE_COLLECT)
                    .tag(fragment.uuid)
                    .upJson(GsonUtil.toJson(collectBody))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, "onSuccess: " + response.body());
                            BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                            if (baseData.getMsg().equals("success")) {
                                if (fragment != null && fragment.handler != null) {
                                    Message.obtain(fragment.handler, 261747).sendToTarget();
                                }
                                // The event is posted outside the null check, so subscribers hear
                                // of the success even when the fragment or its handler is null by
                                // then.
                                EventBus.getDefault().post(new PracticeListCollectEvent(0));
                            }

                        }
                    });
        } else {
            ArticleCollectBody2 collectBody = new ArticleCollectBody2(articleIds, 1, 1, isMultiple);
            OkGo.<String>post(HttpUrl.ARTICLE_COLLECT)
                    .tag(fragment.uuid)
                    .upJson(GsonUtil.toJson(collectBody))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, "onSuccess: " + response.body());
                            BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                            if (baseData.getMsg().equals("success")) {
                                if (fragment != null && fragment.handler != null) {
                                    Message.obtain(fragment.handler, 261747).sendToTarget();
                                }
                                // The argument 1 marks that the list-shaped body was sent,
                                // matching the else branch chosen for any isMultiple other than 1.
                                EventBus.getDefault().post(new PracticeListCollectEvent(1));
                            }
                        }
                    });
        }

    }

    /**
     * Same as the three-argument activity overload, except that materialNum replaces the fixed 1
     * as the second body field. No analytics event is recorded on either branch.
     */
    public static void CollectPractice(final BaseCompatActivity activity, int articleId, int isMultiple, int materialNum) {
        List<Integer> articleIds = new ArrayList<>();
        articleIds.add(articleId);
        if (isMultiple == 1) {
            // Example: articleId 12, isMultiple 1, materialNum 3 builds ArticleCollectBody1(12, 3,
            // 1, 1).
            ArticleCollectBody1 collectBody = new ArticleCollectBody1(articleId, materialNum, 1, isMultiple);
            OkGo.<String>post(HttpUrl.ARTICLE_COLLECT)
                    .tag(activity.uuid)
                    .upJson(GsonUtil.toJson(collectBody))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, "onSuccess: " + response.body());
                            BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                            if (baseData.getMsg().equals("success")) {
                                if (activity != null && activity.handler != null) {
                                    Message.obtain(activity.handler, 261747).sendToTarget();
                                }
                            }

                        }
                    });
        } else {
            // The same call with isMultiple 0 builds ArticleCollectBody2([12], 3, 1, 0).
            ArticleCollectBody2 collectBody = new ArticleCollectBody2(articleIds, materialNum, 1, isMultiple);
            OkGo.<String>post(HttpUrl.ARTICLE_COLLECT)
                    .tag(activity.uuid)
                    .upJson(GsonUtil.toJson(collectBody))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, "onSuccess: " + response.body());
                            BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                            if (baseData.getMsg().equals("success")) {
                                if (activity != null && activity.handler != null) {
                                    Message.obtain(activity.handler, 261747).sendToTarget();
                                }
                            }

                        }
                    });
        }

    }

    /**
     * List variant for fragments. It always uses ArticleCollectBody2 whatever isMultiple is, so
     * the isMultiple value only travels inside the body. On success it sends 261748, the code
     * CollectWord sends, rather than the 261747 of the single-id overloads.
     */
    public static void CollectPractice(final BaseCompatFragment fragment, List<Integer> articleId, int isMultiple, int materialNum) {


        // The caller's list goes into the body as given, with no check for null, empty or
        // duplicate ids.
        ArticleCollectBody2 collectBody = new ArticleCollectBody2(articleId, materialNum, 1, isMultiple);
        OkGo.<String>post(HttpUrl.ARTICLE_COLLECT)
                .tag(fragment.uuid)
                .upJson(GsonUtil.toJson(collectBody))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess: " + response.body());
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (baseData.getMsg().equals("success")) {
                            if (fragment != null && fragment.handler != null) {
                                // A handler that switches on the message code sees this reply as a
                                // different message from the single-id collect replies.
                                Message.obtain(fragment.handler, 261748).sendToTarget();
                            }
                        }

                    }
                });

    }

    /**
     * Fragment counterpart of the materialNum activity overload. It only sends the 261747 message
     * and posts no EventBus event on either branch.
     */
    public static void CollectPractice(final BaseCompatFragment fragment, int articleId, int isMultiple, int materialNum) {
        List<Integer> articleIds = new ArrayList<>();
        articleIds.add(articleId);
        if (isMultiple == 1) {
            ArticleCollectBody1 collectBody = new ArticleCollectBody1(articleId, materialNum, 1, isMultiple);
            OkGo.<String>post(HttpUrl.ARTICLE_COLLECT)
                    .tag(fragment.uuid)
                    .upJson(GsonUtil.toJson(collectBody))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, "onSuccess: " + response.body());
                            BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                            if (baseData.getMsg().equals("success")) {
                                if (fragment != null && fragment.handler != null) {
                                    Message.obtain(fragment.handler, 261747).sendToTarget();
                                }
                            }

                        }
                    });
        } else {
            ArticleCollectBody2 collectBody = new ArticleCollectBody2(articleIds, materialNum, 1, isMultiple);
            OkGo.<String>post(HttpUrl.ARTICLE_COLLECT)
                    .tag(fragment.uuid)
                    .upJson(GsonUtil.toJson(collectBody))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, "onSuccess: " + response.body());
                            BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                            if (baseData.getMsg().equals("success")) {
                                if (fragment != null && fragment.handler != null) {
                                    Message.obtain(fragment.handler, 261747).sendToTarget();
                                }
                            }

                        }
                    });
        }

    }

    /**
     * 生词本收藏
     *
     * @param category 为1时提交2，否则提交1
     */
    public static void CollectWord(final BaseCompatActivity activity, List<String> wordKeySet, int category) {
        // The parameter is overwritten before the body is built, so the server receives the mapped
        // value, not the caller's. For example, a caller passing 2 sends 1, and a caller passing 1
        // sends 2.
        if (category == 1) {
            category = 2;
        } else {
            category = 1;
        }

        WordCollectionBody wcb = new WordCollectionBody(category, wordKeySet);
        // The remapped category and the key list are sent as given. Success is reported to the
        // activity's handler as message code 261748, and any other reply is only logged.
        OkGo.<String>post(HttpUrl.WORD_COLLECT)
                .tag(activity.uuid)
                .upJson(GsonUtil.toJson(wcb))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess: " + response.body());
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (baseData.getMsg().equals("success")) {
                            if (activity != null && activity.handler != null) {
                                Message.obtain(activity.handler, 261748).sendToTarget();
                            }
                        }
                    }
                });
    }

    /**
     * Fragment counterpart of CollectWord, with the same category mapping and the same 261748
     * success message to the fragment's handler.
     */
    public static void CollectWord(final BaseCompatFragment fragment, List<String> wordKeySet, int category) {

        if (category == 1) {
            category = 2;
        } else {
            category = 1;
        }

        WordCollectionBody wcb = new WordCollectionBody(category, wordKeySet);
        OkGo.<String>post(HttpUrl.WORD_COLLECT)
                .tag(fragment.uuid)
                .upJson(GsonUtil.toJson(wcb))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess: " + response.body());
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (baseData.getMsg().equals("success")) {
                            if (fragment != null && fragment.handler != null) {
                                Message.obtain(fragment.handler, 261748).sendToTarget();
                            }
                        }
                    }
                });
    }


    /**
     * 批量取消收藏
     */
    public static void DeleteCollect(final Activity activity, List<Long> articleIds, int articleType, int collectionType) {
        // The body takes collectionType before articleType, the reverse of this method's parameter
        // order. Keep that order in mind when editing either the signature or this call.
        DeleteTopicsBody body = new DeleteTopicsBody(collectionType, articleType, articleIds);

        // A fresh random tag ties the request to no screen. A page cancelling its own tag cannot
        // reach it, and its reply is still handled after the caller is gone.
        OkGo.<String>post(HttpUrl.DELETE_COLLECT)
                .tag(UUID.randomUUID())
                .upJson(GsonUtil.toJson(body))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess: " + response.body());
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (baseData.getMsg().equals("success")) {
                            // Success is broadcast as an empty DeleteCollectTopicEvent.
                            // Subscribers learn only that a deletion succeeded, not which ids were
                            // removed; any other reply is only logged.
                            EventBus.getDefault().post(new DeleteCollectTopicEvent());
                        }
                    }
                });

    }


    /**
     *  收藏夹收藏
     */
    public static void editUserCollect(final String qid, List<String> wordKeySet, int category, final String pageName, boolean isActivity) {
        // isReset is a final copy of isActivity for the callback. True routes the result to the
        // activity-side events, false to the fragment-side events.
        final boolean isReset = isActivity;
        // Empty strings are sent as type name and type content, so this call carries only qid, the
        // key list and category.
        CollectTopicsBody collectTopicsBody = new CollectTopicsBody("", "", qid, wordKeySet, category);
        OkGo.<String>post(HttpUrl.EDIT_USER_COLLECT)
                .tag(UUID.randomUUID())
                .upJson(GsonUtil.toJson(collectTopicsBody))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseData data;
                        Log.i(TAG, "response = " + response.body());
                        data = GsonUtil.fromJson(response.body(), BaseData.class);
                        // Unlike the practice, word and delete calls, success here is code 0
                        // rather than msg "success". A failure shows the server's msg as a long
                        // toast.
                        if (data.getCode() == 0) {
                            if (isReset) {
                                // Routing depends on pageName equalling a class's simple name
                                // exactly, so callers must pass getSimpleName() of the page.
                                // Example: pageName "RSSActivity" with a non-null key list posts
                                // the raw event. The same page with a null list falls through to
                                // UserCollectRefreshAcEvent.
                                if (wordKeySet != null && (RAAAActivity.class.getSimpleName().equals(pageName) || RSSActivity.class.getSimpleName().equals(pageName))) {
                                    EventBus.getDefault().post(new UserCollectRefreshRawEvent(qid, wordKeySet, category));
                                } else {
                                    // An empty qid becomes null here, but the raw event above
                                    // receives qid unchanged. So "" reaches raw-event subscribers
                                    // as "" and the others as null.
                                    EventBus.getDefault().post(new UserCollectRefreshAcEvent(TextUtils.isEmpty(qid) ? null : qid, wordKeySet, category));
                                }
                            } else {
                                // The fragment side mirrors the activity side using the
                                // RAAFragment and RSSFragment names. For example, pageName
                                // "RAAAActivity" with isActivity false ends in
                                // UserCollectRefreshEvent.
                                if (wordKeySet != null && (RAAFragment.class.getSimpleName().equals(pageName) || RSSFragment.class.getSimpleName().equals(pageName))) {
                                    EventBus.getDefault().post(new UserCollectRefreshRawEvent(qid, wordKeySet, category));
                                } else {
                                    EventBus.getDefault().post(new UserCollectRefreshEvent(TextUtils.isEmpty(qid) ? null : qid, wordKeySet, category));
                                }
                            }
                            // The analytics event uses the application context because this method
                            // receives no context of its own. It is recorded only for code 0.
                            MobclickAgent.onEvent(BaseApplication.getContext(), "practice_collectnum");
                        } else {
                            ToastUtils.showLong(data.getMsg());
                        }
                    }
                });
    }

    /**
     * 新的收藏夹收藏
     */
    public static void userCollect(String typeName, final String typeContent, final String qid, List<String> wordKeySet, int category, final String pageName, boolean isActivity) {
        final boolean isReset = isActivity;
        // Unlike editUserCollect, this sends the caller's type name and content and posts to
        // USER_COLLECT instead of EDIT_USER_COLLECT.
        CollectTopicsBody collectTopicsBody = new CollectTopicsBody(typeName, typeContent, qid, wordKeySet, category);
        OkGo.<String>post(HttpUrl.USER_COLLECT)
                .tag(UUID.randomUUID())
                .upJson(GsonUtil.toJson(collectTopicsBody))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseData data;
                        Log.i(TAG, "response = " + response.body());
                        data = GsonUtil.fromJson(response.body(), BaseData.class);
                        // Same success rule and event routing as editUserCollect: code 0, then
                        // isActivity, then an exact simple-name match on pageName.
                        if (data.getCode() == 0) {
                            if (isReset) {
                                if (wordKeySet != null && (RAAAActivity.class.getSimpleName().equals(pageName) || RSSActivity.class.getSimpleName().equals(pageName))) {
                                    EventBus.getDefault().post(new UserCollectRefreshRawEvent(qid, wordKeySet, category));
                                } else {
                                    // qid is passed through as given, without the empty-to-null
                                    // conversion editUserCollect applies. An empty qid therefore
                                    // reaches these subscribers as an empty string.
                                    EventBus.getDefault().post(new UserCollectRefreshAcEvent(qid, wordKeySet, category));
                                }
                            } else {
                                if (wordKeySet != null && (RAAFragment.class.getSimpleName().equals(pageName) || RSSFragment.class.getSimpleName().equals(pageName))) {
                                    EventBus.getDefault().post(new UserCollectRefreshRawEvent(qid, wordKeySet, category));
                                } else {
                                    EventBus.getDefault().post(new UserCollectRefreshEvent(qid, wordKeySet, category));
                                }
                            }
                            // The analytics event is recorded only after a code-0 reply, once the
                            // refresh event has been posted.
                            MobclickAgent.onEvent(BaseApplication.getContext(), "practice_collectnum");
                        } else {
                            ToastUtils.showLong(data.getMsg());
                        }
                    }
                });
    }


    /**
     * 新增收藏
     */
    public static void userCollect(String typeName, final String qid, List<String> wordKeySet, final String pageName, boolean isActivity) {
        // The three-argument body sends no type content and no category. On success the events
        // carry no category, and no analytics event is recorded.
        CollectTopicsBody collectTopicsBody = new CollectTopicsBody(typeName, qid, wordKeySet);
        OkGo.<String>post(HttpUrl.USER_COLLECT)
                .tag(UUID.randomUUID())
                .upJson(GsonUtil.toJson(collectTopicsBody))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseData data;
                        Log.i(TAG, "response = " + response.body());
                        data = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (data.getCode() == 0) {
                            if (isActivity) {
                                if (wordKeySet != null && (RAAAActivity.class.getSimpleName().equals(pageName) || RSSActivity.class.getSimpleName().equals(pageName))) {
                                    // The activity-side events get an extra true argument that the
                                    // fragment-side events below do not. Which constructor a
                                    // subscriber's event came from therefore depends on
                                    // isActivity.
                                    EventBus.getDefault().post(new UserCollectRefreshRawEvent(qid, wordKeySet, true));
                                } else {
                                    EventBus.getDefault().post(new UserCollectRefreshAcEvent(qid, wordKeySet, true));
                                }
                            } else {
                                if (wordKeySet != null && (RAAFragment.class.getSimpleName().equals(pageName) || RSSFragment.class.getSimpleName().equals(pageName))) {
                                    EventBus.getDefault().post(new UserCollectRefreshRawEvent(qid, wordKeySet));
                                } else {
                                    EventBus.getDefault().post(new UserCollectRefreshEvent(qid, wordKeySet));
                                }
                            }
                        } else {
                            // A non-zero code shows the server's msg, and no event is posted, so
                            // no page refreshes.
                            ToastUtils.showLong(data.getMsg());
                        }
                    }
                });

    }


    /**
     * Fetches the user's collection folders for the given label with a GET. The label value is
     * sent as the query parameter "label". qid, wordKeySet and pageName are not used for the
     * request; they are only forwarded to the popup.
     */
    public static void queryUserFavorite(final Context context, final String pageName, String type, final String qid, final List<String> wordKeySet) {
        OkGo.<String>get(HttpUrl.QUERY_USER_FAVORITE)
                .tag(UUID.randomUUID())
                .params("label", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "typeList = " + response.body());
                        QueryUserFavoriteData data = GsonUtil.fromJson(response.body(), QueryUserFavoriteData.class);
                        // A reply with at least one type opens the popup. A reply without data shows the
                        // server's msg. When data is null, or on a network error, a generic
                        // failure toast is shown.
                        if (data != null && data.getData() != null){
                            List<QueryUserFavoriteData.DataBean.UserCollectTypesBean> userCollectTypes = data.getData().getUserCollectTypes();
                            // An empty folder list counts as a failure and shows the generic toast
                            // instead of opening a popup with nothing in it.
                            if (userCollectTypes.isEmpty()) {
                                ToastUtils.showLong("收藏失败");
                                return;
                            }
                            // The first folder is passed as the initial selection, together with
                            // the full list.
                            QueryUserFavoriteData.DataBean.UserCollectTypesBean userCollectTypesBean = userCollectTypes.get(0);
                            MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                            myCustomPopUtil.showCollectPop(context, userCollectTypesBean, qid, userCollectTypes, wordKeySet, pageName);
                        } else {
                            if (data != null) {
                                ToastUtils.showLong(data.getMsg());
                            }else {
                                ToastUtils.showLong("收藏失败");
                            }
                        }
                    }
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        // The base class's error handling runs first, then every error delivered
                        // here shows the same generic toast.
                        super.onError(response);
                        ToastUtils.showLong("收藏失败");
                    }
                });



    }

}
