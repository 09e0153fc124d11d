package com.client.ytkorean.library_base.event;

/**
 * 合同图片：the contract's top and bottom pictures (file paths), shown around the signed part.
 */
public class ContractsPicturesEvent {

    private String topPicture;
    private String bottomPicture;

    public ContractsPicturesEvent(String topPicture, String bottomPicture) {
        this.topPicture = topPicture;
        this.bottomPicture = bottomPicture;
    }

    public String getTopPicture() {
        return topPicture;
    }

    public String getBottomPicture() {
        return bottomPicture;
    }
}
