/*
 * Carries the PIN-check status that Gson reads from a response's "results" field and lets it be
 * passed through Parcels. Writing nests the status in a fresh Bundle under "results"; the Parcel
 * constructor reads one Bundle back and pulls the same key out, so the write and read sides must
 * agree on that key. The getter and setter give plain access for code that builds or inspects the
 * result.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * User Account Verify Pin Check Result.
 */

public class SlideUserAccountVerifyPinCheckResult implements Parcelable {
    @SerializedName("results")
    private SlideUserAccountVerifyPinCheckStatus accountVerifyPinCheckStatus;

    public SlideUserAccountVerifyPinCheckResult() {
    }

    public SlideUserAccountVerifyPinCheckResult(Parcel in) {
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        // The class loader of this class lets the Bundle rebuild the nested status type; a status
        // written as null returns as null.
        this.accountVerifyPinCheckStatus = bundle.getParcelable("results");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", accountVerifyPinCheckStatus);
        dest.writeBundle(bundle);
    }

    public static final Creator<SlideUserAccountVerifyPinCheckResult> CREATOR = new Creator<SlideUserAccountVerifyPinCheckResult>() {
        public SlideUserAccountVerifyPinCheckResult createFromParcel(final Parcel in) {
            return new SlideUserAccountVerifyPinCheckResult(in);
        }

        public SlideUserAccountVerifyPinCheckResult[] newArray(final int size) {
            return new SlideUserAccountVerifyPinCheckResult[size];
        }
    };

    public SlideUserAccountVerifyPinCheckStatus getAccountVerifyPinCheckStatus() {
        return accountVerifyPinCheckStatus;
    }

    public void setAccountVerifyPinCheckStatus(SlideUserAccountVerifyPinCheckStatus accountVerifyPinCheckStatus) {
        this.accountVerifyPinCheckStatus = accountVerifyPinCheckStatus;
    }
}
