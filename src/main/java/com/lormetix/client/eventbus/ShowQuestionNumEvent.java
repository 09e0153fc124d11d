/*
 * Carries one int question number. The getter and setter keep the lowercase-q naming of the qNum
 * field.
 */
package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 展示正在作答第几题
 */
public class ShowQuestionNumEvent {

    private int qNum;


    public ShowQuestionNumEvent(int qNum) {
        this.qNum = qNum;
    }

    public int getqNum() {
        return qNum;
    }

    public void setqNum(int qNum) {
        this.qNum = qNum;
    }
}
