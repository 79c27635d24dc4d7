/*
 * Records, as five yes/no flags, whether the current user was delivered, shown, clicked, engaged
 * with or favorited an ad item. Gson sets the flags from the same JSON keys that
 * SlideAdGlobalCounter uses for its counts, and those keys also name the Bundle entries used for
 * parcelling. The class has setters only, so the flags are read back only by Gson or
 * writeToParcel.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A model class to represent logged user actions for an ad Item.
 */
public class SlideAdUserAction implements Parcelable {
  @SerializedName(value = "delivery")
  private boolean delivered;

  @SerializedName(value = "impression")
  private boolean impression;

  @SerializedName(value = "click")
  private boolean clicked;

  @SerializedName(value = "engagement")
  private boolean engaged;

  @SerializedName(value = "favorite")
  private boolean favorited;

  public SlideAdUserAction() {
  }

  public SlideAdUserAction(Parcel source) {
    Bundle bundle = source.readBundle(getClass().getClassLoader());
    // Absent keys read as false, so a Bundle missing "click" yields an action marked as not
    // clicked.
    delivered = bundle.getBoolean("delivery"); //$NON-NLS-1$
    impression = bundle.getBoolean("impression"); //$NON-NLS-1$
    clicked = bundle.getBoolean("click"); //$NON-NLS-1$
    engaged = bundle.getBoolean("engagement"); //$NON-NLS-1$
    favorited = bundle.getBoolean("favorite"); //$NON-NLS-1$
  }

  public static final Parcelable.Creator<SlideAdUserAction> CREATOR =
    new Parcelable.Creator<SlideAdUserAction>() {
      @Override
      public SlideAdUserAction[] newArray(int size) {
        return new SlideAdUserAction[size];
      }

      @Override
      public SlideAdUserAction createFromParcel(Parcel source) {
        return new SlideAdUserAction(source);
      }
    };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("delivery", delivered); //$NON-NLS-1$
    bundle.putBoolean("impression", impression); //$NON-NLS-1$
    bundle.putBoolean("click", clicked); //$NON-NLS-1$
    bundle.putBoolean("engagement", engaged); //$NON-NLS-1$
    bundle.putBoolean("favorite", favorited); //$NON-NLS-1$
    dest.writeBundle(bundle);
  }

  /**
   * Setter names follow the past-tense field names while the parameters keep the JSON key names;
   * for example, setClicked stores into clicked, which is written under "click".
   */
  public void setDelivered(boolean delivery) {
    this.delivered = delivery;
  }

  public void setImpression(boolean impression) {
    this.impression = impression;
  }

  public void setClicked(boolean click) {
    this.clicked = click;
  }

  public void setEngaged(boolean engagement) {
    this.engaged = engagement;
  }

  public void setFavorited(boolean favorite) {
    this.favorited = favorite;
  }
}
