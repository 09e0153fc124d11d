package com.lormetix.client.entity.transcript;

/**
 * One row of the score editor: the score's name, its value as text, and whether the value was
 * read (1) or is still missing (0).
 */
public class TranscriptEditScoreData {

    private String title;
    private String score;
    private int status;

    public TranscriptEditScoreData(String title, String score, int status) {
        this.title = title;
        this.score = score;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }
}
