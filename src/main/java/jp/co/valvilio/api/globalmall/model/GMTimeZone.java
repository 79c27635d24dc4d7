/*
 * Carries a time zone's name, id, offset, daylight-saving details and a serialized form, filled by
 * Gson and parceled through one Bundle keyed by the JSON names. equals does not compare fields one
 * by one. Instead it serializes both objects with Gson and compares the resulting JSON strings, so
 * nested GMDaylightSavingTime values count as equal when they produce the same JSON.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GMTimeZone implements Parcelable {

  @SerializedName("name")
  private String name;

  @SerializedName("timeZoneId")
  private String timeZoneId;

  @SerializedName("offset")
  private String offset;

  @SerializedName("daylightSavingTime")
  private GMDaylightSavingTime daylightSavingTime;

  /**
   * The field name differs from its JSON key. The Parcel code uses the JSON key
   * "timeZoneSerializedValue" too, so both writer and reader must keep that key.
   */
  @SerializedName("timeZoneSerializedValue")
  private String serializedTimeZone;

  public String getName() {
    return name;
  }

  public String getTimeZoneId() {
    return timeZoneId;
  }

  public String getOffset() {
    return offset;
  }

  public GMDaylightSavingTime getDaylightSavingTime() {
    return daylightSavingTime;
  }

  public String getSerializedTimeZone() {
    return serializedTimeZone;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setTimeZoneId(String timeZoneId) {
    this.timeZoneId = timeZoneId;
  }

  public void setOffset(String offset) {
    this.offset = offset;
  }

  public void setDaylightSavingTime(GMDaylightSavingTime daylightSavingTime) {
    this.daylightSavingTime = daylightSavingTime;
  }

  public void setSerializedTimeZone(String serializedTimeZone) {
    this.serializedTimeZone = serializedTimeZone;
  }

  public GMTimeZone() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();

    bundle.putString("name", name);
    bundle.putString("timeZoneId", timeZoneId);
    bundle.putString("offset", offset);
    bundle.putParcelable("daylightSavingTime", daylightSavingTime);
    bundle.putString("timeZoneSerializedValue", serializedTimeZone);

    dest.writeBundle(bundle);
  }

  public GMTimeZone(Parcel in) {
    Bundle bundle = in.readBundle(getClass().getClassLoader());

    name = bundle.getString("name");
    timeZoneId = bundle.getString("timeZoneId");
    offset = bundle.getString("offset");
    // The class loader lets the Bundle rebuild the nested GMDaylightSavingTime Parcelable.
    daylightSavingTime = bundle.getParcelable("daylightSavingTime");
    serializedTimeZone = bundle.getString("timeZoneSerializedValue");
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof GMTimeZone)) {
      return false;
    }

    GMTimeZone otherGMTimeZone = (GMTimeZone) obj;

    // A new Gson is built on every call. Both objects go through the same default settings, so
    // fields are emitted in the same order and null fields are left out of both strings, and equal
    // fields give equal text.
    Gson gson = new Gson();
    String formattedTimeZone1 = gson.toJson(this);
    String formattedTimeZone2 = gson.toJson(otherGMTimeZone, GMTimeZone.class);

    return formattedTimeZone1.equals(formattedTimeZone2);
  }

  public static final Creator<GMTimeZone> CREATOR
      = new Creator<GMTimeZone>() {
    @Override
    public GMTimeZone createFromParcel(Parcel source) {
      return new GMTimeZone(source);
    }

    @Override
    public GMTimeZone[] newArray(int size) {
      return new GMTimeZone[size];
    }
  };
}
