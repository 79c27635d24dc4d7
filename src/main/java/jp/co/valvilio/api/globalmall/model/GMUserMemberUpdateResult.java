/*
 * Holds the success flag of a member update request, which Gson reads from the JSON key "result"
 * or setResult assigns. It parcels that flag in a Bundle under the same key and compares instances
 * in equals by that flag alone.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * The result of a site user updating request.
 */
@SuppressWarnings("unused")
public class GMUserMemberUpdateResult implements Parcelable {
    /** Result of an update request, either success (true) or failure (false). */
    @SerializedName("result") private boolean result;

    public GMUserMemberUpdateResult() {

    }

    @Override
    public boolean equals(Object o) {
        // Null, then the same instance, then any object that is not a GMUserMemberUpdateResult are
        // settled first; only a second instance of this class reaches the flag comparison.
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof GMUserMemberUpdateResult)) {
            return false;
        }

        GMUserMemberUpdateResult compared = (GMUserMemberUpdateResult)o;
        // Both flags are primitive booleans, boxed for ModelUtils.equalsNullSafe, so neither
        // argument passed to it is ever null.
        return ModelUtils.equalsNullSafe(this.result, compared.result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", result);
        dest.writeBundle(bundle);
    }

    public static final Creator<GMUserMemberUpdateResult> CREATOR = new Creator<GMUserMemberUpdateResult>() {

        @Override
        public GMUserMemberUpdateResult[] newArray(int size) {
            return new GMUserMemberUpdateResult[size];
        }

        @Override
        public GMUserMemberUpdateResult createFromParcel(Parcel source) {
            return new GMUserMemberUpdateResult(source);
        }
    };

    public GMUserMemberUpdateResult(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // A Bundle without the "result" key reads back as false.
        result = bundle.getBoolean("result");
    }
}
