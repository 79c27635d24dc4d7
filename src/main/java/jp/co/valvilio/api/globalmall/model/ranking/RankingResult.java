/*
 * Wraps a ranking response in a status string and the Ranking under "response", read by Gson and
 * parcelled through a Bundle with the same key strings.
 */
package jp.co.valvilio.api.globalmall.model.ranking;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RankingResult implements Parcelable {

    public static final Creator<RankingResult> CREATOR = new Creator<RankingResult>() {
        @Override
        public RankingResult createFromParcel(Parcel in) {
            return new RankingResult(in);
        }

        @Override
        public RankingResult[] newArray(int size) {
            return new RankingResult[size];
        }
    };

    @SerializedName("status")
    private String status;
    @SerializedName("response")
    private Ranking response;

    private RankingResult(Parcel in) {
        // The Bundle needs a loader that can see Ranking to rebuild the nested response through
        // getParcelable.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        status = bundle.getString("status");
        response = bundle.getParcelable("response");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Ranking getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        bundle.putString("status", status);
        // Ranking writes itself, including its docs list, inside this Bundle; a null response is
        // stored and read back as null.
        bundle.putParcelable("response", response);

        dest.writeBundle(bundle);
    }
}
