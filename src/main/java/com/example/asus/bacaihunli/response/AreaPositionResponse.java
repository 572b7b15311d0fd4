/*
 * Holds one mutable snapshot of many lookup lists, URL strings and flags, with a plain getter and
 * setter per field and no logic of its own. Callers fill it through the setters or a reflective
 * mapper and then read values back through the getters. No method checks or copies its input, so
 * each list or object a setter receives is shared with whoever passed it in. Only two lists have a
 * declared element type: area (DistrictAreaBean) and hotelDistricts (the nested
 * HotelDistrictsBean). The rest are typed List<?> or Object, so callers must check or cast what
 * they read.
 */
package com.example.asus.bacaihunli.response;

import java.util.List;

public class AreaPositionResponse {

    /**
     * Stays 0 until set, and no range check is applied, so any int is stored as given.
     */
    private int loginLock;
    private String v;
    private String aboutUsUrl;
    private String weddingBookUrl;
    private String chatOnlineUrl;
    private String newsDetailUrl;
    private String regeditUrl;
    private String orderDetailUrl;
    /**
     * These Object-typed fields accept any value, including null. The caller decides the runtime
     * type and must use instanceof or a cast before treating the value as anything specific.
     */
    private Object url;
    private Object config;
    private Object hotelPrice;
    /**
     * A primitive boolean, so it reads false both when it was never set and when it was set to
     * false. The two cases cannot be told apart.
     */
    private boolean loansShow;
    private Object semiFictionalPage;
    private Object servicePage;
    private Object redPacketsPage;
    /**
     * One of only two element-typed lists in this class, so items read from it need no cast.
     */
    private List<DistrictAreaBean> area;
    /**
     * The wildcard lets a setter take a list of any element type, for example a List<String> or a
     * List<Map<?,?>>. Reading gives back Object elements, and adding through this type accepts
     * only null.
     */
    private List<?> hotelLevel;
    private List<?> hotelPriceLimit;
    private List<?> hotelTable;
    private List<?> hotelSort;
    private List<?> favoriteType;
    private List<?> bookContactTime;
    private List<?> brandType;
    private List<?> yanxuanBrandType;
    private List<?> orderBrandType;
    private List<?> brideSayType;
    private List<?> stewardSayStyle;
    private List<?> stewardSayColor;
    private List<?> stewardSaySpecial;
    private List<?> stewardSayTable;
    private List<?> stewardSayPrice;
    private List<?> brandShowWeddPlanStyles;
    private List<?> brandShowWeddPlanTypes;
    private List<?> brandShowWeddPlanColors;
    private List<?> weddingCarType;
    private List<?> weddingCarBrand;
    private List<?> weddingCarSpecial;
    private List<?> weddingCarColor;
    private List<?> weddingCarSort;
    private List<?> bookSelectType;
    private List<?> caseOrPackSort;
    private List<?> gifts;
    /**
     * Declared with the nested HotelDistrictsBean defined at the bottom of this class, so each
     * item exposes an int id and a String name.
     */
    private List<HotelDistrictsBean> hotelDistricts;
    private List<?> commentCategory;
    private List<?> voteCategory;
    private List<?> hotelLabel;

    /**
     * Returns the stored primitive directly, which is 0 for a fresh instance.
     */
    public int getLoginLock() {
        return loginLock;
    }

    public void setLoginLock(int loginLock) {
        this.loginLock = loginLock;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getWeddingBookUrl() {
        return weddingBookUrl;
    }

    public void setWeddingBookUrl(String weddingBookUrl) {
        this.weddingBookUrl = weddingBookUrl;
    }

    public String getChatOnlineUrl() {
        return chatOnlineUrl;
    }

    public void setChatOnlineUrl(String chatOnlineUrl) {
        this.chatOnlineUrl = chatOnlineUrl;
    }

    public String getNewsDetailUrl() {
        return newsDetailUrl;
    }

    public void setNewsDetailUrl(String newsDetailUrl) {
        this.newsDetailUrl = newsDetailUrl;
    }

    public String getRegeditUrl() {
        return regeditUrl;
    }

    public void setRegeditUrl(String regeditUrl) {
        this.regeditUrl = regeditUrl;
    }

    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public void setOrderDetailUrl(String orderDetailUrl) {
        this.orderDetailUrl = orderDetailUrl;
    }

    /**
     * Returns exactly what setUrl stored, with no conversion; null until set.
     */
    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Object getConfig() {
        return config;
    }

    public void setConfig(Object config) {
        this.config = config;
    }

    public Object getHotelPrice() {
        return hotelPrice;
    }

    public void setHotelPrice(Object hotelPrice) {
        this.hotelPrice = hotelPrice;
    }

    /**
     * Boolean getter named with the "is" prefix, so JavaBeans-style introspection sees the
     * property as loansShow.
     */
    public boolean isLoansShow() {
        return loansShow;
    }

    public void setLoansShow(boolean loansShow) {
        this.loansShow = loansShow;
    }

    public Object getSemiFictionalPage() {
        return semiFictionalPage;
    }

    public void setSemiFictionalPage(Object semiFictionalPage) {
        this.semiFictionalPage = semiFictionalPage;
    }

    public Object getServicePage() {
        return servicePage;
    }

    public void setServicePage(Object servicePage) {
        this.servicePage = servicePage;
    }

    public Object getRedPacketsPage() {
        return redPacketsPage;
    }

    public void setRedPacketsPage(Object redPacketsPage) {
        this.redPacketsPage = redPacketsPage;
    }

    /**
     * Returns the stored list reference itself rather than a copy. It is null until setArea runs,
     * and changes made through the returned list show up here.
     */
    public List<DistrictAreaBean> getArea() {
        return area;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list are
     * visible through getArea.
     */
    public void setArea(List<DistrictAreaBean> area) {
        this.area = area;
    }

    /**
     * A caller reading this gets Object elements and cannot add typed items without an unchecked
     * cast.
     */
    public List<?> getHotelLevel() {
        return hotelLevel;
    }

    public void setHotelLevel(List<?> hotelLevel) {
        this.hotelLevel = hotelLevel;
    }

    public List<?> getHotelPriceLimit() {
        return hotelPriceLimit;
    }

    public void setHotelPriceLimit(List<?> hotelPriceLimit) {
        this.hotelPriceLimit = hotelPriceLimit;
    }

    public List<?> getHotelTable() {
        return hotelTable;
    }

    public void setHotelTable(List<?> hotelTable) {
        this.hotelTable = hotelTable;
    }

    public List<?> getHotelSort() {
        return hotelSort;
    }

    public void setHotelSort(List<?> hotelSort) {
        this.hotelSort = hotelSort;
    }

    public List<?> getFavoriteType() {
        return favoriteType;
    }

    public void setFavoriteType(List<?> favoriteType) {
        this.favoriteType = favoriteType;
    }

    public List<?> getBookContactTime() {
        return bookContactTime;
    }

    public void setBookContactTime(List<?> bookContactTime) {
        this.bookContactTime = bookContactTime;
    }

    public List<?> getBrandType() {
        return brandType;
    }

    public void setBrandType(List<?> brandType) {
        this.brandType = brandType;
    }

    public List<?> getYanxuanBrandType() {
        return yanxuanBrandType;
    }

    public void setYanxuanBrandType(List<?> yanxuanBrandType) {
        this.yanxuanBrandType = yanxuanBrandType;
    }

    public List<?> getOrderBrandType() {
        return orderBrandType;
    }

    public void setOrderBrandType(List<?> orderBrandType) {
        this.orderBrandType = orderBrandType;
    }

    public List<?> getBrideSayType() {
        return brideSayType;
    }

    public void setBrideSayType(List<?> brideSayType) {
        this.brideSayType = brideSayType;
    }

    public List<?> getStewardSayStyle() {
        return stewardSayStyle;
    }

    public void setStewardSayStyle(List<?> stewardSayStyle) {
        this.stewardSayStyle = stewardSayStyle;
    }

    public List<?> getStewardSayColor() {
        return stewardSayColor;
    }

    public void setStewardSayColor(List<?> stewardSayColor) {
        this.stewardSayColor = stewardSayColor;
    }

    public List<?> getStewardSaySpecial() {
        return stewardSaySpecial;
    }

    public void setStewardSaySpecial(List<?> stewardSaySpecial) {
        this.stewardSaySpecial = stewardSaySpecial;
    }

    public List<?> getStewardSayTable() {
        return stewardSayTable;
    }

    public void setStewardSayTable(List<?> stewardSayTable) {
        this.stewardSayTable = stewardSayTable;
    }

    public List<?> getStewardSayPrice() {
        return stewardSayPrice;
    }

    public void setStewardSayPrice(List<?> stewardSayPrice) {
        this.stewardSayPrice = stewardSayPrice;
    }

    public List<?> getBrandShowWeddPlanStyles() {
        return brandShowWeddPlanStyles;
    }

    public void setBrandShowWeddPlanStyles(List<?> brandShowWeddPlanStyles) {
        this.brandShowWeddPlanStyles = brandShowWeddPlanStyles;
    }

    public List<?> getBrandShowWeddPlanTypes() {
        return brandShowWeddPlanTypes;
    }

    public void setBrandShowWeddPlanTypes(List<?> brandShowWeddPlanTypes) {
        this.brandShowWeddPlanTypes = brandShowWeddPlanTypes;
    }

    public List<?> getBrandShowWeddPlanColors() {
        return brandShowWeddPlanColors;
    }

    public void setBrandShowWeddPlanColors(List<?> brandShowWeddPlanColors) {
        this.brandShowWeddPlanColors = brandShowWeddPlanColors;
    }

    public List<?> getWeddingCarType() {
        return weddingCarType;
    }

    public void setWeddingCarType(List<?> weddingCarType) {
        this.weddingCarType = weddingCarType;
    }

    public List<?> getWeddingCarBrand() {
        return weddingCarBrand;
    }

    public void setWeddingCarBrand(List<?> weddingCarBrand) {
        this.weddingCarBrand = weddingCarBrand;
    }

    public List<?> getWeddingCarSpecial() {
        return weddingCarSpecial;
    }

    public void setWeddingCarSpecial(List<?> weddingCarSpecial) {
        this.weddingCarSpecial = weddingCarSpecial;
    }

    public List<?> getWeddingCarColor() {
        return weddingCarColor;
    }

    public void setWeddingCarColor(List<?> weddingCarColor) {
        this.weddingCarColor = weddingCarColor;
    }

    public List<?> getWeddingCarSort() {
        return weddingCarSort;
    }

    public void setWeddingCarSort(List<?> weddingCarSort) {
        this.weddingCarSort = weddingCarSort;
    }

    public List<?> getBookSelectType() {
        return bookSelectType;
    }

    public void setBookSelectType(List<?> bookSelectType) {
        this.bookSelectType = bookSelectType;
    }

    public List<?> getCaseOrPackSort() {
        return caseOrPackSort;
    }

    public void setCaseOrPackSort(List<?> caseOrPackSort) {
        this.caseOrPackSort = caseOrPackSort;
    }

    public List<?> getGifts() {
        return gifts;
    }

    public void setGifts(List<?> gifts) {
        this.gifts = gifts;
    }

    /**
     * Returns the same list given to setHotelDistricts, or null if it was never set.
     */
    public List<HotelDistrictsBean> getHotelDistricts() {
        return hotelDistricts;
    }

    public void setHotelDistricts(List<HotelDistrictsBean> hotelDistricts) {
        this.hotelDistricts = hotelDistricts;
    }

    public List<?> getCommentCategory() {
        return commentCategory;
    }

    public void setCommentCategory(List<?> commentCategory) {
        this.commentCategory = commentCategory;
    }

    public List<?> getVoteCategory() {
        return voteCategory;
    }

    public void setVoteCategory(List<?> voteCategory) {
        this.voteCategory = voteCategory;
    }

    public List<?> getHotelLabel() {
        return hotelLabel;
    }

    public void setHotelLabel(List<?> hotelLabel) {
        this.hotelLabel = hotelLabel;
    }

    /**
     * Static nested type, so it can be created without an AreaPositionResponse instance. It pairs
     * a numeric id, 0 when unset, with a name, null when unset.
     */
    public static class HotelDistrictsBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
