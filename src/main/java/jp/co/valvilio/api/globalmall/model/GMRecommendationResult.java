/*
 * Holds a recommendation API reply that Gson fills from JSON through its @SerializedName keys, and
 * carries it across Android Parcels. Parcelling goes through a single Bundle. writeToParcel stores
 * message, status and the nested response under the same keys that the Parcel constructor reads
 * back, so a key renamed on one side must be renamed on the other.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GMRecommendationResult implements Parcelable {

    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "response")
    private GMRecommendationResponse response;

    public GMRecommendationResult (Parcel source) {
        // The class's own loader is passed so that the Bundle can rebuild the nested
        // GMRecommendationResponse parcelable.
        Bundle data = source.readBundle(getClass().getClassLoader());

        this.message = data.getString("message");
        this.status = data.getString("status");
        this.response = data.getParcelable("response");
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GMRecommendationResponse getResponse() {
        return response;
    }

    public void setResponse(GMRecommendationResponse response) {
        this.response = response;
    }

    public static final Parcelable.Creator<GMRecommendationResult> CREATOR = new Creator<GMRecommendationResult>() {

        @Override
        public GMRecommendationResult createFromParcel(Parcel source) {
            return new GMRecommendationResult(source);
        }

        @Override
        public GMRecommendationResult[] newArray(int size) {
            return new GMRecommendationResult[size];
        }

    };

    @Override
    public int describeContents() {
        // Zero, because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();

        data.putString("message", this.message);
        data.putString("status", this.status);
        data.putParcelable("response", this.response);

        dest.writeBundle(data);
    }

}
