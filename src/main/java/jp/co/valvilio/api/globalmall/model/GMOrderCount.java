/*
 * Pairs an order status id with the number of orders in that status; it is parceled as two Bundle
 * entries and compared field by field rather than through JSON.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

public class GMOrderCount implements Parcelable {

  /**
   * The requested order status id.
   */
  @SerializedName("orderStatusId")
  private String orderStatusId = "";

  /**
   * Number of orders for the requested order status id.
   */
  @SerializedName("count")
  private int count = 0;

  public GMOrderCount() {
    super();
  }

  /**
   * A missing "orderStatusId" key sets the field to null, replacing the "" initializer; a missing
   * "count" key gives 0.
   */
  public GMOrderCount(Parcel backup) {
    Bundle map = backup.readBundle(getClass().getClassLoader());
    this.orderStatusId = map.getString("orderStatusId");
    this.count = map.getInt("count");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle map = new Bundle();
    map.putString("orderStatusId", this.orderStatusId);
    map.putInt("count", this.count);

    dest.writeBundle(map);
  }

  public static final Creator<GMOrderCount> CREATOR = new Creator() {
    public GMOrderCount createFromParcel(Parcel backup) {
      return new GMOrderCount(backup);
    }

    public GMOrderCount[] newArray(int size) {
      return new GMOrderCount[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (o == this) {
      return true;
    }

    if (o instanceof GMOrderCount) {
      GMOrderCount given = (GMOrderCount) o;
      // The single & evaluates both operands; the count test yields true only when both counts are
      // equal.
      return ModelUtils.equalsNullSafe((Object) this.orderStatusId, (Object) given.orderStatusId) &
          (this.count != given.count ? false : true)
          ;
    }

    return false;
  }

  @Override
  public int hashCode() {
    // A null id hashes as 0, so a null id with count 5 gives 31 * 0 + 5 = 5. The hash uses the
    // same two fields that equals compares.
    int result = this.orderStatusId == null ? 0 : this.orderStatusId.hashCode();
    return 31 * result + this.count;
  }

}
