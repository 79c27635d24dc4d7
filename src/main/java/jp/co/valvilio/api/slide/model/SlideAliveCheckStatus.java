/*
 * Carries the single boolean "status" flag of an alive check, filled by Gson from JSON and moved
 * between components inside a Bundle under the same key.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 <p>A model class for alive check response.</p>
 */
public class SlideAliveCheckStatus implements Parcelable {

  public SlideAliveCheckStatus() {
  }

  public SlideAliveCheckStatus(Parcel source) {
    Bundle bundle = source.readBundle(getClass().getClassLoader());
    // A Bundle without "status" reads back as false, which cannot be told apart from an explicit
    // false.
    this.status = bundle.getBoolean("status");
  }

  public static final Parcelable.Creator<SlideAliveCheckStatus> CREATOR =
    new Parcelable.Creator<SlideAliveCheckStatus>() {
      @Override
      public SlideAliveCheckStatus[] newArray(int size) {
        return new SlideAliveCheckStatus[size];
      }

      @Override
      public SlideAliveCheckStatus createFromParcel(Parcel source) {
        return new SlideAliveCheckStatus(source);
      }
    };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();
    // The key must match the one the Parcel constructor reads; the value is a primitive, so no
    // null case arises.
    bundle.putBoolean("status", this.status);
    dest.writeBundle(bundle);
  }

  /**
   * Gson fills this from JSON "status".
   */
  @SerializedName(value = "status")
  private boolean status;

  public boolean getStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }
}
