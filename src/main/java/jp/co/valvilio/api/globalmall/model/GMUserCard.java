/*
 * Describes one stored credit card of a site user as the JSON sends it: a token, masked number,
 * expiry, holder, brand, status and primary flag, plus the billing address ID and registration
 * metadata. Gson fills the fields through the SerializedName keys, several of which differ from
 * the Java names: brandCd becomes issuerCd, cardHolderName becomes ownerName and maskedCardNumber
 * becomes cardNo. For Android parceling, writeToParcel stores every field in one Bundle under the
 * JSON key strings, and the Parcel constructor reached through CREATOR reads each back by the same
 * key. GMUserMemberGetResult keeps a list of these cards and uses isPrimary to choose a default
 * card.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A structure of the site user's credit card.
 */
@SuppressWarnings("unused")
public class GMUserCard implements Parcelable {

    /** Credit card token. */
    @SerializedName("cardToken") private String cardToken;
    /** Country code of the card. */
	@SerializedName("countryCd") private String countryCode;
	/** The brand code of the credit card. */
    @SerializedName("brandCd") private String issuerCd;
	/** The holder name of the credit card. */
    @SerializedName("cardHolderName") private String ownerName;
	/** The expire year of the credit card. */
    @SerializedName("expirationYear") private String expireYear;
	/** The expire month of the credit card. */
    @SerializedName("expirationMonth") private String expireMonth;
	/** The masked card number of the credit card. */
    @SerializedName("maskedCardNumber") private String cardNo;
	/** The iin credit card number. */
    @SerializedName("iin_card_no") private String iinCardNo;
    /** Card status */
    @SerializedName("status") public int status;
    /** Primary flag */
    @SerializedName("isPrimary") public boolean primary;
    /** User address ID used for billing */
    @SerializedName("billingAddressId") private String billingAddressId;
    /** Card registration system ID */
    @SerializedName("reg_system_id")  private String registeredSystemId;
    /** Card update system ID */
    @SerializedName("updt_system_id") private String updatedSystemId;
    /** Date the card was last updated. */
    @SerializedName("updatedDateTime") private String updatedDateTime;
    /** Date the card was registered. */
    @SerializedName("registeredDateTime")  private String registeredDateTime;

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Also reachable directly through the public field primary; getDefaultCard in
     * GMUserMemberGetResult returns the first card for which this is true.
     */
    public boolean isPrimary() {
        return primary;
    }

    public String getBillingAddressId() {
        return billingAddressId;
    }

    /**
     * Returns the string from the JSON key maskedCardNumber; no masking or formatting is applied
     * here.
     */
    public String getCardNo() {
        return cardNo;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Expiry month and year are kept as strings exactly as received, so any numeric check or
     * comparison must parse them first.
     */
    public String getExpireMonth() {
        return expireMonth;
    }

    public String getExpireYear() {
        return expireYear;
    }

    public String getIinCardNo() {
        return iinCardNo;
    }

    /**
     * Returns the value of the JSON key brandCd, stored under the Java name issuerCd.
     */
    public String getIssuerCd() {
        return issuerCd;
    }

    /**
     * Returns the value of the JSON key cardHolderName.
     */
    public String getOwnerName() {
        return ownerName;
    }

    public String getRegisteredDateTime() {
        return registeredDateTime;
    }

    public String getRegisteredSystemId() {
        return registeredSystemId;
    }

    /**
     * Returns the int from the JSON key "status"; the field is also public, and a parcel without
     * the key reads back as 0.
     */
    public int getStatus() {
        return status;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    public String getUpdatedSystemId() {
        return updatedSystemId;
    }

    public void setBillingAddressId(String billingAddressId) {
        this.billingAddressId = billingAddressId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setExpireMonth(String expireMonth) {
        this.expireMonth = expireMonth;
    }

    public void setExpireYear(String expireYear) {
        this.expireYear = expireYear;
    }

    public void setIinCardNo(String iinCardNo) {
        this.iinCardNo = iinCardNo;
    }

    public void setIssuerCd(String issuerCd) {
        this.issuerCd = issuerCd;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setRegisteredDateTime(String registeredDateTime) {
        this.registeredDateTime = registeredDateTime;
    }

    public void setRegisteredSystemId(String registeredSystemId) {
        this.registeredSystemId = registeredSystemId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatedDateTime(String updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }

    public void setUpdatedSystemId(String updatedSystemId) {
        this.updatedSystemId = updatedSystemId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen fields are written into one Bundle by JSON key name so the constructor can read
        // them in any order; renaming a key here without the matching change in the constructor
        // loses that field.
        Bundle bundle = new Bundle();
        bundle.putString("cardToken", cardToken);
        bundle.putString("countryCd", countryCode);
        bundle.putString("brandCd", issuerCd);
        bundle.putString("cardHolderName", ownerName);
        bundle.putString("expirationYear", expireYear);
        bundle.putString("expirationMonth", expireMonth);
        bundle.putString("maskedCardNumber", cardNo);
        bundle.putString("iin_card_no", iinCardNo);
        bundle.putInt("status", status);
        bundle.putBoolean("isPrimary", primary);
        bundle.putString("billingAddressId", billingAddressId);
        bundle.putString("reg_system_id", registeredSystemId);
        bundle.putString("updt_system_id", updatedSystemId);
        // These two keys use camelCase, unlike the snake_case keys used for the same dates in
        // GMUserAddress; each class's keys must match its own JSON.
        bundle.putString("updatedDateTime", updatedDateTime);
        bundle.putString("registeredDateTime", registeredDateTime);
        dest.writeBundle(bundle);
    }

    /**
     * Android finds this public static field by name; createFromParcel delegates to the Parcel
     * constructor, and newArray just allocates.
     */
    public static final Creator<GMUserCard> CREATOR = new Creator<GMUserCard>() {

        @Override
        public GMUserCard createFromParcel(Parcel source) {
            return new GMUserCard(source);
        }

        @Override
        public GMUserCard[] newArray(int size) {
            return new GMUserCard[size];
        }
    };

    /**
     * No no-argument constructor exists, so code outside parceling that needs an instance cannot
     * build an empty one with new.
     */
    public GMUserCard(Parcel in) {
        // The class loader lets the Bundle resolve classes while unpacking; missing keys yield
        // null for strings, 0 for status and false for primary.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        cardToken = bundle.getString("cardToken");
        countryCode = bundle.getString("countryCd");
        issuerCd = bundle.getString("brandCd");
        ownerName = bundle.getString("cardHolderName");
        expireYear = bundle.getString("expirationYear");
        expireMonth = bundle.getString("expirationMonth");
        cardNo = bundle.getString("maskedCardNumber");
        iinCardNo = bundle.getString("iin_card_no");
        status = bundle.getInt("status");
        primary = bundle.getBoolean("isPrimary");
        billingAddressId = bundle.getString("billingAddressId");
        registeredSystemId = bundle.getString("reg_system_id");
        updatedSystemId = bundle.getString("updt_system_id");
        updatedDateTime = bundle.getString("updatedDateTime");
        registeredDateTime = bundle.getString("registeredDateTime");
    }

}
