/*
 * Holds one hotel from a travel browsing history: its area codes, prefecture, review figures and
 * the time it was browsed. Gson fills it, mapping hotelInformationUrl and hotelName to url and
 * name. It implements TravelHotel, so code can read its number, name, URL and review values the
 * same way as for ranking hotels. Only browseDate has a setter; every other field is set only by
 * Gson or by the Parcel constructor, which reads back the Bundle keys that writeToParcel writes.
 */
package jp.co.valvilio.api.travel.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 楽天トラベル閲覧履歴のホテルオブジェクト
 */
public class TravelHistoryHotel implements TravelHotel {

  /**
   * Rebuilds instances from a Parcel through the Parcel constructor; newArray only allocates an
   * empty array of the requested size.
   */
  public static final Parcelable.Creator<TravelHistoryHotel> CREATOR = new Parcelable.Creator() {
    @Override
    public final TravelHistoryHotel createFromParcel(Parcel source) {
      return new TravelHistoryHotel(source);
    }

    @Override
    public final TravelHistoryHotel[] newArray(int size) {
      return new TravelHistoryHotel[size];
    }
  };

  /**
   * 閲覧日時
   */
  Date browseDate;

  /**
   * 代理店
   */
  String agent;

  /**
   * エリア名
   */
  String areaName;

  /**
   * 詳細エリアコード
   */
  String detailClassCode;

  /**
   * ホテル詳細情報URL
   */
  @SerializedName("hotelInformationUrl")
  String url;

  /**
   * ホテル名
   */
  @SerializedName("hotelName")
  String name;

  /**
   * ホテル番号
   */
  String hotelNo;

  /**
   * 大エリアコード
   */
  String largeClassCode;

  /**
   * 中エリアコード
   */
  String middleClassCode;

  /**
   * 都道府県名
   */
  String prefectureName;

  /**
   * レビュー平均値
   */
  double reviewAverage;

  /**
   * レビュー数
   */
  int reviewCount;

  /**
   * 小エリアコード
   */
  String smallClassCode;

  public TravelHistoryHotel() {
  }

  public TravelHistoryHotel(Parcel parcel) {

    // Each key read here must match one written in writeToParcel. Missing numbers come back as 0
    // and missing strings as null, so an absent browseDate becomes new Date(0) and an absent
    // reviewCount becomes 0.
    Bundle b = parcel.readBundle(getClass().getClassLoader());
    browseDate = new Date(b.getLong("browseDate"));
    agent = b.getString("agent");
    areaName = b.getString("areaName");
    detailClassCode = b.getString("detailClassCode");
    url = b.getString("url");
    name = b.getString("name");
    hotelNo = b.getString("hotelNo");
    largeClassCode = b.getString("largeClassCode");
    middleClassCode = b.getString("middleClassCode");
    prefectureName = b.getString("prefectureName");
    reviewAverage = b.getDouble("reviewAverage");
    reviewCount = b.getInt("reviewCount");
    smallClassCode = b.getString("smallClassCode");
  }

  @Override
  public String getHotelNo() {
    return hotelNo;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public int getReviewCount() {
    return reviewCount;
  }

  @Override
  public double getReviewAverage() {
    return reviewAverage;
  }

  public String getAgent() {
    return agent;
  }

  public String getAreaName() {
    return areaName;
  }

  public String getDetailClassCode() {
    return detailClassCode;
  }

  public String getLargeClassCode() {
    return largeClassCode;
  }

  public String getMiddleClassCode() {
    return middleClassCode;
  }

  public String getPrefectureName() {
    return prefectureName;
  }

  public String getSmallClassCode() {
    return smallClassCode;
  }

  /**
   * 履歴閲覧日時情報の更新
   */
  public void setBrowseDate(Date browseDate) {
    this.browseDate = browseDate;
  }

  public Date getBrowseDate() {
    return browseDate;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle b = new Bundle();
    // browseDate must be set before parcelling, because getTime is called on it. A hotel built by
    // Gson without that field cannot be written until setBrowseDate supplies a date.
    b.putLong("browseDate", browseDate.getTime());
    b.putString("agent", agent);
    b.putString("areaName", areaName);
    b.putString("detailClassCode", detailClassCode);
    b.putString("url", url);
    b.putString("name", name);
    b.putString("hotelNo", hotelNo);
    b.putString("largeClassCode", largeClassCode);
    b.putString("middleClassCode", middleClassCode);
    b.putString("prefectureName", prefectureName);
    // reviewAverage keeps full double precision across the Bundle, so 4.35 returns as 4.35, and
    // reviewCount stays an int.
    b.putDouble("reviewAverage", reviewAverage);
    b.putInt("reviewCount", reviewCount);
    b.putString("smallClassCode", smallClassCode);
    dest.writeBundle(b);
  }
}
