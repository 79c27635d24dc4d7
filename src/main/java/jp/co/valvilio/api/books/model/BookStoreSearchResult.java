package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookStoreSearchResult implements Parcelable {
	
	@SerializedName("count") 
	private int count;
	
	@SerializedName("pageNo")
  private int pageNumber;
  
	@SerializedName("hits") 
	private int hits;
  
	/**
	 * Starts as an empty list so getStores is non-null for a fresh object; the Parcel constructor
	 * and setStores can replace it with null.
	 */
	private List<BookStore> stores = new ArrayList<BookStore>();
  
	public static final Creator<BookStoreSearchResult> CREATOR = new Creator()
  {
    public final Object createFromParcel(Parcel paramParcel)
    {
      return new BookStoreSearchResult(paramParcel);
    }
    
    public final Object[] newArray(int paramInt)
    {
      return new BookStoreSearchResult[paramInt];
    }
  };
  
  public BookStoreSearchResult() {}
  
  public BookStoreSearchResult(Parcel paramParcel)
  {
    Bundle localBundle = paramParcel.readBundle(getClass().getClassLoader());
    // The current field value, 0 for a new object, is the default when the key is absent.
    this.count = localBundle.getInt("count", this.count);
    this.pageNumber = localBundle.getInt("pageNumber", this.pageNumber);
    this.hits = localBundle.getInt("hits", this.hits);
    this.stores = localBundle.getParcelableArrayList("stores");
  }
  
  public int getCount()
  {
    return this.count;
  }
  
  public int getPageNumber()
  {
    return this.pageNumber;
  }
  
  public int getHits()
  {
    return this.hits;
  }
  
  public List<BookStore> getStores()
  {
    return this.stores;
  }
  
  public void setStores(List<BookStore> paramList)
  {
    this.stores = paramList;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt("count", this.count);
    localBundle.putInt("pageNumber", this.pageNumber);
    localBundle.putInt("hits", this.hits);
    // The cast fails with ClassCastException unless stores is an ArrayList, so setStores must be
    // given an ArrayList before this object is parcelled.
    localBundle.putParcelableArrayList("stores", (ArrayList<? extends Parcelable>) this.stores);
    paramParcel.writeBundle(localBundle);
  }
}
