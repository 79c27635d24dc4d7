package jp.co.valvilio.sdtd.push.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拡張情報登録APIのレスポンス。
 */
public class TrackingResponse implements Parcelable {

    /**
     * CREATOR
     */
    public static final Parcelable.Creator<TrackingResponse> CREATOR = new Parcelable.Creator<TrackingResponse>() {

        @Override
        public final TrackingResponse createFromParcel(final Parcel in) {
            return new TrackingResponse(in);
        }

        @Override
        public final TrackingResponse[] newArray(final int size) {
            return new TrackingResponse[size];
        }

    };

    /**
     * Construct New Object from Parcel
     */
    public TrackingResponse(final Parcel in) {

    }

    /**
     * API request success?
     *
     * @return isSuccess
     */
    @Deprecated
    public boolean isSuccess() {
        return true;
    }

    /**
     * return status code
     *
     * @return status code
     */
    @Deprecated
    public String getStatusCode() {
        return "200";
    }

    /**
     * This method return error message.
     *
     * @return error message
     */
    @Deprecated
    public String getErrorMessage() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {

    }

}
