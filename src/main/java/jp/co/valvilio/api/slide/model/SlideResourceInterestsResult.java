/*
 * Top-level response for genre interests: Gson puts the object under the JSON key "results" into a
 * SlideResourceInterestsStatus, which holds the first-level genre list. Parceling stores that
 * status as one nested Parcelable in a Bundle under the same "results" key, so the whole genre
 * tree moves in a single write.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 商品ジャンルインタレスト情報取得Resultオブジェクト
 *
 */
public class SlideResourceInterestsResult implements Parcelable {

    /**
     * Statusオブジェクト
     */
    @SerializedName(value = "results")
    private SlideResourceInterestsStatus resourceInterestsStatus;

    /**
     * Null until Gson, the setter or the Parcel constructor sets it.
     */
    public SlideResourceInterestsStatus getResourceInterestsStatus() {
        return resourceInterestsStatus;
    }

    public void setResourceInterestsStatus(SlideResourceInterestsStatus resourceInterestsStatus) {
        this.resourceInterestsStatus = resourceInterestsStatus;
    }


    /*
     * Parcelable
     */

    public SlideResourceInterestsResult() {

    }

    public SlideResourceInterestsResult(Parcel in) {

        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // The class loader is needed to rebuild the nested SlideResourceInterestsStatus; the
        // result is null if the key is missing.
        resourceInterestsStatus = bundle.getParcelable("results");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        Bundle bundle = new Bundle();
        // A null status is allowed here and comes back as null.
        bundle.putParcelable("results", resourceInterestsStatus);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideResourceInterestsResult> CREATOR = new Creator<SlideResourceInterestsResult>() {
        @Override
        public SlideResourceInterestsResult[] newArray(int size) {
            return new SlideResourceInterestsResult[size];
        }

        @Override
        public SlideResourceInterestsResult createFromParcel(Parcel in) {
            return new SlideResourceInterestsResult(in);
        }
    };
}
