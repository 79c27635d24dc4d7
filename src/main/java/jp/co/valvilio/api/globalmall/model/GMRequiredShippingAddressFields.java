/*
 * Records, for six shipping address parts, whether each is required, optional or not required,
 * using the Constraint enum. Gson builds it from the JSON that GMMallCustomProp keeps as text,
 * matching enum constants by name. For parceling, each Constraint goes into a Bundle as a
 * Serializable under its JSON key. Equality compares the Gson JSON of both objects.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for the "requiredShippingAddressInfo" object, which contains
 * information for which shipping address fields are required.
 */
 public class GMRequiredShippingAddressFields implements Parcelable {

    /**
     * Null when the JSON omits this key or gives a name that matches no Constraint constant.
     */
    @SerializedName("isCountryCodeRequired")
    public Constraint countryCodeRequired;

    @SerializedName("isPostalCodeRequired")
    public Constraint postalCodeRequired;

    @SerializedName("isStateCodeRequired")
    public Constraint stateCodeRequired;

    @SerializedName("isCityCodeRequired")
    public Constraint cityCodeRequired;

    @SerializedName("isStreetAddressRequired")
    public Constraint streetAddressRequired;

    @SerializedName("isTelephoneRequired")
    public Constraint telephoneRequired;

    /**
     * Absent keys read back as null, so a field that was null before parceling stays null.
     */
    public GMRequiredShippingAddressFields(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        countryCodeRequired = (Constraint) bundle.getSerializable("isCountryCodeRequired");
        postalCodeRequired = (Constraint) bundle.getSerializable("isPostalCodeRequired");
        stateCodeRequired = (Constraint) bundle.getSerializable("isStateCodeRequired");
        cityCodeRequired = (Constraint) bundle.getSerializable("isCityCodeRequired");
        streetAddressRequired = (Constraint) bundle.getSerializable("isStreetAddressRequired");
        telephoneRequired = (Constraint) bundle.getSerializable("isTelephoneRequired");
    }

    public enum Constraint {
        // This field is not required
        NOT_REQUIRED,
        // This field is required
        REQUIRED,
        // This field is optional
        OPTIONAL
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof GMRequiredShippingAddressFields) {
                GMRequiredShippingAddressFields rhs = (GMRequiredShippingAddressFields) obj;

                // Enums serialize by name, so two objects are equal when all six fields hold the
                // same constants, with null fields omitted on both sides.
                Gson gson = new Gson();
                String oldJson = gson.toJson(this).toString();
                String newJson = gson.toJson(rhs, GMRequiredShippingAddressFields.class).toString();
                return oldJson.equals(newJson);
            }
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // Enum constants are Serializable, so each field goes into the Bundle directly; a null
        // field is stored as null.
        bundle.putSerializable("isCountryCodeRequired", countryCodeRequired);
        bundle.putSerializable("isPostalCodeRequired", postalCodeRequired);
        bundle.putSerializable("isStateCodeRequired", stateCodeRequired);
        bundle.putSerializable("isCityCodeRequired", cityCodeRequired);
        bundle.putSerializable("isStreetAddressRequired", streetAddressRequired);
        bundle.putSerializable("isTelephoneRequired", telephoneRequired);
        dest.writeBundle(bundle);
    }

    public static final Creator<GMRequiredShippingAddressFields> CREATOR = new Creator<GMRequiredShippingAddressFields>() {
        @Override
        public GMRequiredShippingAddressFields createFromParcel(Parcel source) {
            return new GMRequiredShippingAddressFields(source);
        }

        @Override
        public GMRequiredShippingAddressFields[] newArray(int size) {
            return new GMRequiredShippingAddressFields[size];
        }
    };

    /**
     * Only setters exist; the fields are public and are read directly.
     */
    public void setCountryCodeRequired(Constraint countryCodeRequired) {
        this.countryCodeRequired = countryCodeRequired;
    }

    public void setPostalCodeRequired(Constraint postalCodeRequired) {
        this.postalCodeRequired = postalCodeRequired;
    }

    public void setStateCodeRequired(Constraint stateCodeRequired) {
        this.stateCodeRequired = stateCodeRequired;
    }

    public void setCityCodeRequired(Constraint cityCodeRequired) {
        this.cityCodeRequired = cityCodeRequired;
    }

    public void setStreetAddressRequired(Constraint streetAddressRequired) {
        this.streetAddressRequired = streetAddressRequired;
    }

    public void setTelephoneRequired(Constraint telephoneRequired) {
        this.telephoneRequired = telephoneRequired;
    }
}
