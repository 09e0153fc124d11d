package com.lormetix.client.utils;

import android.content.Context;
import android.widget.Toast;

import com.lormetix.client.R;

/**
 * Copies a WeChat account for the user and opens WeChat to add it.
 */
public class WxUtil {

    public static void copyWxAndOpen(Context context, String wxAccount) {
        ClipboardHelper.getInstance(context).copyText("Label", wxAccount);
        Toast.makeText(context, R.string.Successfully_copied, Toast.LENGTH_SHORT).show();
        WxShareUtil.goToWeCaht(context);
    }
}
