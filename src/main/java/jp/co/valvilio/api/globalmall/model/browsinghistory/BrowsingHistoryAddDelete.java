/*
 * Holds the status and message that Gson maps from a JSON response. Both are copied into a Bundle
 * when parceled and read back in the private constructor.
 */
package jp.co.valvilio.api.globalmall.model.browsinghistory;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BrowsingHistoryAddDelete implements Parcelable {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();
        // These keys must stay in step with the ones read in the Parcel constructor.
        bundle.putInt("status", this.status);
        bundle.putString("message", this.message);
        parcel.writeBundle(bundle);
    }

    /**
     * Gson can build instances through this constructor and then fill the annotated fields by
     * reflection.
     */
    public BrowsingHistoryAddDelete() {
    }

    private BrowsingHistoryAddDelete(Parcel parcel) {
        Bundle bundle = parcel.readBundle(this.getClass().getClassLoader());
        // The status falls back to 0 when the key is absent.
        this.status = bundle.getInt("status", 0);
        this.message = bundle.getString("message");
    }

    public static final Creator<BrowsingHistoryAddDelete> CREATOR = new Creator<BrowsingHistoryAddDelete>() {

        public BrowsingHistoryAddDelete createFromParcel(Parcel parcel) {
            return new BrowsingHistoryAddDelete(parcel);
        }

        public BrowsingHistoryAddDelete[] newArray(int size) {
            return new BrowsingHistoryAddDelete[size];
        }
    };
}
