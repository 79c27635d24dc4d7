package jp.co.valvilio.sdtd.push.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 未読数取得APIのレスポンス。
 */
public class UnreadResponse implements Parcelable {

    /**
     * CREATOR
     */
    public static final Parcelable.Creator<UnreadResponse> CREATOR = new Parcelable.Creator<UnreadResponse>() {

        @Override
        public final UnreadResponse createFromParcel(final Parcel in) {
            return new UnreadResponse(in);
        }

        @Override
        public final UnreadResponse[] newArray(final int size) {
            return new UnreadResponse[size];
        }

    };

    /**
     * GSonでレスポンスのunreadCountタグに対応付けられている。
     */
    @SerializedName("unreadCount")
    private final int unreadCount;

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
        return this.unreadCount;
    }

    /**
     * Construct New Object from Parcel
     */
    public UnreadResponse(final Parcel in) {
        final Bundle inBundle = in.readBundle(getClass().getClassLoader());
        this.unreadCount = inBundle.getInt("unreadCount");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle outBundle = new Bundle();

        outBundle.putInt("unreadCount", this.unreadCount);

        out.writeBundle(outBundle);

    }

}
