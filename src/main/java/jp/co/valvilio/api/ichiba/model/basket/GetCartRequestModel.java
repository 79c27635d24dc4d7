package jp.co.valvilio.api.ichiba.model.basket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Cart API Request Model
 *
 * This base class compose field of Get Cart
 *
 */
public class GetCartRequestModel implements Serializable {

    /**
     * SerialUID
     */
    private static final long serialVersionUID = -8294740141121092646L;

    /**
     * ShopID
     */
    @SerializedName(value = "requirePointRateShopId")
    protected long requirePointRateShopId;

    /**
     * {@see ShopID}
     *
     * @param id Put ID shop
     */
    public void setRequirePointRateShopId(long id) {
        // An unset id stays 0, the default for a long field, and is still sent under
        // requirePointRateShopId.
        this.requirePointRateShopId = id;
    }

    /**
     * {@see ShopID}
     *
     * @return Default with 0
     */
    public long getRequirePointRateShopId() {
        return requirePointRateShopId;
    }
}
