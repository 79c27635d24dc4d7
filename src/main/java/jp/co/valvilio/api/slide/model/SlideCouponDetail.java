/*
 * Holds the detail of a coupon, filled from JSON by Gson through the field annotations, and
 * carried between Android components as a Parcelable. writeToParcel packs every field into one
 * Bundle under string keys, and the Parcel constructor reads the same keys back, so the two must
 * stay in step. Coupon and viewing types are kept as int codes and turned into enums only in their
 * getters. The string setters enforce maximum lengths, but Gson and the Parcel constructor assign
 * fields directly, so longer values can still arrive by those paths.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.slide.model.type.CouponType;
import jp.co.valvilio.api.slide.model.type.CouponViewingType;

/**
 * Represents details in a coupon that is returned by the Slide API
 */
public class SlideCouponDetail implements Parcelable {
    @SerializedName("clientId")
    private long clientId;

    @SerializedName("clientName")
    private String clientName;

    @SerializedName("advertiserId")
    private long advertiserId;

    @SerializedName("advertiserName")
    private String advertiserName;

    /**
     * Raw code as sent in JSON; getCouponType converts it on each call and setCouponType stores
     * the enum's code.
     */
    @SerializedName("couponType")
    private int couponType;

    @SerializedName("viewType")
    private int viewType;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    @SerializedName("couponCode")
    private String couponCode;

    @SerializedName("lpUrl")
    private String lpUrl;

    /**
     * Nested Parcelable, carried inside the Bundle rather than flattened into separate keys.
     */
    @SerializedName("deliveryPeriod")
    private SlideTimePeriod deliveryPeriod;

    @SerializedName("validPeriod")
    private SlideTimePeriod validPeriod;

    public SlideCouponDetail() {

    }

    public SlideCouponDetail(Parcel in) {
        // The class's own loader is passed so the Bundle can create the nested SlideTimePeriod
        // objects when getParcelable is called.
        Bundle b = in.readBundle(getClass().getClassLoader());
        // Each key here must match the one used in writeToParcel; a missing key yields 0 for
        // numbers and null for strings and parcelables.
        this.clientId = b.getLong("clientId");
        this.clientName = b.getString("clientName");
        this.advertiserId = b.getLong("advertiserId");
        this.advertiserName = b.getString("advertiserName");
        this.couponType = b.getInt("couponType");
        this.viewType = b.getInt("viewType");
        this.title = b.getString("title");
        this.body = b.getString("body");
        this.couponCode = b.getString("couponCode");
        this.lpUrl = b.getString("lpUrl");
        this.deliveryPeriod = b.getParcelable("deliveryPeriod");
        this.validPeriod = b.getParcelable("validPeriod");
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable
     */
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    /**
     * Flatten this object into an untyped Bundle
     * @param out Parcel to write resultant data into
     * @param flag Ignored
     */
    public void writeToParcel(Parcel out, int flag) {
        // A single Bundle holds all fields, so the Parcel constructor reads exactly one Bundle
        // back.
        Bundle b = new Bundle();
        b.putLong("clientId", this.clientId);
        b.putString("clientName", this.clientName);
        b.putLong("advertiserId", this.advertiserId);
        b.putString("advertiserName", this.advertiserName);
        b.putInt("couponType", this.couponType);
        b.putInt("viewType", this.viewType);
        b.putString("title", this.title);
        b.putString("body", this.body);
        b.putString("couponCode", this.couponCode);
        b.putString("lpUrl", this.lpUrl);
        b.putParcelable("deliveryPeriod", this.deliveryPeriod);
        b.putParcelable("validPeriod", this.validPeriod);
        out.writeBundle(b);
    }

    /**
     * Interface to describe how to create a new Parcel from our storage class
     */
    public static final Parcelable.Creator<SlideCouponDetail> CREATOR
            = new Parcelable.Creator<SlideCouponDetail>() {

        /**
         * Unflatten the parcel data into a new object
         * @param in Source data
         * @return {@link SlideCouponDetail}
         */
        public SlideCouponDetail createFromParcel(Parcel in) {
            return new SlideCouponDetail(in);
        }

        /**
         * Create a new array of {@link SlideCouponDetail}
         * @param size Desired array size
         * @return array of {@link SlideCouponDetail}
         */
        public SlideCouponDetail[] newArray(int size) {
            return new SlideCouponDetail[size];
        }
    };

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        // The check runs before assignment, so a rejected name leaves the old value in place; 100
        // characters pass, 101 throw, and a null argument throws NullPointerException from
        // length().
        if (clientName.length() > 100) {
            throw new IllegalArgumentException("Client name length exceeds maximum (100)");
        }

        this.clientName = clientName;
    }

    public long getAdvertiserId() {
        return advertiserId;
    }

    public void setAdvertiserId(long advertiserId) {
        this.advertiserId = advertiserId;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public void setAdvertiserName(String advertiserName) {
        if (advertiserName.length() > 100) {
            throw new IllegalArgumentException("Advertiser name length exceeds maximum (100)");
        }

        this.advertiserName = advertiserName;
    }

    public CouponType getCouponType() {
        // Converted from the stored int on every call, so a code that came in through JSON or a
        // Parcel is interpreted only here.
        return CouponType.fromCode(this.couponType);
    }

    public void setCouponType(CouponType couponType) {
        // A null argument throws NullPointerException when its code is read.
        this.couponType = couponType.code;
    }

    public CouponViewingType getViewType() {
        return CouponViewingType.fromCode(this.viewType);
    }

    public void setViewType(CouponViewingType couponViewingType) {
        this.viewType = couponViewingType.code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Same limit as the names; for example a 100-character title is accepted and a
        // 101-character one is rejected.
        if (title.length() > 100) {
            throw new IllegalArgumentException("Title length exceeds maximum length (100)");
        }

        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        // Body and coupon code allow up to 255 characters, more than the 100 allowed for names and
        // title.
        if (body.length() > 255) {
            throw new IllegalArgumentException("Body length exceeds maximum length (255)");
        }

        this.body = body;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        if (couponCode.length() > 255) {
            throw new IllegalArgumentException("Coupon code length exceeds maximum length (255)");
        }

        this.couponCode = couponCode;
    }

    public String getLandingPageUrl() {
        // Exposes the field serialized under the key lpUrl; the accessor name differs from both
        // the JSON and Bundle keys.
        return lpUrl;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        // A 1024-character URL is accepted, a 1025-character one throws before the field is
        // changed.
        if (landingPageUrl.length() > 1024) {
            throw new IllegalArgumentException("Landing page URL length exceeds maximum length (1024)");
        }

        this.lpUrl = landingPageUrl;
    }

    public SlideTimePeriod getDeliveryPeriod() {
        return deliveryPeriod;
    }

    public void setDeliveryPeriod(SlideTimePeriod deliveryPeriod) {
        // No check is made, so null is accepted and is written to the Bundle as a null parcelable.
        this.deliveryPeriod = deliveryPeriod;
    }

    public SlideTimePeriod getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(SlideTimePeriod validPeriod) {
        this.validPeriod = validPeriod;
    }


}
