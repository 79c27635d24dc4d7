/*
 * Carries a member's point balances and the time the response was produced, filled by Gson from
 * the snake_case JSON keys. Parcelling packs every field into a single Bundle under camelCase keys
 * that differ from the JSON names: the id goes under "id" and the date goes in as epoch
 * milliseconds. The Parcel constructor reads exactly those keys, so any key renamed in one method
 * must be renamed in the other. The remaining methods are plain getters and setters with no checks
 * or conversions.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Ichiba Member's Point Summary
 */

public class IchibaMemberPointSummary implements Parcelable {

    /**
     * Exposed through getId and setId rather than under its own name.
     */
    @SerializedName("easy_id")
    String easyId;

    @SerializedName("account_number")
    String accountNumber;

    @SerializedName("total_point")
    int totalPoints;

    @SerializedName("rakuten_super_point")
    int rakutenPoints;

    @SerializedName("rakuten_cash")
    int rakutenCash;

    @SerializedName("nextMonthTempPoints")
    int nextMonthTempPoints;

    /**
     * Filled from "res_time" by Gson's Date handling; only the millisecond value survives a trip
     * through a Parcel.
     */
    @SerializedName("res_time")
    Date publishDate;

    public IchibaMemberPointSummary() {
    }

    /**
     * Rebuilds the object from the Bundle that writeToParcel produced; int keys that are absent
     * come back as 0 and string keys as null.
     */
    public IchibaMemberPointSummary(Parcel parcel) {
        Bundle result = parcel.readBundle();
        easyId = result.getString("id");
        accountNumber = result.getString("accountNumber");
        totalPoints = result.getInt("totalPoints");
        rakutenPoints = result.getInt("rakutenPoints");
        rakutenCash = result.getInt("rakutenCash");
        nextMonthTempPoints = result.getInt("nextMonthTempPoints");
        // The date travels as epoch milliseconds; it comes back as a new Date object equal in time
        // to the one written, or null if none was written.
        publishDate = result.containsKey("publishDate") ? new Date(result.getLong("publishDate")) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every key written here must match one read in the Parcel constructor, for example
        // "totalPoints" for totalPoints, or the value comes back as its default.
        Bundle bundle = new Bundle();
        bundle.putString("id", easyId);
        bundle.putString("accountNumber", accountNumber);
        bundle.putInt("totalPoints", totalPoints);
        bundle.putInt("rakutenPoints", rakutenPoints);
        bundle.putInt("rakutenCash", rakutenCash);
        bundle.putInt("nextMonthTempPoints", nextMonthTempPoints);
        // publishDate is only written when set; a null date leaves the key out.
        if (publishDate != null) {
            bundle.putLong("publishDate", publishDate.getTime());
        }
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<IchibaMemberPointSummary> CREATOR = new Parcelable
            .Creator<IchibaMemberPointSummary>() {
        public IchibaMemberPointSummary createFromParcel(Parcel parcel) {
            return new IchibaMemberPointSummary(parcel);
        }

        public IchibaMemberPointSummary[] newArray(int size) {
            return new IchibaMemberPointSummary[size];
        }
    };

    /**
     * Returns the "easy_id" value.
     */
    public String getId() {
        return easyId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public int getRakutenPoints() {
        return rakutenPoints;
    }

    public int getRakutenCash() {
        return rakutenCash;
    }

    public int getNextMonthTempPoints() {
        return nextMonthTempPoints;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setNextMonthTempPoints(int nextMonthTempPoints) {
        this.nextMonthTempPoints = nextMonthTempPoints;
    }

    public void setId(String id) {
        easyId = id;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setRakutenCash(int rakutenCash) {
        this.rakutenCash = rakutenCash;
    }

    public void setRakutenPoints(int rakutenPoints) {
        this.rakutenPoints = rakutenPoints;
    }

}
