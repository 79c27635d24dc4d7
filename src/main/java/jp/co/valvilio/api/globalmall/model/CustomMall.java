/*
 * Holds a mall's search settings and shipping country IDs. Gson fills it using the JSON names in
 * @SerializedName, and it is passed between Android components as a Parcelable. writeToParcel
 * packs all three fields into one Bundle, and the private Parcel constructor reads them back by
 * the same keys, so both must change together.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.search.GspSearchParameter;

public class CustomMall implements Parcelable {

    /**
     * Android uses this creator to rebuild instances, going through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CustomMall> CREATOR
            = new Parcelable.Creator<CustomMall>() {
        @Override
        public CustomMall createFromParcel(Parcel source) {
            return new CustomMall(source);
        }

        @Override
        public CustomMall[] newArray(int size) {
            return new CustomMall[size];
        }
    };

    @SerializedName("gspSearchVIP")
    private String gspSearchVIP;

    @SerializedName("gspSearchParameter")
    private GspSearchParameter gspSearchParameter;

    /**
     * Starts as an empty list, so a newly constructed instance does not hold null here.
     */
    @SerializedName("shippingToCountryIds")
    private ArrayList<String> shippingToCountryIds = new ArrayList<>();

    public CustomMall() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the {@link GspSearchParameter} object of this mall.
     */
    public GspSearchParameter getGspSearchParameter() {
        return gspSearchParameter;
    }

    /**
     * The gspSearch String.
     *
     * @return the gspSearch string, or an empty string if it is not set.
     */
    public String getGspSearchVIP() {
        // Null and empty both come back as "", so callers never receive null from this getter.
        return TextUtils.isEmpty(gspSearchVIP) ? "" : gspSearchVIP;
    }

    private CustomMall(Parcel parcel) {
        // The class loader lets the Bundle unmarshal the GspSearchParameter parcelable it
        // contains.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        this.shippingToCountryIds = bundle.getStringArrayList("shippingToCountryIds");
        this.gspSearchVIP = bundle.getString("gspSearchVIP");
        this.gspSearchParameter = bundle.getParcelable("gspSearchParameter");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("shippingToCountryIds", this.shippingToCountryIds);
        bundle.putString("gspSearchVIP", this.gspSearchVIP);
        bundle.putParcelable("gspSearchParameter", this.gspSearchParameter);
        dest.writeBundle(bundle);
    }
}
