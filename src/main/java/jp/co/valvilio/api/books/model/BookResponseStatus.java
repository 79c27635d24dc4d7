/*
 * Holds a response's status code and message as parsed from the JSON keys "statusCode" and
 * "statusMessage". When parceled, the same two values are stored under the shorter Bundle keys
 * "code" and "message", which only the reader and writer here need to share.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookResponseStatus implements Parcelable {

  public static final Parcelable.Creator<BookResponseStatus> CREATOR = new Parcelable.Creator() {

    @Override
    public final Object[] newArray(int size) {
      return new BookResponseStatus[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
      return new BookResponseStatus(parcel);
    }
  };
  @SerializedName("statusCode")
  private final int statusCode;
  @SerializedName("statusMessage")
  private final String statusMessage;

  /**
   * Defaults are code 0 and an empty message.
   */
  public BookResponseStatus() {
    this.statusCode = 0;
    this.statusMessage = "";
  }

  /**
   * An absent "code" key reads as 0, and an absent "message" key reads as null.
   */
  public BookResponseStatus(Parcel parcel) {
    Bundle readBundle = parcel.readBundle(getClass().getClassLoader());
    this.statusCode = readBundle.getInt("code");
    this.statusMessage = readBundle.getString("message");
  }

  public int getCode() {
    return this.statusCode;
  }

  public String getMessage() {
    return this.statusMessage;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Bundle bundle = new Bundle();
    bundle.putInt("code", this.statusCode);
    bundle.putString("message", this.statusMessage);
    parcel.writeBundle(bundle);
  }
}
