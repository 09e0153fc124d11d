/*
 * Carries a page of essay questions in a BaseData envelope: DataBean holds a count and a list of
 * DatasBean. DatasBean extends BasePracticeData.DataBean.DatasBean and adds no field, so each
 * question has exactly the practice question's fields. The scoring of a written answer is modelled
 * by ArticleTestDomainBean, nested in DatasBean: five ScoreBean parts, the right answer as text, a
 * list of key/value checks and a list of typed errors. Being static, ArticleTestDomainBean and its
 * nested beans can be built and filled without any DatasBean instance.
 */
package com.lormetix.client.entity.written;

import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.newpractice.BasePracticeData;

import java.util.List;

/**
 * An essay question; its datas are practice questions (BasePracticeData) and carry the scoring of
 * the last answer.
 */
public class WriteEssayData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Independent of datas: setDatas leaves count alone, so after setting a list of 3 items,
         * count on a fresh bean still reads 0.
         */
        private int count;
        /**
         * Typed to the essay DatasBean, so each element is the subclass even though all its fields
         * come from the practice base class.
         */
        private List<DatasBean> datas;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * One question, as every practice question.
         */
        public static class DatasBean extends BasePracticeData.DataBean.DatasBean {
            /**
             * The scoring of a written answer: part scores (of a total), the right answer, per-word checks and errors.
             */
            public static class ArticleTestDomainBean {
                /**
                 * Each part is its own ScoreBean and is null when absent, so
                 * getContent().getScore() needs a null check on getContent() first.
                 */
                private ScoreBean content;
                private ScoreBean vocabulary;
                private ScoreBean grammar;
                private ScoreBean form;
                private ScoreBean spelling;
                private String answer;
                /**
                 * A List keeps every entry as given, so the same key may appear more than once and
                 * nothing merges the entries.
                 */
                private List<AnswerAnalysisBean> answerAnalysis;
                /**
                 * An ErrorsBean holds only a type string, so two errors of the same type are two
                 * entries that look alike.
                 */
                private List<ErrorsBean> errors;

                public ScoreBean getContent() {
                    return content;
                }

                public void setContent(ScoreBean content) {
                    this.content = content;
                }

                public ScoreBean getVocabulary() {
                    return vocabulary;
                }

                public void setVocabulary(ScoreBean vocabulary) {
                    this.vocabulary = vocabulary;
                }

                public ScoreBean getGrammar() {
                    return grammar;
                }

                public void setGrammar(ScoreBean grammar) {
                    this.grammar = grammar;
                }

                public ScoreBean getForm() {
                    return form;
                }

                public void setForm(ScoreBean form) {
                    this.form = form;
                }

                public ScoreBean getSpelling() {
                    return spelling;
                }

                public void setSpelling(ScoreBean spelling) {
                    this.spelling = spelling;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public List<AnswerAnalysisBean> getAnswerAnalysis() {
                    return answerAnalysis;
                }

                public void setAnswerAnalysis(List<AnswerAnalysisBean> answerAnalysis) {
                    this.answerAnalysis = answerAnalysis;
                }

                public List<ErrorsBean> getErrors() {
                    return errors;
                }

                public void setErrors(List<ErrorsBean> errors) {
                    this.errors = errors;
                }

                /**
                 * score and total are separate ints with no check between them; in int arithmetic
                 * 3 / 4 gives 0, so a percentage must be worked as score * 100 / total (300 / 4 =
                 * 75) or in floating point, and must guard total 0.
                 */
                public static class ScoreBean {
                    private int total;
                    private int score;

                    public int getTotal() {
                        return total;
                    }

                    public void setTotal(int total) {
                        this.total = total;
                    }

                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }
                }

                /**
                 * Pairs a String key with an int value, kept as given with no check on either.
                 */
                public static class AnswerAnalysisBean {
                    private String key;
                    private int value;

                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }
                }

                public static class ErrorsBean {
                    private String type;

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
