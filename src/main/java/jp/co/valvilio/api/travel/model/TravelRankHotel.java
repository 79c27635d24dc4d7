/*
 * Holds one hotel in a travel ranking: its rank, image and thumbnail URLs, plan, availability and
 * review links, a user review text and review figures. Gson fills it, and several JSON keys, such
 * as hotelImageUrl and hotelName, differ from the field names. It implements TravelHotel, so its
 * number, name, URL and review values can be read the same way as for history hotels. Parcelling
 * packs all fields into one Bundle keyed by field name, and the Parcel constructor reads the same
 * keys back. A list of these hotels is nested inside the ranking container's own Bundle.
 */
package jp.co.valvilio.api.travel.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 楽天トラベルランキングホテルオブジェクト
 */
public class TravelRankHotel implements TravelHotel {

  /** {@link Parcelable.Creator} */
  public static final Parcelable.Creator<TravelRankHotel> CREATOR = new Parcelable.Creator() {
    // Called whenever a Bundle holding these hotels is unparcelled, including the list nested
    // inside TravelRankHotelInfo.
    @Override
    public final TravelRankHotel createFromParcel(Parcel source) {
      return new TravelRankHotel(source);
    }

    @Override
    public final TravelRankHotel[] newArray(int size) {
      return new TravelRankHotel[size];
    }
  };

  /**
   * ホテルイメージURL
   */
  @SerializedName("hotelImageUrl")
  String imgUrl;

  /**
   * ホテル番号
   */
  @SerializedName("hotelNo")
  String hotelNo;

  /**
   * ホテルサムネイルURL
   */
  @SerializedName("hotelThumbnailUrl")
  String imgThumbnailUrl;

  /**
   * プラン一覧URL
   */
  String planListUrl;

  /**
   * ホテル詳細情報URL
   */
  @SerializedName("hotelInformationUrl")
  String url;

  /**
   * ランキング順位
   */
  int rank;

  /**
   * ホテル名
   */
  @SerializedName("hotelName")
  String name;

  /**
   * レビュー数
   */
  int reviewCount;

  /**
   * 地区のクラス名
   */
  String middleClassName;

  /**
   * キャリア
   */
  int carrier;

  /**
   * 空室確認URL
   */
  String checkAvailableUrl;

  /**
   * 宿泊者のレビュー文
   */
  String userReview;

  /**
   * クチコミURL
   */
  String reviewUrl;

  /**
   * レビュー平均値
   */
  double reviewAverage;

  public TravelRankHotel() {
  }

  public TravelRankHotel(Parcel parcel) {

    // Keys here mirror writeToParcel. Absent ints come back as 0 and absent strings as null, so a
    // hotel whose Bundle lacks rank reads as rank 0 and one lacking carrier reads as carrier 0.
    Bundle b = parcel.readBundle(getClass().getClassLoader());
    imgUrl = b.getString("imgUrl");
    hotelNo = b.getString("hotelNo");
    imgThumbnailUrl = b.getString("imgThumbnailUrl");
    planListUrl = b.getString("planListUrl");
    url = b.getString("url");
    rank = b.getInt("rank");
    name = b.getString("name");
    reviewCount = b.getInt("reviewCount");
    middleClassName = b.getString("middleClassName");
    carrier = b.getInt("carrier");
    checkAvailableUrl = b.getString("checkAvailableUrl");
    userReview = b.getString("userReview");
    reviewUrl = b.getString("reviewUrl");
    reviewAverage = b.getDouble("reviewAverage");
  }

  /**
   * This and the four getters below fulfil TravelHotel; the rest are extra ranking data that
   * shared TravelHotel code cannot reach without a cast.
   */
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

  public String getImgUrl() {
    return imgUrl;
  }

  public String getImgThumbnailUrl() {
    return imgThumbnailUrl;
  }

  public String getPlanListUrl() {
    return planListUrl;
  }

  public int getRank() {
    return rank;
  }

  public String getMiddleClassName() {
    return middleClassName;
  }

  public int getCarrier() {
    return carrier;
  }

  public String getCheckAvailableUrl() {
    return checkAvailableUrl;
  }

  public String getUserReview() {
    return userReview;
  }

  public String getReviewUrl() {
    return reviewUrl;
  }

  /* (非 Javadoc)
   * @see android.os.Parcelable#describeContents()
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /* (非 Javadoc)
   * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {

    // Bundle writes are keyed rather than positional, so the order of the put calls does not
    // affect reading back; only the key names must match the Parcel constructor.
    Bundle b = new Bundle();
    b.putString("imgUrl", imgUrl);
    b.putString("hotelNo", hotelNo);
    b.putString("imgThumbnailUrl", imgThumbnailUrl);
    b.putString("planListUrl", planListUrl);
    b.putString("url", url);
    b.putInt("rank", rank);
    b.putString("name", name);
    b.putInt("reviewCount", reviewCount);
    b.putString("middleClassName", middleClassName);
    b.putInt("carrier", carrier);
    b.putString("checkAvailableUrl", checkAvailableUrl);
    b.putString("checkAvailableUrl", checkAvailableUrl);
    b.putString("userReview", userReview);
    b.putString("reviewUrl", reviewUrl);
    b.putDouble("reviewAverage", reviewAverage);
    out.writeBundle(b);
  }
}
