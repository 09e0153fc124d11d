/*
 * Groups the item classes of a list that shows evaluation results. RaResult, AsqResult, DiResult
 * and RecordResult each wrap a GetBack and return a fixed type code from getItemType, taken from
 * the constants in ResultMultiItem. A multi-type adapter built on MultiItemEntity can then choose
 * a layout for each item by that code. AsqResult adds two text fields and DiResult adds three, all
 * filled through setters after construction. ResultMultiItem carries whatever code its constructor
 * received.
 */
package com.lormetix.client.entity.oral;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lormetix.client.entity.scores.GetBack;

//每个item的数据实体，需要实现MultiItemEntity接口
public class RecordResultBean {
    /**
     * 类型0：RA 结果
     */
    public static class RaResult implements MultiItemEntity {
        GetBack back;
        public RaResult(GetBack back) {
            this.back = back;
        }

        public GetBack getBack() {
            return back;
        }

        public void setBack(GetBack back) {
            this.back = back;
        }

        /**
         * Always returns 0, so every RaResult in a list is given the same layout.
         */
        @Override
        public int getItemType() {
            return ResultMultiItem.TYPE_RA_TEXT;
        }
    }

    /**
     * 类型1：ASQ 结果
     */
    public static class AsqResult implements MultiItemEntity {
        GetBack back;
        String word;
        String  yb;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getYb() {
            return yb;
        }

        public void setYb(String yb) {
            this.yb = yb;
        }

        public AsqResult(GetBack back) {
            this.back = back;
        }

        public GetBack getBack() {
            return back;
        }

        public void setBack(GetBack back) {
            this.back = back;
        }

        @Override
        public int getItemType() {
            return ResultMultiItem.TYPE_ASQ_TEXT;
        }
    }

    /**
     * 类型2：DI 结果
     */
    public static class DiResult implements MultiItemEntity {
        GetBack back;
        String keywords;
        /**
         * Both counts are stored as String, so a caller formats them before calling the setters.
         */
        String keywordCount;
        String notKeywordCount;

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getKeywordCount() {
            return keywordCount;
        }

        public void setKeywordCount(String keywordCount) {
            this.keywordCount = keywordCount;
        }

        public String getNotKeywordCount() {
            return notKeywordCount;
        }

        public void setNotKeywordCount(String notKeywordCount) {
            this.notKeywordCount = notKeywordCount;
        }

        public DiResult(GetBack back) {
            this.back = back;
        }

        public GetBack getBack() {
            return back;
        }

        public void setBack(GetBack back) {
            this.back = back;
        }

        @Override
        public int getItemType() {
            return ResultMultiItem.TYPE_DI_TEXT;
        }
    }

    /**
     * 类型3：评测总分
     */
    public static class RecordResult implements MultiItemEntity {
        GetBack back;
        public RecordResult(GetBack back) {
            this.back = back;
        }

        public GetBack getBack() {
            return back;
        }

        public void setBack(GetBack back) {
            this.back = back;
        }

        @Override
        public int getItemType() {
            return ResultMultiItem.TYPE_RECORD_SOCRE;
        }
    }

    /**
     * Owns the four type codes, 0 to 3, that the other item classes return. As an item, it reports
     * the code passed to its constructor.
     */
    public static class ResultMultiItem implements MultiItemEntity{
        public static final int TYPE_RA_TEXT = 0;
        public static final int TYPE_ASQ_TEXT = 1;
        public static final int TYPE_DI_TEXT = 2;
        public static final int TYPE_RECORD_SOCRE = 3;
        private int type;
        /**
         * Any int is accepted, including values outside 0 to 3.
         */
        public  ResultMultiItem(int type) {
            this.type = type;
        }
        @Override
        public int getItemType() {
            return type;
        }
    }
}
