/*
 * Holds a status code and a message that Gson fills from JSON through the @SerializedName keys,
 * and carries both across Android Parcels packed into one Bundle. The Parcel constructor, reached
 * through CREATOR, reads back what writeToParcel writes, so both sides must use the same Bundle
 * keys.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GMHistoryBrowseResult implements Parcelable {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public GMHistoryBrowseResult() {
    }

    public GMHistoryBrowseResult(Parcel parcel) {
        // The Bundle is read with this class's loader so its contents can be unpacked, and it must
        // be the Bundle that writeToParcel wrote.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        // If the "status" key is absent, status falls back to 0 instead of failing.
        status = bundle.getInt("status", 0);
        message = bundle.getString("message");
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Values are written by key rather than by field order, so the reader can take them out in
        // any order.
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("message", message);
        parcel.writeBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj == this) return true;
            if (obj instanceof GMHistoryBrowseResult) {
                // Compares both objects by their JSON form
                Gson gson = new Gson();
                // Gson skips null fields by default, so status 200 with a null message gives
                // {"status":200} on both sides and compares equal.
                return gson.toJsonTree(this).toString().equals(
                        gson.toJsonTree(obj, GMHistoryBrowseResult.class).toString()
                );
            }
        }
        return false;
    }

    public static final Parcelable.Creator<GMHistoryBrowseResult> CREATOR = new Parcelable.Creator<GMHistoryBrowseResult>() {
        @Override
        public GMHistoryBrowseResult createFromParcel(Parcel parcel) {
            return new GMHistoryBrowseResult(parcel);
        }

        @Override
        public GMHistoryBrowseResult[] newArray(int size) {
            return new GMHistoryBrowseResult[size];
        }
    };
}
