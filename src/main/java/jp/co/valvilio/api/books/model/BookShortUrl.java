/*
 * Holds a shortened URL read from the JSON key "shortURL" and passes it through a Parcel under the
 * differently cased Bundle key "shortUrl".
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookShortUrl implements Parcelable {

  public static final Parcelable.Creator<BookShortUrl> CREATOR = new Parcelable.Creator() {

    @Override
    public final Object[] newArray(int size) {
      return new BookShortUrl[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
      return new BookShortUrl(parcel);
    }
  };
  @SerializedName("shortURL")
  private final String shortUrl;

  public BookShortUrl() {
    this.shortUrl = "";
  }

  /**
   * Reads the Bundle and takes the string in one expression. If "shortUrl" is absent the value is
   * null, not the "" that the no-arg constructor sets.
   */
  public BookShortUrl(Parcel parcel) {
    this.shortUrl = parcel.readBundle(getClass().getClassLoader()).getString("shortUrl");
  }

  public String getShortUrl() {
    return this.shortUrl;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Bundle bundle = new Bundle();
    bundle.putString("shortUrl", this.shortUrl);
    parcel.writeBundle(bundle);
  }
}
