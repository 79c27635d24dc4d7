package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * {
 *   "domain": "...",
 *   "secure": "...",
 *   "optionalLanguageCodes": ["EN", "KO", "CN"]
 * }
 */
public class GMMallDomain implements Parcelable {

  /**
   * Domain name.
   */
  @SerializedName("domain")
  private String domain;

  /**
   * Secure domain name.
   */
  @SerializedName("secure")
  private String secure;

  /**
   * List of language code. e.g. [“EN”, “KO”, “CN”]
   */
  @SerializedName("optionalLanguageCodes")
  private String[] optionalLanguageCodes;

  /**
   * モバイルドメイン
   */
  @SerializedName("mobileDomain")
  private String mobileDomain;

  /**
   * No-argument constructor kept for Gson and for callers that fill fields with setters.
   */
  public GMMallDomain() {
    super();
  }

  /**
   * Restores domain, secure, optionalLanguageCodes and mobileDomain from the Bundle.
   */
  public GMMallDomain(Parcel backup) {
    Bundle map = backup.readBundle(getClass().getClassLoader());
    this.domain = map.getString("domain");
    this.secure = map.getString("secure");
    this.optionalLanguageCodes = map.getStringArray("optionalLanguageCodes");
    this.mobileDomain = map.getString("mobileDomain");
  }

  public String getDomain() {
    return domain;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public String getSecure() {
    return secure;
  }

  public void setSecure(String secure) {
    this.secure = secure;
  }

  public String[] getOptionalLanguageCodes() {
    return optionalLanguageCodes;
  }

  public void setOptionalLanguageCodes(String[] optionalLanguageCodes) {
    this.optionalLanguageCodes = optionalLanguageCodes;
  }

  /**
   * Set mobile domain name.
   *
   * @param mobileDomain mobile domain, can be null
   */
  public void setMobileDomain(String mobileDomain) {
    this.mobileDomain = mobileDomain;
  }

  /**
   * Return mobile domain name.
   *
   * @return mobile domain name, may be null
   */
  public String getMobileDomain() {
    return mobileDomain;
  }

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

    // Compares the JSON text, so mobileDomain counts here.
    if (o instanceof GMMallDomain) {
      GMMallDomain another = (GMMallDomain) o;
      Gson gson = new Gson();
      return gson.toJsonTree(this).toString().equals(
          gson.toJsonTree(another, GMMallDomain.class).toString());
    }

    return false;
  }

  /**
   * Writes the same keys the Parcel constructor reads.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle map = new Bundle();
    map.putString("domain", this.domain);
    map.putString("secure", this.secure);
    map.putStringArray("optionalLanguageCodes", this.optionalLanguageCodes);
    map.putString("mobileDomain", this.mobileDomain);
    dest.writeBundle(map);
  }

  public static final Creator<GMMallDomain> CREATOR = new Creator() {
    public GMMallDomain createFromParcel(Parcel backup) {
      return new GMMallDomain(backup);
    }

    public GMMallDomain[] newArray(int size) {
      return new GMMallDomain[size];
    }
  };
}
