/*
 * Holds a campaign banner's text, link, image, title and service strings. Gson fills it, and
 * parcelling places all five strings in one Bundle under the same names as their JSON keys. The
 * fields are public and also have getters and setters, so direct field access and the accessors
 * change the same state.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model Campaign banner object.
 */
public class IchibaCampaignBanner implements Parcelable {

  /**
   * The Android framework uses CREATOR to rebuild banners; it delegates to the Parcel constructor.
   */
  public static final Creator<IchibaCampaignBanner> CREATOR = new Creator<IchibaCampaignBanner>() {

    public IchibaCampaignBanner createFromParcel(Parcel source) {
      return new IchibaCampaignBanner(source);
    }

    public IchibaCampaignBanner[] newArray(int size) {
      return new IchibaCampaignBanner[size];
    }
  };

  /**
   * The field is public, so code can assign it directly without the setter.
   */
  @SerializedName(value = "text")
  public String text;

  @SerializedName(value = "link")
  public String link;

  @SerializedName(value = "image")
  public String image;

  @SerializedName(value = "title")
  public String title;

  @SerializedName(value = "service")
  public String service;

  @Override
  public int describeContents() {
    return 0;
  }

  public IchibaCampaignBanner() {
  }

  /**
   * Reads back the keys that writeToParcel stores. A key absent from the Bundle leaves its field
   * null, and every field here defaults to null anyway.
   */
  public IchibaCampaignBanner(Parcel in) {
    Bundle bundle = in.readBundle(getClass().getClassLoader());

    this.text = bundle.getString("text");
    this.link = bundle.getString("link");
    this.image = bundle.getString("image");
    this.title = bundle.getString("title");
    this.service = bundle.getString("service");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // All five strings go into one Bundle, so the keys, not the write order, must match the
    // constructor.
    Bundle bundle = new Bundle();

    bundle.putString("text", text);
    bundle.putString("link", link);
    bundle.putString("image", image);
    bundle.putString("title", title);
    bundle.putString("service", service);

    dest.writeBundle(bundle);
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public String getService() {
    return service;
  }

  public void setService(String service) {
    this.service = service;
  }

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
