package com.example.asus.bacaihunli.response;

/**
 * One district of the hotel list's district filter.
 */
public class DistrictAreaBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
