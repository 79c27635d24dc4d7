package jp.co.valvilio.api.globalmall.model.rgm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A single variant value; the inventory is a primitive long, so 0 cannot be told apart from a
 * missing value.
 */
public class RGMItemVariantValue implements Parcelable {
    @SuppressWarnings("unused")
    private static final String LOG_TAG = RGMItemVariantValue.class.getSimpleName();

    public static final Creator<RGMItemVariantValue> CREATOR = new Creator<RGMItemVariantValue>() {
        @Override
        public RGMItemVariantValue createFromParcel(Parcel source) {
            return new RGMItemVariantValue(source);
        }

        @Override
        public RGMItemVariantValue[] newArray(int size) {
            return new RGMItemVariantValue[size];
        }
    };

    @SerializedName("id")
    private String id;

    /**
     * Get the ID of the meta values of an item variant.
     *
     * @return The ID of the meta values of the item variant.
     */
    public String getId() {
        return id;
    }

    /**
     * Set the ID of the meta values of an item variant.
     *
     * @param id The ID of the meta values of an item variant.
     */
    public void setId(String id) {
        this.id = id;
    }

    @SerializedName("inventoryValue")
    private long inventoryValue;

    /**
     * Get the inventory value.
     *
     * @return The inventory value.
     */
    public long getInventoryValue() {
        return inventoryValue;
    }

    /**
     * Set the inventory value.
     *
     * @param inventoryValue The inventory value.
     */
    public void setInventoryValue(final long inventoryValue) {
        this.inventoryValue = inventoryValue;
    }

    /**
     * Create an empty instance.
     */
    public RGMItemVariantValue() {}

    /**
     * Create an instance of this object from a Parcel
     *
     * @param in The Parcel object that contains the marshaled data
     */
    protected RGMItemVariantValue(final Parcel in) {
        // Bundle.getLong returns 0 when the key is absent.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        this.id = bundle.getString("id");
        this.inventoryValue = bundle.getLong("inventoryValue");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final Bundle bundle = new Bundle();

        bundle.putString("id", this.id);
        // Written with putLong, so it must be read back with getLong and not getInt.
        bundle.putLong("inventoryValue", this.inventoryValue);

        dest.writeBundle(bundle);
    }
}
