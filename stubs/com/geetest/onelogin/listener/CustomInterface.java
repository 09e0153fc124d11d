// Stand-in for Geetest OneLogin's click callback of a custom view on its auth page
// (com.geetest.onelogin.listener, proprietary, not served).
package com.geetest.onelogin.listener;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
