/*
 * Holds one news entry: a comment text plus two integers, a display order and a type, decoded by
 * Gson and parcelled through a Bundle. The keys match the field names in both directions.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookVNews
  implements Parcelable
{
	@SerializedName("comment")
  private final String comment;
  
	/**
	 * This value is copied through unchanged; nothing in this class sorts or validates it.
	 */
	@SerializedName("dispOrder")
  private final int dispOrder;
  
	@SerializedName("newsType")
  private final int newsType;
  
  public static final Parcelable.Creator<BookVNews> CREATOR = new Parcelable.Creator()
  {
    public final Object createFromParcel(Parcel parcel)
    {
      return new BookVNews(parcel);
    }
    
    public final Object[] newArray(int size)
    {
      return new BookVNews[size];
    }
  };
  
  /**
   * Starts the text at "" and both integers at 0, so fields missing from the JSON keep these
   * values.
   */
  public BookVNews()
  {
    this.comment = "";
    this.dispOrder = 0;
    this.newsType = 0;
  }
  
  /**
   * An absent comment reads as null, while both integers fall back to 0.
   */
  public BookVNews(Parcel parcel)
  {
    Bundle bundle = parcel.readBundle(getClass().getClassLoader());
    this.comment = bundle.getString("comment");
    this.dispOrder = bundle.getInt("dispOrder", 0);
    this.newsType = bundle.getInt("newsType", 0);
  }
  
  public String getComment()
  {
    return this.comment;
  }
  
  public int getDispOrder()
  {
    return this.dispOrder;
  }
  
  public int getNewsType()
  {
    return this.newsType;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * The keys here must stay equal to the ones the Parcel constructor reads.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    Bundle bundle = new Bundle();
    bundle.putString("comment", this.comment);
    bundle.putInt("dispOrder", this.dispOrder);
    bundle.putInt("newsType", this.newsType);
    parcel.writeBundle(bundle);
  }
}
