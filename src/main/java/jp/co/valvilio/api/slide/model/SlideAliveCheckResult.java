/*
 * Wraps the SlideAliveCheckStatus found under the JSON key "results"; the same key names the
 * nested Parcelable inside the single Bundle written to and read from a parcel.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * API response object for an alive check.
 */
public class SlideAliveCheckResult implements Parcelable {

  public SlideAliveCheckResult() {
  }

  public SlideAliveCheckResult(Parcel source) {
    Bundle bundle = source.readBundle(getClass().getClassLoader());
    // Null when the Bundle lacks "results"; the class loader lets the Bundle rebuild
    // SlideAliveCheckStatus.
    this.aliveCheckStatus = bundle.getParcelable("results");
  }

  public static final Parcelable.Creator<SlideAliveCheckResult> CREATOR =
    new Parcelable.Creator<SlideAliveCheckResult>() {
      @Override
      public SlideAliveCheckResult[] newArray(int size) {
        return new SlideAliveCheckResult[size];
      }

      @Override
      public SlideAliveCheckResult createFromParcel(Parcel source) {
        return new SlideAliveCheckResult(source);
      }
    };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("results", this.aliveCheckStatus);
    dest.writeBundle(bundle);
  }

  /**
   * Declared after the parcel methods, but Gson binds it by this annotation, not by position, and
   * getResults and setResults read and write it.
   */
  @SerializedName(value = "results")
  private SlideAliveCheckStatus aliveCheckStatus;

  public SlideAliveCheckStatus getResults() {
    return aliveCheckStatus;
  }

  public void setResults(SlideAliveCheckStatus results) {
    this.aliveCheckStatus = results;
  }
}
