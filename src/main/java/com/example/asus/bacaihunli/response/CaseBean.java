package com.example.asus.bacaihunli.response;

import java.io.Serializable;

/**
 * One case tab of the home response. It travels to its page fragment as a Serializable argument.
 */
public class CaseBean implements Serializable {

    private String name;
    private String brandType;

    public String getName() {
        return name;
    }

    public String getBrandType() {
        return brandType;
    }
}
