package com.client.ytkorean.library_base.utils;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

class GooglePayManager$1 implements BillingClientStateListener {
    final GooglePayManager googlePayManager;
    final Activity activity;

    private GooglePayManager$1(GooglePayManager googlePayManager, Activity activity) {
        this.googlePayManager = googlePayManager;
        this.activity = activity;
    }

    // rebuilds the billing client and reconnects when the service connection is lost
    @Override
    public final void onBillingServiceDisconnected() {
        GooglePayManager googlePayManager = this.googlePayManager;
        Activity activity = this.activity;
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.a = true;
        builder.d = googlePayManager;
        if (builder.b == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else if (builder.d == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        } else if (builder.a) {
            googlePayManager.billingClient = new BillingClientImpl(builder.a, builder.c, builder.b, builder.d, builder.e);
            googlePayManager.billingClient.startConnection(new GooglePayManager$1(googlePayManager, activity));
        } else {
            throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
        }
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        new StringBuilder("onBillingSetupFinished：code：").append(billingResult.a);
        if (billingResult.a == 0) {
            List arrayList = new ArrayList();
            arrayList.add("ceshi");
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            List<String> skusList = new ArrayList(arrayList);
            builder.b = skusList;
            builder.a = "subs";
            SkuDetailsParams skuDetailsParams = new SkuDetailsParams();
            SkuDetailsParams.a(skuDetailsParams, builder.a);
            SkuDetailsParams.a(skuDetailsParams, builder.b);
            SkuDetailsParams.a(skuDetailsParams);
            this.googlePayManager.billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                @Override
                public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    for (SkuDetails skuDetails : list) {
                        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                        flowBuilder.g = skuDetails;
                        BillingFlowParams flowParams = new BillingFlowParams();
                        BillingFlowParams.a(flowParams, flowBuilder.a);
                        BillingFlowParams.b(flowParams, flowBuilder.b);
                        BillingFlowParams.c(flowParams, flowBuilder.e);
                        BillingFlowParams.d(flowParams, flowBuilder.c);
                        BillingFlowParams.e(flowParams, flowBuilder.d);
                        BillingFlowParams.a(flowParams, flowBuilder.f);
                        BillingFlowParams.a(flowParams, flowBuilder.g);
                        BillingFlowParams.a(flowParams, flowBuilder.h);
                        GooglePayManager$1.this.googlePayManager.billingClient.launchBillingFlow(GooglePayManager$1.this.activity, flowParams);
                    }
                }
            });
        }
    }
}
