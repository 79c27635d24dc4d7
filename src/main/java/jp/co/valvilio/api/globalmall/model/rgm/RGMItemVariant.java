package jp.co.valvilio.api.globalmall.model.rgm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Item variant.
 */
public class RGMItemVariant implements Parcelable {
    @SuppressWarnings("unused")
    private static final String LOG_TAG = RGMItemVariant.class.getSimpleName();

    /**
     * Rebuilds variants through the Parcel constructor; each nested Parcelable has a creator of
     * its own.
     */
    public static final Creator<RGMItemVariant> CREATOR = new Creator<RGMItemVariant>() {
        @Override
        public RGMItemVariant createFromParcel(Parcel source) {
            return new RGMItemVariant(source);
        }

        @Override
        public RGMItemVariant[] newArray(int size) {
            return new RGMItemVariant[size];
        }
    };

    @SerializedName("id")
    private String id;

    /**
     * Get the ID of an item variant.
     *
     * @return The ID of the item variant.
     */
    public String getId() {
        return id;
    }

    /**
     * Set the ID of an item variant.
     *
     * @param id The ID of an item variant.
     */
    public void setId(String id) {
        this.id = id;
    }

    @SerializedName("metaData")
    private RGMItemVariantMetaData metaData;

    /**
     * Get the metadata about an item variant.
     *
     * @return Metadata about an item variant.
     */
    public RGMItemVariantMetaData getMetaData() {
        return metaData;
    }

    /**
     * Set the metadata about an item variant.
     *
     * @param metaData Metadata about an item variant.
     */
    public void setMetaData(RGMItemVariantMetaData metaData) {
        this.metaData = metaData;
    }

    @SerializedName("values")
    private ArrayList<RGMItemVariantValue> values;

    /**
     * Get the meta values of an item variant.
     *
     * @return The meta values of an item variant.
     */
    public ArrayList<RGMItemVariantValue> getValues() {
        return values;
    }

    /**
     * Set the meta values of an item variant.
     *
     * @param values The meta values of an item variant.
     */
    public void setValues(ArrayList<RGMItemVariantValue> values) {
        this.values = values;
    }

    /**
     * Create an empty instance.
     */
    public RGMItemVariant() {
    }

    /**
     * Create an instance of this object from a Parcel
     *
     * @param in The Parcel object that contains the marshaled data
     */
    protected RGMItemVariant(final Parcel in) {
        // Uses this class's loader so that the nested metadata and value Parcelables can be
        // unmarshalled.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        this.id = bundle.getString("id");
        // Stays null when the writer stored no metadata.
        this.metaData = bundle.getParcelable("metaData");
        this.values = bundle.getParcelableArrayList("values");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Everything goes into one Bundle under the same keys the Parcel constructor reads, so keys
     * must change on both sides together.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final Bundle bundle = new Bundle();

        bundle.putString("id", this.id);
        bundle.putParcelable("metaData", this.metaData);
        // A null list is stored as null and read back as null, not as an empty list.
        bundle.putParcelableArrayList("values", this.values);

        dest.writeBundle(bundle);
    }
}
