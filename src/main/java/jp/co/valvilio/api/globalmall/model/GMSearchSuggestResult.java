/*
 * Wraps the list of suggestion strings that Gson reads from the "result" key, and carries it
 * through Parcels as a string list inside a Bundle.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GMSearchSuggestResult implements Parcelable {
	
	@SerializedName(value = "result")
	private ArrayList<String> result;
	

	
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<String> getResult() {
		return result;
	}

	public void setResult(ArrayList<String> result) {
		this.result = result;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public GMSearchSuggestResult(Parcel source) {
		Bundle data = source.readBundle(getClass().getClassLoader());

		// The Bundle gives back a String ArrayList; a list written as null reads back as null.
		this.result = data.getStringArrayList("result");
	}
	
	public static final Parcelable.Creator<GMSearchSuggestResult> CREATOR = new Creator<GMSearchSuggestResult>() {
		
		@Override
		public GMSearchSuggestResult createFromParcel(Parcel source) {
			return new GMSearchSuggestResult(source);
		}

		@Override
		public GMSearchSuggestResult[] newArray(int size) {
			return new GMSearchSuggestResult[size];
		}
		
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle data = new Bundle();
		
		data.putStringArrayList("result", this.result);
		dest.writeBundle(data);
	}

}
