package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valvilio.rakutenapi.model.PaymentMethod;
import com.valvilio.rakutenapi.model.RAMultiLang;
import com.valvilio.rakutenapi.model.ShippingMethod;
import com.valvilio.rakutenapi.model.common.Badge;
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse;
import com.valvilio.rakutenapi.model.common.Shop;
import com.valvilio.rakutenapi.model.common.ShopAddress;

import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * The Shop data class.
 */
public class GMShop implements Parcelable {
    @SerializedName("shopId")
    public String shopId;

    @SerializedName("mallId")
    public String mallId;

    @SerializedName("isTest")
    public boolean test;

    @SerializedName("name")
    public MultiLang name;

    @SerializedName("companyRegistrationNumber")
    public String companyRegistrationNumber;

    @SerializedName("isInquiryAccepted")
    public boolean inquiryAccepted;

    @SerializedName("addresses")
    public GMShopAddress[] addresses;

    @SerializedName("contactPhones")
    public GMShopContactPhone[] contactPhones;

    @SerializedName("contactFaxs")
    public GMShopContactFax[] contactFaxes;

    @SerializedName("shippingMethods")
    public GMShopShippingMethod[] shippingMethods;

    @SerializedName("paymentMethods")
    public GMShopPaymentMethod[] paymentMethods;

    @SerializedName("status")
    public GMStatus status;

    @SerializedName("shopOwners")
    public MultiLang[] shopOwners;

    @SerializedName("shopUrl")
    public String shopUrl;

    @SerializedName("badges")
    public GMBadge[] badges;

    public static final Parcelable.Creator<GMShop> CREATOR = new Parcelable.Creator<GMShop>() {
        @Override
        public GMShop createFromParcel(Parcel in) {
            return new GMShop(in);
        }

        @Override
        public GMShop[] newArray(int size) {
            return new GMShop[size];
        }
    };

    // Contact Information META Info

    /**
     * The enum META_NAME.
     */
    public enum META_NAME {

        /**
         * Shopper meta name.
         */
        SHOPPER("shopper"),

        /**
         * Staff meta name.
         */
        RAKUTEN_STAFF("rakutenstaff"),

        /**
         * Return address meta name.
         */
        RETURN_ADDRESS("return address"),

        /**
         * Office meta name.
         */
        OFFICE("office"),

        /**
         * Court meta name.
         */
        COURT("court");

        /**
         * The Name.
         */
        private String name;

        /**
         * The stored string is the exact value compared against contact and address names in the
         * shopper lookups.
         */
        META_NAME(String name) {
            this.name = name;
        }

        /**
         * Get String name.
         *
         * @return the name
         */
        public String getName() {
            return name;
        }
    }

    /**
     * Instantiates a new GMShop default value.
     */
    public GMShop() {
        super();
    }

    /**
     * Instantiates a GMShop from MerchantShopFindResponse.Shop object.
     *
     * @param shop the shop from the response
     */
    public GMShop(final Shop shop) {
        super();
        if (shop.getShopId() != null) {
            shopId = shop.getShopId();
        }
        if (shop.getMallId() != null) {
            mallId = shop.getMallId();
        }
        // The response gives a Boolean wrapper, and it is unboxed here only after the null check.
        if (shop.isTest() != null) {
            test = shop.isTest();
        }
        if (shop.getName() != null) {
            name = new MultiLang(shop.getName());
        }
        if (shop.getCompanyRegistrationNumber() != null) {
            companyRegistrationNumber = shop.getCompanyRegistrationNumber();
        }
        if (shop.isInquiryAccepted() != null) {
            inquiryAccepted = shop.isInquiryAccepted();
        }
        if (shop.getAddresses() != null) {
            addresses = toAddresses(shop.getAddresses());
        }
        if (shop.getContactPhones() != null) {
            contactPhones = toContactPhones(shop.getContactPhones());
        }
        if (shop.getContactFaxs() != null) {
            contactFaxes = toContactFaxes(shop.getContactFaxs());
        }
        if (shop.getShippingMethods() != null) {
            shippingMethods = toShippingMethods(shop.getShippingMethods());
        }
        if (shop.getPaymentMethods() != null) {
            paymentMethods = toPaymentMethods(shop.getPaymentMethods());
        }
        if (shop.getStatus() != null) {
            status = new GMStatus(shop.getStatus());
        }
        if (shop.getShopOwners() != null) {
            shopOwners = toShopOwners(shop.getShopOwners());
        }
        if (shop.getShopUrl() != null) {
            shopUrl = shop.getShopUrl();
        }
        if (shop.getBadges() != null) {
            // Unlike the static converters, toBadges is an instance method, so it runs on the
            // object still under construction.
            badges = toBadges(shop.getBadges());
        }
    }

    public GMShop(Parcel in) {
        // Every field travels inside one Bundle, so the reading order here need not match the
        // writing order, but each key must match the one used in writeToParcel. The class loader
        // is passed so the nested Parcelable types can be rebuilt.
        Bundle b = in.readBundle(getClass().getClassLoader());
        shopId = b.getString("shopId");
        mallId = b.getString("mallId");

        test = b.getBoolean("isTest");
        // Key "name" holds a MultiLang Parcelable; a missing key leaves the field null.
        name = b.getParcelable("name");
        companyRegistrationNumber = b.getString("companyRegistrationNumber");
        inquiryAccepted = b.getBoolean("isInquiryAccepted");
        // The Bundle gives back a plain Parcelable[], which is converted to the typed array the
        // field declares.
        addresses = ModelUtils.copyParcelableArray(
                GMShopAddress.class,
                b.getParcelableArray("addresses")
        );
        contactPhones = ModelUtils.copyParcelableArray(
                GMShopContactPhone.class,
                b.getParcelableArray("contactPhones")
        );
        // The Bundle key is "contactFaxs", matching the JSON name and writeToParcel, not the field
        // name.
        contactFaxes = ModelUtils.copyParcelableArray(
                GMShopContactFax.class,
                b.getParcelableArray("contactFaxs")
        );
        shippingMethods = ModelUtils.copyParcelableArray(
                GMShopShippingMethod.class,
                b.getParcelableArray("shippingMethods")
        );
        paymentMethods = ModelUtils.copyParcelableArray(
                GMShopPaymentMethod.class,
                b.getParcelableArray("paymentMethods")
        );
        status = b.getParcelable("status");
        shopOwners = ModelUtils.copyParcelableArray(MultiLang.class, b.getParcelableArray("shopOwners"));
        shopUrl = b.getString("shopUrl");
        badges = ModelUtils.copyParcelableArray(GMBadge.class, b.getParcelableArray("badges"));
    }

    /**
     * Converts each response address in list order; the array length equals the list size, so an
     * empty list gives an empty array. A null list throws, which the constructor avoids by
     * checking first.
     */
    public static GMShopAddress[] toAddresses(List<ShopAddress> addresses) {
        GMShopAddress[] result = new GMShopAddress[addresses.size()];
        int i = 0;
        for (ShopAddress address : addresses) {
            result[i++] = new GMShopAddress(address);
        }
        return result;
    }

    public static GMShopContactFax[] toContactFaxes(List<MerchantShopFindResponse.ContactFax> contactFaxes) {
        GMShopContactFax[] result = new GMShopContactFax[contactFaxes.size()];
        int i = 0;
        for (MerchantShopFindResponse.ContactFax contactFax : contactFaxes) {
            result[i++] = new GMShopContactFax(contactFax);
        }
        return result;
    }

    public static GMShopContactPhone[] toContactPhones(List<MerchantShopFindResponse.ContactPhone> contactPhones) {
        GMShopContactPhone[] result = new GMShopContactPhone[contactPhones.size()];
        int i = 0;
        for (MerchantShopFindResponse.ContactPhone contactPhone : contactPhones) {
            result[i++] = new GMShopContactPhone(contactPhone);
        }
        return result;
    }

    public static GMShopPaymentMethod[] toPaymentMethods(List<PaymentMethod> paymentMethods) {
        GMShopPaymentMethod[] result = new GMShopPaymentMethod[paymentMethods.size()];
        int i = 0;
        for (PaymentMethod paymentMethod : paymentMethods) {
            result[i++] = new GMShopPaymentMethod(paymentMethod);
        }
        return result;
    }

    public static GMShopShippingMethod[] toShippingMethods(List<ShippingMethod> shippingMethods) {
        GMShopShippingMethod[] result = new GMShopShippingMethod[shippingMethods.size()];
        int i = 0;
        for (ShippingMethod shippingMethod : shippingMethods) {
            result[i++] = new GMShopShippingMethod(shippingMethod);
        }
        return result;
    }

    public static MultiLang[] toShopOwners(List<RAMultiLang> shopOwners) {
        MultiLang[] result = new MultiLang[shopOwners.size()];
        int i = 0;
        for (RAMultiLang shopOwner : shopOwners) {
            result[i++] = new MultiLang(shopOwner);
        }
        return result;
    }

    /**
     * Converts badges in list order; an empty list gives an empty array.
     */
    public final GMBadge[] toBadges(List<Badge> badges) {
        GMBadge[] result = new GMBadge[badges.size()];
        int i = 0;
        for (Badge badge : badges) {
            result[i++] = new GMBadge(badge.getBadgeId(), badge.getBadgeName(), badge.getBadgeDescription(), badge.getBadgeImage());
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keys written here must stay in step with the Parcel constructor. For example, "isTest"
        // and "isInquiryAccepted" are the JSON-style names, not the field names.
        Bundle b = new Bundle();
        b.putString("shopId", shopId);
        b.putString("mallId", mallId);
        b.putBoolean("isTest", test);
        b.putParcelable("name", name);
        b.putString("companyRegistrationNumber", companyRegistrationNumber);
        b.putBoolean("isInquiryAccepted", inquiryAccepted);
        b.putParcelableArray("addresses", addresses);
        b.putParcelableArray("contactPhones", contactPhones);
        b.putParcelableArray("contactFaxs", contactFaxes);
        b.putParcelableArray("shippingMethods", shippingMethods);
        b.putParcelableArray("paymentMethods", paymentMethods);
        b.putParcelable("status", status);
        b.putParcelableArray("shopOwners", shopOwners);
        b.putString("shopUrl", shopUrl);
        b.putParcelableArray("badges", badges);
        dest.writeBundle(b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof GMShop)) {
            return false;
        } else {
            GMShop gmShop = (GMShop) o;
            // The arrays are compared by length first. A null array counts as length 0, so a
            // null array equals an empty one.
            if ((addresses == null ? 0 : addresses.length) != (gmShop.addresses == null ? 0 : gmShop.addresses.length) ||
                    (contactPhones == null ? 0 : contactPhones.length) != (gmShop.contactPhones == null ? 0 : gmShop.contactPhones.length) ||
                    (contactFaxes == null ? 0 : contactFaxes.length) != (gmShop.contactFaxes == null ? 0 : gmShop.contactFaxes.length) ||
                    (shippingMethods == null ? 0 : shippingMethods.length) != (gmShop.shippingMethods == null ? 0 : gmShop.shippingMethods.length) ||
                    (paymentMethods == null ? 0 : paymentMethods.length) != (gmShop.paymentMethods == null ? 0 : gmShop.paymentMethods.length) ||
                    (shopOwners == null ? 0 : shopOwners.length) != (gmShop.shopOwners == null ? 0 : gmShop.shopOwners.length) ||
                    (badges == null ? 0 : badges.length) != (gmShop.badges == null ? 0 : gmShop.badges.length)) {
                return false;
            }
            // Every comparison is folded into result with &=, so all fields are checked even after
            // a mismatch is found.
            boolean result = true;

            result &= ModelUtils.equalsNullSafe(shopId, gmShop.shopId);
            result &= ModelUtils.equalsNullSafe(shopUrl, gmShop.shopUrl);
            result &= ModelUtils.equalsNullSafe(mallId, gmShop.mallId);
            result &= test == gmShop.test;
            result &= ModelUtils.equalsNullSafe(name, gmShop.name);
            result &= ModelUtils.equalsNullSafe(companyRegistrationNumber, gmShop.companyRegistrationNumber);
            result &= inquiryAccepted == gmShop.inquiryAccepted;
            // Elements are compared pairwise by index, so the same items in a different order are
            // not equal.
            for (int i = 0; addresses != null && i < this.addresses.length; i++) {
                result &= ModelUtils.equalsNullSafe(this.addresses[i], gmShop.addresses[i]);
            }
            for (int i = 0; contactPhones != null && i < this.contactPhones.length; i++) {
                result &= ModelUtils.equalsNullSafe(this.contactPhones[i], gmShop.contactPhones[i]);
            }
            for (int i = 0; contactFaxes != null && i < this.contactFaxes.length; i++) {
                result &= ModelUtils.equalsNullSafe(this.contactFaxes[i], gmShop.contactFaxes[i]);
            }
            for (int i = 0; shippingMethods != null && i < this.shippingMethods.length; i++) {
                result &= ModelUtils.equalsNullSafe(this.shippingMethods[i], gmShop.shippingMethods[i]);
            }
            for (int i = 0; paymentMethods != null && i < this.paymentMethods.length; i++) {
                result &= ModelUtils.equalsNullSafe(this.paymentMethods[i], gmShop.paymentMethods[i]);
            }
            for (int i = 0; shopOwners != null && i < this.shopOwners.length; i++) {
                result &= ModelUtils.equalsNullSafe(this.shopOwners[i], gmShop.shopOwners[i]);
            }
            // The null guard on badges matches the length check above. Once the lengths match, the
            // other shop's array cannot be null when this one is non-empty.
            for (int i = 0; badges != null && i < this.badges.length; i++) {
                result &= ModelUtils.equalsNullSafe(this.badges[i], gmShop.badges[i]);
            }
            result &= ModelUtils.equalsNullSafe(status, gmShop.status);
            return result;
        }
    }

    /**
     * Gets shop id.
     *
     * @return the shop id
     */
    public String getShopId() {
        return shopId;
    }

    /**
     * Sets shop id.
     *
     * @param shopId the shop id
     */
    public void setShopId(final String shopId) {
        this.shopId = shopId;
    }

    /**
     * Gets mall id.
     *
     * @return the mall id
     */
    public String getMallId() {
        return mallId;
    }

    /**
     * Sets mall id.
     *
     * @param mallId the mall id
     */
    public void setMallId(final String mallId) {
        this.mallId = mallId;
    }

    /**
     * Sets test flag.
     *
     * @param test the test flag
     */
    public void setTest(final boolean test) {
        this.test = test;
    }

    /**
     * Gets name of globalmall shop.
     *
     * @return the name
     */
    public String getName() {
        // Returns an empty string instead of null when there is no name or no value, so callers
        // can use the result directly. Otherwise the text follows the device's default locale.
        if (name != null && name.value != null) {
            return name.getTranslatedValue(Locale.getDefault());
        } else {
            return "";
        }
    }

    /**
     * Sets name of globalmall shop.
     *
     * @param name the name of globalmall shop
     */
    public void setName(final MultiLang name) {
        this.name = name;
    }

    /**
     * Gets company registration number.
     *
     * @return the company registration number
     */
    public String getCompanyRegistrationNumber() {
        return companyRegistrationNumber;
    }

    /**
     * Sets company registration number.
     *
     * @param companyRegistrationNumber the company registration number
     */
    public void setCompanyRegistrationNumber(final String companyRegistrationNumber) {
        this.companyRegistrationNumber = companyRegistrationNumber;
    }

    /**
     * Sets if Inquiry Accepted.
     *
     * @param inquiryAccepted the inquiry accepted
     */
    public void setInquiryAccepted(final boolean inquiryAccepted) {
        this.inquiryAccepted = inquiryAccepted;
    }

    /**
     * Gets globalmall shop addresses.
     *
     * @return the globalmall shop addresses
     */
    public GMShopAddress[] getAddresses() {
        return addresses;
    }

    /**
     * Sets globalmall shop addresses.
     *
     * @param addresses the globalmall shop addresses
     */
    public void setAddresses(final GMShopAddress[] addresses) {
        this.addresses = addresses;
    }

    /**
     * Gets globalmall shop contact phones.
     *
     * @return the globalmall shop contact phones
     */
    public GMShopContactPhone[] getContactPhones() {
        return contactPhones;
    }

    /**
     * Sets globalmall shop contact phones.
     *
     * @param contactPhones the globalmall shop contact phones
     */
    public void setContactPhones(final GMShopContactPhone[] contactPhones) {
        this.contactPhones = contactPhones;
    }

    /**
     * Gets globalmall shop contact faxes.
     *
     * @return the globalmall shop contact faxes
     */
    public GMShopContactFax[] getContactFaxes() {
        return contactFaxes;
    }

    /**
     * Sets globalmall shop contact faxes.
     *
     * @param contactFaxes the globalmall shop contact faxes
     */
    public void setContactFaxes(final GMShopContactFax[] contactFaxes) {
        this.contactFaxes = contactFaxes;
    }

    /**
     * Gets globalmall shop shipping methods.
     *
     * @return the globalmall shop shipping methods
     */
    public GMShopShippingMethod[] getShippingMethods() {
        return shippingMethods;
    }

    /**
     * Sets globalmall shop shipping methods.
     *
     * @param shippingMethods the globalmall shop shipping methods
     */
    public void setShippingMethods(final GMShopShippingMethod[] shippingMethods) {
        this.shippingMethods = shippingMethods;
    }

    /**
     * Gets globalmall shop payment methods.
     *
     * @return the globalmall shop payment methods
     */
    public GMShopPaymentMethod[] getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * Sets globalmall shop payment methods.
     *
     * @param paymentMethods the globalmall shop payment methods
     */
    public void setPaymentMethods(final GMShopPaymentMethod[] paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * Gets shop owners.
     *
     * @return the shop owners
     */
    public MultiLang[] getShopOwners() {
        return shopOwners;
    }

    /**
     * Sets key shop owners.
     *
     * @param shopOwners the key shop owners
     */
    public void setKeyShopOwners(final MultiLang[] shopOwners) {
        this.shopOwners = shopOwners;
    }

    /**
     * Gets globalmall shop status.
     *
     * @return the globalmall shop status
     */
    public GMStatus getStatus() {
        return status;
    }

    /**
     * Gets globalmall shop url.
     *
     * @return the globalmall shop url
     */
    public String getShopUrl() {
        return shopUrl;
    }

    /**
     * Sets globalmall shop url.
     *
     * @param shopUrl the globalmall shop url
     */
    public void setShopUrl(final String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * Sets globalmall shop status.
     *
     * @param status the globalmall shop status
     */
    public void setStatus(final GMStatus status) {
        this.status = status;
    }

    /**
     * Gets globalmall shop's address.
     *
     * @return the globalmall shop's shopper address
     */
    public GMShopAddress getShopperAddress() {
        // Returns the first address whose name exactly equals "shopper"; later matches are
        // ignored. Returns null when none match. The addresses array must be non-null, and each
        // element's name must be non-null, because equals is called on it.
        for (GMShopAddress i : addresses) {
            if (i.getName().equals(META_NAME.SHOPPER.getName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Gets globalmall shop's contact phone.
     *
     * @return the globalmall shop's contact phone
     */
    public GMShopContactPhone getShopperContactPhone() {
        // First contact phone named exactly "shopper", or null when none match. The array and each
        // name must be non-null.
        for (GMShopContactPhone i : contactPhones) {
            if (i.getName().equals(META_NAME.SHOPPER.getName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Gets globalmall shop's contact fax.
     *
     * @return the globalmall shop's contact fax
     */
    public GMShopContactFax getShopperContactFax() {
        // First contact fax named exactly "shopper", or null when none match. The array and each
        // name must be non-null.
        for (GMShopContactFax i : contactFaxes) {
            if (i.getName().equals(META_NAME.SHOPPER.getName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Get Shop badges.
     *
     * @return Badges of GlobalMall.
     */
    public GMBadge[] getBadges() {
        return this.badges;
    }
}
