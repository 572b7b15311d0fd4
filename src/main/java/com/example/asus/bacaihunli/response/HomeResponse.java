/*
 * Holds one home-screen result made of several groups: typed lists of BannersBean, GroupBean and
 * CaseBean, a hotel count, a coupon flag, a ShareInfoBean, and some loosely typed Object and
 * List<?> members. Every accessor stores or returns the reference as given, with no copying and no
 * checks. Four lists share the nested GroupBean type, so one reader can handle topMainLink,
 * hotelGroups, directSaleGroup and enterpriseGroup alike.
 */
package com.example.asus.bacaihunli.response;

import java.util.List;

public class HomeResponse {

    /**
     * Typed Object, so any value may be stored here. Callers must check its runtime type before
     * use.
     */
    private Object stewardSays;
    private Object hotels;
    /**
     * hotelCount is stored separately from hotels, and nothing here keeps the two consistent.
     */
    private int hotelCount;
    private ShareInfoBean shareInfo;
    /**
     * The field is named isShowCoupon, so the accessors are isIsShowCoupon and setIsShowCoupon,
     * and the bean property derived from the getter is isShowCoupon.
     */
    private boolean isShowCoupon;
    /**
     * A typed list whose elements are BannersBean, the class above, so each item carries its own
     * link flag and ShareInfoBean.
     */
    private List<BannersBean> banners;
    /**
     * Unlike banners, this list is untyped, so its elements come back as Object.
     */
    private List<?> middleBanners;
    /**
     * This and the next three lists all use GroupBean. A single adapter or loop can therefore
     * render any of them.
     */
    private List<GroupBean> topMainLink;
    private List<GroupBean> hotelGroups;
    private List<GroupBean> directSaleGroup;
    private List<GroupBean> enterpriseGroup;
    /**
     * A wildcard list, so elements read as Object and only null can be added through this
     * reference.
     */
    private List<?> spikeActivity;
    private List<CaseBean> caseList;

    public Object getStewardSays() {
        return stewardSays;
    }

    public void setStewardSays(Object stewardSays) {
        this.stewardSays = stewardSays;
    }

    public Object getHotels() {
        return hotels;
    }

    public void setHotels(Object hotels) {
        this.hotels = hotels;
    }

    public int getHotelCount() {
        return hotelCount;
    }

    public void setHotelCount(int hotelCount) {
        this.hotelCount = hotelCount;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public boolean isIsShowCoupon() {
        return isShowCoupon;
    }

    public void setIsShowCoupon(boolean isShowCoupon) {
        this.isShowCoupon = isShowCoupon;
    }

    /**
     * Returns the stored list itself, so sorting or clearing it through the result changes this
     * response.
     */
    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<?> getMiddleBanners() {
        return middleBanners;
    }

    public void setMiddleBanners(List<?> middleBanners) {
        this.middleBanners = middleBanners;
    }

    public List<GroupBean> getTopMainLink() {
        return topMainLink;
    }

    public void setTopMainLink(List<GroupBean> topMainLink) {
        this.topMainLink = topMainLink;
    }

    public List<GroupBean> getHotelGroups() {
        return hotelGroups;
    }

    public void setHotelGroups(List<GroupBean> hotelGroups) {
        this.hotelGroups = hotelGroups;
    }

    public List<GroupBean> getDirectSaleGroup() {
        return directSaleGroup;
    }

    public void setDirectSaleGroup(List<GroupBean> directSaleGroup) {
        this.directSaleGroup = directSaleGroup;
    }

    public List<GroupBean> getEnterpriseGroup() {
        return enterpriseGroup;
    }

    public void setEnterpriseGroup(List<GroupBean> enterpriseGroup) {
        this.enterpriseGroup = enterpriseGroup;
    }

    public List<?> getSpikeActivity() {
        return spikeActivity;
    }

    public void setSpikeActivity(List<?> spikeActivity) {
        this.spikeActivity = spikeActivity;
    }

    public List<CaseBean> getCaseList() {
        return caseList;
    }

    public void setCaseList(List<CaseBean> caseList) {
        this.caseList = caseList;
    }

    /**
     * A static nested holder for one group entry: several title strings, a preferential text, a
     * URL, an image URL and its own ShareInfoBean. All fields are null until set.
     */
    public static class GroupBean {

        private String groupName;
        private String groupTitle;
        private String groupNewTitle;
        private String preferential;
        private String url;
        private String groupImageUrl;
        /**
         * Each group carries its own share info, separate from the response-level shareInfo field
         * above.
         */
        private ShareInfoBean shareInfo;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupTitle() {
            return groupTitle;
        }

        public void setGroupTitle(String groupTitle) {
            this.groupTitle = groupTitle;
        }

        public String getGroupNewTitle() {
            return groupNewTitle;
        }

        public void setGroupNewTitle(String groupNewTitle) {
            this.groupNewTitle = groupNewTitle;
        }

        public String getGroupImageUrl() {
            return groupImageUrl;
        }

        public void setGroupImageUrl(String groupImageUrl) {
            this.groupImageUrl = groupImageUrl;
        }

        public String getPreferential() {
            return preferential;
        }

        public void setPreferential(String preferential) {
            this.preferential = preferential;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }
    }

}
