/*
 * Holds one hotel's detail as getter-only fields, with nested classes for its labels, its
 * ballrooms, its menu packages and the menus inside a package. The outer class and the label and
 * ballroom classes are not Serializable, so only a package, together with its menus, can be put
 * into an Intent extra. Prices differ in type: showPrice is text, while a package price is an int.
 */
package com.example.asus.bacaihunli.response;

import java.io.Serializable;
import java.util.List;

/**
 * One hotel with its pictures, labels, ballrooms and menus. A menu package travels to the menu
 * detail screen as a Serializable extra.
 */
public class HotelDetailResponse {

    private String hotelName;
    private String showPrice;
    private List<String> images;
    private List<HotelLabelsBean> hotelLabels;
    private String intro;
    private String trafficInfo;
    private String address;
    private List<String> routeList;
    private List<RestaurantsBean> restaurants;
    private List<PackagesBean> packages;

    public String getHotelName() {
        return hotelName;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public List<String> getImages() {
        return images;
    }

    public List<HotelLabelsBean> getHotelLabels() {
        return hotelLabels;
    }

    public String getIntro() {
        return intro;
    }

    public String getTrafficInfo() {
        return trafficInfo;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getRouteList() {
        return routeList;
    }

    public List<RestaurantsBean> getRestaurants() {
        return restaurants;
    }

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public static class HotelLabelsBean {
        private String labelName;

        public String getLabelName() {
            return labelName;
        }
    }

    public static class RestaurantsBean {
        private List<String> images;
        private String restaName;
        private int setTable;
        private int table;
        private String floorHeight;
        private String pillar;

        public List<String> getImages() {
            return images;
        }

        public String getRestaName() {
            return restaName;
        }

        public int getSetTable() {
            return setTable;
        }

        public int getTable() {
            return table;
        }

        public String getFloorHeight() {
            return floorHeight;
        }

        public String getPillar() {
            return pillar;
        }
    }

    /**
     * Serializing a package also serializes its menus, so PackageMenusBean must stay Serializable
     * along with it.
     */
    public static class PackagesBean implements Serializable {
        private int price;
        /**
         * At run time the list must also be a Serializable implementation, as ArrayList is, or
         * writing the package fails.
         */
        private List<PackageMenusBean> packageMenus;

        public int getPrice() {
            return price;
        }

        public List<PackageMenusBean> getPackageMenus() {
            return packageMenus;
        }
    }

    /**
     * Each menu's name and its list of dish strings are written out together with the package that
     * holds it.
     */
    public static class PackageMenusBean implements Serializable {
        private String menuName;
        private List<String> menuList;

        public String getMenuName() {
            return menuName;
        }

        public List<String> getMenuList() {
            return menuList;
        }
    }
}
