package jp.co.valvilio.sdtd.push.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * プッシュ配信可能タイプ更新APIのレスポンス。
 */
public class UpdateDenyTypeResponse implements Parcelable {

    /**
     * CREATOR
     */
    public static final Parcelable.Creator<UpdateDenyTypeResponse> CREATOR = new Parcelable.Creator<UpdateDenyTypeResponse>(){
        @Override
        public final UpdateDenyTypeResponse createFromParcel(final Parcel in) {
            return new UpdateDenyTypeResponse(in);
        }

        @Override
        public final UpdateDenyTypeResponse[] newArray(final int size) {
            return new UpdateDenyTypeResponse[size];
        }
    };

    /**
     * Construct New Object from Parcel
     */
    public UpdateDenyTypeResponse(Parcel in) {}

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
