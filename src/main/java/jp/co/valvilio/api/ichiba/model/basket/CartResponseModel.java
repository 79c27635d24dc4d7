package jp.co.valvilio.api.ichiba.model.basket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * Cart API Response Model
 *
 * Cart Reponse Model
 */
public class CartResponseModel implements Serializable {

    private static final long serialVersionUID = 2284982527185424705L;

    /**
     * May be null when the response carries no cartModel; the getter does not substitute a
     * default.
     */
    @SerializedName(value = "cartModel")
    protected CartModel cartModel;

    /**
     * @return the cartModel
     */
    public CartModel getCartModel() {
        return cartModel;
    }

    /**
     * @param cartModel the cartModel to set
     */
    public void setCartModel(CartModel cartModel) {
        this.cartModel = cartModel;
    }
}
