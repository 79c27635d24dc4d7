/*
 * Receives a browsing-history response as raw string rows under "bh", alongside a status, message,
 * enabled flag and update time. The rows are turned into BaseItemInfo objects only when they are
 * first requested. Parceling keeps the raw rows but not the built items, so after unparceling the
 * items are rebuilt from the rows on the next access.
 */
package jp.co.valvilio.api.globalmall.model.browsinghistory;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.BaseItemInfo;
import jp.co.valvilio.api.utils.ModelUtils;

public class TWBrowsingHistoryResult implements Parcelable {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("enable")
    private boolean enabled;

    @SerializedName("updateTime")
    private String updateTime;

    /**
     * Each inner list holds one item's fields as strings and becomes one BaseItemInfo.
     */
    @SerializedName("bh")
    private ArrayList<ArrayList<String>> browseRows;
    /**
     * Gson skips transient fields by default, so this list is never filled from JSON. It is built
     * from browseRows instead.
     */
    @SerializedName("browseData")
    private transient ArrayList<BaseItemInfo> browseItems;

    public int describeContents() {
        return 0;
    }

    /**
     * Replaces any existing list with one item per row, in row order. For example, three rows give
     * three items, where index 0 maps to row 0.
     */
    public final void buildItems() {
        this.browseItems = new ArrayList<>();
        int index;
        for (index = 0; index < this.browseRows.size(); index++) {
            this.browseItems.add(new BaseItemInfo(this.browseRows.get(index)));
        }
    }

    public ArrayList<BaseItemInfo> getBrowseItems() {
        // Built lazily on the first call and reused after that, so later changes to browseRows are
        // not reflected.
        if (this.browseItems == null) {
            this.buildItems();
        }
        return this.browseItems;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", this.status);
        bundle.putString("message", this.message);
        bundle.putBoolean("enable", this.enabled);
        bundle.putString("updateTime", this.updateTime);
        // The nested string lists are converted to a Bundle by ModelUtils. The item list is not
        // written, because it can be rebuilt from these rows.
        bundle.putBundle("bh", ModelUtils.stringListsToBundle(this.browseRows));
        parcel.writeBundle(bundle);
    }

    public TWBrowsingHistoryResult() {
    }

    private TWBrowsingHistoryResult(Parcel parcel) {
        Bundle bundle = parcel.readBundle(this.getClass().getClassLoader());
        this.status = bundle.getInt("status", 0);
        this.message = bundle.getString("message");
        this.enabled = bundle.getBoolean("enable");
        this.updateTime = bundle.getString("updateTime");
        // Restores the rows only. browseItems stays null until getBrowseItems rebuilds it.
        this.browseRows = ModelUtils.bundleToStringLists(bundle.getBundle("bh"));
    }

    public static final Creator<TWBrowsingHistoryResult> CREATOR = new Creator<TWBrowsingHistoryResult>() {

        public TWBrowsingHistoryResult createFromParcel(Parcel parcel) {
            return new TWBrowsingHistoryResult(parcel);
        }

        public TWBrowsingHistoryResult[] newArray(int size) {
            return new TWBrowsingHistoryResult[size];
        }
    };
}
