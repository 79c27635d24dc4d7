/*
 * Holds one page of a ranking response: period and date strings, the num_found and offset counts,
 * and a list of RankingDocs, all filled by Gson from the annotated JSON keys. To pass between
 * Android components it is a Parcelable. writeToParcel packs every field into one Bundle, and the
 * Parcel constructor reads it back under the same key strings, so the two key sets must stay
 * identical. Each RankingDocs in docs parcels itself.
 */
package jp.co.valvilio.api.globalmall.model.ranking;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Ranking implements Parcelable {

    public static final Creator<Ranking> CREATOR = new Creator<Ranking>() {
        @Override
        public Ranking createFromParcel(Parcel in) {
            return new Ranking(in);
        }

        @Override
        public Ranking[] newArray(int size) {
            return new Ranking[size];
        }
    };

    @SerializedName("period")
    private String period;
    @SerializedName("calculated_date")
    private String calculatedDate;
    @SerializedName("previous_calculated_date")
    private String previousCalculatedDate;
    @SerializedName("activation_date")
    private String activationDate;
    @SerializedName("num_found")
    private int numFound;
    @SerializedName("offset")
    private int offset;
    @SerializedName("docs")
    private ArrayList<RankingDocs> docs;

    public Ranking(Parcel in) {
        // Reading with this class's loader lets getParcelableArrayList find RankingDocs when it
        // rebuilds docs. A key absent from the Bundle leaves a string field null and an int field
        // 0.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        period = bundle.getString("period");
        calculatedDate = bundle.getString("calculated_date");
        previousCalculatedDate = bundle.getString("previous_calculated_date");
        activationDate = bundle.getString("activation_date");
        numFound = bundle.getInt("num_found");
        offset = bundle.getInt("offset");
        docs = bundle.getParcelableArrayList("docs");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public String getCalculatedDate() {
        return calculatedDate;
    }

    /**
     * Returns the held list itself, so changes made through it alter this object and anything it
     * later parcels.
     */
    public ArrayList<RankingDocs> getDocs() {
        return docs;
    }

    public int getNumFound() {
        return numFound;
    }

    public int getOffset() {
        return offset;
    }

    public String getPeriod() {
        return period;
    }

    public String getPreviousCalculatedDate() {
        return previousCalculatedDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        bundle.putString("period", period);
        bundle.putString("calculated_date", calculatedDate);
        bundle.putString("previous_calculated_date", previousCalculatedDate);
        bundle.putString("activation_date", activationDate);
        bundle.putInt("num_found", numFound);
        bundle.putInt("offset", offset);
        bundle.putParcelableArrayList("docs", docs);

        dest.writeBundle(bundle);
    }

}
