package jp.co.valvilio.api.globalmall.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of BrowsingHistoryGet: status, message and the browsed rows ("bh"), one list of values
 * per browsed item.
 */
public class GMHistoryBrowseGetResult extends GMHistoryBrowseResult {

    @SerializedName("bh")
    private ArrayList<ArrayList<String>> bh;

    public static final Parcelable.Creator<GMHistoryBrowseGetResult> CREATOR = new Parcelable.Creator<GMHistoryBrowseGetResult>() {
        @Override
        public GMHistoryBrowseGetResult createFromParcel(Parcel parcel) {
            return new GMHistoryBrowseGetResult(parcel);
        }

        @Override
        public GMHistoryBrowseGetResult[] newArray(int size) {
            return new GMHistoryBrowseGetResult[size];
        }
    };

    public GMHistoryBrowseGetResult() {
    }

    @SuppressWarnings("unchecked")
    private GMHistoryBrowseGetResult(Parcel parcel) {
        super(parcel);
        bh = (ArrayList<ArrayList<String>>) parcel.readSerializable();
    }

    public ArrayList<ArrayList<String>> getBh() {
        return bh;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeSerializable(bh);
    }
}
