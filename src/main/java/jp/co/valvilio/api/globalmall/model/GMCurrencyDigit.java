package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Digit counts are kept as strings exactly as the JSON delivers them, with no numeric parsing.
 */
public class GMCurrencyDigit implements Parcelable {

  @Override
  public int describeContents() {
    return 0;
  }

  /** 標準桁情報 Standard measure information. */
  @SerializedName("standard")
  private String standard;

  /** 小数点桁情報 Decimal place information. */
  @SerializedName("subsidiary")
  private String subsidiary;

  /** Creates instance of this class. */
  public GMCurrencyDigit() {
  }

  /** @param o  Object.
   * @return Boolean.
   */
  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (o == this) {
      return true;
    }

    if (!(o instanceof GMCurrencyDigit)) {
      return false;
    }

    GMCurrencyDigit obj = (GMCurrencyDigit) o;
    // Equality compares the Gson JSON form of both objects, so every serialized field counts, and
    // two null fields are considered equal.
    Gson gson = new Gson();

    String thisModel = gson.toJson(this);
    // The explicit type makes both sides serialize the same way even if a subclass is passed in.
    String otherModel = gson.toJson(obj, GMCurrencyDigit.class);

    // hashCode is not overridden to match this equals method.
    return thisModel.equals(otherModel);
  }

  // [START] getters

  /** @return String */
  public String getStandard() {
    return standard;
  }

  /** @return String */
  public String getSubsidiary() {
    return subsidiary;
  }
  // [END] getters

  // [START] setters

  /** @param standard  String */
  public void setStandard(String standard) {
    this.standard = standard;
  }

  /** @param subsidiary  String */
  public void setSubsidiary(String subsidiary) {
    this.subsidiary = subsidiary;
  }
  // [END] setters

  // [START] writeToParcel
  @Override
  public void writeToParcel(Parcel out, int flags) {
    Bundle bundle = new Bundle();
    bundle.putString("standard", this.standard);
    bundle.putString("subsidiary", this.subsidiary);

    // Both fields are written into one Bundle, and the Parcel constructor reads them back by the
    // same keys.
    out.writeBundle(bundle);
  }
  // [END] writeToParcel

  // [START] Constructor
  /** Creates a copy of GMCurrencyDigit
   * @param org  GMCurrencyDigit
   */
  public GMCurrencyDigit(GMCurrencyDigit org) {
    // Strings are immutable, so copying the references is enough for an independent copy.
    this.standard = org.getStandard();
    this.subsidiary = org.getSubsidiary();
  }

  /**
   * Restores an instance from a Parcel; used by CREATOR.
   */
  public GMCurrencyDigit(Parcel in) {
    Bundle bundle = in.readBundle(this.getClass().getClassLoader());
    this.standard = bundle.getString("standard");
    this.subsidiary = bundle.getString("subsidiary");
  }

  /** Create a new item through parcel. */
  public static final Creator<GMCurrencyDigit> CREATOR =
      new Creator<GMCurrencyDigit>() {

        @Override
        public GMCurrencyDigit createFromParcel(Parcel in) {
          return new GMCurrencyDigit(in);
        }

        @Override
        public GMCurrencyDigit[] newArray(int size) {
          return new GMCurrencyDigit[size];
        }
      };
  // [END] Constructor
}
