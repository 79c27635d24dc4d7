/*
 * Groups a list of reviews with summary figures: counts and score averages as strings, and score
 * breakdowns as GMReviewScoreCount objects. Each summary value also has a parallel copy under a
 * "_buy" key; the review list has none. Parcelling nests all parts in one Bundle: strings
 * directly, the breakdowns as Parcelables and the reviews as a Parcelable ArrayList, each rebuilt
 * through its own CREATOR.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GMReviewList implements Parcelable {

	@SerializedName(value = "review_count")
	private String reviewCount;
	
	@SerializedName(value = "review_count_buy")
	private String reviewCountBuy;
	
	@SerializedName(value = "score_average")
	private String scoreAverage;
	
	@SerializedName(value = "score_average_buy")
	private String scoreAverageBuy;
	
	@SerializedName(value = "score_count")
	private GMReviewScoreCount scoreCount;
	
	@SerializedName(value = "score_count_buy")
	private GMReviewScoreCount scoreCountBuy;
	
	@SerializedName(value = "reviews")
	private ArrayList<GMReview> reviews;
	
	public GMReviewList() {
		super();
	}
	
	public GMReviewList(Parcel source) {

		// The class loader lets the Bundle find GMReviewScoreCount and GMReview when it unpacks
		// them.
		Bundle data = source.readBundle(getClass().getClassLoader());
		
		this.reviewCount = data.getString("review_count");
		this.reviewCountBuy = data.getString("review_count_buy");
		this.scoreAverage = data.getString("score_average");
		this.scoreAverageBuy = data.getString("score_average_buy");
		this.scoreCount = data.getParcelable("score_count");
		this.scoreCountBuy = data.getParcelable("score_count_buy");
		// A list written as null reads back as null, not as an empty list.
		this.reviews = data.getParcelableArrayList("reviews");
	}

	public String getReviewCount() {
		return reviewCount;
	}

	public String getReviewCountBuy() {
		return reviewCountBuy;
	}

	public String getScoreAverage() {
		return scoreAverage;
	}

	public String getScoreAverageBuy() {
		return scoreAverageBuy;
	}

	public GMReviewScoreCount getScoreCount() {
		return scoreCount;
	}

	public GMReviewScoreCount getScoreCountBuy() {
		return scoreCountBuy;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes show up in this object.
	 */
	public ArrayList<GMReview> getReviews() {
		return reviews;
	}

	public static final Parcelable.Creator<GMReviewList> CREATOR = new Creator<GMReviewList>() {
		
		@Override
		public GMReviewList createFromParcel(Parcel source) {
			return new GMReviewList(source);
		}

		@Override
		public GMReviewList[] newArray(int size) {
			return new GMReviewList[size];
		}
		
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle data = new Bundle();
		
		data.putString("review_count", this.reviewCount);
		data.putString("review_count_buy", this.reviewCountBuy);
		data.putString("score_average", this.scoreAverage);
		data.putString("score_average_buy", this.scoreAverageBuy);
		data.putParcelable("score_count", this.scoreCount);
		data.putParcelable("score_count_buy", this.scoreCountBuy);
		// Each GMReview is written through its own writeToParcel inside this Bundle.
		data.putParcelableArrayList("reviews", this.reviews);
		
		dest.writeBundle(data);
	}
}
