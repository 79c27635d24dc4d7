package jp.co.valvilio.api.globalmall.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of BrowsingHistoryDelete: its status and message.
 */
public class GMHistoryBrowseDeleteResult extends GMHistoryBrowseResult {

    public static final Parcelable.Creator<GMHistoryBrowseDeleteResult> CREATOR = new Parcelable.Creator<GMHistoryBrowseDeleteResult>() {
        @Override
        public GMHistoryBrowseDeleteResult createFromParcel(Parcel parcel) {
            return new GMHistoryBrowseDeleteResult(parcel);
        }

        @Override
        public GMHistoryBrowseDeleteResult[] newArray(int size) {
            return new GMHistoryBrowseDeleteResult[size];
        }
    };

    public GMHistoryBrowseDeleteResult() {
    }

    private GMHistoryBrowseDeleteResult(Parcel parcel) {
        super(parcel);
    }
}
