/*
 * Response wrapper for an address lookup by prefecture code: Gson puts the JSON "results" object
 * into a SlideResourcesSearchAddressStatus holding the code, the prefecture name and the city
 * name. The wrapper parcels that status as one nested Parcelable in a Bundle, and CREATOR rebuilds
 * it through the Parcel constructor at the end of the class.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 都道府県コードから都道府県名、市区町村名を取得Resultオブジェクト
 *
 */
public class SlideResourcesSearchAddressResult implements Parcelable {

	/**
	 * 都道府県コードから都道府県名、市区町村名を取得Statusオブジェクト
	 */
	@SerializedName(value = "results")
	private SlideResourcesSearchAddressStatus results;

	/**
	 * コンストラクタ
	 */
	public SlideResourcesSearchAddressResult() {
	}

	/**
	 * @return 都道府県コードから都道府県名、市区町村名を取得Statusオブジェクト
	 */
	public SlideResourcesSearchAddressStatus getResults() {
		// Null until Gson, the setter or the Parcel constructor sets it.
		return results;
	}

	/**
	 * @param results 都道府県コードから都道府県名、市区町村名を取得Statusオブジェクト
	 */
	public void setResults(SlideResourcesSearchAddressStatus results) {
		this.results = results;
	}

	/*
	 * Parcelable
	 */

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		Bundle bundle = new Bundle();
		// Stored under "results", the key the Parcel constructor reads back.
		bundle.putParcelable("results", results);
		out.writeBundle(bundle);
	}

	/**
	 * フィールド
	 */
	public static final Creator<SlideResourcesSearchAddressResult> CREATOR = new Creator<SlideResourcesSearchAddressResult>() {
		@Override
		public SlideResourcesSearchAddressResult[] newArray(int size) {
			return new SlideResourcesSearchAddressResult[size];
		}

		@Override
		public SlideResourcesSearchAddressResult createFromParcel(Parcel in) {
			return new SlideResourcesSearchAddressResult(in);
		}
	};

	/**
	 * コンストラクタ
	 * @param in Parcel
	 */
	public SlideResourcesSearchAddressResult(Parcel in) {
		// The class loader lets the Bundle rebuild the nested status object.
		Bundle bundle = in.readBundle(getClass().getClassLoader());
		results = bundle.getParcelable("results");
	}
}
