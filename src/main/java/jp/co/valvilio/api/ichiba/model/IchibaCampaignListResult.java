/*
 * Holds a target id and a list of target contents from the campaign list response. The class has
 * no Parcel constructor. Instead, CREATOR builds an empty instance with the implicit constructor
 * and assigns the private fields directly, which it may do because the anonymous class is nested
 * inside this class.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Campaign list API response: result structure.
 */
public class IchibaCampaignListResult implements Parcelable {

  public static Parcelable.Creator<IchibaCampaignListResult> CREATOR
      = new Parcelable.Creator<IchibaCampaignListResult>() {
    public IchibaCampaignListResult createFromParcel(Parcel in) {
      // The class literal supplies the loader because the creator runs in a static context with no
      // instance to call getClass on. The loader lets the Bundle rebuild the
      // IchibaCampaignListTargetContents elements.
      Bundle bundle = in.readBundle(IchibaCampaignListResult.class.getClassLoader());
      IchibaCampaignListResult result = new IchibaCampaignListResult();
      // The Bundle keys are camelCase and differ from the snake_case JSON keys; only the writer
      // and this reader must agree.
      result.targetId = bundle.getInt("targetId");
      result.targetContent = bundle.getParcelableArrayList("targetContent");
      return result;
    }

    public IchibaCampaignListResult[] newArray(int size) {
      return new IchibaCampaignListResult[size];
    }
  };

  @SerializedName(value = "target_id")
  private int targetId;

  @SerializedName(value = "target_content")
  private ArrayList<IchibaCampaignListTargetContents> targetContent;

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();

    bundle.putInt("targetId", this.targetId);
    // The list is passed as is. A null list is stored as null and read back as null by
    // getParcelableArrayList.
    bundle.putParcelableArrayList("targetContent", targetContent);

    dest.writeBundle(bundle);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getTargetId() {
    return targetId;
  }

  public void setTargetId(int targetId) {
    this.targetId = targetId;
  }

  public ArrayList<IchibaCampaignListTargetContents> getTargetContent() {
    return targetContent;
  }

  public void setTargetContent(ArrayList<IchibaCampaignListTargetContents> targetContent) {
    this.targetContent = targetContent;
  }
}
