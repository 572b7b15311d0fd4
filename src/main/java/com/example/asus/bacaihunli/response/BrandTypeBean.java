package com.example.asus.bacaihunli.response;

import java.io.Serializable;

/**
 * One shop of a brand type. It travels to the shop detail screen as a Serializable extra.
 */
public class BrandTypeBean implements Serializable {

    private int id;
    private String brandName;
    private String brandTypeName;
    private String logo;
    private int caseCount;
    private int packCount;

    public int getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandTypeName() {
        return brandTypeName;
    }

    public String getLogo() {
        return logo;
    }

    public int getCaseCount() {
        return caseCount;
    }

    public int getPackCount() {
        return packCount;
    }
}
