package jp.co.valvilio.sdtd.push.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * プッシュ通知登録APIのレスポンス。
 */
public class RegistrationResponse implements Parcelable {

    /**
     * CREATOR
     */
    public static final Parcelable.Creator<RegistrationResponse> CREATOR = new Parcelable.Creator<RegistrationResponse>(){
        @Override
        public final RegistrationResponse createFromParcel(final Parcel in) {
            return new RegistrationResponse(in);
        }

        @Override
        public final RegistrationResponse[] newArray(final int size) {
            return new RegistrationResponse[size];
        }
    };

    /**
     * Construct New Object from Parcel
     */
    public RegistrationResponse(Parcel in) {}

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
    public void writeToParcel(Parcel out, int flags) {}
}
