package jp.co.valvilio.api.ichiba.model.basket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cart Model
 *
 * This class compose full model of Cart
 */
public class CartModel implements Serializable {

    /**
     * SerialUID
     */
    private static final long serialVersionUID = -6316850366322997586L;

    /**
     * ShopItem List
     */
    @SerializedName(value = "shopItemList")
    protected List<ShopItemModel> shopItemList;

    /**
     * {@see ShopItemList}
     *
     * @return If shopItemList is null, create new empty list
     */
    public List<ShopItemModel> getShopItemList() {
        // Lazily replaces a null list with an empty one and keeps it, so callers never get null
        // and additions through the returned list persist.
        if (shopItemList == null) {
            shopItemList = new ArrayList<ShopItemModel>();
        }
        return shopItemList;
    }

    /**
     * {@see ShopItemList}
     *
     * @param shopItemList set shopItemList
     */
    public void setShopItemList(List<ShopItemModel> shopItemList) {
        // Null is accepted here; the getter will later swap it for an empty list.
        this.shopItemList = shopItemList;
    }
}
