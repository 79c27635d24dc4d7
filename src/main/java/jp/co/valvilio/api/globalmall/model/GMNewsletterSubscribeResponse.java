/*
 * Carries the reply to a newsletter subscribe call: a numeric status, a message, and the
 * subscriber and subscription IDs. The class has no getters or setters, so Gson fills the private
 * fields from JSON by their serialized names. The Parcel round trip stores the four values in one
 * Bundle under those same names.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GMNewsletterSubscribeResponse implements Parcelable {

  @SerializedName("status")
  private int status;

  @SerializedName("message")
  private String message;

  @SerializedName("subscriberId")
  private String subscriberId;

  @SerializedName("subscriptionId")
  private String subscriptionId;

  public GMNewsletterSubscribeResponse() {
    super();
  }

  public GMNewsletterSubscribeResponse(Parcel backup) {
    Bundle map = backup.readBundle(getClass().getClassLoader());
    // A Bundle without "status" yields 0, the same value as the explicit default given here.
    this.status = map.getInt("status", 0);
    this.message = map.getString("message");
    this.subscriberId = map.getString("subscriberId");
    this.subscriptionId = map.getString("subscriptionId");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle map = new Bundle();
    map.putInt("status", this.status);
    map.putString("message", this.message);
    map.putString("subscriberId", this.subscriberId);
    map.putString("subscriptionId", this.subscriptionId);
    dest.writeBundle(map);
  }

  public static final Creator<GMNewsletterSubscribeResponse> CREATOR = new Creator() {
    public GMNewsletterSubscribeResponse createFromParcel(Parcel backup) {
      return new GMNewsletterSubscribeResponse(backup);
    }

    public GMNewsletterSubscribeResponse[] newArray(int size) {
      return new GMNewsletterSubscribeResponse[size];
    }
  };
}
