package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Separator and unit-name strings used to render amounts in a currency.
 */
public class GMCurrencySymbols implements Parcelable {

  @Override
  public int describeContents() {
    return 0;
  }

  /** 小数点 Fraction separator. */
  @SerializedName("decimal")
  private String decimal;

  /** 桁区切り（３桁まで） Digit separator (up to 3 digits). */
  @SerializedName("delimiter")
  private String delimiter;

  /** 小数点単位の名称 The name for sub units. */
  @SerializedName("subUnit")
  private String subUnit;

  /** 通貨の名称 The name of the currency. */
  @SerializedName("unit")
  private String unit;

  /** Default constructor. */
  public GMCurrencySymbols() {
  }

  // [START] getters

  /** @return String */
  public String getDecimal() {
    return decimal;
  }

  /** @return String */
  public String getDelimiter() {
    return delimiter;
  }

  /** @return String */
  public String getSubUnit() {
    return subUnit;
  }

  /** @return String */
  public String getUnit() {
    return unit;
  }
  // [END] getters

  // [START] setters

  /** @param decimal  String */
  public void setDecimal(String decimal) {
    this.decimal = decimal;
  }

  /** @param delimiter  String */
  public void setDelimiter(String delimiter) {
    this.delimiter = delimiter;
  }

  /** @param subUnit  String */
  public void setSubUnit(String subUnit) {
    this.subUnit = subUnit;
  }

  /** @param unit String */
  public void setUnit(String unit) {
    this.unit = unit;
  }
  // [END] setters

  // [START] writeToParcel
  @Override
  public void writeToParcel(Parcel out, int flags) {
    Bundle bundle = new Bundle();
    // The Bundle keys here must match the keys read in the Parcel constructor; any key that does
    // not match comes back as null.
    bundle.putString("decimal", this.decimal);
    bundle.putString("delimiter", this.delimiter);
    bundle.putString("subUnit", this.subUnit);
    bundle.putString("unit", this.unit);

    out.writeBundle(bundle);
  }
  // [END] writeToParcel

  // [START] Constructor

  /** Creates a copy of GMCurrencySymbols
   * @param org   GMCurrencySymbols
   */
  public GMCurrencySymbols(GMCurrencySymbols org) {

    // Field references are copied directly, which is safe because every field is an immutable
    // String.
    this.decimal = org.getDecimal();

    this.delimiter = org.getDelimiter();

    this.subUnit = org.getSubUnit();

    this.unit = org.getUnit();

  }

  /**
   * Restores an instance from a Parcel; used by CREATOR.
   */
  public GMCurrencySymbols(Parcel in) {
    // Reads the single Bundle written by writeToParcel.
    Bundle bundle = in.readBundle(this.getClass().getClassLoader());

    this.decimal = bundle.getString("decimal");

    this.delimiter = bundle.getString("delimiter");

    this.subUnit = bundle.getString("subUnit");

    this.unit = bundle.getString("unit");
  }

  /** Create a new item through parcel. */
  public static final Creator<GMCurrencySymbols> CREATOR =
      new Creator<GMCurrencySymbols>() {

        @Override
        public GMCurrencySymbols createFromParcel(Parcel in) {
          return new GMCurrencySymbols(in);
        }

        @Override
        public GMCurrencySymbols[] newArray(int size) {
          return new GMCurrencySymbols[size];
        }
      };
  // [END] Constructor

}
