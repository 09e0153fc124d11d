package com.lormetix.client.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The text a user typed for a question (answers, drafts), kept under the question id.
 */
@Entity
public class InputTextData {
    @Id
    private long id;
    private String text;

    public InputTextData(long id, String text) {
        this.id = id;
        this.text = text;
    }

    public InputTextData() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
