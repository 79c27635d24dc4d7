/*
 * Wraps one search result so it can travel as a Parcelable on top of the shared aggregator base
 * model. The parcel carries only the searchResult field. It is written with writeParcelable and
 * read back with SearchResult's class loader, so both sides must keep it a single value in the
 * same position.
 */
package jp.co.valvilio.api.globalmall.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;

public class SearchAggregator<T extends SearchDocs> extends GMAggregatorBaseModel {

    public SearchResult<T> searchResult;
    /**
     * The creator uses the raw type, so the document type parameter is not kept through a parcel.
     */
    public static final Parcelable.Creator<SearchAggregator> CREATOR = new Parcelable.Creator<SearchAggregator>() {
        @Override
        public SearchAggregator createFromParcel(Parcel source) {
            return new SearchAggregator(source);
        }

        @Override
        public SearchAggregator[] newArray(int size) {
            return new SearchAggregator[size];
        }
    };

    public SearchAggregator() {
        // Explicit default constructor
    }

    /**
     * Reads the nested result with SearchResult's class loader, so SearchResult's own creator
     * rebuilds it.
     */
    public SearchAggregator(Parcel parcel) {
        //noinspection unchecked
        searchResult = parcel.readParcelable(SearchResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(searchResult, flags);
    }

    public SearchResult<T> getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(SearchResult<T> searchResult) {
        this.searchResult = searchResult;
    }
}
