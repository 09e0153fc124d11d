/*
 * Holds one word search result (a topic word, an accent and a meaning text) along with an index
 * and a word length that are used only for ordering. compareTo sorts by index ascending and, on a
 * tie, by word length ascending.
 */
package com.lormetix.client.entity.word;

public class SearchWordData implements Comparable<SearchWordData> {
    private String topic_word;   //论述主要词
    private String accent;
    private String full_mean_cn;

    private int index;
    private int word_length;

    /**
     * This form leaves index and word_length at 0, so such results sort ahead of any result with a
     * positive index.
     */
    public SearchWordData(String topic_word, String accent, String full_mean_cn) {
        this.topic_word = topic_word;
        this.accent = accent;
        this.full_mean_cn = full_mean_cn;
    }

    public SearchWordData(String topic_word, String accent, String full_mean_cn, int index, int word_length) {
        this.topic_word = topic_word;
        this.accent = accent;
        this.full_mean_cn = full_mean_cn;
        this.index = index;
       this.word_length = word_length;
    }

    public int getWord_length() {
        return word_length;
    }

    public void setWord_length(int word_length) {
        this.word_length = word_length;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTopic_word() {
        return topic_word;
    }

    public void setTopic_word(String topic_word) {
        this.topic_word = topic_word;
    }

    public String getAccent() {
        return accent;
    }

    public void setAccent(String accent) {
        this.accent = accent;
    }

    public String getFull_mean_cn() {
        return full_mean_cn;
    }

    public void setFull_mean_cn(String full_mean_cn) {
        this.full_mean_cn = full_mean_cn;
    }

    @Override
    public int compareTo(SearchWordData o) {
        // Example: index 2 against index 5 gives -3, so this one sorts first; with equal index 4
        // and lengths 7 and 3 the result is 4, which puts the shorter word first.
        int dif = this.getIndex() - o.getIndex();
        if (dif == 0){
            dif = this.getWord_length() - o.getWord_length();
        }
        return dif;
    }

}
