package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a recipient or billing address of an order.
 */
public class GMOrderRecipient implements Parcelable {

	/**
	 * Fields are protected so that GMOrderShopper inherits them. Gson also serializes fields
	 * declared in a superclass.
	 */
	@SerializedName("name")
	protected String name;

	@SerializedName("emailAddress")
	protected String emailAddress;

	@SerializedName("phoneNumber")
	protected String phoneNumber;

	@SerializedName("countryCode")
	protected String countryCode;

	@SerializedName("postalCode")
	protected String postalCode;

	@SerializedName("stateCode")
	protected String stateCode;

	@SerializedName("city")
	protected String city;

	@SerializedName("address1")
	protected String address1;

	@SerializedName("address2")
	protected String address2;

	@SerializedName("address3")
	protected String address3;

	@SerializedName("address4")
	protected String address4;

	@SerializedName("address5")
	protected String address5;

	/**
	 * Public constructor. Does nothing.
	 */
	public GMOrderRecipient() {
	}

	/**
	 * Dynamic initializer. Fills the fields from
	 * {@link GMUserMemberGetResult}.
	 *
	 * @param profile	{@link GMUserMemberGetResult} for create this object.
	 */
	public GMOrderRecipient(GMUserMemberGetResult profile) {
		// Email address
		this.emailAddress = profile.getProfile().getEmail();
		// Billing address
		GMUserAddress address = profile.getDefaultAddress();
		// With no default address only the email is set, and every address field stays null.
		if (address != null) {
			// These values are copied as they are, empty strings included.
			this.phoneNumber = address.getPhone();
			this.countryCode = address.getCountryCode();
			this.postalCode = address.getPostalCode();
			this.city = address.getLocality();
			this.address1 = address.getStreetAddress1();
			// The address region is stored as the state code.
			this.stateCode = address.getRegion();
			// The name is built from the first and last names, skipping empty parts. "A" and "B"
			// give "A B", a last name "B" alone gives "B", and two empty names give null.
			this.name = null;
			if (!TextUtils.isEmpty(address.getFirstName())) {
				this.name = address.getFirstName();
			}
			if (!TextUtils.isEmpty(address.getLastName())) {
				// The separating space is added only when a first name is already present.
				this.name = this.name == null ? address.getLastName() : this.name + " " + address.getLastName();
			}
			// An empty second line is left null rather than "", unlike the fields copied above.
			if (!TextUtils.isEmpty(address.getStreetAddress2())) {
				this.address2 = address.getStreetAddress2();
			}
		}
	}

	/**
	 * Required by Parcelable interface.
	 */
	public GMOrderRecipient(Parcel in) {
		// Keys must match writeToParcel. address3 to address5 are filled only through their
		// setters or from a parcel.
		Bundle bundle = in.readBundle(this.getClass().getClassLoader());
		this.name = bundle.getString("name");
		this.emailAddress = bundle.getString("emailAddress");
		this.phoneNumber = bundle.getString("phoneNumber");
		this.countryCode = bundle.getString("countryCode");
		this.postalCode = bundle.getString("postalCode");
		this.stateCode = bundle.getString("stateCode");
		this.city = bundle.getString("city");
		this.address1 = bundle.getString("address1");
		this.address2 = bundle.getString("address2");
		this.address3 = bundle.getString("address3");
		this.address4 = bundle.getString("address4");
		this.address5 = bundle.getString("address5");
	}

	/**
	 * Returns the shipment recipient's name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the shipment recipient's name.
	 *
	 * @param name is compressed name of shipment recipient.
	 *             (e.g. firstname + lastname)
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns smtp email address(e.g. [local-part] "@" [domain]).
	 */
	public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 * Sets smtp email address(e.g. [local-part] "@" [domain]).
	 *
	 * @param emailAddress is valid email address.
	 */
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	/**
	 * Returns phone number of shipment recipient.
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Sets phone number of shipment recipient.
	 *
	 * @param phoneNumber is valid phone number of shipment recipient.
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Returns a country code part of the address.
	 *
	 * @return	String		The country code
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * Sets a country code part of the address.
	 *
	 * @param countryCode is country code.
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Returns a postal code of the address.
	 *
	 * @return String		The postalCode part of the address
	 */
	public String getPostalCode() {
		return postalCode;
	}

	/**
	 * Sets a postal code of the address.
	 *
	 * @param postalCode is zip code.
	 */
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	/**
	 * Returns a state code of the address.
	 *
	 * @return	string		The state of the address
	 */
	public String getStateCode() {
		return stateCode;
	}

	/**
	 * Sets a state code of the address.
	 *
	 * @param stateCode is state code.
	 */
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	/**
	 * Returns a city of the address.
	 *
	 * @return string		The city of the address
	 */
	public String getCity() {
		return city;
	}

	/**
	 * Sets a city of the address.
	 *
	 * @param city is correct city of the Address.
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Returns a first line of the address.
	 *
	 * @return string	The first line of the address
	 */
	public String getAddress1() {
		return address1;
	}

	/**
	 * Sets a first line of the address.
	 *
	 * @param address1 is the first line of the Address.
	 */
	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	/**
	 * Returns a second line of the address.
	 *
	 * @return string	The second line of the address
	 */
	public String getAddress2() {
		return address2;
	}

	/**
	 * Sets a second line of the address.
	 *
	 * @param address2 is the second line of the Address.
	 */
	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	/**
	 * Returns a third line of the address.
	 *
	 * @return string	The third line of the address
	 */
	public String getAddress3() {
		return address3;
	}

	/**
	 * Sets a third line of the address.
	 *
	 * @param address3 is the third line of the Address.
	 */
	public void setAddress3(String address3) {
		this.address3 = address3;
	}

	/**
	 * Returns a fourth line of the address.
	 *
	 * @return string	The fourth line of the address
	 */
	public String getAddress4() {
		return address4;
	}

	/**
	 * Sets a fourth line of the address.
	 *
	 * @param address4 is the fourth line of the Address.
	 */
	public void setAddress4(String address4) {
		this.address4 = address4;
	}

	/**
	 * Returns a fifth line of the address.
	 *
	 * @return string	The fifth line of the address
	 */
	public String getAddress5() {
		return address5;
	}

	/**
	 * Sets a fifth line of the address.
	 *
	 * @param address5 is the fifth line of the Address.
	 */
	public void setAddress5(String address5) {
		this.address5 = address5;
	}

	/**
	 * Required by Parcelable interface.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putString("name", this.name);
		bundle.putString("emailAddress", this.emailAddress);
		bundle.putString("phoneNumber", this.phoneNumber);
		bundle.putString("countryCode", this.countryCode);
		bundle.putString("postalCode", this.postalCode);
		bundle.putString("stateCode", this.stateCode);
		bundle.putString("city", this.city);
		bundle.putString("address1", this.address1);
		bundle.putString("address2", this.address2);
		bundle.putString("address3", this.address3);
		bundle.putString("address4", this.address4);
		bundle.putString("address5", this.address5);
		dest.writeBundle(bundle);
	}

	/**
	 * Required by Parcelable interface. Does nothing.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<GMOrderRecipient> CREATOR = new Parcelable.Creator() {
		@Override
		public final Object[] newArray(int size) {
			return new GMOrderRecipient[size];
		}
		@Override
		public final Object createFromParcel(Parcel in) {
			return new GMOrderRecipient(in);
		}
	};

	/**
	 * Returns whether a given object is identical to this object or not.
	 *
	 * @param o	object to be tested for equality
	 * @return	boolean		Equality of object
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (!(o instanceof GMOrderRecipient)) {
			return false;
		}
		GMOrderRecipient other = (GMOrderRecipient) o;
		Gson gson = new Gson();
		return gson.toJsonTree(this).toString().equals(gson.toJsonTree(other).toString());
	}

}
