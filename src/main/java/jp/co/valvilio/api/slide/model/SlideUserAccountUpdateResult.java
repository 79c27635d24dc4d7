/*
 * Carries the account-update status that Gson reads from the response's "results" field, and makes
 * it Parcelable by nesting that status in a Bundle under the same "results" key. writeToParcel and
 * the Parcel constructor must use matching keys, since the constructor reads back exactly what the
 * write step stored.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * User Account Update Result.
 */

public class SlideUserAccountUpdateResult implements Parcelable {
    @SerializedName("results")
    private SlideUserAccountUpdateStatus accountUpdateStatus;

    public SlideUserAccountUpdateResult() {
    }

    public SlideUserAccountUpdateResult(Parcel in) {
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        // Passing this class's loader lets the Bundle recreate SlideUserAccountUpdateStatus; a
        // null status written earlier is read back as null.
        this.accountUpdateStatus = bundle.getParcelable("results");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", accountUpdateStatus);
        dest.writeBundle(bundle);
    }

    public static final Creator<SlideUserAccountUpdateResult> CREATOR = new Creator<SlideUserAccountUpdateResult>() {
        public SlideUserAccountUpdateResult createFromParcel(final Parcel in) {
            return new SlideUserAccountUpdateResult(in);
        }

        public SlideUserAccountUpdateResult[] newArray(final int size) {
            return new SlideUserAccountUpdateResult[size];
        }
    };

    public SlideUserAccountUpdateStatus getAccountUpdateStatus() {
        return accountUpdateStatus;
    }

    public void setAccountUpdateStatus(SlideUserAccountUpdateStatus accountUpdateStatus) {
        this.accountUpdateStatus = accountUpdateStatus;
    }
}
