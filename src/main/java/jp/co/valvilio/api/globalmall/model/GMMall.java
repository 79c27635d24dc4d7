package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A mall identifier plus the list of countries it ships to.
 */
public class GMMall implements Parcelable {

  @Override
  public int describeContents() {
    return 0;
  }

  /** 識別ID （親会社識別名） (The company identifier name). */
  @SerializedName("id")
  private String id;

  /** 配送先国リスト<br>
   * @see GMShipToCountry
   * Shipping Country List. */
  @SerializedName("shipToCountries")
  private ArrayList<GMShipToCountry> shipToCountries;

  /** Default constructor. */
  public GMMall() {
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

    if (!(o instanceof GMMall)) {
      return false;
    }

    GMMall obj = (GMMall) o;
    // Equality compares the Gson JSON form, which includes every element of the shipping list in
    // order.
    Gson gson = new Gson();

    String thisModel = gson.toJson(this);
    String otherModel = gson.toJson(obj, GMMall.class);

    return thisModel.equals(otherModel);
  }

  /** @return Hash code consistent with equals. */
  @Override
  public int hashCode() {
    return new Gson().toJson(this).hashCode();
  }

  // [START] getters

  /** @return String */
  public String getId() {
    return id;
  }

  /** @return ArrayList&lt;GMShipToCountry&gt; */
  public ArrayList<GMShipToCountry> getShipToCountries() {
    // Returns the live list, not a copy, so changes by the caller show up in this object.
    return shipToCountries;
  }
  // [END] getters

  // [START] setters

  /** @param id String */
  public void setId(String id) {
    this.id = id;
  }

  /** @param shipToCountries  ArrayList&lt;GMShipToCountry&gt; */
  public void setShipToCountries(ArrayList<GMShipToCountry> shipToCountries) {
    this.shipToCountries = shipToCountries;
  }
  // [END] setters

  // [START] writeToParcel
  @Override
  public void writeToParcel(Parcel out, int flags) {
    Bundle bundle = new Bundle();
    bundle.putString("id", this.id);
    // GMShipToCountry must be Parcelable for putParcelableArrayList to accept the list; a null
    // list is stored as null.
    bundle.putParcelableArrayList("shipToCountries", shipToCountries);

    out.writeBundle(bundle);
  }
  // [END] writeToParcel

  // [START] Constructor
  /**
   * Restores an instance from a Parcel; used by CREATOR.
   */
  public GMMall(Parcel in) {
    // The class loader lets the Bundle rebuild the GMShipToCountry elements.
    Bundle bundle = in.readBundle(this.getClass().getClassLoader());
    this.id = bundle.getString("id");
    shipToCountries = bundle.getParcelableArrayList("shipToCountries");
  }

  /** Create a new item through parcel. */
  public static final Creator<GMMall> CREATOR =
      new Creator<GMMall>() {

        @Override
        public GMMall createFromParcel(Parcel in) {
          return new GMMall(in);
        }

        @Override
        public GMMall[] newArray(int size) {
          return new GMMall[size];
        }
      };
  // [END] Constructor
}
