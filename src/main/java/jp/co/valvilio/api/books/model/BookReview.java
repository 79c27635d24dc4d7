/*
 * Holds one reader review exactly as the JSON gives it. Every field, including the rating, age and
 * order date, is kept as an unparsed String. The review can be passed through a Parcel, where each
 * field is stored in a Bundle under a key identical to its JSON name. Getters return the stored
 * strings unchanged. Nothing validates or links paired fields such as a code and its name.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookReview implements Parcelable {

  public static final Parcelable.Creator<BookReview> CREATOR = new Parcelable.Creator() {

    @Override
    public final Object[] newArray(int size) {
      return new BookReview[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
      return new BookReview(parcel);
    }
  };
  /**
   * All fields are Strings, so any numeric or date meaning is left to callers to parse.
   */
  @SerializedName("age")
  private String age;
  @SerializedName("buyFlag")
  private String buyFlag;
  @SerializedName("evaluation")
  private String evaluation;
  @SerializedName("frequencyCode")
  private String frequencyCode;
  @SerializedName("frequencyCodeName")
  private String frequencyCodeName;
  @SerializedName("nickname")
  private String nickname;
  @SerializedName("objectCode")
  private String objectCode;
  @SerializedName("objectCodeName")
  private String objectCodeName;
  @SerializedName("orderDate")
  private String orderDate;
  @SerializedName("review")
  private String review;
  @SerializedName("reviewTheme")
  private String reviewTheme;
  @SerializedName("sex")
  private String sex;
  @SerializedName("useCode")
  private String useCode;
  @SerializedName("useCodeName")
  private String useCodeName;

  /**
   * Unlike the sibling models, this constructor sets nothing, so every field of a fresh instance
   * is null.
   */
  public BookReview() {
  }

  /**
   * Reads the same fourteen keys that writeToParcel writes. A null stored by putString comes back
   * as null, and so does an absent key, so nulls round-trip unchanged.
   */
  public BookReview(Parcel parcel) {
    Bundle readBundle = parcel.readBundle(getClass().getClassLoader());
    this.age = readBundle.getString("age");
    this.buyFlag = readBundle.getString("buyFlag");
    this.evaluation = readBundle.getString("evaluation");
    this.frequencyCode = readBundle.getString("frequencyCode");
    this.frequencyCodeName = readBundle.getString("frequencyCodeName");
    this.nickname = readBundle.getString("nickname");
    this.objectCode = readBundle.getString("objectCode");
    this.objectCodeName = readBundle.getString("objectCodeName");
    this.orderDate = readBundle.getString("orderDate");
    this.review = readBundle.getString("review");
    this.reviewTheme = readBundle.getString("reviewTheme");
    this.sex = readBundle.getString("sex");
    this.useCode = readBundle.getString("useCode");
    this.useCodeName = readBundle.getString("useCodeName");
  }

  public String getAge() {
    return this.age;
  }

  public String getBuyFlag() {
    return this.buyFlag;
  }

  public String getEvaluation() {
    return this.evaluation;
  }

  public String getFrequencyCode() {
    return this.frequencyCode;
  }

  public String getFrequencyCodeName() {
    return this.frequencyCodeName;
  }

  public String getNickname() {
    return this.nickname;
  }

  public String getObjectCode() {
    return this.objectCode;
  }

  public String getObjectCodeName() {
    return this.objectCodeName;
  }

  public String getOrderDate() {
    return this.orderDate;
  }

  public String getReview() {
    return this.review;
  }

  public String getReviewTheme() {
    return this.reviewTheme;
  }

  public String getSex() {
    return this.sex;
  }

  public String getUseCode() {
    return this.useCode;
  }

  public String getUseCodeName() {
    return this.useCodeName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Each field is written under the key the Parcel constructor reads. Adding a field means adding
   * it here, there and as a declaration.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Bundle bundle = new Bundle();
    bundle.putString("age", this.age);
    bundle.putString("buyFlag", this.buyFlag);
    bundle.putString("evaluation", this.evaluation);
    bundle.putString("frequencyCode", this.frequencyCode);
    bundle.putString("frequencyCodeName", this.frequencyCodeName);
    bundle.putString("nickname", this.nickname);
    bundle.putString("objectCode", this.objectCode);
    bundle.putString("objectCodeName", this.objectCodeName);
    bundle.putString("orderDate", this.orderDate);
    bundle.putString("review", this.review);
    bundle.putString("reviewTheme", this.reviewTheme);
    bundle.putString("sex", this.sex);
    bundle.putString("useCode", this.useCode);
    bundle.putString("useCodeName", this.useCodeName);
    parcel.writeBundle(bundle);
  }
}
