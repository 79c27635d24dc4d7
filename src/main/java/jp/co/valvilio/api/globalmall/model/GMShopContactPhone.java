/*
 * Holds one shop contact entry: name, description, phone number and email address, plus its
 * contact id. It is built from a MerchantShopFindResponse.ContactPhone, by Gson using the
 * SerializedName keys, or from a Parcel. writeToParcel and the Parcel constructor pass all five
 * fields through a single Bundle, so the keys on the two sides must stay identical. GMShop builds
 * arrays of these in toContactPhones and picks one out in getShopperContactPhone by matching
 * getName against a META_NAME value.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * The ShopContactPhone data class.
 */
public class GMShopContactPhone implements Parcelable {
    @SerializedName("shopContactId")
    private String shopContactId;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("emailAddress")
    private String emailAddress;

    /**
     * Android and Bundle.getParcelableArray use this to rebuild instances; createFromParcel hands
     * off to the Parcel constructor, which expects the Bundle layout that writeToParcel produces.
     */
    public static final Parcelable.Creator<GMShopContactPhone> CREATOR =
            new Parcelable.Creator<GMShopContactPhone>() {
        @Override
        public GMShopContactPhone createFromParcel(Parcel in) {
            return new GMShopContactPhone(in);
        }

        @Override
        public GMShopContactPhone[] newArray(int size) {
            return new GMShopContactPhone[size];
        }
    };

    /**
     * Instantiates a GMShopContactPhone default value.
     */
    public GMShopContactPhone() {
        super();
    }

    /**
     * Instantiates a GMShopContactPhone from ContactPhone object.
     *
     * @param contactPhone the contact phone from the response
     */
    public GMShopContactPhone(final MerchantShopFindResponse.ContactPhone contactPhone) {
        super();
        // Copies the five values as they are, nulls included; contactPhone itself must not be
        // null, because each getter is called on it directly.
        shopContactId = contactPhone.getShopContactId();
        name = contactPhone.getName();
        description = contactPhone.getDescription();
        phoneNumber = contactPhone.getPhoneNumber();
        emailAddress = contactPhone.getEmailAddress();
    }

    public GMShopContactPhone(Parcel in) {
        // Reads back the whole Bundle written by writeToParcel; a key that is absent yields null
        // from getString rather than an error.
        Bundle b = in.readBundle(getClass().getClassLoader());
        shopContactId = b.getString("shopContactId");
        name = b.getString("name");
        description = b.getString("description");
        phoneNumber = b.getString("phoneNumber");
        emailAddress = b.getString("emailAddress");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because the fields sit in a Bundle, the reader looks them up by key and field order does
        // not matter, but the key strings must match the Parcel constructor exactly.
        Bundle b = new Bundle();
        b.putString("shopContactId", shopContactId);
        b.putString("name", name);
        b.putString("description", description);
        b.putString("phoneNumber", phoneNumber);
        b.putString("emailAddress", emailAddress);
        dest.writeBundle(b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof GMShopContactPhone)) {
            return false;
        } else {
            GMShopContactPhone gmShopContactPhone = (GMShopContactPhone) o;

            // All five fields must match; &= runs every comparison instead of stopping at the
            // first mismatch.
            boolean result = true;
            result &= ModelUtils.equalsNullSafe(shopContactId, gmShopContactPhone.shopContactId);
            result &= ModelUtils.equalsNullSafe(name, gmShopContactPhone.name);
            result &= ModelUtils.equalsNullSafe(description, gmShopContactPhone.description);
            result &= ModelUtils.equalsNullSafe(phoneNumber, gmShopContactPhone.phoneNumber);
            result &= ModelUtils.equalsNullSafe(emailAddress, gmShopContactPhone.emailAddress);
            return result;
        }
    }

    /**
     * Gets globalmall shop phone's name.
     *
     * @return the globalmall shop phone's name
     */
    public String getName() {
        // GMShop compares this value against META_NAME.SHOPPER.getName() to find the shopper
        // contact phone.
        return name;
    }

    /**
     * Gets globalmall shop phone's phone number.
     *
     * @return the globalmall shop phone's phone number
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Gets globalmall shop phone's email address.
     *
     * @return the globalmall shop phone's email address
     */
    public String getEmailAddress() {
        return emailAddress;
    }
}
