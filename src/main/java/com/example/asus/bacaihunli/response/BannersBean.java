/*
 * Holds the data for one banner entry: display name, image and link strings, a link flag, and
 * several int codes for placement, timing, type and detail target, plus a nested ShareInfoBean. It
 * is a plain mutable holder with no validation, and every int defaults to 0 and every reference to
 * null until set. HomeResponse keeps a typed list of these as its banners.
 */
package com.example.asus.bacaihunli.response;

public class BannersBean {

    private int id;
    private String bannerName;
    private String imageUrl;
    private String linkUrl;
    /**
     * Because the field itself is named isLink, the accessors become isIsLink and setIsLink.
     */
    private boolean isLink;
    private int bannerPlace;
    /**
     * Stored as a plain int, with no unit conversion or lower bound applied.
     */
    private int holdSecond;
    private int bannerType;

    /**
     * detailType and detailId are independent ints, and nothing here requires one to be set when
     * the other is.
     */
    private int detailType;
    private int detailId;

    private ShareInfoBean shareInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * JavaBeans introspection derives the property name isLink from this isIsLink getter, to match
     * setIsLink.
     */
    public boolean isIsLink() {
        return isLink;
    }

    public void setIsLink(boolean isLink) {
        this.isLink = isLink;
    }

    public int getBannerPlace() {
        return bannerPlace;
    }

    public void setBannerPlace(int bannerPlace) {
        this.bannerPlace = bannerPlace;
    }

    public int getHoldSecond() {
        return holdSecond;
    }

    public void setHoldSecond(int holdSecond) {
        this.holdSecond = holdSecond;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }
}
