/*
 * Holds values for a header banner: a background image int, a head image path, a VIP state int and
 * two optional strings. The two constructors set either the first three fields or all five, and
 * setters can change any field later. Serializable lets instances pass through Java serialization.
 */
package com.lormetix.client.entity.me;

import java.io.Serializable;

public class HeadBannerData implements Serializable {
    /**
     * 背景图片
     */
    private int bgImage;
    /**
     * 头像路径
     */
    private String headImage;
    /**
     * 是否VIP
     */
    private int vipState;

    /**
     * hint and validity are set only by the five-argument constructor or their setters.
     */
    private String hint;
    private String validity;

    /**
     * Leaves hint and validity null, so readers of getHint and getValidity must handle null.
     */
    public HeadBannerData(int bgImage, String headImage, int vipState) {
        this.bgImage = bgImage;
        this.headImage = headImage;
        this.vipState = vipState;
    }

    /**
     * Sets all five fields in order; no argument is checked.
     */
    public HeadBannerData(int bgImage, String headImage, int vipState, String hint, String validity) {
        this.bgImage = bgImage;
        this.headImage = headImage;
        this.vipState = vipState;
        this.hint = hint;
        this.validity = validity;
    }

    public int getBgImage() {
        return bgImage;
    }

    public void setBgImage(int bgImage) {
        this.bgImage = bgImage;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getVipState() {
        return vipState;
    }

    public void setVipState(int vipState) {
        this.vipState = vipState;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
