/*
 * Wraps an item search result in an aggregator model so it can be passed between Android
 * components as a Parcelable. The only state here is the search result, set and read through plain
 * accessors, and writeToParcel and the Parcel constructor move only that one value.
 */
package jp.co.valvilio.api.globalmall.model.aggregator;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;

/**
 * Aggregator search model which contains an item search result.
 */
public class GMAggregatorSearchModel extends GMAggregatorBaseModel {

    private GMItemSearchResult searchResult;

    @SuppressWarnings("SERIAL")
    public GMAggregatorSearchModel() {
    }

    @SuppressWarnings("SERIAL")
    protected GMAggregatorSearchModel(Parcel in) {
        // Reads back exactly what writeToParcel wrote; passing the result class's loader lets the
        // nested parcelable be rebuilt, and a null written there comes back as null.
        searchResult = in.readParcelable(GMItemSearchResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(searchResult, flags);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<GMAggregatorSearchModel> CREATOR = new Parcelable.Creator<GMAggregatorSearchModel>() {
        @Override
        public GMAggregatorSearchModel createFromParcel(Parcel in) {
            return new GMAggregatorSearchModel(in);
        }

        @Override
        public GMAggregatorSearchModel[] newArray(int size) {
            return new GMAggregatorSearchModel[size];
        }
    };

    /**
     * Gets the item search result.
     *
     * @return {@link GMItemSearchResult}
     */
    public GMItemSearchResult getItemSearchResult() {
        return this.searchResult;
    }

    /**
     * Sets the item search result.
     *
     * @param itemSearchResult Instance of {@link GMItemSearchResult}
     */
    public void setItemSearchResult(GMItemSearchResult itemSearchResult) {
        this.searchResult = itemSearchResult;
    }
}
