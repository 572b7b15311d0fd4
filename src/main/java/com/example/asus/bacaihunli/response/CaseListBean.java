/*
 * A case or pack row that can be passed between screens as a Parcelable. writeToParcel writes
 * seven strings and then three ints in a fixed order. CREATOR reads them back in that same order
 * into a new object, so the copy has the same field values. The class has only the implicit
 * no-argument constructor, which createFromParcel calls before it sets the fields directly.
 */
package com.example.asus.bacaihunli.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One case or pack row. It travels to the case detail screen as a Parcelable extra.
 */
public class CaseListBean implements Parcelable {

    private String id;
    private String imageUrl;
    private String logo;
    private String titleName;
    private String brandName;
    private String brandTypeName;
    private String brandType;
    private int visitCount;
    private int price;
    private int originalPrice;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandTypeName() {
        return brandTypeName;
    }

    public String getBrandType() {
        return brandType;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public int getPrice() {
        return price;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    /**
     * 0 states that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with createFromParcel. Adding or moving a field means
        // changing both methods in step; otherwise later values are read into the wrong fields.
        dest.writeString(id);
        dest.writeString(imageUrl);
        dest.writeString(logo);
        dest.writeString(titleName);
        dest.writeString(brandName);
        dest.writeString(brandTypeName);
        dest.writeString(brandType);
        dest.writeInt(visitCount);
        dest.writeInt(price);
        dest.writeInt(originalPrice);
    }

    /**
     * Android looks up this object by the name CREATOR when it rebuilds the bean from a parcel.
     */
    public static final Creator<CaseListBean> CREATOR = new Creator<CaseListBean>() {
        @Override
        public CaseListBean createFromParcel(Parcel in) {
            CaseListBean bean = new CaseListBean();
            bean.id = in.readString();
            bean.imageUrl = in.readString();
            bean.logo = in.readString();
            bean.titleName = in.readString();
            bean.brandName = in.readString();
            bean.brandTypeName = in.readString();
            bean.brandType = in.readString();
            // The ints follow the strings here, just as they do in writeToParcel.
            bean.visitCount = in.readInt();
            bean.price = in.readInt();
            bean.originalPrice = in.readInt();
            return bean;
        }

        @Override
        public CaseListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // typed arrays.
            return new CaseListBean[size];
        }
    };
}
