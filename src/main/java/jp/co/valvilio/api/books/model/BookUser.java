package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * User account record from JSON. All values, including point and cash amounts, are kept as Strings
 * exactly as received, and are never parsed into numbers here.
 */
public class BookUser
  implements Parcelable
{
	@SerializedName("fixedPoint")
  private final String fixedPoint;
  
	@SerializedName("name")
  private final String name;
  
	@SerializedName("point")
  private final String point;
  
	@SerializedName("rakutenCash")
  private final String rakutenCash;
  
	@SerializedName("rank")
  private final String rank;
  
	@SerializedName("tempFixPoint")
  private final String tempFixPoint;
  
  @SerializedName("termLimitPoint")
  private final String termLimitPoint;
  
  public static final Parcelable.Creator<BookUser> CREATOR = new Parcelable.Creator()
  {
    public final Object createFromParcel(Parcel paramParcel)
    {
      return new BookUser(paramParcel);
    }
    
    public final Object[] newArray(int paramInt)
    {
      return new BookUser[paramInt];
    }
  };
  
  /**
   * Every field defaults to "" so the getters of an object built here never return null.
   */
  public BookUser()
  {
    this.fixedPoint = "";
    this.name = "";
    this.point = "";
    this.rakutenCash = "";
    this.rank = "";
    this.tempFixPoint = "";
    this.termLimitPoint = "";
  }
  
  /**
   * Reads the Bundle written by writeToParcel; keys must match on both sides, and a missing key
   * gives null, not "".
   */
  public BookUser(Parcel paramParcel)
  {
    Bundle localBundle = paramParcel.readBundle(getClass().getClassLoader());
    this.fixedPoint = localBundle.getString("fixedPoint");
    this.name = localBundle.getString("name");
    this.point = localBundle.getString("point");
    this.rakutenCash = localBundle.getString("rakutenCash");
    this.rank = localBundle.getString("rank");
    this.tempFixPoint = localBundle.getString("tempFixPoint");
    this.termLimitPoint = localBundle.getString("termLimitPoint");
  }
  
  public String getFixedPoint()
  {
    return this.fixedPoint;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public String getPoint()
  {
    return this.point;
  }
  
  public String getRakutenCash()
  {
    return this.rakutenCash;
  }
  
  public String getRank()
  {
    return this.rank;
  }
  
  public String getTempFixPoint()
  {
    return this.tempFixPoint;
  }
  
  public String getTermLimitPoint()
  {
    return this.termLimitPoint;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Packs every field into one Bundle so the read side can look each one up by name rather than
   * relying on write order.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("fixedPoint", this.fixedPoint);
    localBundle.putString("name", this.name);
    localBundle.putString("point", this.point);
    localBundle.putString("rakutenCash", this.rakutenCash);
    localBundle.putString("rank", this.rank);
    localBundle.putString("tempFixPoint", this.tempFixPoint);
    localBundle.putString("termLimitPoint", this.termLimitPoint);
    paramParcel.writeBundle(localBundle);
  }
}
