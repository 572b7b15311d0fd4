/*
 * Holds a shop home page's data. The packs reuse CaseListBean, so a pack row can be handed on as a
 * Parcelable unchanged. The cases use BrandTypeBean2, which holds only an image URL and a title.
 */
package com.example.asus.bacaihunli.response;

import java.util.List;

/**
 * A shop's home page: header image, intro, address, pictures, packs and cases.
 */
public class ShopHomeResponse {

    private String imageUrl;
    private String intro;
    private String address;
    private List<String> brandImages;
    private List<CaseListBean> brandPacks;
    private List<BrandTypeBean2> brandCases;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getBrandImages() {
        return brandImages;
    }

    public List<CaseListBean> getBrandPacks() {
        return brandPacks;
    }

    public List<BrandTypeBean2> getBrandCases() {
        return brandCases;
    }
}
