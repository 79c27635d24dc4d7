/*
 * Holds up to eight separately set results of one product info call: shop, page layout, shop
 * category, a single item, a list of items, a shop search result, shipping methods and reviews.
 * Any of them may stay null. writeToParcel and the Parcel constructor work as a pair: the parcel
 * carries no keys, so the constructor must read the fields back in exactly the order they are
 * written. Adding, removing or moving a field means changing both methods together.
 */
package jp.co.valvilio.api.globalmall.model.aggregator;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvilio.rakutenapi.model.ShippingMethod;
import com.valvilio.rakutenapi.model.category.ShopCategoryApiC;
import com.valvilio.rakutenapi.model.review.ReviewList;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMShop;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.GMShopPageLayout;
import jp.co.valvilio.api.globalmall.model.ShopItem;

/**
 * Bean class that contains the marshalled results of the ProductInfo Aggregator API.
 */
public class GMAggregatorProductInfoModel extends GMAggregatorBaseModel {

    public GMShop shop;
    public GMShopPageLayout shopPageLayout;
    public ShopCategoryApiC shopCategory;
    public GMShopItem shopItem;
    public ArrayList<GMShopItem> shopItems;
    public GMShopFindResult gmShopFindResult;
    public List<ShippingMethod> shippingMethodList;
    public ReviewList reviewList;

    /**
     * get a GMShop instance that contains shop information.
     *
     * @return GMShop instance
     */
    public GMShop getShop() {
        return shop;
    }

    public void setShop(GMShop shop) {
        this.shop = shop;
    }

    /**
     * get a GMShopPageLayout instance.
     *
     * @return GMShopPageLayout instance
     */
    public GMShopPageLayout getShopPageLayout() {
        return shopPageLayout;
    }

    public void setShopPageLayout(GMShopPageLayout shopPageLayout) {
        this.shopPageLayout = shopPageLayout;
    }

    /**
     * get ShopCategoryApiC instance.
     *
     * @return ShopCategoryApiC instance
     */
    public ShopCategoryApiC getShopCategory() {
        return shopCategory;
    }

    public void setShopCategory(ShopCategoryApiC shopCategory) {
        this.shopCategory = shopCategory;
    }

    /**
     * get ShopItem instance.
     *
     * @return ShopItem instance
     */
    public GMShopItem getShopItem() {
        return shopItem;
    }

    public void setShopItem(GMShopItem shopItem) {
        this.shopItem = shopItem;
    }

    /**
     * get the list of GMShopItem instances.
     *
     * @return GMShopItem list
     */
    public ArrayList<GMShopItem> getShopItems() {
        return shopItems;
    }

    public void setShopItems(ArrayList<GMShopItem> shopItems) {
        this.shopItems = shopItems;
    }

    /**
     * get a GMShopFindResult instance that contains shop find information.
     *
     * @return GMShopFindResult instance
     */
    public GMShopFindResult getGmShopFindResult() {
        return gmShopFindResult;
    }

    public void setGmShopFindResult(GMShopFindResult gmShopFindResult) {
        this.gmShopFindResult = gmShopFindResult;
    }

    public List<ShippingMethod> getShippingMethodList() {
        return shippingMethodList;
    }

    public void setShippingMethodList(List<ShippingMethod> shippingMethodList) {
        // Copies the argument into a new ArrayList, so later changes to the caller's list do not
        // reach this model. A null argument makes the ArrayList constructor throw
        // NullPointerException.
        this.shippingMethodList = new ArrayList<>(shippingMethodList);
    }

    public ReviewList getReviewList() {
        return reviewList;
    }

    public void setReviewList(ReviewList reviewList) {
        this.reviewList = reviewList;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeParcelable stores each object's class name before its data, and writes a null field
        // as a null marker that reads back as null.
        out.writeParcelable(this.shop, flags);
        out.writeParcelable(this.shopPageLayout, flags);
        out.writeParcelable(this.shopCategory, flags);
        out.writeParcelable(this.shopItem, flags);
        // writeTypedList writes the element count and then each element's data without class
        // names, so the read side must supply GMShopItem.CREATOR. A null list is written as count
        // -1.
        out.writeTypedList(this.shopItems);
        out.writeParcelable(this.gmShopFindResult, flags);
        // Uses the same typed-list form as shopItems, so every element must be readable by
        // ShippingMethod.CREATOR.
        out.writeTypedList(this.shippingMethodList);
        out.writeParcelable(this.reviewList, flags);

    }

    /**
     * Android calls createFromParcel to rebuild the model through the Parcel constructor, and
     * calls newArray to size typed arrays.
     */
    public static final Parcelable.Creator<GMAggregatorProductInfoModel> CREATOR = new Parcelable.Creator<GMAggregatorProductInfoModel>() {
        public GMAggregatorProductInfoModel createFromParcel(Parcel in) {
            return new GMAggregatorProductInfoModel(in);
        }

        public GMAggregatorProductInfoModel[] newArray(int size) {
            return new GMAggregatorProductInfoModel[size];
        }
    };

    /**
     * Each readParcelable uses the class loader of the field's declared type to resolve the stored
     * class name. createTypedArrayList returns null when the stored count is -1.
     */
    public GMAggregatorProductInfoModel(Parcel in) {
        this.shop = in.readParcelable(GMShop.class.getClassLoader());
        this.shopPageLayout = in.readParcelable(GMShopPageLayout.class.getClassLoader());
        this.shopCategory = in.readParcelable(ShopCategoryApiC.class.getClassLoader());
        this.shopItem = in.readParcelable(GMShopItem.class.getClassLoader());
        this.shopItems = in.createTypedArrayList(GMShopItem.CREATOR);
        this.gmShopFindResult = in.readParcelable(GMShopFindResult.class.getClassLoader());
        this.shippingMethodList = in.createTypedArrayList(ShippingMethod.CREATOR);
        this.reviewList = in.readParcelable(ReviewList.class.getClassLoader());

    }

    /**
     * Used when the model is filled through its setters; every field starts null.
     */
    public GMAggregatorProductInfoModel() {

    }
}
