/*
 * Top-level item search result that pairs the response block with the facet counts. Gson fills
 * them from the "response" and "facet_counts" JSON keys, and parceling nests each one as a
 * Parcelable inside a single Bundle.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GMItemSearchResult<T extends ItemSearchDocs> implements Parcelable {

  @SerializedName("response")
  private GMItemSearchResponse<T> response;

  @SerializedName("facet_counts")
  private GMItemSearchFacetCounts facetCounts;

  public GMItemSearchResult() {
    super();
  }

  /**
   * Both values are unparcelled with this class's class loader; a key missing from the Bundle
   * leaves its field null.
   */
  public GMItemSearchResult(Parcel backup) {
    Bundle map = backup.readBundle(getClass().getClassLoader());
    this.response = map.getParcelable("response");
    this.facetCounts = map.getParcelable("facet_counts");
  }

  public GMItemSearchResponse<T> getResponse() {
    return response;
  }

  public void setResponse(GMItemSearchResponse response) {
    this.response = response;
  }

  public GMItemSearchFacetCounts getFacetCounts() {
    return facetCounts;
  }

  public void setFacetCounts(GMItemSearchFacetCounts facetCounts) {
    this.facetCounts = facetCounts;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle map = new Bundle();
    map.putParcelable("response", this.response);
    map.putParcelable("facet_counts", this.facetCounts);
    dest.writeBundle(map);
  }

  /**
   * This CREATOR is typed for GMItemSearchDocs, so every result rebuilt from a Parcel is declared
   * as GMItemSearchResult<GMItemSearchDocs> whatever T it had when written. Because of erasure,
   * the documents themselves keep their runtime classes.
   */
  public static final Creator<GMItemSearchResult<GMItemSearchDocs>> CREATOR
      = new Creator<GMItemSearchResult <GMItemSearchDocs>>() {
    public GMItemSearchResult createFromParcel(Parcel backup) {
      return new GMItemSearchResult<GMItemSearchDocs>(backup);
    }

    public GMItemSearchResult[] newArray(int size) {
      return new GMItemSearchResult[size];
    }
  };

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (o == this) {
      return true;
    }

    if (o instanceof GMItemSearchResult) {
      GMItemSearchResult another = (GMItemSearchResult) o;
      Gson gson = new Gson();
      // Unlike the sibling models, this compares the Gson JsonElement trees with their own equals,
      // not their JSON text.
      return gson.toJsonTree(this).equals(
          gson.toJsonTree(another, GMItemSearchResult.class));
    }

    return false;
  }
}
