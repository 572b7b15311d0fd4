package com.example.asus.bacaihunli.response;

/**
 * One city of assets/areas.json. firstChar is the capital letter the area list is grouped by.
 */
public class AreaBean {

    private String id;
    private String name;
    private String firstChar;
    private boolean isHot;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public boolean isIsHot() {
        return isHot;
    }
}
