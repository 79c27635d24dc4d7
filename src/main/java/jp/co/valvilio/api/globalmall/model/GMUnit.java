package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * Return class for Global Mall Unit API
 */
public class GMUnit implements Parcelable {
/**
 * Parcelable shipping unit with an id, a name and a code. Its getters expose the id and code under
 * GMShopShippingUnit names.
 */
@SerializedName("unitId")
    private String unitId;
    @SerializedName("name")
    private String name;
    @SerializedName("unitCode")
    private String unitCode;
    /**
     * Get shop shipping unit id.
     * @return Unit Id
     */
    public String getGMShopShippingUnitId() {
        return unitId;
    }
    /**
     * Get shop shipping unit name.
     * @return Unit name
     */
    public String getName() {
        return name;
    }
    /**
     * Get shop shipping unit code.
     * @return Unit code
     */
    public String getGMShopShippingUnitCode() {
        return unitCode;
    }

    /**
     * Equality between two objects. Only name, unitCode and unitId are compared.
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
        if (!(o instanceof GMUnit)) {
            return false;
        }
        GMUnit other = (GMUnit) o;

        // Both sides of each & are evaluated, and all three fields must match. The fields compared
        // are exactly the ones parceled below.
        return ModelUtils.equalsNullSafe(this.name, other.name)
                & ModelUtils.equalsNullSafe(this.unitCode, other.unitCode)
                & ModelUtils.equalsNullSafe(this.unitId, other.unitId);
    }

    public GMUnit() {
        // Default constructor
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // The write order differs from the field order, which is harmless because the values are
        // read back by key.
        bundle.putString("name", name);
        bundle.putString("unitCode", unitCode);
        bundle.putString("unitId", unitId);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<GMUnit> CREATOR =
            new Parcelable.Creator<GMUnit>() {
                public GMUnit createFromParcel(Parcel in) {
                    return new GMUnit(in);
                }

                public GMUnit[] newArray(int size) {
                    return new GMUnit[size];
                }
            };

    public GMUnit(Parcel in) {
        // The class loader of this class is used to unparcel the Bundle. Absent keys read back as
        // null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        name = bundle.getString("name");
        unitCode = bundle.getString("unitCode");
        unitId = bundle.getString("unitId");
    }
}
