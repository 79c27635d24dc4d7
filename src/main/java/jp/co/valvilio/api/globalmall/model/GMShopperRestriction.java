/*
 * Holds one shopper restriction that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and carries it between Android components as a Parcelable. writeToParcel packs the
 * id and the two nested Parcelables into a single Bundle under those same keys. The Parcel
 * constructor unpacks that Bundle, and CREATOR is the hook Android calls to run that constructor.
 * Because values are looked up by key, the read order does not have to match the write order.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GMShopperRestriction implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("message")
    private GMShopperRestrictionMessage message;

    @SerializedName("verification")
    private GMShopperRestrictionVerification verification;

    public String getId() {
        return id;
    }

    public GMShopperRestrictionMessage getMessage() {
        return message;
    }

    public GMShopperRestrictionVerification getVerification() {
        return verification;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(GMShopperRestrictionMessage message) {
        this.message = message;
    }

    public void setVerification(GMShopperRestrictionVerification verification) {
        this.verification = verification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        bundle.putString("id", id);
        bundle.putParcelable("message", message);
        bundle.putParcelable("verification", verification);

        dest.writeBundle(bundle);
    }

    public GMShopperRestriction(Parcel in) {
        // The class's own loader is passed so the Bundle can find and rebuild the nested message
        // and verification Parcelables. Null nested fields are stored as null and come back as
        // null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        id = bundle.getString("id");
        message = bundle.getParcelable("message");
        verification = bundle.getParcelable("verification");
    }

    public static final Creator<GMShopperRestriction> CREATOR
        = new Creator<GMShopperRestriction>() {
        @Override
        public GMShopperRestriction createFromParcel(Parcel source) {
            return new GMShopperRestriction(source);
        }

        @Override
        public GMShopperRestriction[] newArray(int size) {
            return new GMShopperRestriction[size];
        }
    };

    /**
     * Three checkout outcomes; this class neither sets nor reads them, so their meaning comes from
     * the callers.
     */
    public enum CheckoutRestrictionState {
        IS_RESTRICTED,
        IS_NOT_RESTRICTED,
        REQUIRES_VERIFICATION
    }

}
