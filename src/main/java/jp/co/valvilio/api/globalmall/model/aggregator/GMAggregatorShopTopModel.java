/*
 * Holds the results of a shop top call: a shop search result, page design, bridge campaigns, an
 * item search result whose documents have type T, a ShopTopModel and reviews. The type parameter
 * only ties the item search result to the SearchDocs subtype the caller expects; it is not
 * recorded in the parcel. writeToParcel and the Parcel constructor move five of the fields in one
 * fixed order. Because the parcel has no keys, the read order must match the write order exactly.
 */
package jp.co.valvilio.api.globalmall.model.aggregator;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvilio.rakutenapi.model.review.ReviewList;

import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMPageDesignResult;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.search.SearchDocs;
import jp.co.valvilio.api.globalmall.model.search.SearchResult;

import com.valvilio.shopping.shop.ShopTopModel;

public class GMAggregatorShopTopModel<T extends SearchDocs> extends GMAggregatorBaseModel {

    public GMShopFindResult shopFindResult;
    public GMPageDesignResult pageDesignResult;
    public List<GMBridgeCampaign> bridgeCampaigns;
    /**
     * T is erased at run time, so a value read back from a parcel is typed only by this field's
     * declaration.
     */
    public SearchResult<T> itemSearchResult;
    public ShopTopModel shopTopModel;
    public ReviewList reviewList;

    public GMShopFindResult getShopFindResult() {
        return shopFindResult;
    }

    public void setShopFindResult(GMShopFindResult shopFindResult) {
        this.shopFindResult = shopFindResult;
    }

    public GMPageDesignResult getPageDesignResult() {
        return pageDesignResult;
    }

    public void setPageDesignResult(GMPageDesignResult pageDesignResult) {
        this.pageDesignResult = pageDesignResult;
    }

    public List<GMBridgeCampaign> getBridgeCampaigns() {
        return bridgeCampaigns;
    }

    public void setBridgeCampaigns(List<GMBridgeCampaign> bridgeCampaigns) {
        this.bridgeCampaigns = bridgeCampaigns;
    }

    /**
     * get SearchResult Instance.
     *
     * @return SearchResult instance
     */
    public SearchResult<T> getItemSearchResult() {
        return itemSearchResult;
    }

    /**
     * set SearchResult Instance.
     *
     * @param itemSearchResult SearchResult instance
     */
    public void setItemSearchResult(SearchResult<T> itemSearchResult) {
        this.itemSearchResult = itemSearchResult;
    }

    /**
     * get ShopTopModel Instance.
     *
     * @return ShopTopModel instance
     */
    public ShopTopModel getShopTopModel() {
        return shopTopModel;
    }

    public void setShopTopModel(ShopTopModel shopTopModel) {
        this.shopTopModel = shopTopModel;
    }

    public ReviewList getReviewList() {
        return reviewList;
    }

    public void setReviewList(ReviewList reviewList) {
        this.reviewList = reviewList;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.shopFindResult, flags);
        out.writeParcelable(this.pageDesignResult, flags);
        // writeList writes a count and then each element with its class name, so the read
        // side must use a matching untyped read.
        out.writeList(this.bridgeCampaigns);
        // writeParcelable records the runtime class of the search result. A SearchResult subclass
        // held here is therefore rebuilt as that same subclass when it is read back.
        out.writeParcelable(this.itemSearchResult, flags);
        out.writeParcelable(this.reviewList, flags);
    }

    /**
     * The creator uses the raw type because a static field cannot name T, which makes the
     * suppression necessary; rebuilt objects carry no type argument.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<GMAggregatorShopTopModel> CREATOR = new Parcelable.Creator<GMAggregatorShopTopModel>() {
        public GMAggregatorShopTopModel createFromParcel(Parcel in) {
            return new GMAggregatorShopTopModel(in);
        }

        public GMAggregatorShopTopModel[] newArray(int size) {
            return new GMAggregatorShopTopModel[size];
        }
    };

    /**
     * Reads the values in the order writeToParcel writes them; readParcelable resolves each stored
     * class through the class loader it is given.
     */
    public GMAggregatorShopTopModel(Parcel in) {

        this.shopFindResult = in.readParcelable(GMShopFindResult.class.getClassLoader());
        this.pageDesignResult = in.readParcelable(GMPageDesignResult.class.getClassLoader());
        // readArrayList expects entries written with class names, as writeList above does, so
        // this read must change together with that write.
        this.bridgeCampaigns = in.readArrayList(GMBridgeCampaign.class.getClassLoader());
        // The value is assigned to SearchResult<T> without any check on T, so a wrong document
        // type only shows up when the documents are used.
        this.itemSearchResult = in.readParcelable(SearchResult.class.getClassLoader());
        this.reviewList = in.readParcelable(ReviewList.class.getClassLoader());

    }

    /**
     * Used when the model is filled through its setters; all fields start null.
     */
    public GMAggregatorShopTopModel() {

    }

}
