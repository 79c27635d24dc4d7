/*
 * Carries a shop id and a merchant id between Android components as an immutable Parcelable.
 * writeToParcel packs both strings into one Bundle, and the Parcel constructor, reached through
 * CREATOR, unpacks them by the same keys, so a key renamed on one side reads back as null.
 */
package com.valvilio.shopping.shop.search.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BasicShopModel implements Parcelable {
  public final String shopId;
  public final String merchantId;

  public BasicShopModel(Parcel in) {
    Bundle bundle = in.readBundle(getClass().getClassLoader());
    this.shopId = bundle.getString("shopId");
    this.merchantId = bundle.getString("merchantId");
  }

  public static final Parcelable.Creator<BasicShopModel> CREATOR = new Parcelable.Creator<BasicShopModel>() {
    public BasicShopModel createFromParcel(Parcel in) {
      return new BasicShopModel(in);
    }

    public BasicShopModel[] newArray(int size) {
      return new BasicShopModel[size];
    }
  };

  public String getMerchantId() {
    return merchantId;
  }

  public String getShopId() {
    return shopId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Wrapping the fields in a Bundle keys them by name, so the read order need not match the
    // write order.
    Bundle bundle = new Bundle();
    bundle.putString("shopId", shopId);
    bundle.putString("merchantId", merchantId);
    dest.writeBundle(bundle);
  }
}
