/*
 * Holds an int logo resource value and a text string. The constructor sets both, setters can
 * replace them, and neither is checked.
 */
package com.client.ytkorean.foreignlogin.module;

public class TypeLoginBean {
    private int logoRes;
    private String content;

    public TypeLoginBean(int logoRes, String content) {
        this.logoRes = logoRes;
        this.content = content;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public void setLogoRes(int logoRes) {
        this.logoRes = logoRes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
