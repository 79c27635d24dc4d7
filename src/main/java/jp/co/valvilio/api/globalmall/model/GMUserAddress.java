/*
 * Holds one mailing address of a site user. Gson fills it from a JSON object using the keys in the
 * SerializedName annotations, or callers fill it through the setters. To pass it between Android
 * components, writeToParcel packs every field into a single Bundle under the same key strings as
 * the JSON. The Parcel constructor, reached through CREATOR, reads them back by key. Because the
 * Bundle is keyed, the put and get calls need not be in the same order, but each key string must
 * match on both sides or the field comes back as null, 0 or false.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A structure of the mailing address data of the site user.
 */
@SuppressWarnings("unused")
public class GMUserAddress implements Parcelable {
    /** Address ID of the site user. */
    @SerializedName("id") private int addressId;
    /** Country code of the site user. */
    @SerializedName("countryCd") private String countryCode;
    /** 'Last name' of the site user. */
    @SerializedName("lastName") private String lastName;
    /** 'First name' of the site user. */
    @SerializedName("firstName") private String firstName;
    /** Last name (furigana) */
    @SerializedName("lastNameKana") private String lastNameKana;
    /** First name (furigana) */
    @SerializedName("firstNameKana") private String firstNameKana;
    /** 'Middle name' of the site user. */
    @SerializedName("middleName") private String middleName;
    /** 'Postal code' of the site user. */
    @SerializedName("postalCode") private String postalCode;
    /** State and province of the address of the site user. */
    @SerializedName("region") private String region;
    /** City of the address of the site user. */
    @SerializedName("locality") private String locality;
    /** First address line of the address of the site user. */
    @SerializedName("streetAddress1") private String streetAddress1;
    /** Second address line of the address of the site user. */
    @SerializedName("streetAddress2") private String streetAddress2;
    /** Phone number of the site user. */
    @SerializedName("phone") private String phone;
    /** Home address designation flag */
    @SerializedName("homeAddress") public boolean homeAddress;
    /** Memo */
    @SerializedName("userMemo") private String userMemo;
    /** Address registration system ID */
    @SerializedName("reg_system_id") private String registeredSystemId;
    /** Address update system ID */
    @SerializedName("updt_system_id") private String updatedSystemId;
    /** Date the address was last updated. */
    @SerializedName("updated_date_time") private String updatedDateTime;
    /** Date the address was registered. */
    @SerializedName("registered_datetime") private String registeredDateTime;

    /**
     * Empty constructor for Gson and for callers that fill the object through setters; every field
     * starts as null, 0 or false until set.
     */
    public GMUserAddress() {

    }

    /**
     * GMUserMemberGetResult.getDefaultAddress reads this to pick the home address; the field is
     * also public, so it can be changed without the setter.
     */
    public boolean isHomeAddress() {
        return homeAddress;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameKana() {
        return firstNameKana;
    }

    /**
     * Returns the value parsed from the JSON key "id", which is also the Bundle key used when
     * parceling.
     */
    public int getId() {
        return addressId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastNameKana() {
        return lastNameKana;
    }

    public String getLocality() {
        return locality;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getRegion() {
        return region;
    }

    public String getRegisteredDateTime() {
        return registeredDateTime;
    }

    public String getRegisteredSystemId() {
        return registeredSystemId;
    }

    public String getStreetAddress1() {
        return streetAddress1;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    public String getUpdatedSystemId() {
        return updatedSystemId;
    }

    public String getUserMemo() {
        return userMemo;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstNameKana(String firstNameKana) {
        this.firstNameKana = firstNameKana;
    }

    public void setHomeAddress(boolean homeAddress) {
        this.homeAddress = homeAddress;
    }

    /**
     * Sets the same field that getId returns and that is parceled under "id".
     */
    public void setId(int addressId) {
        this.addressId = addressId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastNameKana(String lastNameKana) {
        this.lastNameKana = lastNameKana;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegisteredDateTime(String registeredDateTime) {
        this.registeredDateTime = registeredDateTime;
    }

    public void setRegisteredSystemId(String registeredSystemId) {
        this.registeredSystemId = registeredSystemId;
    }

    public void setStreetAddress1(String streetAddress1) {
        this.streetAddress1 = streetAddress1;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public void setUpdatedDateTime(String updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }

    public void setUpdatedSystemId(String updatedSystemId) {
        this.updatedSystemId = updatedSystemId;
    }

    public void setUserMemo(String userMemo) {
        this.userMemo = userMemo;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors; the Bundle here carries only
        // strings, an int and a boolean.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All nineteen fields go into one Bundle rather than being written to the Parcel one after
        // another, so the reader looks values up by name instead of relying on write order.
        Bundle bundle = new Bundle();
        bundle.putInt("id", addressId);
        bundle.putString("countryCd", countryCode);
        bundle.putString("lastName", lastName);
        bundle.putString("firstName", firstName);
        bundle.putString("lastNameKana", lastNameKana);
        bundle.putString("firstNameKana", firstNameKana);
        bundle.putString("middleName", middleName);
        bundle.putString("postalCode", postalCode);
        bundle.putString("region", region);
        bundle.putString("locality", locality);
        bundle.putString("streetAddress1", streetAddress1);
        bundle.putString("streetAddress2", streetAddress2);
        bundle.putString("phone", phone);
        // homeAddress is the only boolean; it travels with putBoolean so getBoolean reads it back,
        // giving false when the key is absent.
        bundle.putBoolean("homeAddress", homeAddress);
        bundle.putString("userMemo", userMemo);
        bundle.putString("reg_system_id", registeredSystemId);
        bundle.putString("updt_system_id", updatedSystemId);
        bundle.putString("updated_date_time", updatedDateTime);
        bundle.putString("registered_datetime", registeredDateTime);
        // The flags argument is not consulted; the same Bundle is written whatever the caller
        // asks.
        dest.writeBundle(bundle);
    }

    /**
     * Android looks up this public static field by name to rebuild instances; createFromParcel
     * hands the Parcel to the constructor below, and newArray only allocates an empty array of the
     * given length.
     */
    public static final Creator<GMUserAddress> CREATOR = new Creator<GMUserAddress>() {

        @Override
        public GMUserAddress[] newArray(int size) {
            return new GMUserAddress[size];
        }

        @Override
        public GMUserAddress createFromParcel(Parcel source) {
            return new GMUserAddress(source);
        }
    };

    public GMUserAddress(Parcel in) {
        // The class's own loader is given to the Bundle so it can resolve classes when it unpacks;
        // the Bundle read here is the one writeToParcel wrote, so its keys are the ones listed
        // there.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // Bundle getters return 0, null or false for a missing key, so a parcel lacking a key
        // yields an address with that field unset rather than an exception.
        addressId = bundle.getInt("id");
        countryCode = bundle.getString("countryCd");
        lastName = bundle.getString("lastName");
        firstName = bundle.getString("firstName");
        lastNameKana = bundle.getString("lastNameKana");
        firstNameKana = bundle.getString("firstNameKana");
        middleName = bundle.getString("middleName");
        postalCode = bundle.getString("postalCode");
        region = bundle.getString("region");
        locality = bundle.getString("locality");
        streetAddress1 = bundle.getString("streetAddress1");
        streetAddress2 = bundle.getString("streetAddress2");
        phone = bundle.getString("phone");
        homeAddress = bundle.getBoolean("homeAddress");
        userMemo = bundle.getString("userMemo");
        registeredSystemId = bundle.getString("reg_system_id");
        updatedSystemId = bundle.getString("updt_system_id");
        updatedDateTime = bundle.getString("updated_date_time");
        registeredDateTime = bundle.getString("registered_datetime");
    }
}
