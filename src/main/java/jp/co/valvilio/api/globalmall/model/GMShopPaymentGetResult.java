/*
 * Holds the payment-method result for one shop: a shop id, a mall id and a nested
 * GMShopPaymentMethod. The fields come from the annotated JSON keys and travel through a Bundle
 * when parcelled. equals compares all three with ModelUtils.equalsNullSafe.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

public class GMShopPaymentGetResult implements Parcelable {

    @SerializedName(value = "shopId")
    private String shopId;

    @SerializedName(value = "mallId")
    private String mallId;

    /**
     * A nested object with its own Parcelable support. It is null when the JSON lacks the key, and
     * a null value is written and read back as null.
     */
    @SerializedName(value = "paymentMethod")
    private GMShopPaymentMethod paymentMethod;

    public GMShopPaymentGetResult(){}

    public GMShopPaymentGetResult(Parcel in) {
        // The class loader is needed so getParcelable can rebuild the nested GMShopPaymentMethod.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        shopId = bundle.getString("shopId");
        mallId = bundle.getString("mallId");
        paymentMethod = bundle.getParcelable("paymentMethod");
    }

    public static final Creator<GMShopPaymentGetResult> CREATOR = new Creator<GMShopPaymentGetResult>() {
        @Override
        public GMShopPaymentGetResult createFromParcel(Parcel in) {
            return new GMShopPaymentGetResult(in);
        }

        @Override
        public GMShopPaymentGetResult[] newArray(int size) {
            return new GMShopPaymentGetResult[size];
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
        // Written as a Parcelable, so GMShopPaymentMethod's own writeToParcel and CREATOR decide
        // how it is stored inside this Bundle.
        bundle.putParcelable("paymentMethod",paymentMethod);
        dest.writeBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {

        if(other == null) return false;
        if(other == this) return true;
        if(!(other instanceof GMShopPaymentGetResult)) return false;
        // Starts true, and each &= below can only turn it false, so one mismatched field gives
        // false.
        boolean result = true;

        GMShopPaymentGetResult item = (GMShopPaymentGetResult) other;
        result &= ModelUtils.equalsNullSafe((Object) shopId, (Object) item.shopId);
        result &= ModelUtils.equalsNullSafe((Object) mallId, (Object) item.mallId);
        result &= ModelUtils.equalsNullSafe(paymentMethod, item.paymentMethod);
        return result;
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

    public GMShopPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(GMShopPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

}
