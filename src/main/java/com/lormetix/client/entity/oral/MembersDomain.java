package com.lormetix.client.entity.oral;

/**
 * Body asking for the reward of an action of the given type (e.g. 3 after posting).
 */
public class MembersDomain {

    private int type;

    public MembersDomain(int type) {
        this.type = type;
    }
}
