/*
 * Holds one travel campaign that Gson reads from JSON, with the img and ext keys landing in imgUrl
 * and imgExt, and exposes it through the Article getters. To move between Android components,
 * writeToParcel packs every field into one Bundle under keys named after the fields. The Parcel
 * constructor reads those same keys back, so any key changed on one side must be changed on the
 * other.
 */
package jp.co.valvilio.api.travel.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.co.valvilio.api.common.model.Article;

/**
 * 楽天トラベルキャンペーンオブジェクト
 */
public class TravelCampaign implements Article {

  /**
   * Lets Android rebuild campaigns from a Parcel by delegating to the Parcel constructor.
   */
  public static final Parcelable.Creator<TravelCampaign> CREATOR = new Parcelable.Creator() {
    @Override
    public final TravelCampaign createFromParcel(Parcel source) {
      return new TravelCampaign(source);
    }

    @Override
    public final TravelCampaign[] newArray(int size) {
      return new TravelCampaign[size];
    }
  };

  /**
   * タイトル
   */
  String title;

  /**
   * 本文
   */
  String description;

  /**
   * キャンペーンURL
   */
  String url;

  /**
   * 画像URL
   */
  @SerializedName("img")
  String imgUrl;

  /**
   * 拡張情報
   */
  @SerializedName("ext")
  String imgExt;

  /**
   * 対象
   */
  String[] target;

  /**
   * 開始
   */
  Date start;

  /**
   * 終了
   */
  Date end;

  public TravelCampaign() {
  }

  public TravelCampaign(Parcel parcel) {

    // Reading through this class's loader lets the Bundle unparcel its values. A missing long key
    // yields 0, so an absent start becomes a Date at epoch millisecond 0.
    Bundle b = parcel.readBundle(getClass().getClassLoader());
    title = b.getString("title");
    description = b.getString("description");
    url = b.getString("url");
    imgUrl = b.getString("imgUrl");
    imgExt = b.getString("imgExt");
    target = b.getStringArray("target");
    start = new Date(b.getLong("start"));
    end = new Date(b.getLong("end"));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Bundle b = new Bundle();
    b.putString("title", title);
    b.putString("description", description);
    b.putString("url", url);
    b.putString("imgUrl", imgUrl);
    b.putString("imgExt", imgExt);
    b.putStringArray("target", target);
    // start and end must be non-null here, since getTime is called on both. They travel as epoch
    // milliseconds, so a start of 1000 comes back as new Date(1000).
    b.putLong("start", start.getTime());
    b.putLong("end", end.getTime());
    parcel.writeBundle(b);
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String getImgUrl() {
    return imgUrl;
  }

  public String getImgExt() {
    return imgExt;
  }

  public String[] getTarget() {
    return target;
  }

  public Date getStart() {
    return start;
  }

  public Date getEnd() {
    return end;
  }

  /**
   * 常に現在時刻を返す
   */
  @Override
  public Date getPublishDate() {
    return new Date();
  }

  @Override
  public String getImgThumbnailUrl() {
    // Campaigns have no thumbnail, so Article callers get null here and must handle it.
    return null;
  }
}
