/*
 * Holds one campaign entry parsed from JSON: a banner image and URL, a title, a caption, three
 * times kept as strings, a hide flag and a type value. The time accessors convert between those
 * strings and Date through IchibaDateUtils, and the type accessors convert between the string and
 * CampaignType, so the stored and parcelled form stays the raw JSON form. Parcelling writes each
 * field into one Bundle under its JSON key, and the package-private Parcel constructor, reached
 * through CREATOR, reads the same keys back.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.co.valvilio.api.ichiba.model.type.CampaignType;
import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;

/**
 * Model API response campaign.
 */
public class IchibaCampaign implements Parcelable {

  public static final Creator<IchibaCampaign> CREATOR = new Creator<IchibaCampaign>() {

    public IchibaCampaign createFromParcel(Parcel source) {
      return new IchibaCampaign(source);
    }

    public IchibaCampaign[] newArray(int size) {
      return new IchibaCampaign[size];
    }
  };

  @SerializedName(value = "bannerimg")
  private String bannerImg;

  @SerializedName(value = "bannerurl")
  private String bannerUrl;

  @SerializedName(value = "title")
  private String title;

  @SerializedName(value = "caption")
  private String caption;

  /**
   * The start, end and fire times are kept as the raw response strings; each getter parses its
   * string again on every call, and nothing is cached.
   */
  @SerializedName(value = "starttime")
  private String startTime;

  @SerializedName(value = "endtime")
  private String endTime;

  @SerializedName(value = "firetime")
  private String fireTime;

  /**
   * The hide flag is an int; setHideTime stores 1 for true and 0 for false.
   */
  @SerializedName(value = "hide_time")
  private int hideTime;

  /**
   * Defaults to the string value of CampaignType.BROWSER, so a campaign whose JSON has no "type"
   * key still yields a type from getType.
   */
  @SerializedName(value = "type")
  private String type = CampaignType.BROWSER.getValue();

  public IchibaCampaign() {

  }

  /**
   * Package-private, so code outside this package rebuilds instances through CREATOR. The Bundle
   * keys match the JSON names used in writeToParcel.
   */
  IchibaCampaign(Parcel in) {
    Bundle mBundle = in.readBundle(getClass().getClassLoader());

    this.bannerImg = mBundle.getString("bannerimg");
    this.bannerUrl = mBundle.getString("bannerurl");
    this.title = mBundle.getString("title");
    this.caption = mBundle.getString("caption");
    this.startTime = mBundle.getString("starttime");
    this.endTime = mBundle.getString("endtime");
    this.fireTime = mBundle.getString("firetime");
    this.hideTime = mBundle.getInt("hide_time");
    this.type = mBundle.getString("type");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();

    bundle.putString("bannerimg", this.bannerImg);
    bundle.putString("bannerurl", this.bannerUrl);
    bundle.putString("title", this.title);
    bundle.putString("caption", this.caption);
    bundle.putString("starttime", this.startTime);
    bundle.putString("endtime", this.endTime);
    bundle.putString("firetime", this.fireTime);
    bundle.putInt("hide_time", this.hideTime);
    bundle.putString("type", this.type);

    dest.writeBundle(bundle);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getBannerImg() {
    return bannerImg;
  }

  public void setBannerImg(String bannerImg) {
    this.bannerImg = bannerImg;
  }

  public String getBannerUrl() {
    return bannerUrl;
  }

  public void setBannerUrl(String bannerUrl) {
    this.bannerUrl = bannerUrl;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public Date getStartTime() {
    // Parsing is delegated to IchibaDateUtils each time, so the result depends on the stored
    // string's format.
    return IchibaDateUtils.parseDate(startTime);
  }

  public void setStartTime(Date startTime) {
    String startTimeStr = IchibaDateUtils.formatDate(startTime);

    // When formatDate returns null, the field stores "" instead of null.
    this.startTime = startTimeStr != null ? startTimeStr : "";
  }

  public Date getEndTime() {
    return IchibaDateUtils.parseDate(endTime);
  }

  public void setEndTime(Date endTime) {
    String endTimeStr = IchibaDateUtils.formatDate(endTime);

    // Same rule as the start time: a null from formatDate is stored as "".
    this.endTime = endTimeStr != null ? endTimeStr : "";
  }

  public Date getFireTime() {
    return IchibaDateUtils.parseDate(fireTime);
  }

  public void setFireTime(Date fireTime) {
    String fireTimeStr = IchibaDateUtils.formatDate(fireTime);

    // Same rule as the start time: a null from formatDate is stored as "".
    this.fireTime = fireTimeStr != null ? fireTimeStr : "";
  }

  public void setHideTime(boolean isHide) {
    this.hideTime = isHide ? 1 : 0;
  }

  public CampaignType getType() {
    // Converts the stored string back to the enum through CampaignType.fromValue on each call.
    return CampaignType.fromValue(type);
  }

  public void setType(CampaignType type) {
    // The argument must not be null, because its getValue method is called; only that string is
    // stored.
    this.type = type.getValue();
  }
}
