/*
 * Holds the result of a session request: an HTTP-style status, an application result code,
 * messages for both, a token stored under "ra", a reference URL and the user. The only constructor
 * shown rebuilds from a Parcel, and the same seven Bundle keys are written back by writeToParcel.
 * getToken and getMessage turn the raw fields into either a usable value or null.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookSession implements Parcelable {

  public static final Parcelable.Creator<BookSession> CREATOR = new Parcelable.Creator() {

    @Override
    public final Object[] newArray(int size) {
      return new BookSession[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
      return new BookSession(parcel);
    }
  };
  /**
   * This initializer is overwritten in the Parcel constructor, where an absent key reads as 0
   * rather than 200.
   */
  @SerializedName("statusCode")
  private int statusCode = 200;
  @SerializedName("statusMessage")
  private String statusMessage;
  @SerializedName("resultCode")
  private int resultCode;
  @SerializedName("resultMessage")
  private String resultMessage;
  @SerializedName("ra")
  private String raCode;
  /**
   * JSON "refUrl" maps here, but the Bundle key is "referenceUrl".
   */
  @SerializedName("refUrl")
  private String referenceUrl;
  @SerializedName("user")
  private BookUser user;

  public BookSession(Parcel parcel) {
    Bundle readBundle = parcel.readBundle(getClass().getClassLoader());
    this.raCode = readBundle.getString("ra");
    this.statusMessage = readBundle.getString("statusMessage");
    this.statusCode = readBundle.getInt("statusCode");
    this.resultMessage = readBundle.getString("resultMessage");
    this.resultCode = readBundle.getInt("resultCode");
    this.referenceUrl = readBundle.getString("referenceUrl");
    this.user = readBundle.getParcelable("user");
  }

  /**
   * Treats both null and "" as no token. For example, raCode "" returns null, while raCode "abc"
   * returns "abc".
   */
  public String getToken() {
    return this.raCode == null || this.raCode.length() == 0 ? null : this.raCode;
  }

  public BookUser getUser() {
    return this.user;
  }

  /**
   * The status is checked first, then the result code. statusCode 500 returns statusMessage.
   * statusCode 200 with resultCode 3 returns resultMessage. statusCode 200 with resultCode 0
   * returns null. A Parcel lacking "statusCode" reads 0, so statusMessage is returned.
   */
  public String getMessage() {
    return this.statusCode != 200 ? this.statusMessage : this.resultCode != 0 ? this.resultMessage : null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Bundle bundle = new Bundle();
    bundle.putString("ra", this.raCode);
    bundle.putString("statusMessage", this.statusMessage);
    bundle.putInt("statusCode", this.statusCode);
    bundle.putString("resultMessage", this.resultMessage);
    bundle.putInt("resultCode", this.resultCode);
    bundle.putString("referenceUrl", this.referenceUrl);
    bundle.putParcelable("user", this.user);
    parcel.writeBundle(bundle);
  }
}
