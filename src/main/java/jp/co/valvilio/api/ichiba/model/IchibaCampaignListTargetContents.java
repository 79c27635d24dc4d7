/*
 * Holds the banner URL, landing URL and alternative text for one campaign list target. CREATOR
 * rebuilds an instance by reading a Bundle and setting the private fields directly. It uses the
 * camelCase keys that writeToParcel writes, which differ from the snake_case JSON keys.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Campaign list API response: target contents structure.
 */
public class IchibaCampaignListTargetContents implements Parcelable {

  public static final Creator<IchibaCampaignListTargetContents>
      CREATOR = new Creator<IchibaCampaignListTargetContents>() {
    public IchibaCampaignListTargetContents createFromParcel(Parcel source) {
      // Reading the Bundle without a class loader is enough here, because it holds only strings.
      Bundle bundle = source.readBundle();
      IchibaCampaignListTargetContents contents = new IchibaCampaignListTargetContents();
      // Each key must match a key in writeToParcel; a key that does not match leaves the field
      // null.
      contents.bannerUrl = bundle.getString("bannerUrl");
      contents.landingUrl = bundle.getString("landingUrl");
      contents.altString = bundle.getString("altString");
      return contents;
    }

    public IchibaCampaignListTargetContents[] newArray(int size) {
      return new IchibaCampaignListTargetContents[size];
    }
  };

  @SerializedName(value = "banner_url")
  private String bannerUrl;

  @SerializedName(value = "landing_url")
  private String landingUrl;

  @SerializedName(value = "alt_string")
  private String altString;

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();

    // Field values go in as they are, including nulls, which the reader then gets back as null.
    bundle.putString("bannerUrl", this.bannerUrl);
    bundle.putString("landingUrl", this.landingUrl);
    bundle.putString("altString", this.altString);

    dest.writeBundle(bundle);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getBannerUrl() {
    return bannerUrl;
  }

  public void setBannerUrl(String bannerUrl) {
    this.bannerUrl = bannerUrl;
  }

  public String getLandingUrl() {
    return landingUrl;
  }

  public void setLandingUrl(String landingUrl) {
    this.landingUrl = landingUrl;
  }

  public String getAltString() {
    return altString;
  }

  public void setAltString(String altString) {
    this.altString = altString;
  }
}
