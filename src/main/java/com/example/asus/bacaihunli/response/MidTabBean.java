package com.example.asus.bacaihunli.response;

/**
 * One chosen article: its picture, title and the page content shown by the web screen.
 */
public class MidTabBean {

    private String imageUrl;
    private String titleName;
    private String content;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getContent() {
        return content;
    }
}
