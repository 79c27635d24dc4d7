/*
 * Holds five whole-number totals for an ad item: deliveries, impressions, clicks, engagements and
 * favorites. Gson fills them from the JSON keys named on each field. Android parcels carry them
 * between components inside one Bundle keyed by the same strings as the JSON. writeToParcel and
 * the Parcel constructor must therefore use matching keys, but the order of entries inside the
 * Bundle does not matter.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A representation of the number of actions that took place on the ad Item.
 */
public class SlideAdGlobalCounter implements Parcelable {
  @SerializedName(value = "delivery")
  private int deliveryCount;

  @SerializedName(value = "impression")
  private int impressionCount;

  @SerializedName(value = "click")
  private int clickCount;

  @SerializedName(value = "engagement")
  private int engagementCount;

  @SerializedName(value = "favorite")
  private int favoriteCount;

  public SlideAdGlobalCounter() {
  }

  public SlideAdGlobalCounter(Parcel source) {
    // A key missing from the Bundle reads back as 0, so a parcel written without "click", for
    // example, yields a click count of zero rather than an error.
    Bundle bundle = source.readBundle(getClass().getClassLoader());
    this.deliveryCount = bundle.getInt("delivery"); //$NON-NLS-1$
    this.impressionCount = bundle.getInt("impression"); //$NON-NLS-1$
    this.clickCount = bundle.getInt("click"); //$NON-NLS-1$
    this.engagementCount = bundle.getInt("engagement"); //$NON-NLS-1$
    this.favoriteCount = bundle.getInt("favorite"); //$NON-NLS-1$
  }

  public static final Parcelable.Creator<SlideAdGlobalCounter> CREATOR =
    new Parcelable.Creator() {
      public SlideAdGlobalCounter createFromParcel(Parcel in) {
        return new SlideAdGlobalCounter(in);
      }

      public SlideAdGlobalCounter[] newArray(int size) {
        return new SlideAdGlobalCounter[size];
      }
    };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();
    bundle.putInt("delivery", deliveryCount); //$NON-NLS-1$
    bundle.putInt("impression", impressionCount); //$NON-NLS-1$
    bundle.putInt("click", clickCount); //$NON-NLS-1$
    bundle.putInt("engagement", engagementCount); //$NON-NLS-1$
    bundle.putInt("favorite", favoriteCount); //$NON-NLS-1$
    // The whole Bundle goes out as one value, and the Parcel constructor reads it back with a
    // single readBundle, so the two sides stay in step only while nothing else is written here.
    dest.writeBundle(bundle);
  }

  public int getDelivery() {
    return deliveryCount;
  }

  public void setDelivery(int delivery) {
    this.deliveryCount = delivery;
  }

  public int getImpression() {
    return impressionCount;
  }

  public void setImpression(int impression) {
    this.impressionCount = impression;
  }

  public int getClick() {
    return clickCount;
  }

  public void setClick(int click) {
    this.clickCount = click;
  }

  public int getEngagement() {
    return engagementCount;
  }

  public void setEngagement(int engagement) {
    this.engagementCount = engagement;
  }

  public int getFavorite() {
    return favoriteCount;
  }

  public void setFavorite(int favorite) {
    this.favoriteCount = favorite;
  }
}
