/*
 * Holds one user's name, rank, point balances and cash balance as decoded by Gson, and parcels
 * them through a Bundle. Every field is a String, including the point and cash amounts, so callers
 * parse them for any arithmetic. The Parcel constructor and writeToParcel use keys equal to the
 * field names, which here also equal the JSON keys.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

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
  
  /**
   * Android reads this field to rebuild a BookUser from a Parcel through the Parcel constructor,
   * or to size a typed array.
   */
  public static final Parcelable.Creator<BookUser> CREATOR = new Parcelable.Creator()
  {
    public final Object createFromParcel(Parcel parcel)
    {
      return new BookUser(parcel);
    }
    
    public final Object[] newArray(int size)
    {
      return new BookUser[size];
    }
  };
  
  /**
   * Fields start as "", so a user built by Gson from partial JSON returns "" rather than null for
   * absent keys.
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
   * Reads the Bundle written by writeToParcel; any absent key gives null here, unlike the "" from
   * the no-argument constructor.
   */
  public BookUser(Parcel parcel)
  {
    Bundle bundle = parcel.readBundle(getClass().getClassLoader());
    this.fixedPoint = bundle.getString("fixedPoint");
    this.name = bundle.getString("name");
    this.point = bundle.getString("point");
    this.rakutenCash = bundle.getString("rakutenCash");
    this.rank = bundle.getString("rank");
    this.tempFixPoint = bundle.getString("tempFixPoint");
    this.termLimitPoint = bundle.getString("termLimitPoint");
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
   * All seven values travel in one Bundle under their field names; these keys must match the ones
   * the Parcel constructor reads.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    Bundle bundle = new Bundle();
    bundle.putString("fixedPoint", this.fixedPoint);
    bundle.putString("name", this.name);
    bundle.putString("point", this.point);
    bundle.putString("rakutenCash", this.rakutenCash);
    bundle.putString("rank", this.rank);
    bundle.putString("tempFixPoint", this.tempFixPoint);
    bundle.putString("termLimitPoint", this.termLimitPoint);
    parcel.writeBundle(bundle);
  }
}
