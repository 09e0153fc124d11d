/*
 * An OkGo callback base that ties a request to an activity, a fragment or neither, holding the
 * host only weakly. OkGo first calls convertResponse, which, unless the type argument is String,
 * checks the body's code and message, throws SqException on an error code and otherwise parses the
 * body into T with Gson. OkGo then calls onSuccess or onError, and onFinish; errors go through
 * dealError, which lets the host's handleEventCommand take them before onCallError. Subclasses
 * must give a concrete type argument, because T is read from the generic superclass by reflection.
 */
package com.lormetix.client.net;

import android.text.TextUtils;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.orhanobut.logger.Logger;
import com.lormetix.client.entity.DataErrorMes;
import com.lormetix.client.ui.activity.me.EditUserInfoActivity;
import com.lormetix.client.utils.GsonUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 回调
 */
public abstract class NetCallback<T> extends AbsCallback<T> {
    /**
     * Message put in the SqException when Gson cannot parse the body into T; setErrMes replaces
     * it.
     */
    protected String mErrMes = "解释数据错误";
    private static final String TAG = "NetCallback";

    /**
     * Only one of these two references is set, chosen by the constructor.
     */
    private WeakReference<BaseCompatActivity> mActivityWeakReference;
    private WeakReference<BaseCompatFragment> mFragmentWeakReference;
    /**
     * Flags recording which constructor ran; judgeActStatus, onFinish and dealError branch on
     * them.
     */
    private boolean isAct, isFra;
    private StringConvert convert;
    /**
     * When true, no host is checked and every callback runs; the boolean constructor sets it to
     * true.
     */
    private boolean isNotActOrFra = false;

    public NetCallback(BaseCompatActivity mActivity) {
        isAct = true;
        mActivityWeakReference = new WeakReference<>(mActivity);
        convert = new StringConvert();
    }

    public NetCallback(BaseCompatFragment mFragment) {
        isFra = true;
        mFragmentWeakReference = new WeakReference<>(mFragment);
        convert = new StringConvert();
    }

    public NetCallback(boolean isNotActOrFra) {
        this.isNotActOrFra = true;
        convert = new StringConvert();
    }

    public void setErrMes(String mErrMes) {
        this.mErrMes = mErrMes;
    }

    @Override
    public T convertResponse(Response response) throws SqException {
        // If the host has been collected, parsing is skipped and null is returned.
        if (judgeActStatus()) {
            Type genType = getClass().getGenericSuperclass();
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
            // For a type argument such as List<Foo>, only the raw List is used for the String
            // test, while parsing below uses the full type.
            Class clazz = (Class) (params[0] instanceof ParameterizedType ? ((ParameterizedType) params[0]).getRawType() : params[0]);
            // A String type gets the raw body with no code or message check.
            if (clazz == String.class) {    // 不解析了
                return (T) convert.convertResponse(response);
            } else {
                String body = convert.convertResponse(response);
                DataErrorMes dataErrorMes = parseResponseHandler(body);
                // Null means the body could not be read as a code and message envelope.
                if (dataErrorMes == null) {
                    throw new SqException(-108, "解释数据错误");
                } else if (dataErrorMes.getCode() != -1 && dataErrorMes.getMsg() != null
                        && dataErrorMes.getCode() != 0 && !dataErrorMes.getMsg().equals("success")) {
                    // 10006 (marked as not logged in) logs the user out before the error is
                    // thrown. Other codes throw with the server message: code 5 with msg "bad"
                    // throws (5, "bad"), while code 0, msg "success" or a null msg fall through to
                    // parsing.
                    if (dataErrorMes.getCode() == 10006) {//未登录
                        EditUserInfoActivity.logout();
                        throw new SqException(dataErrorMes.getCode(), "登陆已失效，请重新登陆");
                    }
                    //非1/0异常、后台抛出的异常、其他该处理的errCode
                    throw new SqException(dataErrorMes.getCode(), dataErrorMes.getMsg());
                } else {
                    //错误码为-1并且不为空是后台异常，其余错误为不予解析
                    if (dataErrorMes.getCode() == -1 && !TextUtils.isEmpty(dataErrorMes.getMsg()))
                        throw new SqException(-1, dataErrorMes.getMsg());
                }
                try {
                    // Parses the whole body, not just the envelope, using the full generic type.
                    return (T) GsonUtil.getGson().fromJson(body, params[0]);
                } catch (Exception e) {
                    throw new SqException(-108, mErrMes);
                }
            }
        }
        // Reached only when the host is gone.
        return null;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);

        // Code -1 with no message is treated as no network and shown with a fixed message.
        if (response.code() == -1 && response.message() == null) {//无网络出错处理
            dealError(response.code(), "网络连接失败，请稍后重试",
                    response.getRawCall(), (Exception) response.getException());
        } else if (response.getException() instanceof SqException) {
            SqException sqException = (SqException) response.getException();
            dealError(sqException.getErrorCode(), sqException.getErrorMessage(),
                    response.getRawCall(), sqException);
        } else {
            dealError(response.code(), response.message(),
                    response.getRawCall(), (Exception) response.getException());
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        // The body is null if the host was gone during convertResponse.
        onCallResponse(response.body());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        try {
            // onAfter runs only while the host is still reachable; any exception is logged, not
            // rethrown.
            if (judgeActStatus()) {
                if (isAct) {
                    BaseCompatActivity mActivity = mActivityWeakReference.get();
                    if (mActivity != null) onAfter();
                } else if (isFra) {
                    BaseCompatFragment mFragment = mFragmentWeakReference.get();
                    if (mFragment != null) onAfter();
                } else {//工具类之类的网络为不属于Act和Fra的
                    onAfter();
                }
            }
        } catch (Exception e) {
            Logger.w("" + e.getMessage());
        }
    }

    /**
     * Nothing is reported once the host is gone. If the host's handleEventCommand returns true it
     * has handled the error and only the URL is logged; otherwise onCallError runs. Exceptions
     * from either path are caught and logged.
     */
    public void dealError(int errCode, String errMes, Call call, Exception e) {
        try {
            if (judgeActStatus()) {
                if (isAct) {
                    BaseCompatActivity mActivity = mActivityWeakReference.get();
                    if (mActivity != null) {
                        if (!(mActivity.handleEventCommand(errCode, errMes))) {
                            onCallError(errCode, errMes, call, e);
                        } else {
                            Logger.t(TAG).i("Act=" + mActivity.getClass().getSimpleName() + "\tdoNetError"
                                    + "\turl=" + call.request().url());
                        }
                    }
                } else if (isFra) {
                    BaseCompatFragment mFragment = mFragmentWeakReference.get();
                    if (mFragment != null) {
                        if (!mFragment.handleEventCommand(errCode, errMes)) {
                            onCallError(errCode, errMes, call, e);
                        } else {
                            Logger.t(TAG).i("Fra=" + mFragment.getClass().getSimpleName() + "\tdoNetError"
                                    + "\turl=" + call.request().url());
                        }
                    }
                } else {
                    onCallError(errCode, errMes, call, e);
                }
            }
        } catch (Exception exception) {
            Logger.w("" + exception.getMessage());
        }
    }

    /**
     * True for the no-host case; otherwise true only while the weak reference still holds its
     * activity or fragment.
     */
    private boolean judgeActStatus() {
        if (isNotActOrFra) {
            return true;
        }
        if (isAct) {
            BaseCompatActivity mActivity = mActivityWeakReference.get();
            if (mActivity == null) {
                return false;
            }
        } else {
            BaseCompatFragment mFragment = mFragmentWeakReference.get();
            if (mFragment == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads only the envelope fields, returning null instead of throwing when the body does not
     * parse.
     */
    public DataErrorMes parseResponseHandler(String response) {
        try {
            return GsonUtil.fromJson(response, DataErrorMes.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called from onFinish after either outcome, if the host is still alive.
     */
    protected abstract void onAfter();

    protected abstract void onCallError(int errCode, String errMes, Call call, Exception e);

    /**
     * Receives the parsed body, which can be null.
     */
    protected abstract void onCallResponse(T object);

    /**
     * Null unless the fragment constructor was used.
     */
    public WeakReference<BaseCompatFragment> getFragmentWeakReference() {
        return mFragmentWeakReference;
    }

    /**
     * Null unless the activity constructor was used.
     */
    public WeakReference<BaseCompatActivity> getActivityWeakReference() {
        return mActivityWeakReference;
    }
}
