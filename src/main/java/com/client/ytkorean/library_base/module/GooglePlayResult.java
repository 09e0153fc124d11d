package com.client.ytkorean.library_base.module;

/**
 * A Google Play purchase sent to the server for checking: the product and its purchase token.
 */
public class GooglePlayResult {

    private String productId;
    private String purchaseToken;

    public GooglePlayResult(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
