/*
 * Holds one case page's data as getter-only fields, with nested classes for the brand, for each
 * image row and for each other case of the brand. Nothing sets the fields through methods, so a
 * value that whatever builds the object leaves unset stays null. A list that stays null must be
 * checked before it is iterated.
 */
package com.example.asus.bacaihunli.response;

import java.util.List;

/**
 * One case with its header image, its brand, its image rows and other cases of the brand.
 */
public class CaseDetailResponse {

    private String imageUrl;
    /**
     * Stays null when no brand object is given, so readers of getBrand must check it.
     */
    private BrandBean brand;
    private List<ImageListBean> imageList;
    private List<OtherListBean> otherList;

    public String getImageUrl() {
        return imageUrl;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public List<OtherListBean> getOtherList() {
        return otherList;
    }

    public static class BrandBean {
        private String logo;
        private String title;
        private String brandTypeName;

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getBrandTypeName() {
            return brandTypeName;
        }
    }

    /**
     * One image per row of the case; the key name here is imgUrl, while OtherListBean uses
     * imageUrl.
     */
    public static class ImageListBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class OtherListBean {
        private String imageUrl;
        private String titleName;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitleName() {
            return titleName;
        }
    }
}
