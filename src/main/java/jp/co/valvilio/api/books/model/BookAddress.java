/*
 * Immutable address and contact record, with @SerializedName tying each field to a JSON key of the
 * same name, plus a Parcelable form for passing between Android components. Values come either
 * from JSON mapping onto the no-argument constructor or from the Parcel constructor; after that
 * only getters read them. writeToParcel and the Parcel constructor share one Bundle whose keys
 * equal the field names.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookAddress implements Parcelable {
	
	/**
	 * Every field is final, so it is set in a constructor or by Gson's reflective mapping, and no
	 * setter exists.
	 */
	@SerializedName(value = "city")
	private final String city;
	@SerializedName(value = "cityKana")
	private final String cityKana;
	@SerializedName(value = "contactId")
	private final String contactId;
	@SerializedName(value = "firstName")
	private final String firstName;
	@SerializedName(value = "firstNameKana")
	private final String firstNameKana;
	@SerializedName(value = "lastName")
	private final String lastName;
	@SerializedName(value = "lastNameKana")
	private final String lastNameKana;
	@SerializedName(value = "postalCode")
	private final String postalCode;
	@SerializedName(value = "state")
	private final String state;
	@SerializedName(value = "stateCode")
	private final String stateCode;
	@SerializedName(value = "stateKana")
	private final String stateKana;
	@SerializedName(value = "street")
	private final String street;
	@SerializedName(value = "streetKana")
	private final String streetKana;
	@SerializedName(value = "tel1")
	private final String tel1;
	@SerializedName(value = "tel2")
	private final String tel2;
	@SerializedName(value = "tel3")
	private final String tel3;
	
	/**
	 * Starts every field as an empty string, so an instance with no data applied returns "" rather
	 * than null from each getter.
	 */
	public BookAddress() {
		city = "";
		cityKana = "";
		contactId = "";
		firstName = "";
		firstNameKana = "";
		lastName = "";
		lastNameKana = "";
		postalCode = "";
		state = "";
		stateCode = "";
		stateKana = "";
		street = "";
		streetKana = "";
		tel1 = "";
		tel2 = "";
		tel3 = "";
	}
	
	public BookAddress(Parcel parcel) {
			
		// Unlike the no-argument constructor, a key missing from the Bundle leaves its field null
		// here, e.g. a Bundle lacking "tel3" makes getTel3() return null.
		Bundle bundle = parcel.readBundle(getClass().getClassLoader());
		city = bundle.getString("city");
		cityKana = bundle.getString("cityKana");
		contactId = bundle.getString("contactId");
		firstName = bundle.getString("firstName");
		firstNameKana = bundle.getString("firstNameKana");
		lastName = bundle.getString("lastName");
		lastNameKana = bundle.getString("lastNameKana");
		postalCode = bundle.getString("postalCode");
		state = bundle.getString("state") ;
		stateCode = bundle.getString("stateCode");
		stateKana = bundle.getString("stateKana");
		street = bundle.getString("street");
		streetKana = bundle.getString("streetKana");
		tel1 = bundle.getString("tel1");
		tel2 = bundle.getString("tel2");
		tel3 = bundle.getString("tel3");
		
	}
	
	public String getCity() {
		return city;
	}

	public String getCityKana() {
		return cityKana;
	}

	public String getContactId() {
		return contactId;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getFirstNameKana() {
		return firstNameKana;
	}

	public String getLastName() {
		return lastName;
	}

	public String getLastNameKana() {
		return lastNameKana;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getState() {
		return state;
	}

	public String getStateCode() {
		return stateCode;
	}

	public String getStateKana() {
		return stateKana;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetKana() {
		return streetKana;
	}

	public String getTel1() {
		return tel1;
	}

	public String getTel2() {
		return tel2;
	}

	public String getTel3() {
		return tel3;
	}

	/**
	 * Reports no special contents; the Bundle holds only strings.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// All sixteen values go into a single Bundle, so the reader can fetch them by name in any
		// order; keys here and in the Parcel constructor must match exactly.
		Bundle bundle = new Bundle();
		bundle.putString("city", city);
		bundle.putString("cityKana", cityKana);
		bundle.putString("contactId", contactId);
		bundle.putString("firstName", firstName);
		bundle.putString("firstNameKana", firstNameKana);
		bundle.putString("lastName", lastName);
		bundle.putString("lastNameKana", lastNameKana);
		bundle.putString("postalCode", postalCode);
		bundle.putString("state", state);
		bundle.putString("stateCode", stateCode);
		bundle.putString("stateKana", stateKana);
		bundle.putString("street", street);
		bundle.putString("streetKana", streetKana);
		bundle.putString("tel1", tel1);
		bundle.putString("tel2", tel2);
		bundle.putString("tel3", tel3);
		out.writeBundle(bundle);
	}


	/**
	 * Raw-typed Creator the framework uses to rebuild instances: createFromParcel calls the Parcel
	 * constructor and newArray allocates a BookAddress array of the requested size.
	 */
	public static final Parcelable.Creator<BookAddress> CREATOR = new Creator() {
		public final Object createFromParcel(Parcel in) {
			return new BookAddress(in);
		}

		public final Object[] newArray(int size) {
			return new BookAddress[size];
		}
	};
	
}
