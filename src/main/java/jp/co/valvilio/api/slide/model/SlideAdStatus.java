package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A model class to represent current status of the ad Item.
 */
public class SlideAdStatus implements Parcelable {
  @SerializedName(value = "limit")
  private int limit;

  @SerializedName(value = "acquired")
  private int acquired;

  @SerializedName(value = "rate")
  private float rate;

  @SerializedName(value = "globalCounter")
  private SlideAdGlobalCounter globalCounter;

  @SerializedName(value = "userAction")
  private SlideAdUserAction userAction;

  public SlideAdStatus() {
  }

  /**
   * Nested objects come back through their own CREATORs; with no saved object they are null, so
   * callers of the getters must handle null.
   */
  public SlideAdStatus(Parcel source) {
    Bundle bundle = source.readBundle(getClass().getClassLoader());
    limit = bundle.getInt("limit"); //$NON-NLS-1$
    acquired = bundle.getInt("acquired"); //$NON-NLS-1$
    // Stored as a float, so a JSON rate keeps only float precision.
    rate = bundle.getFloat("rate"); //$NON-NLS-1$
    globalCounter = bundle.getParcelable("globalCounter"); //$NON-NLS-1$
    userAction = bundle.getParcelable("userAction"); //$NON-NLS-1$
  }

  public static final Parcelable.Creator<SlideAdStatus> CREATOR =
    new Parcelable.Creator<SlideAdStatus>() {
      @Override
      public SlideAdStatus[] newArray(int size) {
        return new SlideAdStatus[size];
      }

      @Override
      public SlideAdStatus createFromParcel(Parcel source) {
        return new SlideAdStatus(source);
      }
    };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The two primitive counts, the rate and both nested objects share one Bundle, so their keys
    // must stay distinct and match the reading constructor.
    Bundle bundle = new Bundle();
    bundle.putInt("limit", limit); //$NON-NLS-1$
    bundle.putInt("acquired", acquired); //$NON-NLS-1$
    bundle.putFloat("rate", rate); //$NON-NLS-1$
    bundle.putParcelable("globalCounter", globalCounter); //$NON-NLS-1$
    bundle.putParcelable("userAction", userAction); //$NON-NLS-1$
    dest.writeBundle(bundle);
  }

  /**
   * Returns the limit of the ad Item.
   *
   * @return Integer
   */
  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  /**
   * Returns the acquired amount for the Item.
   *
   * @return Integer
   */
  public int getAcquired() {
    return acquired;
  }

  public void setAcquired(int acquired) {
    this.acquired = acquired;
  }

  /**
   * Returns the rate of the ad Item.
   *
   * @return float
   */
  public float getRate() {
    return rate;
  }

  public void setRate(float rate) {
    this.rate = rate;
  }

  /**
   * Returns number of actions that took place on the ad Item.
   *
   * @return {@link SlideAdGlobalCounter}
   */
  public SlideAdGlobalCounter getGlobalCounter() {
    // Can be null when the response omitted "globalCounter".
    return globalCounter;
  }

  public void setGlobalCounter(SlideAdGlobalCounter globalCounter) {
    this.globalCounter = globalCounter;
  }

  /**
   * Returns user’s behavior on the ad Item
   *
   * @return {@link SlideAdUserAction}
   */
  public SlideAdUserAction getUserAction() {
    // Can be null when the response omitted "userAction".
    return userAction;
  }

  public void setUserAction(SlideAdUserAction userAction) {
    this.userAction = userAction;
  }
}
