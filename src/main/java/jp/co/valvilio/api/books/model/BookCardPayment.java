/*
 * Payment record holding strings plus two lists, of BookCard and BookPayment, mapped from JSON and
 * made Parcelable through one Bundle. Cards carry their own method lists, so parceling a payment
 * also parcels each card and its methods.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookCardPayment implements Parcelable {
			
		private ArrayList<BookCard> cards;
		@SerializedName(value = "description")
		private String description;
		@SerializedName(value = "name")
		private String name;
		@SerializedName(value = "paymentId")
		private String paymentId;
		private ArrayList<BookPayment> payments;
		
		/**
		 * Empty lists and empty strings mean the getters on a fresh instance never return null.
		 */
		public BookCardPayment() {
			cards = new ArrayList<BookCard>();
			description = "";
			name = "";
			paymentId = "";
			payments = new ArrayList<BookPayment>();
		}
		
		public BookCardPayment(Parcel parcel) {
			Bundle bundle = parcel.readBundle(getClass().getClassLoader());
			// A key absent from the Bundle leaves that list null, unlike the empty lists from the
			// no-argument constructor.
			cards = bundle.getParcelableArrayList("cards");
			description = bundle.getString("description");
			name = bundle.getString("name");
			paymentId = bundle.getString("paymentId");
			payments = bundle.getParcelableArrayList("payments");
			
		}
		
		/**
		 * Returns the stored list itself; setCards and setPayments instead copy what they are
		 * given, and a null argument to either throws NullPointerException.
		 */
		public List<BookCard> getCards() {
			return cards;
		}
		
		public void setCards(List<BookCard> cards) {
			this.cards = new ArrayList<BookCard>(cards);
		}
		
		public String getDescription() {
			return description;
		}
		
		public String getName() {
			return name;
		}
		
		public String getPaymentId() {
			return paymentId;
		}
		
		public List<BookPayment> getPayments() {
			return payments;
		}
		
		public void setPayments(List<BookPayment> payments) {
			this.payments = new ArrayList<BookPayment>(payments);
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel out, int flags) {
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("cards", cards);
			bundle.putString("description", description);
			bundle.putString("name", name);
			bundle.putString("paymentId", paymentId);
			bundle.putParcelableArrayList("payments", payments);
			out.writeBundle(bundle);
		}


		public static final Parcelable.Creator<BookCardPayment> CREATOR = new Creator() {
			public final Object createFromParcel(Parcel in) {
				return new BookCardPayment(in);
			}

			public final Object[] newArray(int size) {
				return new BookCardPayment[size];
			}
		};
}
