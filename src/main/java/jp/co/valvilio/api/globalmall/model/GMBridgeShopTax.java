package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.RoundingMode;

/**
 * Model class of tax.
 */
public class GMBridgeShopTax implements Parcelable {

    /** The rate. */
    @SerializedName(value = "rate")
    private double rate;

    /**
     * Type enum of rounding.
     */
    public enum RoundingType {

        /** The truncation. */
        @SerializedName(value = "1")
        TRUNCATION,

        /** The round. */
        @SerializedName(value = "2")
        ROUND,

        /** The round up. */
        @SerializedName(value = "3")
        ROUND_UP;
    }

    /**
     * Gson maps JSON "1", "2" and "3" to the enum constants through their SerializedName values.
     * Any other value leaves this field null.
     */
    @SerializedName(value = "roundingType")
    private RoundingType roundingType;

    /**
     * Instantiates a new GM bridge shop tax.
     */
    public GMBridgeShopTax() {
    }

    /** Constructor for Parcelable object. */
    protected GMBridgeShopTax(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        this.rate = bundle.getDouble("rate");
        // The enum is written with putSerializable and read back with get plus a cast. A null
        // rounding type stays null.
        this.roundingType = (RoundingType) bundle.get("roundingType");
    }

    /**
     * Sets the rate.
     * 
     * @param rate the rate
     */
    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * Gets the rate.
     * 
     * @return the rate
     */
    public double getRate() {
        return rate;
    }

    /**
     * Gets the rounding type.
     * 
     * @return the rounding type
     */
    public RoundingMode getRoundingType() {
        // Converts the JSON rounding code to a java.math mode. Null maps to HALF_EVEN.
        RoundingMode result;
        if (roundingType == null) {
            result = RoundingMode.HALF_EVEN;
        } else {
            switch (roundingType) {
                case TRUNCATION:
                    // FLOOR only matches truncation for non-negative values. At scale 0, 1.99
                    // becomes 1 but -1.2 becomes -2.
                    result = RoundingMode.FLOOR;
                    break;
                case ROUND_UP:
                    // CEILING rounds toward positive infinity. At scale 0, 1.01 becomes 2.
                    result = RoundingMode.CEILING;
                    break;
                case ROUND:
                default:
                    // HALF_UP rounds ties away from zero. At scale 0, 2.5 becomes 3 and
                    // 3.5 becomes 4.
                    result = RoundingMode.HALF_UP;
                    break;
            }
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putDouble("rate", rate);
        bundle.putSerializable("roundingType", roundingType);
        dest.writeBundle(bundle);
    }

    public static final Creator<GMBridgeShopTax> CREATOR = new Creator<GMBridgeShopTax>() {
        @Override
        public GMBridgeShopTax createFromParcel(Parcel in) {
            return new GMBridgeShopTax(in);
        }

        @Override
        public GMBridgeShopTax[] newArray(int size) {
            return new GMBridgeShopTax[size];
        }
    };
}
