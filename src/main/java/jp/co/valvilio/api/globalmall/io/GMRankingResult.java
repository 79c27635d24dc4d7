/*
 * Holds a ranking API reply: a status string and a Ranking. Gson fills them from the "status" and
 * "response" keys. It is Parcelable, and its parcel form is a single Bundle under those same two
 * keys. The Parcel constructor and writeToParcel must use matching keys, or values are lost when
 * the object is rebuilt.
 */
package jp.co.valvilio.api.globalmall.io;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.globalmall.model.ranking.Ranking;

public class GMRankingResult implements Parcelable {

    /**
     * Gson uses these names instead of the Java field names when it reads the JSON.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("response")
    private Ranking response;

    public Ranking getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }

    /* PARCELABLE Implementation */
    /* ================================================================== */
    protected GMRankingResult(Parcel in) {
        // Uses this class's class loader so that the nested Ranking parcelable can be unmarshalled
        // from the Bundle.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        this.status = bundle.getString("status");
        this.response = bundle.getParcelable("response");
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GMRankingResult> CREATOR =
            new Parcelable.Creator<GMRankingResult>() {
                @Override
                public GMRankingResult createFromParcel(Parcel in) {
                    return new GMRankingResult(in);
                }

                @Override
                public GMRankingResult[] newArray(int size) {
                    return new GMRankingResult[size];
                }
            };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes everything into one Bundle so the format matches what the Parcel constructor
        // reads.
        final Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putParcelable("response", response);
        dest.writeBundle(bundle);
    }
}
