/*
 * Maps a two-level words structure read by Gson. The outer list holds WordsBeanX entries, each
 * with its own text, index pair, start, end and score, plus an inner list of WordsBean entries for
 * the pieces of that text. In the sample above, "the elephants" splits into "the" and "elephants",
 * and the outer start of 240 and end of 1080 match the first inner start and the last inner end.
 * The getters for both lists never return null; each creates, stores and returns an empty list
 * when its array was missing.
 */
package com.lormetix.client.entity.oral;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

//"rs_detail": {
//"words": [
//{
//"text": "the elephants",  //idx=0
//"words": [
//{
//"beginindex": 0,
//"end": 480,
//"endindex": 3,
//"score": 2.224,
//"start": 240,
//"text": "the"
//},
//{
//"beginindex": 4,
//"end": 1080,
//"endindex": 12,
//"score": 5.188402,
//"start": 650,
//"text": "elephants"
//}
//],
//"beginindex": 0,
//"end": 1080,
//"endindex": 12,
//"score": 7.151338,
//"start": 240
//},
//{
//"text": "don't",      //idx=1
//"words": [
//{
//"beginindex": 0,
//"end": 1080,
//"endindex": 4,
//"score": 7.151338,
//"start": 240,
//"text": "don't"
//}
//],
//"beginindex": 0,
//"end": 1080,
//"endindex": 4,
//"score": 7.151338,
//"start": 240
//},
//{
//"text": "they",   //idx=2
//"words": [
//{
//"beginindex": 0,
//"end": 1080,
//"endindex": 3,
//"score": 7.151338,
//"start": 240,
//"text": "they"
//}
//],
//"beginindex": 0,
//"end": 1080,
//"endindex": 3,
//"score": 7.151338,
//"start": 240
//},
//{
//"text": "try",  //idx=3
//"words": [
//{
//"beginindex": 0,
//"end": 1080,
//"endindex": 2,
//"score": 7.629407,
//"start": 240,
//"text": "try"
//}
//],
//"beginindex": 0,
//"end": 1080,
//"endindex": 2,
//"score": 7.629407,
//"start": 240
//},
//{
//"text": "free",  //idx=4
//"words": [
//{
//"beginindex": 0,
//"end": 1080,
//"endindex": 3,
//"score": 7.629407,
//"start": 240,
//"text": "free"
//}
//],
//"beginindex": 0,
//"end": 1080,
//"endindex": 3,
//"score": 7.629407,
//"start": 240
//},
//{
//"text": "see:",  //idx=5
//"words": [
//{
//"beginindex": 0,
//"end": 1080,
//"endindex": 3,
//"score": 7.629407,
//"start": 240,
//"text": "see"
//}
//],
//"beginindex": 0,
//"end": 1080,
//"endindex": 3,
//"score": 7.629407,
//"start": 240
//}
//]
//}

public class RSDetailList1 {

    /**
     * words : [{"text":"the elephants","words":[{"beginindex":0,"end":480,"endindex":3,"score":2.224,"start":240,"text":"the"},{"beginindex":4,"end":1080,"endindex":12,"score":5.188402,"start":650,"text":"elephants"}],"beginindex":0,"end":1080,"endindex":12,"score":7.151338,"start":240},{"text":"don't","words":[{"beginindex":0,"end":1080,"endindex":4,"score":7.151338,"start":240,"text":"don't"}],"beginindex":0,"end":1080,"endindex":4,"score":7.151338,"start":240},{"text":"they","words":[{"beginindex":0,"end":1080,"endindex":3,"score":7.151338,"start":240,"text":"they"}],"beginindex":0,"end":1080,"endindex":3,"score":7.151338,"start":240},{"text":"try","words":[{"beginindex":0,"end":1080,"endindex":2,"score":7.629407,"start":240,"text":"try"}],"beginindex":0,"end":1080,"endindex":2,"score":7.629407,"start":240},{"text":"free","words":[{"beginindex":0,"end":1080,"endindex":3,"score":7.629407,"start":240,"text":"free"}],"beginindex":0,"end":1080,"endindex":3,"score":7.629407,"start":240},{"text":"see:","words":[{"beginindex":0,"end":1080,"endindex":3,"score":7.629407,"start":240,"text":"see"}],"beginindex":0,"end":1080,"endindex":3,"score":7.629407,"start":240}]
     */

    @SerializedName("words")
    private List<WordsBeanX> words;

    /**
     * An empty list created here is kept in the field, so items added through it remain part of
     * this object.
     */
    public List<WordsBeanX> getWords() {
        if (words != null) {
            return words;
        } else {
            words = new ArrayList<>();
            return words;
        }
    }

    /**
     * Accepts null; the next getWords call turns it into an empty list.
     */
    public void setWords(List<WordsBeanX> words) {
        this.words = words;
    }

    /**
     * One outer entry. In the sample, its text can cover several inner words, as "the elephants"
     * does, or just one, as "don't" does.
     */
    public static class WordsBeanX {
        /**
         * text : the elephants
         * words : [{"beginindex":0,"end":480,"endindex":3,"score":2.224,"start":240,"text":"the"},{"beginindex":4,"end":1080,"endindex":12,"score":5.188402,"start":650,"text":"elephants"}]
         * beginindex : 0
         * end : 1080
         * endindex : 12
         * score : 7.151338
         * start : 240
         */

        @SerializedName("text")
        private String text;
        /**
         * The index pair is an int, while start, end and score are doubles, so the timing and
         * score keys may carry fractions at this level.
         */
        @SerializedName("beginindex")
        private int beginindex;
        @SerializedName("end")
        private double end;
        @SerializedName("endindex")
        private int endindex;
        @SerializedName("score")
        private double score;
        @SerializedName("start")
        private double start;
        /**
         * Holds the inner entries in the same order as the JSON array.
         */
        @SerializedName("words")
        private List<WordsBean> words;

        public int getBeginindex() {
            return beginindex;
        }

        public void setBeginindex(int beginindex) {
            this.beginindex = beginindex;
        }

        public double getEnd() {
            return end;
        }

        public void setEnd(double end) {
            this.end = end;
        }

        public int getEndindex() {
            return endindex;
        }

        public void setEndindex(int endindex) {
            this.endindex = endindex;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public double getStart() {
            return start;
        }

        public void setStart(double start) {
            this.start = start;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Works the same way as the outer getWords: when the inner array was missing, it stores a
         * new empty list and returns it, so callers can iterate without a null check.
         */
        public List<WordsBean> getWords() {
            if (words != null) {
                return words;
            } else {
                words = new ArrayList<>();
                return words;
            }
        }

        public void setWords(List<WordsBean> words) {
            this.words = words;
        }

        /**
         * One inner entry. Its own text is a single word, such as "the" or "elephants" in the
         * sample.
         */
        public static class WordsBean {
            /**
             * beginindex : 0
             * end : 480
             * endindex : 3
             * score : 2.224
             * start : 240
             * text : the
             */

            @SerializedName("beginindex")
            private int beginindex;
            @SerializedName("end")
            private double end;
            @SerializedName("endindex")
            private int endindex;
            @SerializedName("score")
            private double score;
            /**
             * Unlike the outer start, which is a double, this start is an int, so Gson needs a
             * whole number under this key; end and score here remain doubles.
             */
            @SerializedName("start")
            private int start;
            @SerializedName("text")
            private String text;

            public int getBeginindex() {
                return beginindex;
            }

            public void setBeginindex(int beginindex) {
                this.beginindex = beginindex;
            }

            public double getEnd() {
                return end;
            }

            public void setEnd(double end) {
                this.end = end;
            }

            public int getEndindex() {
                return endindex;
            }

            public void setEndindex(int endindex) {
                this.endindex = endindex;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
