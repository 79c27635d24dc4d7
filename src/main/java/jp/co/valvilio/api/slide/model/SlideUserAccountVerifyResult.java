/*
 * Wraps the verify status that Gson reads from the response's "results" field and moves it across
 * Parcels by placing it in a Bundle under that same "results" key. The Parcel constructor reads
 * the single Bundle back and extracts the key, so it depends on writeToParcel having written
 * exactly one Bundle with that name.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * User Account Verify Result.
 */

public class SlideUserAccountVerifyResult implements Parcelable {
    @SerializedName("results")
    private SlideUserAccountVerifyStatus accountVerifyStatus;

    public SlideUserAccountVerifyResult() {
    }

    public SlideUserAccountVerifyResult(Parcel in) {
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        // The loader of this class lets the Bundle rebuild SlideUserAccountVerifyStatus; if the
        // field was null at write time it stays null here.
        this.accountVerifyStatus = bundle.getParcelable("results");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", accountVerifyStatus);
        dest.writeBundle(bundle);
    }

    public static final Creator<SlideUserAccountVerifyResult> CREATOR = new Creator<SlideUserAccountVerifyResult>() {
        public SlideUserAccountVerifyResult createFromParcel(final Parcel in) {
            return new SlideUserAccountVerifyResult(in);
        }

        public SlideUserAccountVerifyResult[] newArray(final int size) {
            return new SlideUserAccountVerifyResult[size];
        }
    };

    public SlideUserAccountVerifyStatus getAccountVerifyStatus() {
        return accountVerifyStatus;
    }

    public void setAccountVerifyStatus(SlideUserAccountVerifyStatus accountVerifyStatus) {
        this.accountVerifyStatus = accountVerifyStatus;
    }
}
