/*
 * Wraps a list of SlideAd results, filled by Gson from the JSON "results" array, and parcels it
 * after the data the parent class already writes.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Slide response object class for an ad list.
 */
public class SlideAdListResult extends SlideAbstractListResult implements Parcelable {
  @SerializedName(value = "results")
  private ArrayList<SlideAd> adList;

  public SlideAdListResult() {
    adList = new ArrayList<>();
  }

  public SlideAdListResult(Parcel source) {
    // The parent's data is read first because writeToParcel writes it first; reading the Bundle
    // before super would misread the parcel.
    super(source);
    Bundle bundle = source.readBundle(getClass().getClassLoader());
    // Null if the Bundle has no "results" entry.
    adList = bundle.getParcelableArrayList("results");
  }

  public static final Creator<SlideAdListResult> CREATOR = new Creator<SlideAdListResult>() {
    @Override
    public SlideAdListResult createFromParcel(Parcel in) {
      return new SlideAdListResult(in);
    }

    @Override
    public SlideAdListResult[] newArray(int size) {
      return new SlideAdListResult[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("results", adList);
    dest.writeBundle(bundle);
  }

  public List<SlideAd> getAdList() {
    return adList;
  }

  public void setAdList(List<SlideAd> adList) {
    // Copies the given list, so later changes to the caller's list don't reach this object, and a
    // null argument throws NullPointerException.
    this.adList = new ArrayList<>(adList);
  }
}
