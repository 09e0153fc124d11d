package com.client.ytkorean.library_base.utils;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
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
        googlePayManager.billingClient = BillingClient.newBuilder(activity).enablePendingPurchases()
                .setListener(googlePayManager).build();
        googlePayManager.billingClient.startConnection(new GooglePayManager$1(googlePayManager, activity));
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        new StringBuilder("onBillingSetupFinished：code：").append(billingResult.getResponseCode());
        if (billingResult.getResponseCode() == 0) {
            List arrayList = new ArrayList();
            arrayList.add("ceshi");
            SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                    .setSkusList(new ArrayList<String>(arrayList)).setType("subs").build();
            this.googlePayManager.billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                @Override
                public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    for (SkuDetails skuDetails : list) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                        GooglePayManager$1.this.googlePayManager.billingClient.launchBillingFlow(GooglePayManager$1.this.activity, flowParams);
                    }
                }
            });
        }
    }
}
