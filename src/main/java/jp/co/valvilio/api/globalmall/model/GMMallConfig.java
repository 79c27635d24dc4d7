/*
 * Holds one mall's settings as Gson fills them from JSON, each field bound to the key named in its
 * @SerializedName, and carries them between Android components as a Parcelable. Several string
 * fields are URL templates: the build methods fill their brace placeholders from the caller's
 * arguments, and getReturnCartUrl takes a query parameter out of cartUrl and caches it in
 * returnCartUrl. writeToParcel packs every field into one Bundle, and the Parcel constructor reads
 * it back by the same string keys, so a field added on one side needs the same key on the other.
 * Two configs are equal when their Gson JSON text matches.
 */
package jp.co.valvilio.api.globalmall.model;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.api.globalmall.io.LocalizedMap;

public class GMMallConfig implements Parcelable {

    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("languageCode")
    private String languageCode;
    @SerializedName("marketplaceName")
    private String marketplaceName;

    @SerializedName("currency")
    private GMCurrency currency;

    @SerializedName("timeZone")
    private GMTimeZone timeZone;

    @SerializedName("point")
    private GMPoint point;

    @SerializedName("mall")
    private MallDomain mall;

    /**
     * Bound to the JSON key "order", and the Bundle uses the same key "order" for it, not the
     * field name.
     */
    @SerializedName("order")
    private GMOrderLimit orderLimit;

    @SerializedName("availableLanguage")
    private GMAvailableLanguage availableLanguage;

    @SerializedName("newMemberUrl")
    private String newMemberUrl;

    @SerializedName("forgotPasswordUrl")
    private String forgotPasswordUrl;

    @SerializedName("cartUrl")
    private String cartUrl;

    @SerializedName("myOrderUrl")
    private String myOrderUrl;

    @SerializedName("myRakutenUrl")
    private String myRakutenUrl;

    /**
     * Each LocalizedMap field goes into the Bundle with putSerializable; when read back it is cast
     * to HashMap and wrapped in a new LocalizedMap.
     */
    @SerializedName("localizedShopInfoPageUrl")
    private LocalizedMap<String> localizedShopInfoPageUrl;

    @SerializedName("bannersUrl")
    private String bannersUrl;

    /**
     * stateCodes, shipToCountryCurrencyKeys and priceFormats are cast to Serializable when
     * parceled, so whatever Map instance is held here must be serializable by then or
     * writeToParcel throws ClassCastException.
     */
    @SerializedName("stateCodes")
    private Map<String, String> stateCodes;

    @SerializedName("creditCardPaymentMethodId")
    private String creditCardPaymentMethodId;

    @SerializedName("keywordUrl")
    private String keywordUrl;

    @SerializedName("productPageUrl")
    private String productPageUrl;

    @SerializedName("shopTopUrl")
    private String shopTopUrl;

    @SerializedName("myMessagesUrl")
    private String myMessagesUrl;

    @SerializedName("restrictions")
    private GMRestriction restrictions;

    @SerializedName("myCouponsUrl")
    private String myCouponsUrl;

    @SerializedName("localizedMyCouponsUrl")
    private LocalizedMap<String> localizedMyCouponsUrl;

    @SerializedName("contactMerchantUrl")
    private String contactMerchantUrl;

    /**
     * Unlike the other localized URLs this one is a MultiLang parceled with putParcelable, and no
     * getter or setter exposes it.
     */
    @SerializedName("localizedMobileHomeScreenUrl")
    private MultiLang localizedMobileHomeScreenUrl;

    @SerializedName("localizedHomeScreenUrlSinceBuildSwitch")
    private LocalizedMap<String> localizedHomeScreenUrlSinceBuildSwitch;

    @SerializedName("shipToCountryCurrencyKeys")
    private Map<String,String> shipToCountryCurrencyKeys;

    @SerializedName("localizedPrivacyPolicyUrl")
    private LocalizedMap<String> localizedPrivacyPolicyUrl;

    @SerializedName("localizedFAQUrl")
    private LocalizedMap<String> localizedFAQUrl;

    @SerializedName("localizedChatBotUrl")
    private LocalizedMap<String> localizedChatBotUrl;

    @SerializedName("localizedTermsAndConditionsUrl")
    private LocalizedMap<String> localizedTermsAndConditionsUrl;

    @SerializedName("priceFormats")
    private Map<String, String> priceFormats;

    @SerializedName("checkoutProcessUrls")
    private String[] checkoutProcessUrls;

    /**
     * A primitive, so a Bundle without this key reads back as false.
     */
    @SerializedName("forceToNativeLogin")
    private boolean forceToNativeLogin;

    @SerializedName("keywordAutoCompleteUrl")
    private String keywordAutoCompleteUrl;

    /**
     * Public cache for the value getReturnCartUrl derives; it is parceled as well, so a copy keeps
     * the last derived value even when its cartUrl is empty.
     */
    public String returnCartUrl;

    public boolean isForceToNativeLogin() {
        return forceToNativeLogin;
    }

    /**
     * Returns an empty string when either the template or shopname is null or empty; otherwise
     * every literal "{shop name}" in lower case is replaced, so the template "/contact/{shop
     * name}" with "abc" gives "/contact/abc".
     */
    public String buildContactMerchantUrl(String shopname) {
        if (TextUtils.isEmpty(contactMerchantUrl) || TextUtils.isEmpty(shopname)) {
            return "";
        }
        return contactMerchantUrl.replace("{shop name}", shopname);
    }

    /**
     * Returns null when no template is set. The placeholders here are "{Shop Name}" and "{Base
     * SKU}" with capitals, matched case-sensitively, so "/{Shop Name}/{Base SKU}" with "abc" and
     * "123" gives "/abc/123". String.replace throws NullPointerException on a null replacement, so
     * both arguments must be non-null.
     */
    public String buildProductPageUrl(String shopName, String basesku) {
        if (productPageUrl == null) return null;
        return productPageUrl.replace("{Shop Name}", shopName)
                .replace("{Base SKU}", basesku);
    }

    /**
     * Uses the same "{Shop Name}" placeholder as the product page, but a missing template gives an
     * empty string instead of null; shopName must be non-null whenever a template is set.
     */
    public String buildShopTopUrl(String shopName){
       if (shopTopUrl !=null) {
           return shopTopUrl.replace("{Shop Name}", shopName);
       }
        return "";
    }

    /**
     * Equality renders both objects to JSON with a fresh Gson and compares the text, so every
     * serialized field takes part, including the public returnCartUrl cache.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) return false;
        if (o == this) return true;
        if (!(o instanceof GMMallConfig)) {
            return false;
        }
        GMMallConfig obj = (GMMallConfig) o;
        Gson gson = new Gson();
        // TextUtils.equals treats two nulls as equal and a single null as unequal.
        return TextUtils.equals(gson.toJson(this), gson.toJson(obj, GMMallConfig.class));
    }

    public String getCartUrl() {
        return cartUrl;
    }

    public String[] getCheckoutProcessUrls() {
        return checkoutProcessUrls;
    }

    public String getCreditCardPaymentMethodId() {
        return creditCardPaymentMethodId;
    }

    /**
     * Returns the currency information that this catalog supports.
     * @return possibly null
     * @see GMCurrency
     */
    public GMCurrency getCurrency() {
        return currency;
    }

    public String getForgotPasswordUrl() {
        return forgotPasswordUrl;
    }

    public String getKeywordAutoCompleteUrl() {
        return keywordAutoCompleteUrl;
    }

    /** Language code of this mall. */
    @NonNull
    public String getLanguageCode() {
        return languageCode;
    }

    @Nullable
    public LocalizedMap<String> getLocalizedChatBotUrl() {
        return localizedChatBotUrl;
    }

    @Nullable
    public LocalizedMap<String> getLocalizedFAQUrl() {
        return localizedFAQUrl;
    }

    public LocalizedMap<String> getLocalizedHomeScreenUrlSinceBuildSwitch() {
        return localizedHomeScreenUrlSinceBuildSwitch;
    }

    /**
     * Returns the same localizedHomeScreenUrlSinceBuildSwitch map as
     * getLocalizedHomeScreenUrlSinceBuildSwitch; the MultiLang field localizedMobileHomeScreenUrl
     * is not read here.
     */
    public LocalizedMap<String> getLocalizedMobileHomeScreenUrlSinceBuildSwitch() {
        return localizedHomeScreenUrlSinceBuildSwitch;
    }

    @Nullable
    public LocalizedMap<String> getLocalizedMyCouponsUrl() {
        return localizedMyCouponsUrl;
    }

    @Nullable
    public LocalizedMap<String> getLocalizedPrivacyPolicyUrl() {
        return localizedPrivacyPolicyUrl;
    }

    @Nullable
    public LocalizedMap<String> getLocalizedShopInfoPageUrl() {
        return localizedShopInfoPageUrl;
    }

    @Nullable
    public LocalizedMap<String> getLocalizedTermsAndConditionsUrl() {
        return localizedTermsAndConditionsUrl;
    }

    @Nullable
    public MallDomain getMall() {
        return mall;
    }

    @Nullable
    public String getMallId() {
        // The mall id is the country code in lower case, so "US" gives "us"; a null or empty
        // country code gives null.
        return !TextUtils.isEmpty(countryCode) ? countryCode.toLowerCase() : null;
    }

    @NonNull
    public String getMarketplaceName() {
        return marketplaceName;
    }

    @NonNull
    public String getMyCouponsUrl() {
        return myCouponsUrl;
    }

    @Nullable
    public String getMyMessageUrl() {
        return myMessagesUrl;
    }

    public String getMyOrderUrl() {
        return myOrderUrl;
    }

    public String getMyRakutenUrl() {
        return myRakutenUrl;
    }

    public String getNewMemberUrl() {
        return newMemberUrl;
    }

    @Nullable
    public GMOrderLimit getOrderLimit() {
        return orderLimit;
    }

    @Nullable
    public GMPoint getPoint() {
        return point;
    }

    @Nullable
    public GMRestriction getRestrictions() {
        return restrictions;
    }

    /** Takes the "return_url" query parameter of the cart URL when a cart URL is set. */
    public String getReturnCartUrl() {
        // When cartUrl is empty the cached value is returned unchanged, which may be null or the
        // value restored from a parcel.
        if (!TextUtils.isEmpty(cartUrl)) {
            // Uri.getQueryParameter returns the decoded value, or null when the parameter is
            // absent, so "/cart?return_url=abc" caches "abc" and a cart URL without that parameter
            // resets the cache to null.
            returnCartUrl = Uri.parse(cartUrl).getQueryParameter("return_url");
        }
        return returnCartUrl;
    }

    @Nullable
    public GMTimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * Rebuilds the config from the single Bundle that writeToParcel wrote. The Bundle is read with
     * this class's loader so the nested Parcelable classes of the app can be recreated; a key
     * missing from the Bundle leaves its field null, or false for forceToNativeLogin.
     */
    public GMMallConfig(Parcel in) {
        final Bundle data = in.readBundle(getClass().getClassLoader());
        countryCode = data.getString("countryCode");
        languageCode = data.getString("languageCode");
        marketplaceName = data.getString("marketplaceName");
        currency = data.getParcelable("currency");
        timeZone = data.getParcelable("timeZone");
        point = data.getParcelable("point");
        mall = data.getParcelable("mall");
        orderLimit = data.getParcelable("order");
        availableLanguage = data.getParcelable("availableLanguage");
        newMemberUrl = data.getString("newMemberUrl");
        forgotPasswordUrl = data.getString("forgotPasswordUrl");
        cartUrl = data.getString("cartUrl");
        myOrderUrl = data.getString("myOrderUrl");
        myRakutenUrl = data.getString("myRakutenUrl");
        localizedShopInfoPageUrl = new LocalizedMap<>((HashMap) data.getSerializable("localizedShopInfoPageUrl"));
        bannersUrl = data.getString("bannersUrl");
        // Serializable maps come back as whatever map type Java serialization restores and are
        // cast unchecked to Map<String, String>.
        stateCodes = (Map<String, String>) data.getSerializable("stateCodes");
        creditCardPaymentMethodId = data.getString("creditCardPaymentMethodId");
        keywordUrl = data.getString("keywordUrl");
        productPageUrl = data.getString("productPageUrl");
        shopTopUrl = data.getString("shopTopUrl");
        myMessagesUrl = data.getString("myMessagesUrl");
        restrictions = data.getParcelable("restrictions");
        myCouponsUrl = data.getString("myCouponsUrl");
        localizedMyCouponsUrl = new LocalizedMap<>((HashMap) data.getSerializable("localizedMyCouponsUrl"));
        contactMerchantUrl = data.getString("contactMerchantUrl");
        localizedMobileHomeScreenUrl = data.getParcelable("localizedMobileHomeScreenUrl");
        localizedHomeScreenUrlSinceBuildSwitch = new LocalizedMap<>((HashMap) data.getSerializable("localizedHomeScreenUrlSinceBuildSwitch"));
        shipToCountryCurrencyKeys = (Map<String, String>) data.getSerializable("shipToCountryCurrencyKeys");
        localizedPrivacyPolicyUrl = new LocalizedMap<>((HashMap) data.getSerializable("localizedPrivacyPolicyUrl"));
        localizedFAQUrl = new LocalizedMap<>((HashMap) data.getSerializable("localizedFAQUrl"));
        localizedChatBotUrl = new LocalizedMap<>((HashMap) data.getSerializable("localizedChatBotUrl"));
        localizedTermsAndConditionsUrl = new LocalizedMap<>((HashMap) data.getSerializable("localizedTermsAndConditionsUrl"));
        priceFormats = (Map<String, String>) data.getSerializable("priceFormats");
        checkoutProcessUrls = data.getStringArray("checkoutProcessUrls");
        // Restores the cached return URL exactly as written, without deriving it again from
        // cartUrl.
        returnCartUrl = data.getString("returnCartUrl");
        forceToNativeLogin = data.getBoolean("forceToNativeLogin");
        keywordAutoCompleteUrl = data.getString("keywordAutoCompleteUrl");
    }

    /**
     * Android calls this CREATOR to rebuild single instances and arrays from a Parcel; each
     * instance goes through the Parcel constructor.
     */
    public static final Parcelable.Creator<GMMallConfig> CREATOR = new Parcelable.Creator<GMMallConfig>() {

        public GMMallConfig createFromParcel(Parcel in) {
            return new GMMallConfig(in);
        }

        public GMMallConfig[] newArray(int size) {
            return new GMMallConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parceled content holds no file descriptors.
        return 0;
    }

    public void setCartUrl(String cartUrl) {
        this.cartUrl = cartUrl;
    }

    public void setCheckoutProcessUrls(String[] urls) {
        this.checkoutProcessUrls = urls;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Set the currency information that catalog(service) supports.
     * @param currency not null
     * @see GMCurrency
     */
    public void setCurrency(@NonNull GMCurrency currency) {
        this.currency = currency;
    }

    /** Set the language code of this mall. */
    public void setLanguageCode(@NonNull String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLocalizedHomeScreenUrlSinceBuildSwitch(LocalizedMap<String> localizedHomeScreenUrlSinceBuildSwitch) {
        this.localizedHomeScreenUrlSinceBuildSwitch = localizedHomeScreenUrlSinceBuildSwitch;
    }

    public void setMall(@NonNull MallDomain mall) {
        this.mall = mall;
    }

    public void setMyCouponsUrl(@NonNull String myCouponsUrl) {
        this.myCouponsUrl = myCouponsUrl;
    }

    public void setMyMessageUrl(@Nullable String messageUrl) {
        this.myMessagesUrl = messageUrl;
    }

    public void setMyOrderUrl(@NonNull String myOrderUrl) {
        this.myOrderUrl = myOrderUrl;
    }

    public void setMyRakutenUrl(@NonNull String myRakutenUrl) {
        this.myRakutenUrl = myRakutenUrl;
    }

    public void setOrderLimit(@NonNull GMOrderLimit orderLimit) {
        this.orderLimit = orderLimit;
    }

    public void setPoint(@NonNull GMPoint point) {
        this.point = point;
    }

    public void setRestrictions(GMRestriction restriction) {
        restrictions = restriction;
    }

    public void setTimeZone(@NonNull GMTimeZone timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are matched by key, not by write order, so the order of the puts below does not
        // matter, but each key must equal the one the Parcel constructor reads.
        Bundle data = new Bundle();
        data.putString("countryCode", countryCode);
        data.putString("languageCode", languageCode);
        data.putString("marketplaceName", marketplaceName);
        data.putParcelable("currency", currency);
        data.putParcelable("timeZone", timeZone);
        data.putParcelable("point", point);
        data.putParcelable("mall", mall);
        data.putParcelable("order", orderLimit);
        data.putParcelable("availableLanguage", availableLanguage);
        data.putString("newMemberUrl", newMemberUrl);
        data.putString("forgotPasswordUrl", forgotPasswordUrl);
        data.putString("cartUrl", cartUrl);
        data.putString("myOrderUrl", myOrderUrl);
        data.putString("myRakutenUrl", myRakutenUrl);
        data.putString("bannersUrl", bannersUrl);
        data.putSerializable("stateCodes", (Serializable) stateCodes);
        data.putString("creditCardPaymentMethodId", creditCardPaymentMethodId);
        data.putString("keywordUrl", keywordUrl);
        data.putString("productPageUrl", productPageUrl);
        data.putString("shopTopUrl", shopTopUrl);
        data.putString("myMessagesUrl", myMessagesUrl);
        data.putParcelable("restrictions", restrictions);
        data.putString("myCouponsUrl", myCouponsUrl);
        data.putSerializable("localizedMyCouponsUrl", localizedMyCouponsUrl);
        data.putSerializable("localizedShopInfoPageUrl", localizedShopInfoPageUrl);
        data.putParcelable("localizedMobileHomeScreenUrl", localizedMobileHomeScreenUrl);
        data.putSerializable("localizedHomeScreenUrlSinceBuildSwitch", localizedHomeScreenUrlSinceBuildSwitch);
        data.putSerializable("shipToCountryCurrencyKeys", (Serializable) shipToCountryCurrencyKeys);
        data.putSerializable("localizedPrivacyPolicyUrl", localizedPrivacyPolicyUrl);
        data.putSerializable("localizedFAQUrl", localizedFAQUrl);
        data.putSerializable("localizedChatBotUrl", localizedChatBotUrl);
        data.putSerializable("localizedTermsAndConditionsUrl", localizedTermsAndConditionsUrl);
        data.putSerializable("priceFormats", (Serializable) priceFormats);
        data.putStringArray("checkoutProcessUrls", checkoutProcessUrls);
        data.putString("returnCartUrl", returnCartUrl);
        data.putBoolean("forceToNativeLogin", forceToNativeLogin);
        data.putString("keywordAutoCompleteUrl", keywordAutoCompleteUrl);
        // The whole Bundle is written as one value, and the constructor reads exactly one Bundle
        // back.
        dest.writeBundle(data);
    }
}
