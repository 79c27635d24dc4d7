/*
 * Holds the results of a shop info call: a ShopInfoModel, a shop search result, page design,
 * reviews, a template list and merchant data. Each is set separately and may stay null. Five of
 * these fields are parcelled, each as a single parcelable object. The parcel has no keys, so the
 * Parcel constructor must read them in the same order writeToParcel writes them: shop search
 * result, page design, reviews, templates, merchant. Reordering one side without the other shifts
 * every later value into the wrong field.
 */
package jp.co.valvilio.api.globalmall.model.aggregator;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvilio.rakutenapi.model.review.ReviewList;

import jp.co.valvilio.api.globalmall.model.GMPageDesignResult;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMShopMerchant;
import jp.co.valvilio.api.globalmall.model.GMTemplateListResult;

import com.valvilio.shopping.shop.ShopInfoModel;

public class GMAggregatorShopInfoModel extends GMAggregatorBaseModel {

    public ShopInfoModel shopInfoModel;
    public GMShopFindResult shopFindResult;
    public GMPageDesignResult pageDesignResult;
    public ReviewList reviewList;
    public GMTemplateListResult templateListResult;
    public GMShopMerchant shopMerchant;

    public GMPageDesignResult getPageDesignResult() {
        return pageDesignResult;
    }

    public void setPageDesignResult(GMPageDesignResult pageDesignResult) {
        this.pageDesignResult = pageDesignResult;
    }

    public ReviewList getReviewList() {
        return reviewList;
    }

    public void setReviewList(ReviewList reviewList) {
        this.reviewList = reviewList;
    }

    public GMShopFindResult getShopFindResult() {
        return shopFindResult;
    }

    public void setShopFindResult(GMShopFindResult shopFindResult) {
        this.shopFindResult = shopFindResult;
    }

    public ShopInfoModel getShopInfoModel() {
        return shopInfoModel;
    }

    public void setShopInfoModel(ShopInfoModel shopInfoModel) {
        this.shopInfoModel = shopInfoModel;
    }

    public GMTemplateListResult getTemplateListResult() {
        return templateListResult;
    }

    public void setTemplateListResult(GMTemplateListResult templateListResult) {
        this.templateListResult = templateListResult;
    }

    public GMShopMerchant getShopMerchant() {
        return shopMerchant;
    }

    public void setShopMerchant(GMShopMerchant shopMerchant) {
        this.shopMerchant = shopMerchant;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeParcelable stores each object's class name before its data, and writes a null field
        // as a null marker that reads back as null.
        out.writeParcelable(this.shopFindResult, flags);
        out.writeParcelable(this.pageDesignResult, flags);
        out.writeParcelable(this.reviewList, flags);
        out.writeParcelable(this.templateListResult, flags);
        out.writeParcelable(this.shopMerchant, flags);
    }

    /**
     * Android calls createFromParcel to rebuild the model through the Parcel constructor, and
     * calls newArray to size typed arrays.
     */
    public static final Parcelable.Creator<GMAggregatorShopInfoModel> CREATOR = new Parcelable.Creator<GMAggregatorShopInfoModel>() {
        public GMAggregatorShopInfoModel createFromParcel(Parcel in) {
            return new GMAggregatorShopInfoModel(in);
        }

        public GMAggregatorShopInfoModel[] newArray(int size) {
            return new GMAggregatorShopInfoModel[size];
        }
    };

    /**
     * Each readParcelable is given the class loader of its field's type so that the class name
     * stored in the parcel can be resolved.
     */
    public GMAggregatorShopInfoModel(Parcel in) {

        this.shopFindResult = in.readParcelable(GMShopFindResult.class.getClassLoader());
        this.pageDesignResult = in.readParcelable(GMPageDesignResult.class.getClassLoader());
        this.reviewList = in.readParcelable(ReviewList.class.getClassLoader());
        this.templateListResult = in.readParcelable(GMTemplateListResult.class.getClassLoader());
        this.shopMerchant = in.readParcelable(GMShopMerchant.class.getClassLoader());

    }

    /**
     * Used when the model is filled through its setters; all fields start null.
     */
    public GMAggregatorShopInfoModel() {

    }
}
