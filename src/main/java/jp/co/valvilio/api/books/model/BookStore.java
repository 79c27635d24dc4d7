package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookStore implements Parcelable {
	  
	@SerializedName("cvsIndex")
  private final String convenienceStoreIndex;
	
	@SerializedName("cvsCode")
  private final String convenienceStoreCode;
  
	@SerializedName("cvsName")
  private final String convenienceStoreName;
  
	@SerializedName("storeGenreCode")
  private final String storeGenreCode;
  
	@SerializedName("storeCode")
  private final String storeCode;
  
	@SerializedName("storeName")
  private final String storeName;
  
	@SerializedName("postalCode")
  private final String postalCode;
  
	@SerializedName("state")
  private final String state;
  
	@SerializedName("cityStreet")
  private final String cityStreet;
  
	@SerializedName("distance")
  private final int distance;
  
	@SerializedName("latitude")
  private final String latitude;
  
  @SerializedName("longitude")  
  private final String longitude;
  
  @SerializedName("areaCode")
  private final String areaCode;
  
  @SerializedName("depotCode")
  private final String depotCode;
  
  @SerializedName("openingTime")
  private final String openingTime;
  
  @SerializedName("closingTime")
  private final String closingTime;
  
  @SerializedName("withinSphere")
  private final String distanceFromCardinalPoint;
  
  @SerializedName("note")
  private final String note;
  
  /**
   * Raw Creator type: createFromParcel returns Object, so callers rely on the unchecked cast to
   * BookStore.
   */
  public static final Creator<BookStore> CREATOR = new Creator()
  {
    public final Object createFromParcel(Parcel paramParcel)
    {
      return new BookStore(paramParcel);
    }
    
    public final Object[] newArray(int paramInt)
    {
      return new BookStore[paramInt];
    }
  };
  
  /**
   * Every String field starts as "" and distance as 0, so an object built here never returns null
   * from its getters.
   */
  public BookStore()
  {
    this.convenienceStoreIndex = "";
    this.convenienceStoreCode = "";
    this.convenienceStoreName = "";
    this.storeGenreCode = "";
    this.storeCode = "";
    this.storeName = "";
    this.postalCode = "";
    this.state = "";
    this.cityStreet = "";
    this.distance = 0;
    this.latitude = "";
    this.longitude = "";
    this.areaCode = "";
    this.depotCode = "";
    this.openingTime = "";
    this.closingTime = "";
    this.distanceFromCardinalPoint = "";
    this.note = "";
  }
  
  /**
   * Fields are read back from the Bundle by key, not by position, so the keys here must match
   * those in writeToParcel exactly. A key missing from the Bundle gives null for Strings and 0 for
   * distance.
   */
  public BookStore(Parcel paramParcel)
  {
    // The class loader of this class is passed so the Bundle can unmarshal its contents in this
    // process.
    Bundle localBundle = paramParcel.readBundle(getClass().getClassLoader());
    this.convenienceStoreIndex = localBundle.getString("convenienceStoreIndex");
    this.convenienceStoreCode = localBundle.getString("convenienceStoreCode");
    this.convenienceStoreName = localBundle.getString("convenienceStoreName");
    this.storeGenreCode = localBundle.getString("storeGenreCode");
    this.storeCode = localBundle.getString("storeCode");
    this.storeName = localBundle.getString("storeName");
    this.postalCode = localBundle.getString("postalCode");
    this.state = localBundle.getString("state");
    this.cityStreet = localBundle.getString("cityStreet");
    this.distance = localBundle.getInt("distance", 0);
    this.latitude = localBundle.getString("latitude");
    this.longitude = localBundle.getString("longitude");
    this.areaCode = localBundle.getString("areaCode");
    this.depotCode = localBundle.getString("depotCode");
    this.openingTime = localBundle.getString("openingTime");
    this.closingTime = localBundle.getString("closingTime");
    // The Bundle key is the Java field name, not the JSON key "withinSphere".
    this.distanceFromCardinalPoint = localBundle.getString("distanceFromCardinalPoint");
    this.note = localBundle.getString("note");
  }
  
  public String getConvenienceStoreIndex()
  {
    return this.convenienceStoreIndex;
  }
  
  public String getConvenienceStoreCode()
  {
    return this.convenienceStoreCode;
  }
  
  public String getConvenienceStoreName()
  {
    return this.convenienceStoreName;
  }
  
  public String getStoreGenreCode()
  {
    return this.storeGenreCode;
  }
  
  public String getStoreCode()
  {
    return this.storeCode;
  }
  
  public String getStoreName()
  {
    return this.storeName;
  }
  
  public String getPostalCode()
  {
    return this.postalCode;
  }
  
  public String getState()
  {
    return this.state;
  }
  
  public String getCityStreet()
  {
    return this.cityStreet;
  }
  
  public int getDistance()
  {
    return this.distance;
  }
  
  public String getLatitude()
  {
    return this.latitude;
  }
  
  public String getLongitude()
  {
    return this.longitude;
  }
  
  public String getAreaCode()
  {
    return this.areaCode;
  }
  
  public String getDepotCode()
  {
    return this.depotCode;
  }
  
  public String getOpeningTime()
  {
    return this.openingTime;
  }
  
  public String getClosingTime()
  {
    return this.closingTime;
  }
  
  public String getDistanceFromCardinalPoint()
  {
    return this.distanceFromCardinalPoint;
  }
  
  public String getNote()
  {
    return this.note;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Writes all fields into one Bundle; adding a field means adding the same key here and in the
   * Parcel constructor.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("convenienceStoreIndex", this.convenienceStoreIndex);
    localBundle.putString("convenienceStoreCode", this.convenienceStoreCode);
    localBundle.putString("convenienceStoreName", this.convenienceStoreName);
    localBundle.putString("storeGenreCode", this.storeGenreCode);
    localBundle.putString("storeCode", this.storeCode);
    localBundle.putString("storeName", this.storeName);
    localBundle.putString("postalCode", this.postalCode);
    localBundle.putString("state", this.state);
    localBundle.putString("cityStreet", this.cityStreet);
    localBundle.putInt("distance", this.distance);
    localBundle.putString("latitude", this.latitude);
    localBundle.putString("longitude", this.longitude);
    localBundle.putString("areaCode", this.areaCode);
    localBundle.putString("depotCode", this.depotCode);
    localBundle.putString("openingTime", this.openingTime);
    localBundle.putString("closingTime", this.closingTime);
    localBundle.putString("distanceFromCardinalPoint", this.distanceFromCardinalPoint);
    localBundle.putString("note", this.note);
    paramParcel.writeBundle(localBundle);
  }
}
