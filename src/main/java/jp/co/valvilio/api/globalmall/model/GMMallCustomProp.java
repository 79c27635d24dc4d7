/*
 * Holds mall-wide settings: a map location string, a JSON string naming required shipping address
 * fields, a native cart flag and a raeUrl string. The two text fields are stored raw and decoded
 * only on request. getMapLocation parses the location into a GMMapLocation, and
 * getRequiredShippingAddressFields parses the embedded JSON into GMRequiredShippingAddressFields.
 * Parceling writes all four fields into one Bundle under their JSON keys, and equality compares
 * the Gson JSON of both objects.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for the mall's custom properties.
 */
public class GMMallCustomProp implements Parcelable {

    @SerializedName("mapLocation")
    private String mapLocation;

    /**
     * This field is kept as text because it holds a nested JSON document that is decoded only on
     * demand.
     */
    @SerializedName("requiredShippingAddressInfo")
    private String requiredShippingAddressInfo;

    @SerializedName("isNativeCartEnabled")
    public boolean nativeCartEnabled;

    @SerializedName("raeUrl")
    private String raeUrl;

    public GMMallCustomProp() {
    }

    public GMMallCustomProp(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        mapLocation = bundle.getString("mapLocation");
        requiredShippingAddressInfo = bundle.getString("requiredShippingAddressInfo");
        // A missing key reads as false.
        nativeCartEnabled = bundle.getBoolean("isNativeCartEnabled");
        raeUrl = bundle.getString("raeUrl");
    }

    /**
     * Builds a new GMMapLocation on every call, so changes to the result do not reach this object.
     * It throws if mapLocation is null or not in the "{x,y}" form that GMMapLocation parses.
     */
    public GMMapLocation getMapLocation() {
        return new GMMapLocation(mapLocation);
    }

    public void setMapLocation(String mapLocation) {
        this.mapLocation = mapLocation;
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
            if (obj instanceof GMMallCustomProp) {
                GMMallCustomProp rhs = (GMMallCustomProp) obj;

                // The raw string fields are compared as text. Two settings that differ only in
                // whitespace inside requiredShippingAddressInfo are therefore unequal.
                Gson gson = new Gson();
                String oldJson = gson.toJson(this).toString();
                String newJson = gson.toJson(rhs, GMMallCustomProp.class).toString();
                return oldJson.equals(newJson);
            }
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("mapLocation", mapLocation);
        bundle.putString("requiredShippingAddressInfo", requiredShippingAddressInfo);
        bundle.putBoolean("isNativeCartEnabled", nativeCartEnabled);
        bundle.putString("raeUrl", raeUrl);
        dest.writeBundle(bundle);
    }

    public static final Creator<GMMallCustomProp> CREATOR = new Creator<GMMallCustomProp>() {
        @Override
        public GMMallCustomProp createFromParcel(Parcel source) {
            return new GMMallCustomProp(source);
        }

        @Override
        public GMMallCustomProp[] newArray(int size) {
            return new GMMallCustomProp[size];
        }
    };

    /**
     * Parse the requiredShippingAddressInfo JSON into GMRequiredShippingAddressFields
     * @return GMRequiredShippingAddressFields
     */
    public GMRequiredShippingAddressFields getRequiredShippingAddressFields() {
        // Parses on every call. Gson returns null when requiredShippingAddressInfo is null and
        // throws JsonSyntaxException on malformed text.
        return new Gson().fromJson(requiredShippingAddressInfo,GMRequiredShippingAddressFields.class);
    }

    public String getRaeUrl() {
        return raeUrl;
    }
}
