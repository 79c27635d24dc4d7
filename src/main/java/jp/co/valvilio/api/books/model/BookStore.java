/*
 * Holds one store record that Gson decodes from the JSON keys named in the SerializedName
 * annotations, and that Android components pass around as a Parcelable. writeToParcel packs every
 * field into one Bundle keyed by the Java field name rather than the JSON key. The Parcel
 * constructor reads the same keys back, so the two lists of key strings must stay identical. The
 * no-argument constructor starts every string at "" and distance at 0. Gson fills the final fields
 * by reflection after construction.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookStore implements Parcelable {
	  
	/**
	 * The JSON key "cvsIndex" differs from the Bundle key "convenienceStoreIndex"; only the
	 * annotation ties this field to the JSON.
	 */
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
  
	/**
	 * This is the only numeric field; every other value, including latitude and longitude, is kept
	 * as text and needs parsing before any arithmetic.
	 */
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
  
  /**
   * JSON supplies this under "withinSphere", but it is parcelled under
   * "distanceFromCardinalPoint". Renaming the field means checking both the annotation and the two
   * Bundle keys.
   */
  @SerializedName("withinSphere")
  private final String distanceFromCardinalPoint;
  
  @SerializedName("note")
  private final String note;
  
  /**
   * Android finds this static field by name to rebuild instances. createFromParcel delegates to
   * the Parcel constructor, and newArray returns a typed array of the requested length with every
   * slot null.
   */
  public static final Creator<BookStore> CREATOR = new Creator()
  {
    public final Object createFromParcel(Parcel parcel)
    {
      return new BookStore(parcel);
    }
    
    public final Object[] newArray(int size)
    {
      return new BookStore[size];
    }
  };
  
  /**
   * With this constructor, getters return "" rather than null for any key the JSON leaves out,
   * because Gson only overwrites the keys it finds.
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
   * Reads back the single Bundle that writeToParcel wrote. A key that is absent yields null for
   * strings, not the "" used by the other constructor. The class loader is passed so the Bundle
   * can resolve its contents when it is unparcelled.
   */
  public BookStore(Parcel parcel)
  {
    Bundle bundle = parcel.readBundle(getClass().getClassLoader());
    this.convenienceStoreIndex = bundle.getString("convenienceStoreIndex");
    this.convenienceStoreCode = bundle.getString("convenienceStoreCode");
    this.convenienceStoreName = bundle.getString("convenienceStoreName");
    this.storeGenreCode = bundle.getString("storeGenreCode");
    this.storeCode = bundle.getString("storeCode");
    this.storeName = bundle.getString("storeName");
    this.postalCode = bundle.getString("postalCode");
    this.state = bundle.getString("state");
    this.cityStreet = bundle.getString("cityStreet");
    // The explicit default gives 0 when the key is absent, matching the no-argument constructor.
    this.distance = bundle.getInt("distance", 0);
    this.latitude = bundle.getString("latitude");
    this.longitude = bundle.getString("longitude");
    this.areaCode = bundle.getString("areaCode");
    this.depotCode = bundle.getString("depotCode");
    this.openingTime = bundle.getString("openingTime");
    this.closingTime = bundle.getString("closingTime");
    this.distanceFromCardinalPoint = bundle.getString("distanceFromCardinalPoint");
    this.note = bundle.getString("note");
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
  
  /**
   * Returns 0 because no file descriptors are written.
   */
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Every field goes into one Bundle, so order does not matter between writing and reading, but
   * each key string here must match the constructor's.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    Bundle bundle = new Bundle();
    bundle.putString("convenienceStoreIndex", this.convenienceStoreIndex);
    bundle.putString("convenienceStoreCode", this.convenienceStoreCode);
    bundle.putString("convenienceStoreName", this.convenienceStoreName);
    bundle.putString("storeGenreCode", this.storeGenreCode);
    bundle.putString("storeCode", this.storeCode);
    bundle.putString("storeName", this.storeName);
    bundle.putString("postalCode", this.postalCode);
    bundle.putString("state", this.state);
    bundle.putString("cityStreet", this.cityStreet);
    bundle.putInt("distance", this.distance);
    bundle.putString("latitude", this.latitude);
    bundle.putString("longitude", this.longitude);
    bundle.putString("areaCode", this.areaCode);
    bundle.putString("depotCode", this.depotCode);
    bundle.putString("openingTime", this.openingTime);
    bundle.putString("closingTime", this.closingTime);
    bundle.putString("distanceFromCardinalPoint", this.distanceFromCardinalPoint);
    bundle.putString("note", this.note);
    parcel.writeBundle(bundle);
  }
}
