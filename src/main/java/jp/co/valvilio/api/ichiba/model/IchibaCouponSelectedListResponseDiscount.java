/*
 * Holds one discount entry of a coupon: an integer type, an integer factor and a message string,
 * which Gson reads from the JSON keys of the same names. IchibaCouponSelectedListResponseFeature
 * keeps it in its discount field and nests it with putParcelable, so this class's writeToParcel
 * and Parcel constructor run whenever a coupon is parcelled.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaCouponSelectedListResponseDiscount implements Parcelable {

    @SerializedName(value = "type")
    private int type;

    @SerializedName(value = "factor")
    private int factor;

    @SerializedName(value = "message")
    private String message;

    public IchibaCouponSelectedListResponseDiscount() {
        super();
    }

    public IchibaCouponSelectedListResponseDiscount(Parcel in) {
        // The fields are read in a different order from the one writeToParcel writes them in. This
        // works because the Bundle looks up each value by key, not by position, and an absent int
        // key reads as 0.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        message = bundle.getString("message");
        type = bundle.getInt("type");
        factor = bundle.getInt("factor");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("type", type);
        bundle.putInt("factor", factor);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Set the message.
     *
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * Set the type.
     *
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the factor
     */
    public int getFactor() {
        return factor;
    }

    /**
     * Set the factor.
     *
     * @param factor the factor to set
     */
    public void setFactor(int factor) {
        this.factor = factor;
    }

    /**
     * Gives Android the constructor and the typed array it needs to rebuild discounts, including
     * those nested inside a coupon's bundle.
     */
    public static final Parcelable.Creator<IchibaCouponSelectedListResponseDiscount> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new IchibaCouponSelectedListResponseDiscount(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new IchibaCouponSelectedListResponseDiscount[size];
        }
    };
}
