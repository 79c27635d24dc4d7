/*
 * Holds the list of language codes a mall offers and its default one, which Gson maps from the
 * JSON keys "all" and "default"; the class passes between components as a Parcelable. Equality
 * compares the Gson JSON of both objects. writeToParcel and the Parcel constructor share one
 * Bundle with the same two keys.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

/**
 * A list of available languages in a mall.
 */
public class GMAvailableLanguageMall implements Parcelable {

  @SerializedName("all")
  private String[] allAvailableLanguages;

  @SerializedName("default")
  private String defaultLanguage;

  public GMAvailableLanguageMall() {}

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
    if (!(obj instanceof GMAvailableLanguageMall)) {
      return false;
    }
    GMAvailableLanguageMall availableLanguageMall = (GMAvailableLanguageMall) obj;

    // Comparing JSON text makes array order matter: all = ["en","ja"] and all = ["ja","en"] give
    // different strings and are not equal, even with the same default.
    Gson gson = new Gson();
    String thisString = gson.toJson(this);
    String objString = gson.toJson(availableLanguageMall, GMAvailableLanguageMall.class);

    return thisString.equals(objString);
  }

  public String[] getAllAvailableLanguages() {
    return allAvailableLanguages;
  }

  public void setAllAvailableLanguages(String[] allAvailableLanguages) {
    this.allAvailableLanguages = allAvailableLanguages;
  }

  public String getDefaultLanguage() {
    return defaultLanguage;
  }

  public void setDefaultLanguage(String defaultLanguage) {
    this.defaultLanguage = defaultLanguage;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();
    // The array is stored whole; a null array is written as null and reads back as null.
    bundle.putStringArray("all", allAvailableLanguages);
    bundle.putString("default", defaultLanguage);
    dest.writeBundle(bundle);
  }

  public GMAvailableLanguageMall(Parcel in) {
    Bundle bundle = in.readBundle(getClass().getClassLoader());
    // A key missing from the Bundle leaves its field null.
    allAvailableLanguages = bundle.getStringArray("all");
    defaultLanguage = bundle.getString("default");
  }

  public static final Parcelable.Creator<GMAvailableLanguageMall> CREATOR = new Parcelable.Creator<GMAvailableLanguageMall>() {
    public GMAvailableLanguageMall createFromParcel(Parcel in) {
      return new GMAvailableLanguageMall(in);
    }

    public GMAvailableLanguageMall[] newArray(int size) {
      return new GMAvailableLanguageMall[size];
    }
  };
}
