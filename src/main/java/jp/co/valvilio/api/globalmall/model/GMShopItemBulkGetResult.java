/*
 * Holds the reply to a bulk shop-item request: an int status, an array of message strings and a
 * map of shop items keyed by string. The Parcel constructor and writeToParcel move the three
 * fields through one Bundle, with the item map going through Java serialization. equals compares
 * the status first, then the messages by position, then the items by key.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import jp.co.valvilio.api.utils.ModelUtils;

public class GMShopItemBulkGetResult implements Parcelable {

    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "message")
    private String[] message;

    @SerializedName(value = "shopItems")
    private HashMap<String,GMShopItem> shopItems;

    public GMShopItemBulkGetResult(){}

    public GMShopItemBulkGetResult(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        status = bundle.getInt("status");
        message = bundle.getStringArray("message");
        // The map goes through putSerializable, so every GMShopItem value it holds must be
        // Serializable for the Bundle to be written.
        shopItems = (HashMap<String, GMShopItem>) bundle.getSerializable("shopItems");
    }

    public static final Creator<GMShopItemBulkGetResult> CREATOR = new Creator<GMShopItemBulkGetResult>() {
        @Override
        public GMShopItemBulkGetResult createFromParcel(Parcel in) {
            return new GMShopItemBulkGetResult(in);
        }

        @Override
        public GMShopItemBulkGetResult[] newArray(int size) {
            return new GMShopItemBulkGetResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        bundle.putStringArray("message",message);
        bundle.putSerializable("shopItems", shopItems);
        dest.writeBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {

        if(other == null){
            return false;
        }

        if(other == this ){
            return true;
        }

        if(!(other instanceof GMShopItemBulkGetResult)){
            return false;
        }

        boolean result = true;

        GMShopItemBulkGetResult shopBulk = (GMShopItemBulkGetResult) other;

        // Overwrites the initial true, so the status comparison alone sets the starting result.
        result = status == shopBulk.status;

        // Runs only when both arrays are non-null. If either is null, the messages do not affect
        // the result.
        if(message != null && shopBulk.message != null) {
            if(message.length != shopBulk.message.length) return false;
            for (int count = 0 ; count < message.length ; count++){
                result &= ModelUtils.equalsNullSafe((Object) message[count], (Object) shopBulk.message[count]);
            }
        }
        if(shopItems != null && shopBulk.shopItems != null) {
            // Equal sizes, plus every key of this map being present in the other, means the two
            // key sets are the same. For example, {a, b} against {a, c} passes the size check,
            // then returns false at key b.
            if(shopItems.size() != shopBulk.shopItems.size()) return false;
            for(String key: shopItems.keySet()){
                if(shopBulk.shopItems.containsKey(key)){
                    // A matching key can only narrow the result, and the loop goes on through the
                    // remaining keys.
                    result &= ModelUtils.equalsNullSafe(shopItems.get(key),shopBulk.shopItems.get(key));
                } else {
                    return false;
                }
            }
        }
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String[] getMessage() {
        return message;
    }

    public void setMessage(String[] message) {
        this.message = message;
    }

    public HashMap<String, GMShopItem> getShopItems() {
        return shopItems;
    }

    public void setShopItems(HashMap<String, GMShopItem> shopItems) {
        this.shopItems = shopItems;
    }
}
