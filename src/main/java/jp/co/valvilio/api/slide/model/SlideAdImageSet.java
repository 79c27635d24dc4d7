package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A representation of ad Item images with various resolutions.
 */
public class SlideAdImageSet implements Parcelable {
  @SerializedName(value = "ldpi")
  private String ldpiImageUrl;

  @SerializedName(value = "mdpi")
  private String mdpiImageUrl;

  @SerializedName(value = "hdpi")
  private String hdpiImageUrl;

  @SerializedName(value = "logo")
  private String logoUrl;

  public SlideAdImageSet() {
  }

  /**
   * Keys match writeToParcel; an absent URL reads back as null.
   */
  public SlideAdImageSet(Parcel source) {
    Bundle bundle = source.readBundle(getClass().getClassLoader());
    ldpiImageUrl = bundle.getString("ldpi"); //$NON-NLS-1$
    mdpiImageUrl = bundle.getString("mdpi"); //$NON-NLS-1$
    hdpiImageUrl = bundle.getString("hdpi"); //$NON-NLS-1$
    logoUrl = bundle.getString("logo"); //$NON-NLS-1$
  }

  /**
   * Built by the framework when an instance is restored from a Parcel.
   */
  public static final Parcelable.Creator<SlideAdImageSet> CREATOR = new Creator<SlideAdImageSet>() {
    @Override
    public SlideAdImageSet createFromParcel(Parcel in) {
      return new SlideAdImageSet(in);
    }

    @Override
    public SlideAdImageSet[] newArray(int size) {
      return new SlideAdImageSet[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Null URLs are allowed and survive the round trip as null.
    Bundle bundle = new Bundle();
    bundle.putString("ldpi", ldpiImageUrl); //$NON-NLS-1$
    bundle.putString("mdpi", mdpiImageUrl); //$NON-NLS-1$
    bundle.putString("hdpi", hdpiImageUrl); //$NON-NLS-1$
    bundle.putString("logo", logoUrl); //$NON-NLS-1$
    dest.writeBundle(bundle);
  }

  /**
   * Returns url for low-resolution image.
   *
   * @return String
   */
  public String getLdpiImageUrl() {
    return ldpiImageUrl;
  }

  public void setLdpiImageUrl(String ldpiImageUrl) {
    this.ldpiImageUrl = ldpiImageUrl;
  }

  /**
   * Returns url for medium-resolution image.
   *
   * @return String
   */
  public String getMdpiImageUrl() {
    return mdpiImageUrl;
  }

  public void setMdpiImageUrl(String mdpiImageUrl) {
    this.mdpiImageUrl = mdpiImageUrl;
  }

  /**
   * Returns url for high-resolution image.
   *
   * @return String
   */
  public String getHdpiImageUrl() {
    return hdpiImageUrl;
  }

  public void setHdpiImageUrl(String hdpiImageUrl) {
    this.hdpiImageUrl = hdpiImageUrl;
  }

  /**
   * Returns url for image for logo.
   *
   * @return String
   */
  public String getLogoUrl() {
    // Setting this has no effect, so this only ever returns the value set by Gson or restored from
    // a Parcel.
    return logoUrl;
  }

  // Does not change the stored logo url.
  public void setLogoUrl(String logoUrl) {
  }
}
