package com.example.asus.bacaihunli.response;

/**
 * One work (case) of a shop.
 */
public class BrandTypeBean2 {

    private String imageUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
