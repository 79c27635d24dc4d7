/*
 * Holds all shipping methods of one shop in one mall, as filled by Gson from JSON and passed
 * between Android components as a Parcelable. writeToParcel stores the two ids and the method
 * array in one Bundle, and the Parcel constructor, reached through CREATOR, reads them back under
 * the same keys.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * API to retrieve all shop shipping.
 */
public class GMShopShippingBulkGetResult implements Parcelable {
    @SerializedName("shopId")
    public String shopId;

    @SerializedName("mallId")
    public String mallId;

    @SerializedName("shippingMethods")
    private GMShopShippingMethod[] shippingMethods;

    public String getMallId() {
        return mallId;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * Retrieve shipping methods array
     * @return shipping methods' list
     */
    public List<GMShopShippingMethod> getShopShippingMethods() {
        // Arrays.asList wraps the array instead of copying it: the list has a fixed size, set()
        // writes through to shippingMethods, and add or remove throw
        // UnsupportedOperationException.
        return Arrays.asList(shippingMethods);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("mallId", mallId);
        bundle.putParcelableArray("shippingMethods", shippingMethods);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<GMShopShippingBulkGetResult> CREATOR =
            new Parcelable.Creator<GMShopShippingBulkGetResult>() {
                public GMShopShippingBulkGetResult createFromParcel(Parcel in) {
                    return new GMShopShippingBulkGetResult(in);
                }

                public GMShopShippingBulkGetResult[] newArray(int size) {
                    return new GMShopShippingBulkGetResult[size];
                }
            };

    public GMShopShippingBulkGetResult(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        shopId = bundle.getString("shopId");
        mallId = bundle.getString("mallId");
        // The Parcelable[] from the Bundle is turned into a GMShopShippingMethod[] through
        // ModelUtils.copyParcelableArray, because a direct cast would fail at run time.
        shippingMethods = ModelUtils.copyParcelableArray(
                GMShopShippingMethod.class,
                bundle.getParcelableArray("shippingMethods"));
    }
}
