/*
 * Holds a read-only snapshot of point data for an account: balances by point kind, per-order and
 * per-month limits and totals, and int codes for use type and priority. Every field is final and
 * has only a getter, so values are set once, by Gson from JSON, by the no-arg constructor as
 * zeros, or by the Parcel constructor. The Bundle keys used for parceling belong only to the
 * writeToParcel and Parcel constructor pair. They match each other but several differ from the
 * JSON names. A new field needs a declaration, a put in writeToParcel and a matching get in the
 * Parcel constructor, or it silently reads back as 0.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookRakutenSuperPoint implements Parcelable {

  /**
   * Android's hook for unparceling: createFromParcel delegates to the Parcel constructor and
   * newArray sizes a typed array.
   */
  public static final Parcelable.Creator<BookRakutenSuperPoint> CREATOR = new Parcelable.Creator() {

    @Override
    public final Object[] newArray(int size) {
      return new BookRakutenSuperPoint[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
      return new BookRakutenSuperPoint(parcel);
    }
  };
  @SerializedName("currentUsePoint")
  private final long currentUsePoint;
  @SerializedName("currentPointPriority")
  private final int currentPointPriority;
  @SerializedName("currentUseType")
  private final int currentUseType;
  /**
   * JSON says "fixedStdPoint" but the Bundle key is "fixedStandardPoint". Changing one name
   * affects only its own channel, JSON or Parcel.
   */
  @SerializedName("fixedStdPoint")
  private final long fixedStandardPoint;
  /**
   * The JSON names write "Rcash" with a lowercase c, while the Bundle keys for these fields write
   * "RCash".
   */
  @SerializedName("maxRcashPointMonth")
  private final long maxRCashPointMonth;
  @SerializedName("maxRcashPointOrder")
  private final long maxRCashPointOrder;
  @SerializedName("maxSuperPointMonth")
  private final long maxSuperPointMonth;
  @SerializedName("maxSuperPointOrder")
  private final long maxSuperPointOrder;
  @SerializedName("minPoint")
  private final long minPoint;
  @SerializedName("monthMaxPoint")
  private final long monthMaxPoint;
  @SerializedName("monthRakutenPointTotal")
  private final long monthRakutenPointTotal;
  @SerializedName("monthRcashPointTotal")
  private final long monthRCashPointTotal;
  @SerializedName("monthSuperPointTotal")
  private final long monthSuperPointTotal;
  @SerializedName("monthTotalPoint")
  private final long monthTotalPoint;
  @SerializedName("orderMaxPoint")
  private final long orderMaxPoint;
  @SerializedName("rakutenPoint")
  private final long rakutenPoint;
  /**
   * JSON "rcashPoint" maps here, but the value travels in a Bundle under "rCashPoint".
   */
  @SerializedName("rcashPoint")
  private final long rCashPoint;
  @SerializedName("secAbleRCashPoint")
  private final long secAbleRCashPoint;
  @SerializedName("secAbleRakutenPoint")
  private final long secAbleRakutenPoint;
  /**
   * The Bundle key for this field begins with a capital S, "SecAbleSuperPoint", in both the reader
   * and the writer. Any rename must change both places together.
   */
  @SerializedName("secAbleSuperPoint")
  private final long secAbleSuperPoint;
  @SerializedName("securePoint")
  private final long securePoint;
  @SerializedName("superPoint")
  private final long superPoint;
  @SerializedName("termPoint")
  private final long termPoint;
  @SerializedName("unfixedStdPoint")
  private final long unfixedStdPoint;
  /**
   * The only String field, so it is the only value that can come back null from a Parcel.
   */
  @SerializedName("uniqueId")
  private final String uniqueId;
  @SerializedName("usePointPriority")
  private final int usePointPriority;

  /**
   * All counts and codes start at 0 and uniqueId starts empty.
   */
  public BookRakutenSuperPoint() {
    this.currentUsePoint = 0;
    this.currentPointPriority = 0;
    this.currentUseType = 0;
    this.fixedStandardPoint = 0;
    this.maxRCashPointMonth = 0;
    this.maxRCashPointOrder = 0;
    this.maxSuperPointMonth = 0;
    this.maxSuperPointOrder = 0;
    this.minPoint = 0;
    this.monthMaxPoint = 0;
    this.monthRakutenPointTotal = 0;
    this.monthRCashPointTotal = 0;
    this.monthSuperPointTotal = 0;
    this.monthTotalPoint = 0;
    this.orderMaxPoint = 0;
    this.rakutenPoint = 0;
    this.rCashPoint = 0;
    this.secAbleRCashPoint = 0;
    this.secAbleRakutenPoint = 0;
    this.secAbleSuperPoint = 0;
    this.securePoint = 0;
    this.superPoint = 0;
    this.termPoint = 0;
    this.unfixedStdPoint = 0;
    this.uniqueId = "";
    this.usePointPriority = 0;
  }

  /**
   * Rebuilds the snapshot from the single Bundle written by writeToParcel. getLong and getInt
   * return 0 for an absent key, so a missing value cannot be told apart from a real zero. For
   * example, a Bundle lacking "minPoint" gives getMinPoint() == 0.
   */
  public BookRakutenSuperPoint(Parcel parcel) {
    Bundle readBundle = parcel.readBundle(getClass().getClassLoader());

    this.currentUsePoint = readBundle.getLong("currentUsePoint");
    // The explicit default of 0 gives the same result as the plain getInt used elsewhere.
    this.currentPointPriority = readBundle.getInt("currentPointPriority", 0);
    this.currentUseType = readBundle.getInt("currentUseType", 0);
    this.fixedStandardPoint = readBundle.getLong("fixedStandardPoint");
    this.maxRCashPointMonth = readBundle.getLong("maxRCashPointMonth");
    this.maxRCashPointOrder = readBundle.getLong("maxRCashPointOrder");
    this.maxSuperPointMonth = readBundle.getLong("maxSuperPointMonth");
    this.maxSuperPointOrder = readBundle.getLong("maxSuperPointOrder");
    this.minPoint = readBundle.getLong("minPoint");
    this.monthMaxPoint = readBundle.getLong("monthMaxPoint");
    this.monthRakutenPointTotal = readBundle.getLong("monthRakutenPointTotal");
    this.monthRCashPointTotal = readBundle.getLong("monthRCashPointTotal");
    this.monthSuperPointTotal = readBundle.getLong("monthSuperPointTotal");
    this.monthTotalPoint = readBundle.getLong("monthTotalPoint");
    this.orderMaxPoint = readBundle.getLong("orderMaxPoint");
    this.rakutenPoint = readBundle.getLong("rakutenPoint");
    this.rCashPoint = readBundle.getLong("rCashPoint");
    this.secAbleRCashPoint = readBundle.getLong("secAbleRCashPoint");
    this.secAbleRakutenPoint = readBundle.getLong("secAbleRakutenPoint");
    this.secAbleSuperPoint = readBundle.getLong("SecAbleSuperPoint");
    this.securePoint = readBundle.getLong("securePoint");
    this.superPoint = readBundle.getLong("superPoint");
    this.termPoint = readBundle.getLong("termPoint");
    this.unfixedStdPoint = readBundle.getLong("unfixedStdPoint");
    // getString returns null when the key is absent, unlike the "" default of the no-arg
    // constructor.
    this.uniqueId = readBundle.getString("uniqueId");
    this.usePointPriority = readBundle.getInt("usePointPriority", 0);
  }

  public long getCurrentUsePoint() {
    return this.currentUsePoint;
  }

  public int getCurrentPointPriority() {
    return this.currentPointPriority;
  }

  public int getCurrentUseType() {
    return this.currentUseType;
  }

  public long getFixedStandardPoint() {
    return this.fixedStandardPoint;
  }

  public long getMaxRCashPointMonth() {
    return this.maxRCashPointMonth;
  }

  public long getMaxRCashPointOrder() {
    return this.maxRCashPointOrder;
  }

  public long getMaxSuperPointMonth() {
    return this.maxSuperPointMonth;
  }

  public long getMaxSuperPointOrder() {
    return this.maxSuperPointOrder;
  }

  public long getMinPoint() {
    return this.minPoint;
  }

  public long getMonthMaxPoint() {
    return this.monthMaxPoint;
  }

  public long getMonthRakutenPointTotal() {
    return this.monthRakutenPointTotal;
  }

  public long getMonthRCashPointTotal() {
    return this.monthRCashPointTotal;
  }

  public long getMonthSuperPointTotal() {
    return this.monthSuperPointTotal;
  }

  public long getMonthTotalPoint() {
    return this.monthTotalPoint;
  }

  public long getOrderMaxPoint() {
    return this.orderMaxPoint;
  }

  public long getRakutenPoint() {
    return this.rakutenPoint;
  }

  public long getRCashPoint() {
    return this.rCashPoint;
  }

  public long getSecAbleRCashPoint() {
    return this.secAbleRCashPoint;
  }

  public long getSecAbleRakutenPoint() {
    return this.secAbleRakutenPoint;
  }

  public long getSecAbleSuperPoint() {
    return this.secAbleSuperPoint;
  }

  public long getSecurePoint() {
    return this.securePoint;
  }

  public long getSuperPoint() {
    return this.superPoint;
  }

  public long getTermPoint() {
    return this.termPoint;
  }

  public long getUnfixedStdPoint() {
    return this.unfixedStdPoint;
  }

  public String getUniqueId() {
    return this.uniqueId;
  }

  public int getUsePointPriority() {
    return this.usePointPriority;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes each field under the key the Parcel constructor reads. Longs go in as longs and the
   * three codes as ints, so the getter types survive the trip.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Bundle bundle = new Bundle();
    bundle.putLong("currentUsePoint", this.currentUsePoint);
    bundle.putInt("currentPointPriority", this.currentPointPriority);
    bundle.putInt("currentUseType", this.currentUseType);
    bundle.putLong("fixedStandardPoint", this.fixedStandardPoint);
    bundle.putLong("maxRCashPointMonth", this.maxRCashPointMonth);
    bundle.putLong("maxRCashPointOrder", this.maxRCashPointOrder);
    bundle.putLong("maxSuperPointMonth", this.maxSuperPointMonth);
    bundle.putLong("maxSuperPointOrder", this.maxSuperPointOrder);
    bundle.putLong("minPoint", this.minPoint);
    bundle.putLong("monthMaxPoint", this.monthMaxPoint);
    bundle.putLong("monthRakutenPointTotal", this.monthRakutenPointTotal);
    bundle.putLong("monthRCashPointTotal", this.monthRCashPointTotal);
    bundle.putLong("monthSuperPointTotal", this.monthSuperPointTotal);
    bundle.putLong("monthTotalPoint", this.monthTotalPoint);
    bundle.putLong("orderMaxPoint", this.orderMaxPoint);
    bundle.putLong("rakutenPoint", this.rakutenPoint);
    bundle.putLong("rCashPoint", this.rCashPoint);
    bundle.putLong("secAbleRCashPoint", this.secAbleRCashPoint);
    bundle.putLong("secAbleRakutenPoint", this.secAbleRakutenPoint);
    bundle.putLong("SecAbleSuperPoint", this.secAbleSuperPoint);
    bundle.putLong("securePoint", this.securePoint);
    bundle.putLong("superPoint", this.superPoint);
    bundle.putLong("termPoint", this.termPoint);
    bundle.putLong("unfixedStdPoint", this.unfixedStdPoint);
    bundle.putString("uniqueId", this.uniqueId);
    bundle.putInt("usePointPriority", this.usePointPriority);
    parcel.writeBundle(bundle);
  }
}
