/*
 * Holds the voice analysis of a repeat-sentence answer: words is a single WordsBean, not a list,
 * with energy, speed and f0 curves and a list of DetailBean words. energy and f0 are wrapped in
 * CurveListBean, whose list field holds a CurveBean, while speed is a CurveBean directly. Reaching
 * the numbers therefore takes getEnergy().getList().getStand() but only getSpeed().getStand().
 */
package com.lormetix.client.entity.oral;

import java.util.List;

/**
 * The word details and the voice curves (energy, speed, pitch) of a repeat-sentence score: the
 * standard reading (stand) against the user (simu).
 */
public class RSDetailList {

    private WordsBean words;

    public WordsBean getWords() {
        return words;
    }

    public void setWords(WordsBean words) {
        this.words = words;
    }

    public static class WordsBean {
        private CurveListBean energy;
        private CurveBean speed;
        private CurveListBean f0;
        private List<DetailBean> detail;

        public CurveListBean getEnergy() {
            return energy;
        }

        public void setEnergy(CurveListBean energy) {
            this.energy = energy;
        }

        public CurveBean getSpeed() {
            return speed;
        }

        public void setSpeed(CurveBean speed) {
            this.speed = speed;
        }

        public CurveListBean getF0() {
            return f0;
        }

        public void setF0(CurveListBean f0) {
            this.f0 = f0;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * stand and simu are separate lists of Double, and no rule ties their lengths together, so
         * code that pairs points by index must stop at the shorter one.
         */
        public static class CurveBean {
            private List<Double> stand;
            private List<Double> simu;

            public List<Double> getStand() {
                return stand;
            }

            public void setStand(List<Double> stand) {
                this.stand = stand;
            }

            public List<Double> getSimu() {
                return simu;
            }

            public void setSimu(List<Double> simu) {
                this.simu = simu;
            }
        }

        public static class CurveListBean {
            private CurveBean list;

            public CurveBean getList() {
                return list;
            }

            public void setList(CurveBean list) {
                this.list = list;
            }
        }

        /**
         * Holds only the word text; this class stores no score for each word.
         */
        public static class DetailBean {
            private String word;

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }
    }
}
