/*
 * Wraps one notification API response: the list of IchibaNotification items, a nested status,
 * count and badge values, a page key under "p", two last ids and a campaign result. Gson fills it
 * from JSON. For Parcel transfer, one Bundle holds the nested objects as Parcelables and the list
 * as a ParcelableArrayList, so each nested type's own writeToParcel and CREATOR run inside this
 * one. Both directions use the JSON key names as Bundle keys.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the notification API response.
 */
public class IchibaNotificationResponse implements Parcelable {

    /**
     * Starts as an empty list, so a newly constructed object returns a list rather than null;
     * setNotifications can still replace it with any list or with null.
     */
    @SerializedName("notifications")
    private List<IchibaNotification> notifications = new ArrayList<IchibaNotification>();

    @SerializedName("status")
    private IchibaNotificationStatus status;

    @SerializedName("count")
    private int count;

    @SerializedName("badge")
    private int badge;

    @SerializedName("p")
    private String pageKey;

    @SerializedName("last_id")
    private int lastId;

    @SerializedName("open_last_id")
    private int openLastId;

    @SerializedName("aplcampaign")
    private IchibaCampaignResult campaignResult;

    public IchibaNotificationResponse() {

    }

    /* package */ IchibaNotificationResponse(Parcel parcel) {
        // The class loader lets the Bundle rebuild the nested status, campaign and notification
        // objects.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        status = bundle.getParcelable("status");
        count = bundle.getInt("count");
        badge = bundle.getInt("badge");
        pageKey = bundle.getString("p");
        lastId = bundle.getInt("last_id");
        openLastId = bundle.getInt("open_last_id");
        // Comes back as the ArrayList that was written, or null if the key is absent.
        notifications = bundle.getParcelableArrayList("notifications");
        campaignResult = bundle.getParcelable("aplcampaign");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("status", status);
        bundle.putInt("count", count);
        bundle.putInt("badge", badge);
        bundle.putString("p", pageKey);
        bundle.putInt("last_id", lastId);
        bundle.putInt("open_last_id", openLastId);
        // Copies the list into an ArrayList because putParcelableArrayList requires one. The list
        // must be non-null here, since the ArrayList copy constructor throws on null.
        bundle.putParcelableArrayList("notifications", new ArrayList<>(notifications));
        bundle.putParcelable("aplcampaign", campaignResult);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IchibaNotificationResponse> CREATOR = new Creator<IchibaNotificationResponse>() {

        @Override
        public IchibaNotificationResponse createFromParcel(Parcel source) {
            return new IchibaNotificationResponse(source);
        }

        @Override
        public IchibaNotificationResponse[] newArray(int size) {
            return new IchibaNotificationResponse[size];
        }
    };

    public IchibaNotificationStatus getStatus() {
        return status;
    }

    public void setStatus(IchibaNotificationStatus status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Exposes pageKey, the "p" value, under the JSON name.
     */
    public String getP() {
        return pageKey;
    }

    public void setP(String pageKey) {
        this.pageKey = pageKey;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getLastId() {
        return lastId;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public int getOpenLastId() {
        return openLastId;
    }

    public void setOpenLastId(int openLastId) {
        this.openLastId = openLastId;
    }

    public List<IchibaNotification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<IchibaNotification> notificationsList) {
        notifications = notificationsList;
    }

    public IchibaCampaignResult getCampaignResult() {
        return campaignResult;
    }

    public void setCampaignResult(IchibaCampaignResult campaignResult) {
        this.campaignResult = campaignResult;
    }

}
