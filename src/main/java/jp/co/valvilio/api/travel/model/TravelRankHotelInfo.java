/*
 * Holds one hotel ranking, filled by Gson: its genre, title, the ranked hotels from hotelRankInfo,
 * and lastBuildDate as publishDate. Parcelling nests the hotels as a Parcelable list inside one
 * Bundle. The genre travels as its enum constant name, so the reading side can restore it with
 * valueOf.
 */
package jp.co.valvilio.api.travel.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 楽天トラベルランキングのホテル情報オブジェクト
 */
public class TravelRankHotelInfo implements Parcelable {

  /** {@link Creator} */
  public static final Creator<TravelRankHotelInfo> CREATOR = new Creator() {
    @Override
    public final TravelRankHotelInfo createFromParcel(Parcel parcel) {
      return new TravelRankHotelInfo(parcel);
    }

    @Override
    public final TravelRankHotelInfo[] newArray(int size) {
      return new TravelRankHotelInfo[size];
    }
  };

  /**
   * ホテルランキングのジャンル
   */
  Genre genre;

  /**
   * ホテルランキングタイトル
   */
  String title;

  /**
   * ホテル
   */
  @SerializedName("hotelRankInfo")
  ArrayList<TravelRankHotel> hotels;

  /**
   * 最終更新日時
   */
  @SerializedName("lastBuildDate")
  Date publishDate;

  public TravelRankHotelInfo() {
  }

  public TravelRankHotelInfo(Parcel parcel) {

    // This class's loader is passed so the nested TravelRankHotel entries can be found when the
    // hotel list is unparcelled.
    Bundle b = parcel.readBundle(getClass().getClassLoader());
    // valueOf needs the exact constant name that genre.name() wrote, such as "ONSEN" rather than
    // the code "onsen"; any other text throws IllegalArgumentException.
    genre = Genre.valueOf(b.getString("genre"));
    title = b.getString("title");
    hotels = b.getParcelableArrayList("hotels");
    publishDate = new Date(b.getLong("publishDate"));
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
    Bundle b = new Bundle();
    b.putString("genre", genre.name());
    b.putString("title", title);
    b.putParcelableArrayList("hotels", hotels);
    // publishDate must be non-null here; it travels as epoch milliseconds and is rebuilt as a new
    // Date on the reading side.
    b.putLong("publishDate", publishDate.getTime());
    out.writeBundle(b);
  }

  public Genre getGenre() {
    return genre;
  }

  public String getTitle() {
    return title;
  }

  public List<TravelRankHotel> getHotels() {
    // Returns a read-only view over the same list, so callers cannot add or remove hotels, but
    // later changes to hotels still show through.
    return Collections.unmodifiableList(hotels);
  }

  public Date getPublishDate() {
    return publishDate;
  }

  /**
   * ランキングのジャンル
   */
  public enum Genre {

    /**
     * Gson matches the lowercase JSON values through these annotations, and code keeps the same
     * text in code.
     */
    @SerializedName("all")
    ALL("all"),

    @SerializedName("onsen")
    ONSEN("onsen"),

    @SerializedName("premium")
    PREMIUM("premium");

    public final String code;

    Genre(String code) {
      this.code = code;
    }
  }
}
