/*
 * Holds a per-score breakdown with one string for each score value 1 to 5, read from JSON objects
 * whose keys are the digits "1" to "5". The same digit strings serve as Bundle keys when the
 * object is parcelled, which keeps writeToParcel and the Parcel constructor in step.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GMReviewScoreCount implements Parcelable {
	
	/**
	 * The field names spell out the digit, but the JSON and Bundle key is the digit itself.
	 */
	@SerializedName(value = "1")
	private String oneScore;
	
	@SerializedName(value = "2")
	private String twoScore;
	
	@SerializedName(value = "3")
	private String threeScore;
	
	@SerializedName(value = "4")
	private String fourScore;
	
	@SerializedName(value = "5")
	private String fiveScore;
	
	public GMReviewScoreCount() {
		super();
	}
	
	public GMReviewScoreCount(Parcel source) {

		Bundle data = source.readBundle(getClass().getClassLoader());
		
		// A missing digit key gives null, not "0".
		this.oneScore = data.getString("1");
		this.twoScore = data.getString("2");
		this.threeScore = data.getString("3");
		this.fourScore = data.getString("4");
		this.fiveScore = data.getString("5");
	}

	public String getOneScore() {
		return oneScore;
	}

	public String getTwoScore() {
		return twoScore;
	}

	public String getThreeScore() {
		return threeScore;
	}

	public String getFourScore() {
		return fourScore;
	}

	public String getFiveScore() {
		return fiveScore;
	}
	
	public static final Parcelable.Creator<GMReviewScoreCount> CREATOR = new Creator<GMReviewScoreCount>() {
		
		@Override
		public GMReviewScoreCount createFromParcel(Parcel source) {
			return new GMReviewScoreCount(source);
		}

		@Override
		public GMReviewScoreCount[] newArray(int size) {
			return new GMReviewScoreCount[size];
		}
		
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle data = new Bundle();
		// All five keys are written, even null ones, so the round trip stays symmetric.
		data.putString("1", this.oneScore);
		data.putString("2", this.twoScore);
		data.putString("3", this.threeScore);
		data.putString("4", this.fourScore);
		data.putString("5", this.fiveScore);
		
		dest.writeBundle(data);
	}

}
