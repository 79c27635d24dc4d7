/*
 * Adapts a campaign point entry to the Article interface so it can be shown wherever articles are.
 * The JSON link becomes the URL, the text becomes the description, and the image becomes the image
 * URL. Values the JSON does not hold are supplied by the getters: the publish date is the time of
 * each call, and the thumbnail URL is always null. Parcelling goes through one Bundle whose keys
 * follow the field names, not the JSON names.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.co.valvilio.api.common.model.Article;

/**
 * Campaign point API response element.
 */
public class IchibaCampaignPoint implements Article {

  public static final Parcelable.Creator<IchibaCampaignPoint>
      CREATOR = new Parcelable.Creator<IchibaCampaignPoint>() {
    public IchibaCampaignPoint createFromParcel(Parcel source) {
      return new IchibaCampaignPoint(source);
    }

    public IchibaCampaignPoint[] newArray(int size) {
      return new IchibaCampaignPoint[size];
    }
  };

  /**
   * These fields are package-private, so other classes in this package can set them directly as
   * well as through the setters.
   */
  @SerializedName(value = "link")
  String url;

  @SerializedName(value = "image")
  String imgUrl;

  @SerializedName(value = "title")
  String title;

  @SerializedName(value = "text")
  String description;

  @SerializedName(value = "service")
  String service;

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getUrl() {
    return this.url;
  }

  @Override
  public String getDescription() {

    return this.description;
  }

  /**
   * Article interface, the publish date is the current time.
   */
  @Override
  public Date getPublishDate() {
    // Returns a new Date on every call, so two calls on the same object can return different
    // times.
    return new Date();
  }

  @Override
  public String getImgUrl() {
    return this.imgUrl;
  }

  @Override
  public String getImgThumbnailUrl() {
    // There is no thumbnail value, so callers must handle null here.
    return null;
  }

  public String getService() {
    return this.service;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setService(String service) {
    this.service = service;
  }

  public IchibaCampaignPoint() {
  }

  public IchibaCampaignPoint(Parcel in) {
    // Reading the Bundle without a class loader is enough, because only strings are stored. The
    // keys are the field names used in writeToParcel.
    Bundle bundle = in.readBundle();

    this.url = bundle.getString("url");
    this.imgUrl = bundle.getString("imgUrl");
    this.title = bundle.getString("title");
    this.description = bundle.getString("description");
    this.service = bundle.getString("service");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();

    // The keys follow the field names, such as "url" and "imgUrl", rather than the JSON names
    // "link" and "image"; only this method and the Parcel constructor must agree.
    bundle.putString("url", this.url);
    bundle.putString("imgUrl", this.imgUrl);
    bundle.putString("title", this.title);
    bundle.putString("description", this.description);
    bundle.putString("service", this.service);

    dest.writeBundle(bundle);
  }
}
