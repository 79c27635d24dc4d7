package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * The ShopContactFax data class.
 */
public class GMShopContactFax implements Parcelable {
    @SerializedName("shopContactId")
    private String shopContactId;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("faxNumber")
    private String faxNumber;

    public static final Parcelable.Creator<GMShopContactFax> CREATOR =
            new Parcelable.Creator<GMShopContactFax>() {
        @Override
        public GMShopContactFax createFromParcel(Parcel in) {
            return new GMShopContactFax(in);
        }

        @Override
        public GMShopContactFax[] newArray(int size) {
            return new GMShopContactFax[size];
        }
    };

    /**
     * Instantiates a GMShopContactFax default value.
     */
    public GMShopContactFax() {
        super();
    }

    /**
     * Instantiates a GMShopContactFax from ContactFax object.
     *
     * @param contactFax the contact fax from the response
     */
    public GMShopContactFax(final MerchantShopFindResponse.ContactFax contactFax) {
        // Copies the four response fields as they are, nulls included. A null contactFax throws.
        super();
        shopContactId = contactFax.getShopContactId();
        name = contactFax.getName();
        description = contactFax.getDescription();
        faxNumber = contactFax.getFaxNumber();
    }

    public GMShopContactFax(Parcel in) {
        // The keys must match those in writeToParcel. The class loader is passed so the Bundle can
        // be read back.
        Bundle b = in.readBundle(getClass().getClassLoader());
        shopContactId = b.getString("shopContactId");
        name = b.getString("name");
        description = b.getString("description");
        faxNumber = b.getString("faxNumber");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All fields go into one Bundle, so a missing or null value comes back as null rather than
        // shifting later fields.
        Bundle b = new Bundle();
        b.putString("shopContactId", shopContactId);
        b.putString("name", name);
        b.putString("description", description);
        b.putString("faxNumber", faxNumber);
        dest.writeBundle(b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof GMShopContactFax)) {
            return false;
        } else {
            GMShopContactFax gmShopContactFax = (GMShopContactFax) o;

            // Each field is compared with &=, so every field is checked and all four must match.
            // Nulls are handled by ModelUtils.equalsNullSafe.
            boolean result = true;
            result &= ModelUtils.equalsNullSafe(shopContactId, gmShopContactFax.shopContactId);
            result &= ModelUtils.equalsNullSafe(name, gmShopContactFax.name);
            result &= ModelUtils.equalsNullSafe(description, gmShopContactFax.description);
            result &= ModelUtils.equalsNullSafe(faxNumber, gmShopContactFax.faxNumber);
            return result;
        }
    }

    /**
     * Gets globalmall shop fax's name.
     *
     * @return the globalmall shop fax's name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets globalmall shop contact id.
     *
     * @return the globalmall shop contact id
     */
    public String getShopContactId() {
        return shopContactId;
    }

    /**
     * Gets globalmall shop fax's description.
     *
     * @return the globalmall shop fax's description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets globalmall shop fax's fax number.
     *
     * @return the globalmall shop fax's fax number
     */
    public String getFaxNumber() {
        return faxNumber;
    }
}
