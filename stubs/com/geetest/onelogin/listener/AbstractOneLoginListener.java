// Stand-in for Geetest OneLogin's result listener (com.geetest.onelogin.listener, proprietary, not
// served).
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);
}
