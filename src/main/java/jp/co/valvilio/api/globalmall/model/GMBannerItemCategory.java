package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Model class of banner item category.
 */
public class GMBannerItemCategory implements Parcelable {
    /** The rakuten product category id1. */
    @SerializedName(value = "rakuten_product_category_id1")
    private String rakutenProductCategoryId1;
    /** The rakuten product category id2. */
    @SerializedName(value = "rakuten_product_category_id2")
    private String rakutenProductCategoryId2;
    /** The rakuten product category id3. */
    @SerializedName(value = "rakuten_product_category_id3")
    private String rakutenProductCategoryId3;

    /** Parcelable interface support. */
    public GMBannerItemCategory(Parcel in) {
        // Each id reads back as "" when its key is missing or holds null. A field that was null
        // before parceling is therefore "" afterwards.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        this.rakutenProductCategoryId1 = bundle.getString("rakuten_product_category_id1", "");
        this.rakutenProductCategoryId2 = bundle.getString("rakuten_product_category_id2", "");
        this.rakutenProductCategoryId3 = bundle.getString("rakuten_product_category_id3", "");
    }

    /**
     * Gets the rakuten product category id1.
     * 
     * @return the rakuten product category id1
     */
    public String getRakutenProductCategoryId1() {
        return rakutenProductCategoryId1;
    }

    /**
     * Sets the rakuten product category id1.
     * 
     * @param rakutenProductCategoryId1 the rakuten product category id1
     */
    public void setRakutenProductCategoryId1(String rakutenProductCategoryId1) {
        this.rakutenProductCategoryId1 = rakutenProductCategoryId1;
    }

    /**
     * Gets the rakuten product category id2.
     * 
     * @return the rakuten product category id2
     */
    public String getRakutenProductCategoryId2() {
        return rakutenProductCategoryId2;
    }

    /**
     * Sets the rakuten product category id2.
     * 
     * @param rakutenProductCategoryId2 the rakuten product category id2
     */
    public void setRakutenProductCategoryId2(String rakutenProductCategoryId2) {
        this.rakutenProductCategoryId2 = rakutenProductCategoryId2;
    }

    /**
     * Gets the rakuten product category id3.
     * 
     * @return the rakuten product category id3
     */
    public String getRakutenProductCategoryId3() {
        return rakutenProductCategoryId3;
    }

    /**
     * Sets the rakuten product category id3.
     * 
     * @param rakutenProductCategoryId3 the rakuten product category id3
     */
    public void setRakutenProductCategoryId3(String rakutenProductCategoryId3) {
        this.rakutenProductCategoryId3 = rakutenProductCategoryId3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in the Parcel constructor, or the value comes back
        // as "".
        bundle.putString("rakuten_product_category_id1", this.rakutenProductCategoryId1);
        bundle.putString("rakuten_product_category_id2", this.rakutenProductCategoryId2);
        bundle.putString("rakuten_product_category_id3", this.rakutenProductCategoryId3);
        dest.writeBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;

        if (obj != null) {
            if (obj == this) {
                ret = true;
            } else if (obj instanceof GMBannerItemCategory) {
                GMBannerItemCategory gmBannerItemCategory = (GMBannerItemCategory) obj;
                // TextUtils.equals treats null and "" as different. An instance with a null id
                // only equals a parceled copy of itself if no id was null.
                boolean isEquals = TextUtils.equals(this.rakutenProductCategoryId1, gmBannerItemCategory.getRakutenProductCategoryId1())
                        & TextUtils.equals(this.rakutenProductCategoryId2, gmBannerItemCategory.getRakutenProductCategoryId2())
                        & TextUtils.equals(this.rakutenProductCategoryId3, gmBannerItemCategory.getRakutenProductCategoryId3());
                ret = isEquals;
            }
        }
        return ret;
    }

    public static final Parcelable.Creator<GMBannerItemCategory> CREATOR = new Parcelable.Creator() {
        @Override
        public GMBannerItemCategory createFromParcel(Parcel in) {
            return new GMBannerItemCategory(in);
        }

        @Override
        public GMBannerItemCategory[] newArray(int size) {
            return new GMBannerItemCategory[size];
        }
    };
}
