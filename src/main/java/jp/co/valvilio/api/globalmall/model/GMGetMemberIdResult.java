package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * This class has no setter, so memberId is filled only by JSON mapping or by unparcelling.
 */
public class GMGetMemberIdResult implements Parcelable {

  @Override
  public int describeContents() {
    return 0;
  }

  /** 会員ID Buyer ID. */
  @SerializedName("memberId")
  private String memberId;

  /** Creates instance of this class. */
  public GMGetMemberIdResult() {
  }

  // [START] getters

  /** @return String */
  public String getMemberId() {
    return memberId;
  }
  // [END] getters

  // [START] writeToParcel
  @Override
  public void writeToParcel(Parcel out, int flags) {
    Bundle bundle = new Bundle();
    bundle.putString("memberId", this.memberId);
    // The value is written as a one-key Bundle, and the private Parcel constructor reads that same
    // key back.
    out.writeBundle(bundle);
  }
  // [END] writeToParcel

  // [START] Constructor
  /**
   * Restores an instance from a Parcel; used by CREATOR.
   */
  private GMGetMemberIdResult(Parcel in) {
    // The constructor is private, so instances are rebuilt only through CREATOR.
    Bundle bundle = in.readBundle(this.getClass().getClassLoader());
    // Returns null when the key is absent.
    this.memberId = bundle.getString("memberId");
  }

  /** Create a new item through parcel. */
  public static final Creator<GMGetMemberIdResult> CREATOR =
      new Creator<GMGetMemberIdResult>() {

        @Override
        public GMGetMemberIdResult createFromParcel(Parcel in) {
          return new GMGetMemberIdResult(in);
        }

        @Override
        public GMGetMemberIdResult[] newArray(int size) {
          return new GMGetMemberIdResult[size];
        }
      };
  // [END] Constructor
}
