/*
 * Runs a Google Play Billing subscription purchase. When a billing connection finishes setup, the
 * nested listener queries details for the subscription id "ceshi" and launches the purchase flow
 * on its activity for each result. The billing client reports purchases back to
 * onPurchasesUpdated, which acknowledges each completed one that is not yet acknowledged. The
 * billingClient field is the shared state: it must be set before either callback runs, and a lost
 * connection replaces it with a freshly built client.
 */
package com.client.ytkorean.library_base.utils;

import android.app.Activity;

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

import java.util.ArrayList;
import java.util.List;

public class GooglePayManager implements PurchasesUpdatedListener {
    /**
     * Callbacks read this field when they run instead of keeping a copy, because a disconnect
     * swaps in a new client.
     */
    BillingClient billingClient;


    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Response code 0 is OK. A cancelled or failed update, or a null list, ends here with
        // nothing acknowledged.
        if (billingResult.getResponseCode() != 0 || list == null) return;
        for (Purchase purchase : list) {
            // a pending purchase reports PENDING (2), every other one PURCHASED (1)
            int nStatus = purchase.getPurchaseState();
            // Only state 1 (purchased) entries that are still unacknowledged get acknowledged.
            // Pending ones wait for a later update, and a repeated delivery of the same purchase
            // is not acknowledged twice.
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

    /**
     * Keeps both the manager and the activity, so it can rebuild the client and launch purchase
     * flows on that activity.
     */
    static class BillingConnectionListener implements BillingClientStateListener {
        final GooglePayManager googlePayManager;
        final Activity activity;

        private BillingConnectionListener(GooglePayManager googlePayManager, Activity activity) {
            this.googlePayManager = googlePayManager;
            this.activity = activity;
        }

        // rebuilds the billing client and reconnects when the service connection is lost
        @Override
        public final void onBillingServiceDisconnected() {
            GooglePayManager googlePayManager = this.googlePayManager;
            Activity activity = this.activity;
            // The new client sends purchase updates back to the same manager, so acknowledgement
            // keeps working after a reconnect.
            googlePayManager.billingClient = BillingClient.newBuilder(activity).enablePendingPurchases()
                    .setListener(googlePayManager).build();
            // A fresh listener with the same pair handles the next setup or disconnect, so a
            // reconnect happens after every loss.
            googlePayManager.billingClient.startConnection(new BillingConnectionListener(googlePayManager, activity));
        }

        @Override
        public final void onBillingSetupFinished(BillingResult billingResult) {
            new StringBuilder("onBillingSetupFinished：code：").append(billingResult.getResponseCode());
            // Only a successful setup (code 0) queries the product. Any other code stops here.
            if (billingResult.getResponseCode() == 0) {
                List arrayList = new ArrayList();
                arrayList.add("ceshi");
                SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                        .setSkusList(new ArrayList<String>(arrayList)).setType("subs").build();
                this.googlePayManager.billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                    @Override
                    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        // One billing flow is launched for each returned item.
                        for (SkuDetails skuDetails : list) {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            BillingConnectionListener.this.googlePayManager.billingClient.launchBillingFlow(BillingConnectionListener.this.activity, flowParams);
                        }
                    }
                });
            }
        }
    }
}
