/*
 * Event carrying a user sex value as an int, fixed at construction.
 */
package com.client.ytkorean.library_base.event;

/**
 * 修改用户性别
 */
public class EditUserSexEvent {
    int sex;

    public int getSex() {
        return sex;
    }

    public EditUserSexEvent(int sex) {
        this.sex = sex;
    }
}
