/*
 * Runs a Google Play Billing subscription purchase and reports it to the server. requestPay builds
 * a BillingClient with this object as the purchase listener, connects, queries subscription
 * details for two SKU ids, and launches the billing flow for each detail returned. Results come
 * back in onPurchasesUpdated. Each purchased, unacknowledged purchase is acknowledged, and after a
 * successful acknowledgment its token is posted to HttpUrl.verifyMemberUrl. The payListenter is
 * told when that upload finishes, whether it succeeded or failed.
 */
package com.lormetix.client.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.client.ytkorean.library_base.module.GooglePlayResult;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

public class GooglePayManager implements PurchasesUpdatedListener {
    private static final String TAG = "GooglePayManager";
    /**
     * Replaced on every requestPay call; handlePurchase uses whichever client is current, so
     * requestPay must have run before any purchase arrives.
     */
    private BillingClient billingClient;
    private Context context;

    /**
     * The upload's onFinish calls this only if it is not null, so setting it is optional.
     */
    private payListenter listenter;

    public void setListenter(payListenter listenter) {
        this.listenter = listenter;
    }

    public void requestPay(Activity activity) {
        context = activity;
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
//链接谷歌服务
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e(TAG, "onBillingSetupFinished：code：" + billingResult.getResponseCode());
//返回成功后才可进行支付操作

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add("vip_one_month");
                    skuList.add("gas");

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // Both ids are queried as subscriptions; an id that does not resolve as one is
                    // simply missing from the returned list.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

                    /*进行监听的回调*/
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                            Log.e(TAG, "onBillingSetupFinished2：code：" + billingResult.getResponseCode());
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                                // launchBillingFlow is called once per returned detail, so if both
                                // ids resolve, two flows are launched one after the other.
                                for (SkuDetails skuDetails : list) {
                                    //可以跳转至google支付界面
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                    billingClient.launchBillingFlow(activity, billingFlowParams);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "onBillingServiceDisconnected");
                // A disconnect reruns all of requestPay, which builds a new client, reconnects,
                // and queries and launches the flow again.
                requestPay(activity);
            }
        });
    }

    /**
     * 支付结果的回调
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Log.e(TAG, "onBillingSetupFinished1：code：" + billingResult.getResponseCode());
        // Non-OK results, or a null list, skip acknowledgment entirely; the else branch only reads
        // the code.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
//          调用确认购买的接口
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else {
            billingResult.getResponseCode();
        }
    }

    private void handlePurchase(final Purchase purchase) {
        // Pending purchases and purchases already acknowledged are not handled here, so neither is
        // acknowledged or uploaded by this method.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // The server upload happens only after the acknowledgment itself
                            // returned OK.
                            uploadPurchase(purchase);
                        }
                    }
                });
            }
        }
    }

    private void uploadPurchase(Purchase purchase) {
        if (purchase != null) {
            // The fixed id "vip_one_month" is sent together with the purchase's token.
            GooglePlayResult googlePlayResult = new GooglePlayResult("vip_one_month", purchase.getPurchaseToken());
            OkGo.<String>post(HttpUrl.verifyMemberUrl)
                    .upJson(com.client.ytkorean.library_base.utils.GsonUtil.toJson(googlePlayResult)).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    // The response is parsed with this package's GsonUtil. The success toast
                    // appears only when msg equals "success" and a context was kept from
                    // requestPay.
                    BaseData courseBean = GsonUtil.fromJson(body, BaseData.class);
                    String msg = courseBean.getMsg();
                    if ("success".equals(msg)) {
                        if (context != null) {
                            ToastUtil.showToastShort(context, context.getString(R.string.googlepay_success));
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // OkGo calls onFinish after both success and error, so the listener's
                    // onSuccess fires even when the upload failed.
                    if (listenter != null) {
                        listenter.onSuccess();
                    }
                }
            });
        }

    }


    public interface payListenter {

        void onSuccess();
    }
}
