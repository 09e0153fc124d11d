package com.lormetix.client.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 微信回调
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
