/*
 * Holds one hotel row: an id, name, image, two pairs of min/max price ints, a min/max table pair,
 * a free-text table string, level and area names, and a visit count. It also carries its offer
 * data twice, as one CommPreferentialDtoBean and as a list of CommPreferentialsDtoBean. The two
 * nested classes have the same eleven fields but are separate types, so a value of one cannot be
 * assigned to the other without copying field by field. No accessor validates or copies, and the
 * ints read 0 until set.
 */
package com.example.asus.bacaihunli.response;

import java.util.List;

public class HotelListBean {

    private int id;
    private String hotelName;
    private String imageUrl;
    /**
     * Nothing enforces minPrice <= maxPrice, and both read 0 before being set. A row with min 0
     * and max 0 therefore looks the same as one that was never filled.
     */
    private int minPrice;
    private int maxPrice;
    /**
     * maxTable and minTable are independent ints. The order check between them is left to callers.
     */
    private int maxTable;
    private int minTable;
    /**
     * A String kept alongside the numeric minTable/maxTable pair, and no method derives one from
     * the other.
     */
    private String table;
    private String levelName;
    private String areaName;
    /**
     * A second min/max price pair stored independently of minPrice/maxPrice. No code here links
     * the two pairs.
     */
    private int hotelMinPrice;
    private int hotelMaxPrice;
    /**
     * A single offer object, null until set, and separate from the commPreferentialsDto list
     * below.
     */
    private CommPreferentialDtoBean commPreferentialDto;
    /**
     * Starts at 0 and changes only through setVisitCount, since nothing here increments it.
     */
    private int visitCount;

    /**
     * A list of offers whose element type is CommPreferentialsDtoBean, not the
     * CommPreferentialDtoBean type used by the single field above.
     */
    private List<CommPreferentialsDtoBean> commPreferentialsDto;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMaxTable() {
        return maxTable;
    }

    public void setMaxTable(int maxTable) {
        this.maxTable = maxTable;
    }

    public int getMinTable() {
        return minTable;
    }

    public void setMinTable(int minTable) {
        this.minTable = minTable;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getHotelMinPrice() {
        return hotelMinPrice;
    }

    public void setHotelMinPrice(int hotelMinPrice) {
        this.hotelMinPrice = hotelMinPrice;
    }

    public int getHotelMaxPrice() {
        return hotelMaxPrice;
    }

    public void setHotelMaxPrice(int hotelMaxPrice) {
        this.hotelMaxPrice = hotelMaxPrice;
    }

    public CommPreferentialDtoBean getCommPreferentialDto() {
        return commPreferentialDto;
    }

    public void setCommPreferentialDto(CommPreferentialDtoBean commPreferentialDto) {
        this.commPreferentialDto = commPreferentialDto;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    /**
     * Returns the stored list reference, which is null if setCommPreferentialsDto was never
     * called.
     */
    public List<CommPreferentialsDtoBean> getCommPreferentialsDto() {
        return commPreferentialsDto;
    }

    public void setCommPreferentialsDto(List<CommPreferentialsDtoBean> commPreferentialsDto) {
        this.commPreferentialsDto = commPreferentialsDto;
    }

    /**
     * Static nested type for the single-offer field. Ints default to 0 and strings to null, and
     * hotelId and sourceId are typed Object.
     */
    public static class CommPreferentialDtoBean {
        private int id;
        private String preferKeyWord;
        private String preferIntro;
        private int preferType;
        private String url;
        private int showStatus;
        /**
         * Typed Object, so the value may be a number, a string or null. Callers must check the
         * type before comparing it with the hotel's int id.
         */
        private Object hotelId;
        private Object sourceId;
        private String content;
        /**
         * An int code with no range check. The paired categoryColor string is stored independently
         * of it.
         */
        private int preferCategory;
        private String categoryColor;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPreferKeyWord() {
            return preferKeyWord;
        }

        public void setPreferKeyWord(String preferKeyWord) {
            this.preferKeyWord = preferKeyWord;
        }

        public String getPreferIntro() {
            return preferIntro;
        }

        public void setPreferIntro(String preferIntro) {
            this.preferIntro = preferIntro;
        }

        public int getPreferType() {
            return preferType;
        }

        public void setPreferType(int preferType) {
            this.preferType = preferType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        public Object getHotelId() {
            return hotelId;
        }

        public void setHotelId(Object hotelId) {
            this.hotelId = hotelId;
        }

        public Object getSourceId() {
            return sourceId;
        }

        public void setSourceId(Object sourceId) {
            this.sourceId = sourceId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getPreferCategory() {
            return preferCategory;
        }

        public void setPreferCategory(int preferCategory) {
            this.preferCategory = preferCategory;
        }

        public String getCategoryColor() {
            return categoryColor;
        }

        public void setCategoryColor(String categoryColor) {
            this.categoryColor = categoryColor;
        }
    }

    /**
     * Has the same fields as CommPreferentialDtoBean but is a distinct class. Code that handles
     * both must treat them separately or copy between them.
     */
    public static class CommPreferentialsDtoBean {
        private int id;
        private String preferKeyWord;
        private String preferIntro;
        private int preferType;
        private String url;
        private int showStatus;
        /**
         * Typed Object like its counterpart in CommPreferentialDtoBean, so any value, including
         * null, is accepted.
         */
        private Object hotelId;
        private Object sourceId;
        private String content;
        private int preferCategory;
        private String categoryColor;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPreferKeyWord() {
            return preferKeyWord;
        }

        public void setPreferKeyWord(String preferKeyWord) {
            this.preferKeyWord = preferKeyWord;
        }

        public String getPreferIntro() {
            return preferIntro;
        }

        public void setPreferIntro(String preferIntro) {
            this.preferIntro = preferIntro;
        }

        public int getPreferType() {
            return preferType;
        }

        public void setPreferType(int preferType) {
            this.preferType = preferType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the raw int, which is 0 until set, and no meaning is attached to any value in
         * this class.
         */
        public int getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        public Object getHotelId() {
            return hotelId;
        }

        public void setHotelId(Object hotelId) {
            this.hotelId = hotelId;
        }

        public Object getSourceId() {
            return sourceId;
        }

        public void setSourceId(Object sourceId) {
            this.sourceId = sourceId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getPreferCategory() {
            return preferCategory;
        }

        public void setPreferCategory(int preferCategory) {
            this.preferCategory = preferCategory;
        }

        public String getCategoryColor() {
            return categoryColor;
        }

        public void setCategoryColor(String categoryColor) {
            this.categoryColor = categoryColor;
        }
    }
}
