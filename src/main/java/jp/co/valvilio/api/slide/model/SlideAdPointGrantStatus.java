/*
 * Pairs an ad item id with a flag telling whether points were granted for it. Gson reads both from
 * the "adId" and "status" JSON keys, and they are parcelled through a Bundle under the same keys.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to represent status of points given to the user for an ad Item.
 */
public class SlideAdPointGrantStatus implements Parcelable {
  @SerializedName(value = "adId")
  int adId;

  /**
   * Package-private, as is adId, so code in this package can read both fields directly; the only
   * setter for this flag is setPointsGrantEligible.
   */
  @SerializedName(value = "status")
  boolean pointsGranted;

  public SlideAdPointGrantStatus() {
  }

  public SlideAdPointGrantStatus(Parcel source) {
    Bundle bundle = source.readBundle(getClass().getClassLoader());
    adId = bundle.getInt("adId"); //$NON-NLS-1$
    pointsGranted = bundle.getBoolean("status"); //$NON-NLS-1$
  }

  public static final Parcelable.Creator<SlideAdPointGrantStatus> CREATOR =
    new Parcelable.Creator<SlideAdPointGrantStatus>() {
      @Override
      public SlideAdPointGrantStatus[] newArray(int size) {
        return new SlideAdPointGrantStatus[size];
      }

      @Override
      public SlideAdPointGrantStatus createFromParcel(Parcel source) {
        return new SlideAdPointGrantStatus(source);
      }
    };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();
    bundle.putInt("adId", adId); //$NON-NLS-1$
    bundle.putBoolean("status", pointsGranted); //$NON-NLS-1$
    dest.writeBundle(bundle);
  }

  /**
   * Returns ad Item id.
   *
   * @return int
   */
  public int getAdId() {
    return adId;
  }

  /**
   * Stores the value into adId; despite the parameter name, it is the same id that getAdId
   * returns.
   */
  public void setAdId(int itemId) {
    this.adId = itemId;
  }

  public void setPointsGrantEligible(boolean pointsGranted) {
    this.pointsGranted = pointsGranted;
  }
}
