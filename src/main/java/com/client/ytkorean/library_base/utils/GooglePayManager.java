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
        if (billingResult.a != 0 || list == null) return;
        for (Purchase purchase : list) {
            int pS = purchase.a.optInt("purchaseState", 1);
            // raw state 4 is pending (2), everything else counts as purchased (1)
            int nStatus = pS != 4 ? 1 : 2;
            if (nStatus == 1 && !purchase.a.optBoolean("acknowledged", true)) {
                AcknowledgePurchaseParams.Builder Params = AcknowledgePurchaseParams.newBuilder();
                String purchaseToken = purchase.a();
                Params.b = purchaseToken;
                AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams((byte) 0);
                AcknowledgePurchaseParams.a(acknowledgeParams, Params.a);
                AcknowledgePurchaseParams.b(acknowledgeParams, Params.b);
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
