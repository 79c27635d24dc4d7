package jp.co.valvilio.sdtd.push.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * プッシュ通知登録解除APIのレスポンス。
 */
public class UnregistrationResponse implements Parcelable {

    /**
     * CREATOR
     */
    public static final Parcelable.Creator<UnregistrationResponse> CREATOR = new Parcelable.Creator<UnregistrationResponse>() {
        @Override
        public final UnregistrationResponse createFromParcel(final Parcel in) {
            return new UnregistrationResponse(in);
        }

        @Override
        public final UnregistrationResponse[] newArray(final int size) {
            return new UnregistrationResponse[size];
        }
    };

    /**
     * Construct New Object from Parcel
     */
    public UnregistrationResponse(Parcel in) {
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
    public void writeToParcel(Parcel out, int flags) {
    }
}
