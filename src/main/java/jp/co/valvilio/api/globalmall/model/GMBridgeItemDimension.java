/*
 * Holds an item's size as a unit code plus width, height and length, all kept as strings. An
 * instance is filled from a ShopItemResponse.ItemDimension, by Gson through the SerializedName
 * keys, or from a Parcel. writeToParcel packs the same four fields into one Bundle for the Parcel
 * constructor to unpack. Two instances are equal only when each of the four fields compares equal.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse;

import jp.co.valvilio.api.utils.ModelUtils;
import com.google.gson.annotations.SerializedName;

public class GMBridgeItemDimension implements Parcelable {

  @SerializedName("unitCode")
  private String unitCode;

  @SerializedName("width")
  private String width;

  @SerializedName("height")
  private String height;

  @SerializedName("length")
  private String length;

  /**
   * The empty constructor leaves every field null, for Gson or for callers using the setters.
   */
  public GMBridgeItemDimension() {
  }

  /**
   * Copies the four strings straight from the response's item dimension without parsing or unit
   * conversion.
   */
  public GMBridgeItemDimension(ShopItemResponse.ItemDimension itemDimensionResponse) {
    this.unitCode = itemDimensionResponse.getUnitCode();
    this.width = itemDimensionResponse.getWidth();
    this.height = itemDimensionResponse.getHeight();
    this.length = itemDimensionResponse.getLength();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if(obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if(!(obj instanceof GMBridgeItemDimension)) {
      return false;
    }
    GMBridgeItemDimension that = (GMBridgeItemDimension) obj;
    // All four fields must match; ModelUtils.equalsNullSafe is used for the comparison. hashCode is
    // not overridden to match.
    boolean equality = ModelUtils.equalsNullSafe(unitCode, that.unitCode);
    // Using &= rather than returning early means all four comparisons always run; the result is
    // true only if every one held.
    equality &= ModelUtils.equalsNullSafe(width, that.width);
    equality &= ModelUtils.equalsNullSafe(height, that.height);
    equality &= ModelUtils.equalsNullSafe(length, that.length);
    return equality;
  }

  public String getHeight() {
    return height;
  }

  public String getLength() {
    return length;
  }

  public String getUnitCode() {
    return unitCode;
  }

  public String getWidth() {
    return width;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public void setLength(String length) {
    this.length = length;
  }

  public void setUnitCode(String unitCode) {
    this.unitCode = unitCode;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // All four values go into one Bundle whose keys match those the Parcel constructor reads, so
    // the write order does not matter.
    Bundle bundle = new Bundle();
    bundle.putString("unitCode", this.unitCode);
    bundle.putString("width", this.width);
    bundle.putString("height", this.height);
    bundle.putString("length", this.length);
    dest.writeBundle(bundle);
  }

  public GMBridgeItemDimension(Parcel in) {
    // A key missing from the Bundle leaves that dimension null.
    Bundle bundle = in.readBundle(getClass().getClassLoader());
    this.unitCode = bundle.getString("unitCode");
    this.width = bundle.getString("width");
    this.height = bundle.getString("height");
    this.length = bundle.getString("length");
  }

  public static final Parcelable.Creator<GMBridgeItemDimension> CREATOR = new Parcelable.Creator<GMBridgeItemDimension>() {
    public GMBridgeItemDimension createFromParcel(Parcel in) {
      return new GMBridgeItemDimension(in);
    }

    public GMBridgeItemDimension[] newArray(int size) {
      return new GMBridgeItemDimension[size];
    }
  };
}
