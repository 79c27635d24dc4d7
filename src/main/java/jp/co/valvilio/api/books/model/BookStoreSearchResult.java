/*
 * Holds one page of store search results: three counters plus a list of BookStore, decoded by Gson
 * and parcelled through a Bundle. The list is written as a parcelable array list, so each store
 * passes through its own writeToParcel and CREATOR.
 */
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
	 * Without an annotation, Gson matches this list to the JSON key "stores". Starting it empty
	 * keeps getStores non-null on a fresh instance.
	 */
	private List<BookStore> stores = new ArrayList<BookStore>();
  
	public static final Creator<BookStoreSearchResult> CREATOR = new Creator()
  {
    public final Object createFromParcel(Parcel parcel)
    {
      return new BookStoreSearchResult(parcel);
    }
    
    public final Object[] newArray(int size)
    {
      return new BookStoreSearchResult[size];
    }
  };
  
  public BookStoreSearchResult() {}
  
  public BookStoreSearchResult(Parcel parcel)
  {
    Bundle bundle = parcel.readBundle(getClass().getClassLoader());
    // While this runs, count is still 0, so passing it as the default yields 0 for a missing key;
    // the same holds for the next two lines.
    this.count = bundle.getInt("count", this.count);
    this.pageNumber = bundle.getInt("pageNumber", this.pageNumber);
    this.hits = bundle.getInt("hits", this.hits);
    // Replaces the initial empty list; a Bundle without "stores" leaves this field null.
    this.stores = bundle.getParcelableArrayList("stores");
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
  
  public void setStores(List<BookStore> stores)
  {
    this.stores = stores;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    Bundle bundle = new Bundle();
    bundle.putInt("count", this.count);
    bundle.putInt("pageNumber", this.pageNumber);
    bundle.putInt("hits", this.hits);
    // The cast requires the stored list to be an ArrayList, so any list given to setStores must be
    // one for parcelling to succeed.
    bundle.putParcelableArrayList("stores", (ArrayList<? extends Parcelable>) this.stores);
    parcel.writeBundle(bundle);
  }
}
