package jp.co.valvilio.api.travel.model;

import android.os.Parcelable;

/**
 * 楽天トラベルホテルインターフェース
 */
public interface TravelHotel extends Parcelable {

  /**
   * ホテル番号
   * 
   * @return ホテル番号
   */
  public String getHotelNo();

  /**
   * ホテル名
   * 
   * @return ホテル名
   */
  public String getName();

  /**
   * ホテル詳細情報URL
   * 
   * @return ホテル詳細情報URL
   */
  public String getUrl();

  /**
   * レビュー数
   * 
   * @return レビュー数
   */
  public int getReviewCount();

  /**
   * レビュー平均値
   * 
   * @return レビュー平均値
   */
  public double getReviewAverage();
}
