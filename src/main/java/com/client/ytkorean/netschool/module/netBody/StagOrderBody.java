package com.client.ytkorean.netschool.module.netBody;

import java.util.List;

/**
 * Creates (or re-creates) an order for a product, with the instalments chosen.
 */
public class StagOrderBody {
    String orderNo;
    int productId;
    int isMultiplayer;
    List<Integer> stageItemIds;

    public StagOrderBody(String orderNo, int productId, int isMultiplayer, List<Integer> stageItemIds) {
        this.orderNo = orderNo;
        this.productId = productId;
        this.isMultiplayer = isMultiplayer;
        this.stageItemIds = stageItemIds;
    }
}
