/*
 * Models a search response as Gson fills it: an API header, the response body, facet counts and
 * related keywords, any of which may be null. Equality compares the Gson JSON of the two objects,
 * and isEmptyResult uses that to test a result against a freshly constructed one. Parceling stores
 * the response, facet counts and related keywords as Parcelables in one Bundle under their JSON
 * names, and the Parcel constructor reads them back by the same keys.
 */
package jp.co.valvilio.api.globalmall.model.search;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response;

import com.google.gson.annotations.SerializedName;

public class SearchResult<T extends SearchDocs> implements Parcelable {
    /**
     * Every parcelled result comes back typed for TWSearchDocs, whatever type parameter it had
     * when it was written.
     */
    public static final Creator<SearchResult<TWSearchDocs>> CREATOR = new Creator<SearchResult<TWSearchDocs>>() {
        @Override
        public SearchResult<TWSearchDocs> createFromParcel(Parcel source) {
            return new SearchResult<>(source);
        }

        @Override
        public SearchResult<TWSearchDocs>[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    @SerializedName("apiHeader")
    private GspSearchV2Response.ApiHeader apiHeader;

    @SerializedName("response")
    private SearchResponse<T> response;

    @SerializedName("facet_counts")
    private FacetCounts facetCounts;

    @SerializedName("relatedkeywords")
    private RelatedKeywords relatedKeywords;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchResult)) {
            return false;
        }
        SearchResult result = (SearchResult) obj;
        // Two results are equal when their JSON strings match. Gson leaves null fields out by
        // default, so a null field never matches a field that is set, even one set to an empty
        // object.
        Gson gson = new Gson();
        return gson.toJson(this)
                .equals(gson.toJson(result, SearchResult.class));
    }

    @Nullable
    public GspSearchV2Response.ApiHeader getApiHeader() {
        return apiHeader;
    }

    @Nullable
    public FacetCounts getFacetCounts() {
        return facetCounts;
    }


    public RelatedKeywords getRelatedKeywords() {
        return relatedKeywords;
    }

    @Nullable
    public SearchResponse<T> getResponse() {
        return response;
    }

    public void setApiHeader(GspSearchV2Response.ApiHeader apiHeader) {
        this.apiHeader = apiHeader;
    }

    public void setFacetCounts(FacetCounts facetCounts) {
        this.facetCounts = facetCounts;
    }

    public void setRelatedKeywords(RelatedKeywords relatedKeywords) {
        this.relatedKeywords = relatedKeywords;
    }

    public void setResponse(SearchResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These keys must stay in step with the Parcel constructor.
        Bundle bundle = new Bundle();
        bundle.putParcelable("response", response);
        bundle.putParcelable("facet_counts", facetCounts);
        bundle.putParcelable("relatedkeywords", relatedKeywords);
        dest.writeBundle(bundle);
    }

    public SearchResult(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        this.response = bundle.getParcelable("response");
        this.facetCounts = bundle.getParcelable("facet_counts");
        this.relatedKeywords = bundle.getParcelable("relatedkeywords");
    }

    public SearchResult() {
        // Explicit default constructor
    }

    /**
     * A new SearchResult has every field null, so this returns true only when the given result
     * also serializes with no fields; a null argument gives false.
     */
    public static boolean isEmptyResult(SearchResult result) {
        SearchResult eResult = new SearchResult();
        return eResult.equals(result);
    }
}
