package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Currency formatting data read from JSON and passed between components as a Parcelable.
 */
public class GMCurrency implements Parcelable {

  @Override
  public int describeContents() {
    return 0;
  }

  /** 通貨コード Currency code. */
  @SerializedName("currencyCode")
  private String currencyCode;

  /** 少数点桁数情報 Decimal place information. */
  @SerializedName("digit")
  private GMCurrencyDigit digit;

  /** 通貨表示フォーマット Currency display format.  */
  @SerializedName("format")
  private String format;

  /** 通貨記号情報 Currency notation information. */
  @SerializedName("symbols")
  private GMCurrencySymbols symbols;

  /** 最小通貨単位 Minimum unit of currency. */
  @SerializedName("minimumUnit")
  private String minimumUnit;

  /** Default constructor. */
  public GMCurrency() {
  }

  // [START] getters

  /** @return String */
  public String getCurrencyCode() {
    return currencyCode;
  }

  /** @return GMCurrencyDigit */
  public GMCurrencyDigit getDigit() {
    return digit;
  }

  /** @return String */
  public String getFormat() {
    return format;
  }

  /** @return String */
  public String getMinimumUnit() {
    return minimumUnit;
  }

  /** @return GMCurrencySymbols */
  public GMCurrencySymbols getSymbols() {
    return symbols;
  }
  // [END] getters

  // [START] setters

  /** @param currencyCode  String */
  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  /** @param digit  GMCurrencyDigit */
  public void setDigit(GMCurrencyDigit digit) {
    this.digit = digit;
  }

  /** @param format  String */
  public void setFormat(String format) {
    this.format = format;
  }

  /** @param minimumUnit  String */
  public void setMinimumUnit(String minimumUnit) {
    this.minimumUnit = minimumUnit;
  }

  /** @param symbols  GMCurrencySymbols */
  public void setSymbols(GMCurrencySymbols symbols) {
    this.symbols = symbols;
  }
  // [END] setters

  @Override
  public void writeToParcel(Parcel out, int flags) {
    Bundle bundle = new Bundle();
    bundle.putString("currencyCode", this.currencyCode);
    // Nested objects go into the Bundle as Parcelables and are rebuilt through their own CREATOR
    // fields.
    bundle.putParcelable("digit", this.digit);
    bundle.putString("format", this.format);
    bundle.putParcelable("symbols", this.symbols);
    bundle.putString("minimumUnit", this.minimumUnit);

    out.writeBundle(bundle);
  }

  // [START] Constructor
  /** Creates a copy of GMCurrency
   * @param org  GMCurrency
   */
  public GMCurrency(GMCurrency org) {
    // The copy constructor makes deep copies of digit and symbols, so the copy shares no mutable
    // nested objects with org.
    this.currencyCode = org.getCurrencyCode();

    // The copy constructor dereferences the argument it is given, so digit must be non-null or
    // this line throws NullPointerException.
    this.digit = new GMCurrencyDigit(org.getDigit());

    this.format = org.getFormat();

    // The same holds for symbols: a null value here causes a NullPointerException.
    this.symbols = new GMCurrencySymbols(org.getSymbols());

    this.minimumUnit = org.getMinimumUnit();
  }

  public static final Parcelable.Creator<GMCurrency> CREATOR =
      new Parcelable.Creator<GMCurrency>() {

        @Override
        public GMCurrency createFromParcel(Parcel in) {
          return new GMCurrency(in);
        }

        @Override
        public GMCurrency[] newArray(int size) {
          return new GMCurrency[size];
        }
      };

  /**
   * Restores an instance from a Parcel; used by CREATOR.
   */
  public GMCurrency(Parcel in) {
    // The class loader is needed so getParcelable can instantiate GMCurrencyDigit and
    // GMCurrencySymbols.
    Bundle bundle = in.readBundle(this.getClass().getClassLoader());

    this.currencyCode = bundle.getString("currencyCode");

    // These keys must match the ones used in writeToParcel; a mismatch reads as null.
    this.digit = bundle.getParcelable("digit");

    this.format = bundle.getString("format");

    this.symbols = bundle.getParcelable("symbols");

    this.minimumUnit = bundle.getString("minimumUnit");
  }
  // [END] Constructor
}
