/*
 * Immutable id and name pair, mapped from JSON under methodId and methodName and made Parcelable
 * through a Bundle.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookCardMethod implements Parcelable {
	@SerializedName(value = "methodId")
	private final String methodId;
	@SerializedName(value = "methodName")
	private final String methodName;
	
	/**
	 * Empty strings keep both getters non-null on an instance built without data.
	 */
	public BookCardMethod() {
		methodId = "";
		methodName = "";
	}
	
	public BookCardMethod(Parcel parcel) {
		// The Bundle uses the keys "id" and "name", not the JSON names; writeToParcel must keep
		// the same two keys.
		Bundle bundle = parcel.readBundle(getClass().getClassLoader());
		methodId = bundle.getString("id");
		methodName = bundle.getString("name");
	}
	
	public String getId() {
		return methodId;
	}
	
	public String getName() {
		return methodName;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		bundle.putString("id", methodId);
		bundle.putString("name", methodName);
		out.writeBundle(bundle);
	}

	/**
	 * Lets BookCard's Bundle rebuild the entries of its methods list.
	 */
	public static final Parcelable.Creator<BookCardMethod> CREATOR = new Creator() {
		public final Object createFromParcel(Parcel in) {
			return new BookCardMethod(in);
		}

		public final Object[] newArray(int size) {
			return new BookCardMethod[size];
		}
	};
}
