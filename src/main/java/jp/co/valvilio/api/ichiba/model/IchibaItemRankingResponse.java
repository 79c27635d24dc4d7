/*
 * Represents a whole ranking API reply, read by Gson and passed through Android parcels: a title,
 * a last build time and the list of ranked items. Gson fills the item list from the "SKIP_Items"
 * key, while the Bundle written by writeToParcel and read by the Parcel constructor uses "Items".
 * The build time is stored as a string and converted to and from Date by IchibaDateUtils in its
 * accessors.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;

/**
 * 商品ランキングAPIのレスポンス全体
 *
 */
public class IchibaItemRankingResponse implements Parcelable {

    /**
     * title and lastBuildDate have no initializer, so they are null when the JSON omits them,
     * unlike the empty-string defaults of the item models.
     */
    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "lastBuildDate")
    private String lastBuildDate;

    @SerializedName(value = "SKIP_Items")
    private List<IchibaRankingItem> items = new ArrayList<>();

    /**
     * Package-private, so it is reached through CREATOR or from code in this package.
     */
    IchibaItemRankingResponse(Parcel in) {
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        this.title = bundle.getString("title");
        this.lastBuildDate = bundle.getString("lastBuildDate");
        // The key "Items" must match writeToParcel. A missing key leaves items null.
        this.items = bundle.getParcelableArrayList("Items");
    }

    public IchibaItemRankingResponse() {

    }

    public static final Parcelable.Creator<IchibaItemRankingResponse> CREATOR = new Parcelable.Creator<IchibaItemRankingResponse>() {
        @Override
        public IchibaItemRankingResponse createFromParcel(Parcel in) {
            return new IchibaItemRankingResponse(in);
        }

        @Override
        public IchibaItemRankingResponse[] newArray(int size) {
            return new IchibaItemRankingResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final Bundle bundle = new Bundle();

        bundle.putString("title", title);
        bundle.putString("lastBuildDate", lastBuildDate);
        // Copies into an ArrayList for the Bundle. A null items list makes the copy constructor
        // throw NullPointerException.
        bundle.putParcelableArrayList("Items", new ArrayList<>(items));

        dest.writeBundle(bundle);
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the lastBuildDate
     */
    public Date getLastBuildDate() {
        // Uses parseBuildDate, a separate conversion from the parseItemDate used for item times.
        return IchibaDateUtils.parseBuildDate(lastBuildDate);
    }

    /**
     * @param lastBuildDate the lastBuildDate to set
     */
    public void setLastBuildDate(Date lastBuildDate) {
        // A null result from formatBuildDate is stored as "" instead of null.
        String lastBuildDateStr = IchibaDateUtils.formatBuildDate(lastBuildDate);
        this.lastBuildDate = (lastBuildDateStr != null ? lastBuildDateStr : "");
    }

    /**
     * @return the items
     */
    public List<IchibaRankingItem> getItems() {
        return items;
    }

    /**
     * @param items the items to set
     */
    public void setItems(List<IchibaRankingItem> items) {
        this.items = items;
    }

}
