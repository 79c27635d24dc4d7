/*
 * Holds the campaign list and an update-time string from the response. The update time is stored
 * as the raw string and converted with IchibaDateUtils in its getter and setter. Parcelling puts
 * the string and the list into one Bundle, and each IchibaCampaign is parcelled through its own
 * CREATOR.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;

/**
 * Model API response campaign list.
 */
public class IchibaCampaignResult implements Parcelable {

  public static final Creator<IchibaCampaignResult> CREATOR
      = new Parcelable.Creator<IchibaCampaignResult>() {
    public IchibaCampaignResult createFromParcel(Parcel in) {
      return new IchibaCampaignResult(in);
    }

    public IchibaCampaignResult[] newArray(int size) {
      return new IchibaCampaignResult[size];
    }
  };

  /**
   * Starts as an empty ArrayList, so a response whose JSON has no "campaign" key still returns a
   * non-null list.
   */
  @SerializedName(value = "campaign")
  private List<IchibaCampaign> campaigns = new ArrayList<>();

  @SerializedName(value = "update")
  private String update;

  public IchibaCampaignResult() {
  }

  IchibaCampaignResult(Parcel in) {
    // The class loader lets the Bundle rebuild the IchibaCampaign elements.
    Bundle mBundle = in.readBundle(getClass().getClassLoader());

    this.update = mBundle.getString("update");
    this.campaigns = mBundle.getParcelableArrayList("campaign");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();

    bundle.putString("update", this.update);
    // The list is copied into a new ArrayList because putParcelableArrayList takes an ArrayList;
    // the copy lets any List implementation be written. The copy constructor reads the list, so
    // campaigns must be non-null at this point.
    bundle.putParcelableArrayList("campaign", new ArrayList<Parcelable>(campaigns));

    dest.writeBundle(bundle);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public Date getUpdate() {
    // The stored string is parsed on every call; no Date is kept.
    return IchibaDateUtils.parseDate(update);
  }

  public void setUpdate(Date update) {
    String updateStr = IchibaDateUtils.formatDate(update);

    // When formatDate returns null, the field stores "" instead of null.
    this.update = updateStr != null ? updateStr : "";
  }

  public List<IchibaCampaign> getCampaigns() {
    return campaigns;
  }

  public void setCampaigns(List<IchibaCampaign> campaigns) {
    this.campaigns = campaigns;
  }
}
