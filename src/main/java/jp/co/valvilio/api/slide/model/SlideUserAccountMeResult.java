/*
 * Response wrapper for the current user's account: Gson puts the JSON "results" object into a
 * SlideUserAccountMeStatus. Parceling stores that status as one nested Parcelable in a Bundle
 * under "results", and the Parcel constructor reads it back under the same key.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Me取得Resultレスポンス
 *
 */
public class SlideUserAccountMeResult implements Parcelable {

    /**
     * Me取得Statusオブジェクト
     */
    @SerializedName(value = "results")
    private SlideUserAccountMeStatus userAccountMeStatus;

    public SlideUserAccountMeStatus getUserAccountMeStatus() {
        // Null until Gson, the setter or the Parcel constructor sets it.
        return userAccountMeStatus;
    }

    public void setUserAccountMeStatus(SlideUserAccountMeStatus userAccountMeStatus) {
        this.userAccountMeStatus = userAccountMeStatus;
    }

    /*
     * Parcelable
     */

    public SlideUserAccountMeResult() {

    }

    public SlideUserAccountMeResult(Parcel in) {

        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // The class loader is needed to rebuild the nested status; the result is null if the key
        // is absent.
        userAccountMeStatus = bundle.getParcelable("results");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        Bundle bundle = new Bundle();
        // The status writes itself with the writeToParcel it inherits from its superclass.
        bundle.putParcelable("results", userAccountMeStatus);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideUserAccountMeResult> CREATOR = new Creator<SlideUserAccountMeResult>() {
        @Override
        public SlideUserAccountMeResult[] newArray(int size) {
            return new SlideUserAccountMeResult[size];
        }

        @Override
        public SlideUserAccountMeResult createFromParcel(Parcel in) {
            return new SlideUserAccountMeResult(in);
        }
    };
}
