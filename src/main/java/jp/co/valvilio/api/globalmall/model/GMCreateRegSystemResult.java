/*
 * Holds one boolean result that Gson fills from the JSON "result" key, and carries it between
 * Android components as a Parcelable. writeToParcel stores the flag in a Bundle under "result".
 * The Parcel constructor, reached through CREATOR, reads it back under the same key, so the two
 * keys must stay identical.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * This Class defines the API result and corresponds with the
 * "createRegSystemResult" object in the JSON response.
 */
public class GMCreateRegSystemResult implements Parcelable {

    @Override
    public int describeContents() {
        // Zero signals that the parcel carries no file descriptors.
        return 0;
    }

    @SerializedName("result")
    private boolean result;

    /**
     * Default constructor.
     */
    public GMCreateRegSystemResult() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GMCreateRegSystemResult)) {
            return false;
        }

        GMCreateRegSystemResult test = (GMCreateRegSystemResult) obj;
        // Equality rests solely on the result flag, compared through ModelUtils.equalsNullSafe.
        boolean ret = ModelUtils.equalsNullSafe(this.result, test.result);

        return ret;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        // The Bundle key here must match the one read in the Parcel constructor.
        bundle.putBoolean("result", this.result);
        out.writeBundle(bundle);
    }

    /**
     * Creates instances from a Parcel.
     */
    public static final Parcelable.Creator<GMCreateRegSystemResult> CREATOR =
        new Parcelable.Creator<GMCreateRegSystemResult>() {

            @Override
            public GMCreateRegSystemResult createFromParcel(Parcel in) {
                return new GMCreateRegSystemResult(in);
            }

            @Override
            public GMCreateRegSystemResult[] newArray(int size) {
                return new GMCreateRegSystemResult[size];
            }
        };

    public GMCreateRegSystemResult(Parcel in) {
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        // Bundle.getBoolean returns false when the key is absent, so a parcel without "result"
        // restores as false.
        this.result = bundle.getBoolean("result");
    }
}
