package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * GMCartResult
 * <p/>
 * <p>
 * Model representation of Global Cart Result API Feed.
 * </p>
 */
public class GMCartResult implements Parcelable {

    /**
     * Status defaults to 0 when it is missing from either the JSON or the Parcel.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("shopperId")
    private String shopperId;

    @SerializedName("shopCarts")
    private GMShopCart[] shopCarts;

    public static final Parcelable.Creator<GMCartResult> CREATOR
            = new Parcelable.Creator<GMCartResult>() {

        @Override
        public GMCartResult createFromParcel(Parcel source) {
            return new GMCartResult(source);
        }

        @Override
        public GMCartResult[] newArray(int size) {
            return new GMCartResult[size];
        }
    };

    public GMCartResult() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All fields go into a single Bundle; the keys must match those read in the Parcel
        // constructor.
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("message", message);
        bundle.putString("shopperId", shopperId);
        bundle.putParcelableArray("shopCarts", shopCarts);
        dest.writeBundle(bundle);
    }

    public GMCartResult(Parcel parcel) {
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        this.status = bundle.getInt("status", 0);
        this.message = bundle.getString("message");
        this.shopperId = bundle.getString("shopperId");
        // The Bundle gives back a Parcelable[], so it is converted into a GMShopCart[] before it
        // is stored.
        this.shopCarts = ModelUtils.copyParcelableArray(
                GMShopCart.class, bundle.getParcelableArray("shopCarts"));
    }


    /**
     * Retrieve the status
     * code provided from server
     *
     * @return status code.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Set status
     *
     * @param status code.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Retrieve the message
     * provided from server.
     *
     * @return message from server
     */
    public String getMessage() {
        return message;
    }

    /**
     * Set message.
     *
     * @param message from server.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Retrieve the shopper id
     * assigned to the user.
     *
     * @return unique string represents the shopper information.
     */
    public String getShopperId() {
        return shopperId;
    }

    /**
     * Set shopper id.
     *
     * @param shopperId from server.
     */
    public void setShopperId(String shopperId) {
        this.shopperId = shopperId;
    }

    /**
     * Retrieve the list
     * of shopping cart information.
     *
     * @return array of shopping cart information.
     */
    public GMShopCart[] getShopCarts() {
        return shopCarts;
    }

    /**
     * Set the array
     * of shopping cart information.
     *
     * @param shopCarts from server.
     */
    public void setShopCarts(GMShopCart[] shopCarts) {
        this.shopCarts = shopCarts;
    }

    /**
     * Compare this model with target model by their JSON representation.
     *
     * @param obj object model.
     * @return true if both models serialize to the same JSON.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GMCartResult)) {
            return false;
        }

        GMCartResult target = (GMCartResult) obj;
        // hashCode is not overridden, so objects that are equal by this rule can still hash
        // differently in a HashMap or HashSet.
        Gson gson = new Gson();
        String targetValue = gson.toJson(this);
        String compared = gson.toJson(target, GMCartResult.class);
        return targetValue.equals(compared);
    }

}
