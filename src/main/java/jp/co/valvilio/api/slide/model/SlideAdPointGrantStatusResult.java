/*
 * Wraps a single SlideAdPointGrantStatus found under the JSON key "results" and parcels it as a
 * nested Parcelable inside one Bundle under that same key.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Slide response object wrapping an ad point grant status.
 */
public class SlideAdPointGrantStatusResult implements Parcelable {
  @SerializedName(value = "results")
  private SlideAdPointGrantStatus adPointGrantStatus;

  public SlideAdPointGrantStatusResult() {
  }

  public SlideAdPointGrantStatusResult(Parcel source) {
    // The class loader is passed so the Bundle can find SlideAdPointGrantStatus and rebuild it
    // through its CREATOR when unparcelling.
    Bundle bundle = source.readBundle(getClass().getClassLoader());
    // Null if the parcel held no status under "results".
    adPointGrantStatus = bundle.getParcelable("results");
  }

  public static final Creator<SlideAdPointGrantStatusResult> CREATOR =
      new Creator<SlideAdPointGrantStatusResult>() {

    @Override
    public SlideAdPointGrantStatusResult createFromParcel(Parcel source) {
      return new SlideAdPointGrantStatusResult(source);
    }

    @Override
    public SlideAdPointGrantStatusResult[] newArray(int size) {
      return new SlideAdPointGrantStatusResult[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("results", adPointGrantStatus);
    dest.writeBundle(bundle);
  }

  public SlideAdPointGrantStatus getAdPointGrantStatus() {
    return adPointGrantStatus;
  }

  public void setAdPointGrantStatus(SlideAdPointGrantStatus adPointGrantStatus) {
    this.adPointGrantStatus = adPointGrantStatus;
  }
}
