/*
 * Wraps the mall's language settings as a single nested GMAvailableLanguageMall, which Gson reads
 * from the JSON key "mall"; the class passes between components as a Parcelable. Equality is
 * decided by serialising both objects to JSON.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

/**
 * This class contains the languages available in Mall
 */
public class GMAvailableLanguage implements Parcelable {

  @SerializedName("mall")
  private GMAvailableLanguageMall languageMall;

  public GMAvailableLanguage() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof GMAvailableLanguage)) {
      return false;
    }
    GMAvailableLanguage availableLanguage = (GMAvailableLanguage) obj;

    // Both sides go through the same Gson serialisation, so two instances are equal when their
    // JSON text matches. With Gson's default null handling, two instances with no mall both give
    // {} and compare equal.
    Gson gson = new Gson();
    String thisString = gson.toJson(this);
    String objString = gson.toJson(availableLanguage, GMAvailableLanguage.class);

    return thisString.equals(objString);
  }

  public GMAvailableLanguageMall getLanguageMall() {
    return languageMall;
  }

  public void setLanguageMall(GMAvailableLanguageMall languageMall) {
    this.languageMall = languageMall;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();
    // The nested mall is stored as a Parcelable under the same key the Parcel constructor reads.
    bundle.putParcelable("mall", languageMall);
    dest.writeBundle(bundle);
  }

  public GMAvailableLanguage(Parcel in) {
    Bundle bundle = in.readBundle(getClass().getClassLoader());
    languageMall = bundle.getParcelable("mall");
  }

  public static final Parcelable.Creator<GMAvailableLanguage> CREATOR = new Parcelable.Creator<GMAvailableLanguage>() {
    public GMAvailableLanguage createFromParcel(Parcel in) {
      return new GMAvailableLanguage(in);
    }

    public GMAvailableLanguage[] newArray(int size) {
      return new GMAvailableLanguage[size];
    }
  };
}
