/*
 * Holds one row of the CLOCK_SAVA_DATA table as ClockSavaDataDao reads and writes it: question
 * data kept as a JSON string, the user, the elapsed time and a position.
 */
package com.lormetix.client.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The progress of an unfinished clock-in practice: its questions, the user, the time spent and the
 * page reached.
 */
@Entity
public class ClockSavaData {
    /**
     * Stays null on a new object so SQLite assigns the id on insert; the DAO then writes it back
     * through setId.
     */
    @Id(autoincrement = true)
    private Long id;
    private String questionJson;
    private String userId;
    /**
     * Primitive fields map to NOT NULL columns and default to 0 when the no-argument constructor
     * is used.
     */
    private long elapsedTime;
    private int position;

    /**
     * Parameter order matches the column ordinals; ClockSavaDataDao.readEntity builds objects
     * through this constructor.
     */
    public ClockSavaData(Long id, String questionJson, String userId, long elapsedTime,
            int position) {
        this.id = id;
        this.questionJson = questionJson;
        this.userId = userId;
        this.elapsedTime = elapsedTime;
        this.position = position;
    }

    public ClockSavaData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestionJson() {
        return this.questionJson;
    }

    public void setQuestionJson(String questionJson) {
        this.questionJson = questionJson;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getElapsedTime() {
        return this.elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
