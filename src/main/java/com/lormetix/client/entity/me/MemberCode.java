package com.lormetix.client.entity.me;

/**
 * Body carrying an invitation code.
 */
public class MemberCode {

    private String code;

    public MemberCode(String code) {
        this.code = code;
    }
}
