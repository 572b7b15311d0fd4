/*
 * Holds one diary entry, with a nested author class and a nested image class that carries each
 * image's pixel width and height next to its URL. Those sizes let a screen give each image a
 * height in proportion: an 800×600 image shown at width w gets a height of 600·w/800, as DiaryTest
 * checks.
 */
package com.example.asus.bacaihunli.response;

import java.util.List;

/**
 * One diary entry: its author, text, the small images of the list row and the sized images of
 * the detail screen.
 */
public class HunliDairyBean {

    private int id;
    private BrideMemberBean brideMember;
    private String showTime;
    private String title;
    private String content;
    private String brideSayTypeName;
    private List<String> images;
    /**
     * Either list may be absent: the list rows in DiaryTest carry only images and the detail
     * answer carries only imageDtos, so the other list stays null.
     */
    private List<ImageDtosBean> imageDtos;

    public int getId() {
        return id;
    }

    public BrideMemberBean getBrideMember() {
        return brideMember;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBrideSayTypeName() {
        return brideSayTypeName;
    }

    public List<String> getImages() {
        return images;
    }

    public List<ImageDtosBean> getImageDtos() {
        return imageDtos;
    }

    public static class BrideMemberBean {
        private String avatar;
        private String nickName;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }
    }

    public static class ImageDtosBean {
        private String imgUrl;
        private int width;
        private int height;

        public String getImgUrl() {
            return imgUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
