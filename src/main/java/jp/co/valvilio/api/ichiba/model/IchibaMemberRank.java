/*
 * Holds a member's rank data as Gson reads it from JSON. There are three rank ids, two gauges,
 * several threshold values, a card status, a month count and the response time, and the "p_" keys
 * map to point fields and the "c_" keys to purchase fields. The getters and setters copy values in
 * and out with no checks. For Parcel transfer, writeToParcel stores each field in one Bundle under
 * a camelCase key and the Parcel constructor reads the same keys back in the same way. The date
 * travels as epoch milliseconds and is left out when null.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Ichiba Member Rank info
 */

public class IchibaMemberRank implements Parcelable {

    /**
     * The "easy_id" value, exposed through getId and setId.
     */
    @SerializedName("easy_id")
    String easyId;

    /**
     * Three separate rank ids, taken from "rank_id", "next_month_rank_id" and "higher_rank_id",
     * that the class never compares or derives from one another.
     */
    @SerializedName("rank_id")
    int currentRankId;

    @SerializedName("next_month_rank_id")
    int nextMonthRankId;

    @SerializedName("higher_rank_id")
    int nextRankId;

    /**
     * "p_gauge" and "c_gauge" fill the current point and purchase values.
     */
    @SerializedName("p_gauge")
    int currentPoints;

    @SerializedName("c_gauge")
    int currentPurchases;

    /**
     * "p_next_threshold" and "c_next_threshold" fill the next-rank fields, while
     * "p_higher_threshold" and "c_higher_threshold" fill the next-rank total fields; the JSON keys
     * for each pair differ only in next versus higher.
     */
    @SerializedName("p_next_threshold")
    int nextRankPoints;

    @SerializedName("p_higher_threshold")
    int nextRankTotalPoints;

    @SerializedName("c_higher_threshold")
    int nextRankTotalPurchases;

    @SerializedName("c_next_threshold")
    int nextRankPurchases;

    /**
     * "p_retain_threshold" and "c_retain_threshold" fill the two retain totals.
     */
    @SerializedName("p_retain_threshold")
    int retainRankTotalPoints;

    @SerializedName("c_retain_threshold")
    int retainRankTotalPurchases;

    /**
     * Kept as the raw int from "card_status"; the class gives it no meaning.
     */
    @SerializedName("card_status")
    int cardStatus;

    /**
     * Read from the JSON key "keep_months".
     */
    @SerializedName("keep_months")
    int retainRankMonths;

    @SerializedName("res_time")
    Date publishDate;

    public String getId() {
        return easyId;
    }

    public int getCurrentRankId() {
        return currentRankId;
    }

    public int getNextMonthRankId() {
        return nextMonthRankId;
    }

    public int getNextRankId() {
        return nextRankId;
    }

    public int getCurrentPoints() {
        return currentPoints;
    }

    public int getCurrentPurchases() {
        return currentPurchases;
    }

    public int getNextRankPoints() {
        return nextRankPoints;
    }

    public int getNextRankPurchases() {
        return nextRankPurchases;
    }

    public int getNextRankTotalPoints() {
        return nextRankTotalPoints;
    }

    public int getNextRankTotalPurchases() {
        return nextRankTotalPurchases;
    }

    public int getRetainRankTotalPoints() {
        return retainRankTotalPoints;
    }

    public int getRetainRankTotalPurchases() {
        return retainRankTotalPurchases;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public int getRetainRankMonths() {
        return retainRankMonths;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    /**
     * The setters assign the given value as is, so negative or out-of-range numbers are kept.
     */
    public void setId(String value) {
        easyId = value;
    }

    public void setCurrentRankId(int value) {
        currentRankId = value;
    }

    public void setNextMonthRankId(int value) {
        nextMonthRankId = value;
    }

    public void setNextRankId(int value) {
        nextRankId = value;
    }

    public void setCurrentPoints(int value) {
        currentPoints = value;
    }

    public void setCurrentPurchases(int value) {
        currentPurchases = value;
    }

    public void setNextRankPoints(int value) {
        nextRankPoints = value;
    }

    public void setNextRankPurchases(int value) {
        nextRankPurchases = value;
    }

    public void setNextRankTotalPoints(int value) {
        nextRankTotalPoints = value;
    }

    public void setNextRankTotalPurchases(int value) {
        nextRankTotalPurchases = value;
    }

    public void setRetainRankTotalPoints(int value) {
        retainRankTotalPoints = value;
    }

    public void setRetainRankTotalPurchases(int value) {
        retainRankTotalPurchases = value;
    }

    public void setCardStatus(int value) {
        cardStatus = value;
    }

    public void setRetainRankMonths(int value) {
        retainRankMonths = value;
    }

    public void setPublishDate(Date value) {
        publishDate = value;
    }

    public IchibaMemberRank() {
    }

    /**
     * Rebuilds the object from the Bundle that writeToParcel produced. Each int key that is absent
     * reads as 0, and the id reads as null.
     */
    public IchibaMemberRank(Parcel parcel) {
        Bundle result = parcel.readBundle();
        easyId = result.getString("id");
        currentRankId = result.getInt("currentRankId");
        nextMonthRankId = result.getInt("nextMonthRankId");
        nextRankId = result.getInt("nextRankId");
        currentPoints = result.getInt("currentPoints");
        currentPurchases = result.getInt("currentPurchases");
        nextRankPoints = result.getInt("nextRankPoints");
        nextRankPurchases = result.getInt("nextRankPurchases");
        nextRankTotalPoints = result.getInt("nextRankTotalPoints");
        nextRankTotalPurchases = result.getInt("nextRankTotalPurchases");
        retainRankTotalPoints = result.getInt("retainRankTotalPoints");
        retainRankTotalPurchases = result.getInt("retainRankTotalPurchases");
        cardStatus = result.getInt("cardStatus");
        retainRankMonths = result.getInt("retainRankMonths");
        // The epoch milliseconds come back as a new Date equal in time to the one written, or null
        // when no key was written.
        publishDate = result.containsKey("publishDate") ? new Date(result.getLong("publishDate")) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Bundle keys here must match the ones read in the Parcel constructor, one for one.
        Bundle bundle = new Bundle();
        bundle.putString("id", easyId);
        bundle.putInt("currentRankId", currentRankId);
        bundle.putInt("nextMonthRankId", nextMonthRankId);
        bundle.putInt("nextRankId", nextRankId);
        bundle.putInt("currentPoints", currentPoints);
        bundle.putInt("currentPurchases", currentPurchases);
        bundle.putInt("nextRankPoints", nextRankPoints);
        bundle.putInt("nextRankPurchases", nextRankPurchases);
        bundle.putInt("nextRankTotalPoints", nextRankTotalPoints);
        bundle.putInt("nextRankTotalPurchases", nextRankTotalPurchases);
        bundle.putInt("retainRankTotalPoints", retainRankTotalPoints);
        bundle.putInt("retainRankTotalPurchases", retainRankTotalPurchases);
        bundle.putInt("cardStatus", cardStatus);
        bundle.putInt("retainRankMonths", retainRankMonths);
        // publishDate is written only when set; a missing key reads back as null.
        if (publishDate != null) {
            bundle.putLong("publishDate", publishDate.getTime());
        }
        dest.writeBundle(bundle);
    }

    /**
     * Android uses this to rebuild objects from a Parcel, going through the Parcel constructor.
     */
    public static final Parcelable.Creator<IchibaMemberRank> CREATOR = new Parcelable
            .Creator<IchibaMemberRank>() {
        public IchibaMemberRank createFromParcel(Parcel parcel) {
            return new IchibaMemberRank(parcel);
        }

        public IchibaMemberRank[] newArray(int size) {
            return new IchibaMemberRank[size];
        }
    };
}
