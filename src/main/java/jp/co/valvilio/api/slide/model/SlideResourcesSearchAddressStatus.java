/*
 * Holds the result of a prefecture code lookup: the numeric code plus the prefecture and city
 * names, filled by Gson from "stateCode", "state" and "city". The three values are parceled
 * together in one Bundle under those same keys and read back by the Parcel constructor. Without
 * Gson or the setters, stateCode is 0 and both names are null.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 都道府県コードから都道府県名、市区町村名を取得Statusオブジェクト
 *
 */
public class SlideResourcesSearchAddressStatus implements Parcelable {

	/**
	 * 都道府県コード
	 */
	@SerializedName(value = "stateCode")
	private int stateCode;

	/**
	 * 都道府県名
	 */
	@SerializedName(value = "state")
	private String state;

	/**
	 * 市区町村名
	 */
	@SerializedName(value = "city")
	private String city;

	/**
	 * コンストラクタ
	 */
	public SlideResourcesSearchAddressStatus() {
	}

	/**
	 * @return 都道府県コード
	 */
	public int getStateCode() {
		// 0 unless Gson, the setter or a parcel has set it.
		return stateCode;
	}

	/**
	 * @param stateCode 都道府県コード
	 */
	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}

	/**
	 * @return 都道府県名
	 */
	public String getState() {
		return state;
	}

	/**
	 * @param state 都道府県名
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @return 市区町村名
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param city 市区町村名
	 */
	public void setCity(String city) {
		this.city = city;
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
		// Written as an int and read back with getInt, which gives 0 if the key is missing.
		bundle.putInt("stateCode", stateCode);
		bundle.putString("state", state);
		// Null names are stored as null and restored as null.
		bundle.putString("city", city);
		out.writeBundle(bundle);
	}

	/**
	 * フィールド
	 */
	public static final Creator<SlideResourcesSearchAddressStatus> CREATOR = new Creator<SlideResourcesSearchAddressStatus>() {
		@Override
		public SlideResourcesSearchAddressStatus[] newArray(int size) {
			return new SlideResourcesSearchAddressStatus[size];
		}

		@Override
		public SlideResourcesSearchAddressStatus createFromParcel(Parcel in) {
			// Delegates to the Parcel constructor below.
			return new SlideResourcesSearchAddressStatus(in);
		}
	};

	/**
	 * コンストラクタ
	 * @param in Parcel
	 */
	public SlideResourcesSearchAddressStatus(Parcel in) {

		// Reads one Bundle per object, matching the single writeBundle in writeToParcel.
		Bundle bundle = in.readBundle(getClass().getClassLoader());
		stateCode = bundle.getInt("stateCode");
		state = bundle.getString("state");
		city = bundle.getString("city");
	}
}
