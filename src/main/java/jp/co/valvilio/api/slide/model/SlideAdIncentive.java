package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.slide.model.type.AdIncentiveCondition;

/**
 * Model class of incentive provided by an Item campaign.
 */
public class SlideAdIncentive implements Parcelable {
  @SerializedName(value = "occur")
  private boolean occurred;

  @SerializedName(value = "pointUnit")
  private int pointUnit;

  /**
   * Kept as the raw int code so Gson and the Parcel store the same value; the getter and setter
   * convert it to and from AdIncentiveCondition.
   */
  @SerializedName(value = "condition")
  private int condition;

  @SerializedName(value = "viewTime")
  private int viewTime;

  @Override
  public int describeContents() {
    return 0;
  }

  public SlideAdIncentive() {
  }

  /**
   * Keys must match writeToParcel; a missing boolean reads as false and missing ints as 0.
   */
  public SlideAdIncentive(Parcel source) {
    Bundle bundle = source.readBundle(getClass().getClassLoader());
    occurred = bundle.getBoolean("occur"); //$NON-NLS-1$
    pointUnit = bundle.getInt("pointUnit"); //$NON-NLS-1$
    condition = bundle.getInt("condition"); //$NON-NLS-1$
    viewTime = bundle.getInt("viewTime"); //$NON-NLS-1$
  }

  public static final Parcelable.Creator<SlideAdIncentive> CREATOR =
    new Parcelable.Creator<SlideAdIncentive>() {
      @Override
      public SlideAdIncentive[] newArray(int size) {
        return new SlideAdIncentive[size];
      }

      @Override
      public SlideAdIncentive createFromParcel(Parcel source) {
        return new SlideAdIncentive(source);
      }
    };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("occur", occurred); //$NON-NLS-1$
    bundle.putInt("pointUnit", pointUnit); //$NON-NLS-1$
    bundle.putInt("condition", condition); //$NON-NLS-1$
    bundle.putInt("viewTime", viewTime); //$NON-NLS-1$
    dest.writeBundle(bundle);
  }

  /**
   * Sets whether incentive is provided.
   * @param occur Flag to indicate whether incentive is available or not
   */
  public void setOccur(boolean occur) {
    this.occurred = occur;
  }

  /**
   * Returns the points unit of the incentive.
   *
   * @return int
   */
  public int getPointUnit() {
    return pointUnit;
  }

  public void setPointUnit(int pointUnit) {
    this.pointUnit = pointUnit;
  }

  /**
   * Returns type of the condition for incentive.
   *
   * @return AdIncentiveCondition
   */
  public AdIncentiveCondition getCondition() {
    // Whatever fromCode returns for an unknown code is what callers get; the stored int itself is
    // left unchanged.
    return AdIncentiveCondition.fromCode(condition);
  }

  public void setCondition(AdIncentiveCondition condition) {
    // Throws NullPointerException for a null condition.
    this.condition = condition.code;
  }

  /**
   * Returns view time required to be fulfilled as a condition.
   *
   * @return int
   */
  public int getViewTime() {
    return viewTime;
  }

  public void setViewTime(int viewTime) {
    this.viewTime = viewTime;
  }
}
