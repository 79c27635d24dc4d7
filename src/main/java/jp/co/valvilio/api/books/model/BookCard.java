/*
 * Card record mapped from JSON by @SerializedName names and passed between Android components as a
 * Parcelable. Besides strings it holds a list of BookCardMethod, which travels in the same Bundle
 * as a parcelable list and is rebuilt through BookCardMethod's own CREATOR.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookCard implements Parcelable {
	@SerializedName(value = "brandId")
	private String brandId;
	@SerializedName(value = "cardId" )
	private String cardId;
	@SerializedName(value = "company")
	private String company;
	@SerializedName(value = "limitDate")
	private String limitDate;
	/**
	 * Null after the no-argument constructor until setMethods or the Parcel constructor fills it.
	 */
	private ArrayList<BookCardMethod> methods;
	@SerializedName(value = "no")
	private String no;
	@SerializedName(value = "ownerName")
	private String ownerName;
	
	public BookCard() {
	}
	
	public BookCard(Parcel parcel) {
					
			// The class loader passed here lets the Bundle rebuild the BookCardMethod entries of
			// the methods list.
			Bundle bundle = parcel.readBundle(getClass().getClassLoader());
			brandId = bundle.getString("brandId");
			cardId = bundle.getString("cardId");
			company = bundle.getString("company");
			limitDate = bundle.getString("limitDate");
			methods = bundle.getParcelableArrayList("methods");		
			no = bundle.getString("no");
			ownerName = bundle.getString("ownerName");
			
		}
	
	public String getBrandId() {
		return brandId;
	}
	
	public String getCardId() {
		return cardId;
	}
	
	public String getCompany() {
		return company;
	}
	
	@Deprecated
	public String getLimitDate() {
		return limitDate;
	}
	
	/**
	 * Returns the held list itself, so changes made through it alter this card.
	 */
	public List<BookCardMethod> getMethods() {
		return methods;
	}
	
	public void setMethods(List<BookCardMethod> methods) {
		// Copies the argument, so later changes to the caller's list do not reach this card; a
		// null argument throws NullPointerException from the ArrayList constructor.
		this.methods = new ArrayList<BookCardMethod>(methods);
	}
	
	public String getNo() {
		return no;
	}
	
	public String getOwnerName() {
		return ownerName;
	}


	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		bundle.putString("brandId", brandId);
		bundle.putString("cardId", cardId);
		bundle.putString("company", company);
		bundle.putString("limitDate", limitDate);
		bundle.putParcelableArrayList("methods", methods);
		bundle.putString("no", no);
		bundle.putString("ownerName", ownerName);
		bundle.putString("brandId", brandId);
		out.writeBundle(bundle);
	}


	public static final Parcelable.Creator<BookCard> CREATOR = new Creator() {
		public final Object createFromParcel(Parcel in) {
			return new BookCard(in);
		}

		public final Object[] newArray(int size) {
			return new BookCard[size];
		}
	};
}
