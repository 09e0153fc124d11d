package com.client.ytkorean.library_base.utils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class GooglePayManager implements PurchasesUpdatedListener {
    BillingClient billingClient;


    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() != 0 || list == null) return;
        for (Purchase purchase : list) {
            // a pending purchase reports PENDING (2), every other one PURCHASED (1)
            int nStatus = purchase.getPurchaseState();
            if (nStatus == 1 && !purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public final void onAcknowledgePurchaseResponse(BillingResult ackResult) {
                        // acknowledgement result is ignored
                    }
                });
            }
        }
    }
}
