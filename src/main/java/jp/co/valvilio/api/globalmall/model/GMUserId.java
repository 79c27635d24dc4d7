/*
 * Identifies a site user by two strings, a member ID and a client-side member ID, taken from the
 * JSON keys member_id and client_member_id. It has getters but no setters, so its values come only
 * from Gson or from the Parcel constructor. That constructor reads the Bundle that writeToParcel
 * wrote under those same keys.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A structure for uniquely identifying the site user.
 */
@SuppressWarnings("unused")
public class GMUserId implements Parcelable {
    /** Unique ID of the member. */
    @SerializedName("member_id") private String memberId;
    /** Client-side unique ID of the member. */
    @SerializedName("client_member_id") private String clientMemberId;

    public GMUserId(Parcel in) {
        // Either string is null when its key is missing from the Bundle.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        memberId = bundle.getString("member_id");
        clientMemberId = bundle.getString("client_member_id");
    }

    public String getClientMemberId() {
        return clientMemberId;
    }

    public String getMemberId() {
        return memberId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("member_id", memberId);
        bundle.putString("client_member_id", clientMemberId);
        // Writing one Bundle keeps the two values keyed by name, so the reader does not depend on
        // write order.
        dest.writeBundle(bundle);
    }

    public static final Creator<GMUserId> CREATOR = new Creator<GMUserId>() {
        @Override
        public GMUserId createFromParcel(Parcel source) {
            return new GMUserId(source);
        }

        @Override
        public GMUserId[] newArray(int size) {
            return new GMUserId[size];
        }
    };
}
