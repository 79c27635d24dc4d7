/*
 * Wraps the status object that Gson reads from a response's "results" field and lets it travel
 * between Android components as a Parcelable. The nested status is stored in a Bundle under the
 * same "results" key on write and read back from it by the Parcel constructor, so both sides must
 * keep that key in step.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Result holding the user's account status.
 */
public class SlideUserAccountStatusResult implements Parcelable {
    @SerializedName("results")
    private SlideUserAccountStatusStatus userStatus;

    public SlideUserAccountStatusResult() {
    }

    public SlideUserAccountStatusResult(Parcel in) {
        // The class loader of this class is passed so the Bundle can rebuild the nested status
        // type; if userStatus was null when written, it comes back null.
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        this.userStatus = bundle.getParcelable("results");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", userStatus);
        dest.writeBundle(bundle);
    }

    public static final Creator<SlideUserAccountStatusResult> CREATOR = new Creator<SlideUserAccountStatusResult>() {
        public SlideUserAccountStatusResult createFromParcel(final Parcel in) {
            return new SlideUserAccountStatusResult(in);
        }

        public SlideUserAccountStatusResult[] newArray(final int size) {
            return new SlideUserAccountStatusResult[size];
        }
    };

    public SlideUserAccountStatusStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(SlideUserAccountStatusStatus userStatus) {
        this.userStatus = userStatus;
    }
}
