package jp.co.valvilio.api.ichiba.model.basket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;

/**
 *
 * Shop Item Model
 *
 * Compose model of Shop Item
 */
public class ShopItemModel implements Serializable {

    /**
     * SerialUID
     */
    private static final long serialVersionUID = -9205517991227885385L;

    /**
     * Basket Item Sequence
     */
    @SerializedName(value = "basketItemSeq")
    protected int basketItemSeq;

    /**
     * Item List
     */
    @SerializedName(value = "itemList")
    protected List<Object> itemList;

    /**
     * Object Time
     */
    @SerializedName(value = "objectTime")
    protected String objectTime;

    /**
     * Shop
     */
    @SerializedName(value = "shop")
    protected ShopModel shop;

    /**
     * @return the basketItemSeq
     */
    public int getBasketItemSeq() {
        return basketItemSeq;
    }

    /**
     * @param basketItemSeq the basketItemSeq to set
     */
    public void setBasketItemSeq(int basketItemSeq) {
        this.basketItemSeq = basketItemSeq;
    }

    /**
     * @return the itemList
     */
    public List<Object> getItemList() {
        // A missing itemList becomes an empty list that is kept, so items added through the getter
        // stay in this model.
        if (itemList == null) {
            itemList = new ArrayList<Object>();
        }
        return itemList;
    }

    /**
     * @param itemList the itemList to set
     */
    public void setItemList(List<Object> itemList) {
        // The new list is replaced by the argument at once, so passing null leaves the field null
        // until the getter's null check.
        this.itemList = new ArrayList<Object>();
        this.itemList = itemList;
    }

    /**
     * @return the objectTime
     */
    public Date getObjectTime() {
        // objectTime stays a string for Gson; it is converted to a Date only when read.
        return IchibaDateUtils.parse(objectTime);
    }

    /**
     * @param objectTime the objectTime to set
     */
    public void setObjectTime(Date objectTime) {
        // The value is stored in the format IchibaDateUtils writes, the same form the getter
        // parses.
        this.objectTime = IchibaDateUtils.format(objectTime);
    }

    /**
     * @return the shop
     */
    public ShopModel getShop() {
        return shop;
    }

    /**
     * @param shop the shop to set
     */
    public void setShop(ShopModel shop) {
        this.shop = shop;
    }
}
