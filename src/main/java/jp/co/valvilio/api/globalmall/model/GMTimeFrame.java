/*
 * Carries one time frame read from JSON. It holds price bounds, a privacy flag, a priority and
 * start and end times, all kept as strings, plus an int array of campaign types and a string array
 * of campaign ids. There are getters only and no public constructor, so the fields are set either
 * from JSON through the annotated names or from a parcel. The Bundle keys repeat the JSON names.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GMTimeFrame implements Parcelable {

    @SerializedName(value = ("frame_price_min"))
    private String priceMin;

    @SerializedName(value = ("frame_price_max"))
    private String priceMax;

    @SerializedName(value = ("frame_is_private"))
    private String isPrivate;

    @SerializedName(value = ("frame_priority"))
    private String priority;

    @SerializedName(value = ("frame_start_time"))
    private String startTime;

    @SerializedName(value = ("frame_end_time"))
    private String endTime;

    @SerializedName(value = ("frame_campaign_types"))
    private int[] campaignTypes;

    @SerializedName(value = ("frame_campaign_ids"))
    private String[] campaignIds;

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this object.
     */
    public String[] getCampaignIds() {
        return campaignIds;
    }

    public int[] getCampaignTypes() {
        return campaignTypes;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPriority() {
        return priority;
    }



    /**
     * Protected, so outside subclasses the only route here is CREATOR.createFromParcel.
     */
    protected GMTimeFrame(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        priceMin = bundle.getString("frame_price_min");
        priceMax = bundle.getString("frame_price_max");
        isPrivate = bundle.getString("frame_is_private");
        priority = bundle.getString("frame_priority");
        startTime = bundle.getString("frame_start_time");
        endTime = bundle.getString("frame_end_time");
        // A missing key gives null for either array.
        campaignTypes = bundle.getIntArray("frame_campaign_types");
        campaignIds = bundle.getStringArray("frame_campaign_ids");
    }

    public static final Creator<GMTimeFrame> CREATOR = new Creator<GMTimeFrame>() {
        @Override
        public GMTimeFrame createFromParcel(Parcel in) {
            return new GMTimeFrame(in);
        }

        @Override
        public GMTimeFrame[] newArray(int size) {
            return new GMTimeFrame[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("frame_price_min",priceMin);
        bundle.putString("frame_price_max",priceMax);
        bundle.putString("frame_is_private",isPrivate);
        bundle.putString("frame_start_time",startTime);
        bundle.putString("frame_end_time",endTime);
        // Written in a different order from the reads in the constructor. This does no harm,
        // because each value is looked up by its key in the Bundle.
        bundle.putString("frame_priority",priority);
        bundle.putIntArray("frame_campaign_types",campaignTypes);
        bundle.putStringArray("frame_campaign_ids",campaignIds);
        dest.writeBundle(bundle);
    }
}
