// Stand-in for China Telecom's one-tap login SDK (cn.com.chinatelecom.account.api.CtAuth, proprietary,
// not served). Plain: the carrier login is unavailable here; only its main-thread handler, which the
// app borrows for posting, is kept.
package cn.com.chinatelecom.account.api;

import android.os.Handler;
import android.os.Looper;

public class CtAuth {
    public static Handler mHandler = new Handler(Looper.getMainLooper());
}
