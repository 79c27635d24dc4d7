package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.recommendation.RecommendationDocs;

/**
 * The response part of a recommendation result: the recommended documents.
 */
public class GMRecommendationResponse implements Parcelable {

    @SerializedName(value = "docs")
    private ArrayList<RecommendationDocs> docs;

    public GMRecommendationResponse(Parcel source) {
        Bundle data = source.readBundle(getClass().getClassLoader());
        this.docs = data.getParcelableArrayList("docs");
    }

    public ArrayList<RecommendationDocs> getDocs() {
        return docs;
    }

    public static final Parcelable.Creator<GMRecommendationResponse> CREATOR = new Creator<GMRecommendationResponse>() {

        @Override
        public GMRecommendationResponse createFromParcel(Parcel source) {
            return new GMRecommendationResponse(source);
        }

        @Override
        public GMRecommendationResponse[] newArray(int size) {
            return new GMRecommendationResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putParcelableArrayList("docs", this.docs);
        dest.writeBundle(data);
    }
}
