/*
 * Holds a campaign id and an optional array of coupon codes. It can be built from a campaign id
 * alone or rebuilt from a parcel through a Bundle, and equals compares two instances by their Gson
 * JSON.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GMTypeCampaign implements Parcelable {

    @SerializedName(value = ("campaignId"))
    private String campaignId;

    @SerializedName(value = ("couponCodes"))
    private String[] couponCodes;

    public GMTypeCampaign(String campaignId) {
        this.campaignId = campaignId;
        // Coupon codes start as null here; only JSON parsing or the Parcel constructor can give
        // them a value.
        this.couponCodes = null;
    }

    public GMTypeCampaign(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        campaignId = bundle.getString("campaignId");
        // A Bundle without this key leaves couponCodes null, the same as the String-only
        // constructor does.
        couponCodes = bundle.getStringArray("couponCodes");
    }

    public static final Creator<GMTypeCampaign> CREATOR = new Creator<GMTypeCampaign>() {
        @Override
        public GMTypeCampaign createFromParcel(Parcel in) {
            return new GMTypeCampaign(in);
        }

        @Override
        public GMTypeCampaign[] newArray(int size) {
            return new GMTypeCampaign[size];
        }
    };

    public String getCampaignId() {
        return campaignId;
    }

    public String[] getCouponCodes() {
        return couponCodes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("campaignId", campaignId);
        bundle.putStringArray("couponCodes",couponCodes);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(other == null) return false;
        if(other == this) return true;
        if(!(other instanceof GMTypeCampaign)) return false;
        GMTypeCampaign otherObject = (GMTypeCampaign) other;
        Gson gson = new Gson();
        String thisJson = gson.toJson(this);
        // Gson leaves null fields out by default, so null couponCodes and an empty array give
        // different JSON and compare unequal. The order of the codes also matters.
        String otherJson = gson.toJson(otherObject);
        return thisJson.toString().equals(otherJson.toString());
    }
}
