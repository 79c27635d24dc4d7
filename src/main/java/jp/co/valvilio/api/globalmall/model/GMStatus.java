/*
 * Models the status of a shop or merchant: an id, a ShopStatus value and a last-modified time.
 * Three constructors convert API response objects into this form by turning their free-text status
 * names into enum constants, and a no-argument constructor serves Gson. For parceling, the enum is
 * written as its constant name and rebuilt with valueOf. equals compares all three fields
 * null-safely through ModelUtils.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valvilio.rakutenapi.model.common.Merchant;
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse;

import jp.co.valvilio.api.utils.ModelUtils;

public class GMStatus implements Parcelable {

  @SerializedName("statusId")
  private String statusId;
  @SerializedName("name")
  private ShopStatus statusName;
  @SerializedName("lastModifiedTime")
  private String lastModifiedTime;

  public GMStatus() {
  }

  /**
   * Matches the shop status name case-insensitively against the seven shop labels. For example,
   * "live" or "LIVE" both give LIVE. A name that matches none of them, or a null name, leaves
   * statusName null, while statusId and lastModifiedTime are still copied.
   */
  public GMStatus(MerchantShopFindResponse.ShopStatus shopStatus) {
    this.statusId = shopStatus.getStatusId();
    if (shopStatus.getName() != null) {
      if (shopStatus.getName().equalsIgnoreCase("Setup")) {
        this.statusName = ShopStatus.SETUP;
      } else if (shopStatus.getName().equalsIgnoreCase("Staging")) {
        this.statusName = ShopStatus.STAGING;
      } else if (shopStatus.getName().equalsIgnoreCase("Live")) {
        this.statusName = ShopStatus.LIVE;
      } else if (shopStatus.getName().equalsIgnoreCase("Suspended (by Merchant)")) {
        this.statusName = ShopStatus.SUSPENDED_BY_MERCHANT;
      } else if (shopStatus.getName().equalsIgnoreCase("Suspended (by Rakuten)")) {
        this.statusName = ShopStatus.SUSPENDED_BY_RAKUTEN;
      } else if (shopStatus.getName().equalsIgnoreCase("Closed")) {
        this.statusName = ShopStatus.CLOSED;
      } else if (shopStatus.getName().equalsIgnoreCase("Deleted")) {
        this.statusName = ShopStatus.DELETED;
      }
    }
    this.lastModifiedTime = shopStatus.getLastModifiedTime();
  }

  /**
   * Only "active" (in any case) is recognised; any other merchant status name leaves statusName
   * null.
   */
  public GMStatus(MerchantShopFindResponse.MerchantStatus merchantStatus) {
    this.statusId = merchantStatus.getStatusId();
    if (merchantStatus.getName() != null) {
      if (merchantStatus.getName().equalsIgnoreCase("active")) {
        this.statusName = ShopStatus.ACTIVE;
      }
    }
    this.lastModifiedTime = merchantStatus.getLastModifiedTime();
  }

  /**
   * Unlike the other response constructor, this one copies no last-modified time, so
   * lastModifiedTime stays null.
   */
  public GMStatus(Merchant.MerchantStatus merchantStatus) {
    this.statusId = merchantStatus.getStatusId();
    if (merchantStatus.getName() != null) {
      if (merchantStatus.getName().equalsIgnoreCase("active")) {
        this.statusName = ShopStatus.ACTIVE;
      }
    }
  }

  public String getLastModifiedTime() {
    return lastModifiedTime;
  }

  public String getStatusId() {
    return statusId;
  }

  public ShopStatus getStatusName() {
    return statusName;
  }

  public void setLastModifiedTime(String lastModifiedTime) {
    this.lastModifiedTime = lastModifiedTime;
  }

  public void setStatusId(String statusId) {
    this.statusId = statusId;
  }

  public void setStatusName(ShopStatus statusName) {
    this.statusName = statusName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();

    bundle.putString("statusId", statusId);
    // Leaving the key out when statusName is null is what lets the reader map a missing key back
    // to null.
    if (statusName != null) {
      bundle.putString("name", statusName.name());
    }
    bundle.putString("lastModifiedTime", lastModifiedTime);
    dest.writeBundle(bundle);
  }

  public GMStatus(Parcel in) {
    Bundle bundle = in.readBundle(getClass().getClassLoader());

    this.statusId = bundle.getString("statusId");
    // "name" is only written when a status name was set
    String name = bundle.getString("name");
    // valueOf throws IllegalArgumentException if the stored name is not a current constant.
    this.statusName = name != null ? ShopStatus.valueOf(name) : null;
    this.lastModifiedTime = bundle.getString("lastModifiedTime");
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof GMStatus)) {
      return false;
    }

    GMStatus otherGMStatus = (GMStatus) obj;
    boolean equals = true;

    equals &= ModelUtils.equalsNullSafe(statusId, otherGMStatus.statusId);
    equals &= ModelUtils.equalsNullSafe(statusName, otherGMStatus.statusName);
    equals &= ModelUtils.equalsNullSafe(lastModifiedTime, otherGMStatus.getLastModifiedTime());

    return equals;
  }

  public static final Creator<GMStatus> CREATOR
      = new Creator<GMStatus>() {
    @Override
    public GMStatus createFromParcel(Parcel source) {
      return new GMStatus(source);
    }

    @Override
    public GMStatus[] newArray(int size) {
      return new GMStatus[size];
    }
  };

  public enum ShopStatus {
    @SerializedName("Setup")
    SETUP,
    @SerializedName("Staging")
    STAGING,
    @SerializedName("Live")
    LIVE,
    @SerializedName("Suspended (by Merchant)")
    SUSPENDED_BY_MERCHANT,
    @SerializedName("Suspended (by Rakuten)")
    SUSPENDED_BY_RAKUTEN,
    @SerializedName("Closed")
    CLOSED,
    @SerializedName("Deleted")
    DELETED,
    @SerializedName("Active")
    ACTIVE;

    /**
     * Every non-null constant appears in values(), so this returns true for any non-null argument
     * and false only for null.
     */
    public static boolean isValidShopStatus(ShopStatus shopStatus) {
      if (shopStatus != null) {
        for (ShopStatus value : ShopStatus.values()) {
          if (value == shopStatus) {
            return true;
          }
        }
      }
      return false;
    }
  }
}
