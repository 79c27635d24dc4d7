/*
 * Holds one shop's details as returned by a shop lookup: identifiers, locale and currency codes,
 * time zone, multilingual name, contact arrays, contract and status, all mapped from JSON by Gson.
 * The object travels between Android components as a Parcelable. writeToParcel stores every field
 * in one Bundle under a key equal to its JSON name, and the Parcel constructor, reached through
 * CREATOR, reads each key back. Nested objects go in as Parcelables and nested arrays as
 * Parcelable arrays. Equality compares the Gson JSON text of the two objects.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * A class for retrieving the shop information.
 */
public class GMShopGetResult implements Parcelable {
    /**
     * The String fields from here on are filled from JSON strings; any key the response leaves out
     * stays null after Gson's mapping.
     */
    @SerializedName("merchantId")
    private String merchantId;

    @SerializedName("shopId")
    private String shopId;

    @SerializedName("mallId")
    private String mallId;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("languageCode")
    private String languageCode;

    @SerializedName("timeZone")
    private GMTimeZone timeZone;

    @SerializedName("shopUrl")
    private String shopUrl;

    @SerializedName("shopNumber")
    private String shopNumber;

    /**
     * Primitive flags stay false when the JSON omits them, and the Parcel constructor also reads a
     * missing key as false.
     */
    @SerializedName("isTest")
    private boolean isTest;

    @SerializedName("name")
    private MultiLang name;

    @SerializedName("companyRegistrationNumber")
    private String companyRegistrationNumber;

    @SerializedName("isInquiryAccepted")
    private boolean isInquiryAccepted;

    @SerializedName("addresses")
    private GMShopAddress[] addresses;

    @SerializedName("contactPhones")
    private GMShopContactPhone[] contactPhones;

    @SerializedName("contactFaxs")
    private GMShopContactFax[] contactFaxs;

    @SerializedName("contract")
    private GMShopContract contract;

    @SerializedName("status")
    private GMStatus status;

    @SerializedName("emailAddress")
    private String emailAddress;

    /**
     * Get addresses array
     * @return addresses
     */
    public GMShopAddress[] getAddresses() {
        return addresses;
    }

    public String getCompanyRegistrationNumber() {
        return companyRegistrationNumber;
    }

    /**
     * The getter and setter are spelled Faxes, while the field and both the JSON and Bundle keys
     * keep contactFaxs.
     */
    public GMShopContactFax[] getContactFaxes() {
        return contactFaxs;
    }

    public GMShopContactPhone[] getContactPhones() {
        return contactPhones;
    }

    /**
     * Get shop contract
     * @return GMShopContract
     */
    public GMShopContract getContract() {
        return contract;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Get shop contact email
     * @return shop contact email
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getMallId() {
        return mallId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public MultiLang getName() {
        return name;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopNumber() {
        return shopNumber;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public GMStatus getStatus() {
        return status;
    }

    public GMTimeZone getTimeZone() {
        return timeZone;
    }

    public void setAddresses(GMShopAddress[] addresses) {
        this.addresses = addresses;
    }

    public void setCompanyRegistrationNumber(String companyRegistrationNumber) {
        this.companyRegistrationNumber = companyRegistrationNumber;
    }

    public void setContactFaxes(GMShopContactFax[] contactFaxs) {
        this.contactFaxs = contactFaxs;
    }

    public void setContactPhones(GMShopContactPhone[] contactPhones) {
        this.contactPhones = contactPhones;
    }

    public void setContract(GMShopContract contract) {
        this.contract = contract;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Set shop contact email
     * @param emailAddress shop contact email
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setInquiryAccepted(boolean isInquiryAccepted) {
        this.isInquiryAccepted = isInquiryAccepted;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setName(MultiLang name) {
        this.name = name;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopNumber(String shopNumber) {
        this.shopNumber = shopNumber;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setStatus(GMStatus status) {
        this.status = status;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    public void setTimeZone(GMTimeZone timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof GMShopGetResult)) {
            return false;
        }
        GMShopGetResult other = (GMShopGetResult) o;
        Gson gson = new Gson();
        // Two results are equal only when their JSON texts match exactly, which takes in every
        // nested object and array, so two shops with the same shopId but a different status
        // compare unequal.
        return gson.toJson(this).equals(gson.toJson(other, GMShopGetResult.class));
    }

    public GMShopGetResult() {
        // Default constructor
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each key written here must be the one read in the Parcel constructor below; renaming a
        // key on only one side would bring that field back as null, or as false for the booleans.
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", merchantId);
        bundle.putString("shopId", shopId);
        bundle.putString("mallId", mallId);
        bundle.putString("countryCode", countryCode);
        bundle.putString("currencyCode", currencyCode);
        bundle.putString("languageCode", languageCode);
        // putParcelable takes a Parcelable, so GMTimeZone, and below MultiLang, GMShopContract and
        // GMStatus, must implement it; a null value is stored as null.
        bundle.putParcelable("timeZone", timeZone);
        bundle.putString("shopUrl", shopUrl);
        bundle.putString("shopNumber", shopNumber);
        bundle.putBoolean("isTest", isTest);
        bundle.putParcelable("name", name);
        bundle.putString("companyRegistrationNumber", companyRegistrationNumber);
        bundle.putBoolean("isInquiryAccepted", isInquiryAccepted);
        // Arrays keep their elements in the Bundle, but on the read side they come back typed as
        // Parcelable[].
        bundle.putParcelableArray("addresses", addresses);
        bundle.putParcelableArray("contactPhones", contactPhones);
        bundle.putParcelableArray("contactFaxs", contactFaxs);
        bundle.putParcelable("contract", contract);
        bundle.putParcelable("status", status);
        bundle.putString("emailAddress", emailAddress);
        // The whole object becomes a single Bundle entry in the Parcel, so a reader consumes it
        // with one readBundle call.
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<GMShopGetResult> CREATOR =
            new Parcelable.Creator<GMShopGetResult>() {
                public GMShopGetResult createFromParcel(Parcel in) {
                    return new GMShopGetResult(in);
                }
                public GMShopGetResult[] newArray(int size) {
                    return new GMShopGetResult[size];
                }
            };

    public GMShopGetResult(Parcel in) {
        // This class's class loader is passed so that the nested Parcelable classes stored in the
        // Bundle can be loaded when it unpacks them.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        merchantId = bundle.getString("merchantId");
        shopId = bundle.getString("shopId");
        mallId = bundle.getString("mallId");
        countryCode = bundle.getString("countryCode");
        currencyCode = bundle.getString("currencyCode");
        languageCode = bundle.getString("languageCode");
        // getParcelable takes its type from the field it is assigned to, so the entry under
        // timeZone must hold a GMTimeZone, or the assignment throws a ClassCastException.
        timeZone = bundle.getParcelable("timeZone");
        shopUrl = bundle.getString("shopUrl");
        shopNumber = bundle.getString("shopNumber");
        // getBoolean returns false for a missing key, which matches the value of a flag that was
        // never set.
        isTest = bundle.getBoolean("isTest");
        name = bundle.getParcelable("name");
        companyRegistrationNumber = bundle.getString("companyRegistrationNumber");
        isInquiryAccepted = bundle.getBoolean("isInquiryAccepted");
        // getParcelableArray returns Parcelable[], which cannot be assigned to GMShopAddress[].
        // ModelUtils.copyParcelableArray receives the element class and returns the typed array.
        // The same step repeats for phones and faxes.
        addresses = ModelUtils.copyParcelableArray(
                GMShopAddress.class,
                bundle.getParcelableArray("addresses"));
        contactPhones = ModelUtils.copyParcelableArray(
                GMShopContactPhone.class,
                bundle.getParcelableArray("contactPhones"));
        contactFaxs = ModelUtils.copyParcelableArray(
                GMShopContactFax.class,
                bundle.getParcelableArray("contactFaxs"));
        // contract and status are read the same way as timeZone and name, each typed by the field
        // it is assigned to.
        contract = bundle.getParcelable("contract");
        status = bundle.getParcelable("status");
        emailAddress = bundle.getString("emailAddress");
    }
}
