/*
 * Represents a shop's shipping type as a name plus a shipping calculation method id, filled by
 * Gson and passed as a Parcelable through a two-key Bundle. equals and hashCode are both built
 * from the same two fields, so equal objects share a hash.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * A class for the shop shipping type.
 */
public class GMShopShippingType implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("shippingCalculationMethodId")
    private String shippingCalculationMethodId;

    /**
     * Get shop shipping type name
     * @return shipping type name
     */
    public String getName() {
        return name;
    }

    public String getShippingCalculationMethodId() {
        return shippingCalculationMethodId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShippingCalculationMethodId(String shippingCalculationMethodId) {
        this.shippingCalculationMethodId = shippingCalculationMethodId;
    }

    /**
     * Equality between two objects. Only name and shippingCalculationMethodId are compared.
     * @param o the object to compare to
     * @return true if the objects are equal, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof GMShopShippingType)) {
            return false;
        }
        GMShopShippingType other = (GMShopShippingType) o;

        // The single & evaluates both null-safe comparisons every time; on booleans it gives the
        // same result as &&.
        return ModelUtils.equalsNullSafe(this.name, other.name)
                & ModelUtils.equalsNullSafe(
                this.shippingCalculationMethodId,
                other.shippingCalculationMethodId);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0. For example, name "a" (hash 97) and id "b" (hash 98) give 31
        // * 97 + 98 = 3105, and both fields null give 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (shippingCalculationMethodId != null
                ? shippingCalculationMethodId.hashCode() : 0);
        return result;
    }

    public GMShopShippingType() {
        // Default constructor
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The keys match the JSON field names, and the Parcel constructor below must read the same
        // two.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("shippingCalculationMethodId", shippingCalculationMethodId);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<GMShopShippingType> CREATOR =
            new Parcelable.Creator<GMShopShippingType>() {
                public GMShopShippingType createFromParcel(Parcel in) {
                    return new GMShopShippingType(in);
                }

                public GMShopShippingType[] newArray(int size) {
                    return new GMShopShippingType[size];
                }
            };

    public GMShopShippingType(Parcel in) {
        // A missing key comes back as null, so an object parcelled with null fields is restored
        // with those fields null and stays equal to the original.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        name = bundle.getString("name");
        shippingCalculationMethodId = bundle.getString("shippingCalculationMethodId");
    }
}
