/*
 * Holds the shipping-method result for one shop: a shop id, a mall id and a nested
 * GMShopShippingMethod, filled by Gson from the annotated keys. The Parcelable methods carry the
 * three fields through one Bundle. equals compares all three fields, while hashCode uses only the
 * two ids.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

public class GMShopShippingGetResult implements Parcelable {

    @SerializedName(value = "shopId")
    private  String shopId;
    @SerializedName(value = "mallId")
    private  String mallId;
    @SerializedName(value = "shippingMethod")
    private  GMShopShippingMethod shippingMethod;

    public GMShopShippingGetResult(){}

    public GMShopShippingGetResult(Parcel in) {
        // The class loader lets getParcelable rebuild the nested GMShopShippingMethod.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        shopId = bundle.getString("shopId");
        mallId = bundle.getString("mallId");
        shippingMethod = bundle.getParcelable("shippingMethod");
    }

    public static final Creator<GMShopShippingGetResult> CREATOR = new Creator<GMShopShippingGetResult>() {
        @Override
        public GMShopShippingGetResult createFromParcel(Parcel in) {
            return new GMShopShippingGetResult(in);
        }

        @Override
        public GMShopShippingGetResult[] newArray(int size) {
            return new GMShopShippingGetResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId",shopId);
        bundle.putString("mallId",mallId);
        // Stored under the same key the Parcel constructor reads. A null shippingMethod is written
        // as null and comes back as null.
        bundle.putParcelable("shippingMethod",shippingMethod);
        dest.writeBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {

        if(other == null) return false;
        if(other == this) return true;
        if(!(other instanceof GMShopShippingGetResult)) return false;
        // Begins true, and each &= can only clear it, so any field that differs makes the result
        // false.
        boolean result = true;
        GMShopShippingGetResult item = (GMShopShippingGetResult) other;
        result &= ModelUtils.equalsNullSafe((Object) shopId, (Object) item.shopId);
        result &= ModelUtils.equalsNullSafe((Object) mallId, (Object) item.mallId);
        result &= ModelUtils.equalsNullSafe(shippingMethod, item.shippingMethod);
        return result;
    }

    /**
     * Built from the two id fields only, so results that are equal always share a hash code.
     */
    @Override
    public int hashCode() {
        // A null id counts as 0. For example, shopId "a" with mallId null gives 97 × 31 + 0 =
        // 3007, and shopId null with mallId "x" gives 31 × 0 + 120 = 120.
        int hash = shopId != null ? shopId.hashCode() : 0;
        hash = 31 * hash + (mallId != null ? mallId.hashCode() : 0);
        return hash;
    }

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public GMShopShippingMethod getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(GMShopShippingMethod shippingMethod) {
        this.shippingMethod = shippingMethod;
    }
}
