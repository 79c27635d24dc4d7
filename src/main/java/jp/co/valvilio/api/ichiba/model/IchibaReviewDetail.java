/*
 * Holds one detail score of a review, two ints that Gson fills from the number and
 * user_evaluation_detail keys, and parcels them through a Bundle. Its only constructor is the
 * private Parcel one, so outside code gets instances through CREATOR or reflective
 * deserialization.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaReviewDetail implements Parcelable {
    @SerializedName(value = "user_evaluation_detail")
    private int userEvaluationDetail;

    /**
     * The JSON calls this number, while the Parcel key is detailCode.
     */
    @SerializedName(value = "number")
    private int detailCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle data = new Bundle();
        data.putInt("detailCode", detailCode);
        data.putInt("userEvaluationDetail", userEvaluationDetail);
        out.writeBundle(data);
    }

    /**
     * Reads back the two keys that writeToParcel puts; a missing key yields 0.
     */
    private IchibaReviewDetail(Parcel in) {
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.detailCode = data.getInt("detailCode");
        this.userEvaluationDetail = data.getInt("userEvaluationDetail");
    }

    public int getUserEvaluationDetail() {
        return userEvaluationDetail;
    }

    public int getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(int detailCode) {
        this.detailCode = detailCode;
    }

    public void setUserEvaluationDetail(int userEvaluationDetail) {
        this.userEvaluationDetail = userEvaluationDetail;
    }

    public static final Parcelable.Creator<IchibaReviewDetail> CREATOR = new Parcelable.Creator<IchibaReviewDetail>() {
        @Override
        public IchibaReviewDetail createFromParcel(Parcel source) {
            // The only path to the private constructor from outside this class.
            return new IchibaReviewDetail(source);
        }

        @Override
        public IchibaReviewDetail[] newArray(int size) {
            return new IchibaReviewDetail[size];
        }
    };
}
