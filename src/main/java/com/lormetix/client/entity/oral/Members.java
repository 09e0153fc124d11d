package com.lormetix.client.entity.oral;

/**
 * Body carrying a membership activation code.
 */
public class Members {

    private String code;

    public Members(String code) {
        this.code = code;
    }
}
