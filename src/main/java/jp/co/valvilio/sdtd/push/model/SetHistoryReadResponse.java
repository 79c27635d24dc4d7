package jp.co.valvilio.sdtd.push.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * プッシュ通知既読API実行結果。
 */
public class SetHistoryReadResponse implements Parcelable {

    /**
     * CREATOR
     */
    public static final Parcelable.Creator<SetHistoryReadResponse> CREATOR = new Parcelable.Creator<SetHistoryReadResponse>() {

        @Override
        public final SetHistoryReadResponse createFromParcel(final Parcel in) {
            return new SetHistoryReadResponse(in);
        }

        @Override
        public final SetHistoryReadResponse[] newArray(final int size) {
            return new SetHistoryReadResponse[size];
        }

    };

    /**
     * GSonでレスポンスのunreadCountタグに対応付けられている。
     */
    @SerializedName("unreadCount")
    private final int unreadCount;

    /**
     * Construct New Object from Parcel
     */
    public SetHistoryReadResponse(final Parcel in) {
        final Bundle inBundle = in.readBundle(getClass().getClassLoader());
        unreadCount = inBundle.getInt("unreadCount");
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
     * This method return error message.
     *
     * @return error message
     */
    @Deprecated
    public String getErrorMessage() {
        return "";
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
     * 未読数を取得する。
     *
     * @return 未読数
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle outBundle = new Bundle();

        outBundle.putInt("unreadCount", unreadCount);

        out.writeBundle(outBundle);

    }

}
