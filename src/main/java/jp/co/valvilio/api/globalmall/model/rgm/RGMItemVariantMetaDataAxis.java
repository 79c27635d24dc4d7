package jp.co.valvilio.api.globalmall.model.rgm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.MultiLang;

/**
 * Item variant metadata axis.
 */
public class RGMItemVariantMetaDataAxis implements Parcelable {
    @SuppressWarnings("unused")
    private static final String LOG_TAG = RGMItemVariantMetaDataAxis.class.getSimpleName();

    /**
     * Android uses this creator to rebuild axes nested inside RGMItemVariantMetaData.
     */
    public static final Creator<RGMItemVariantMetaDataAxis> CREATOR =
            new Creator<RGMItemVariantMetaDataAxis>() {
                @Override
                public RGMItemVariantMetaDataAxis createFromParcel(Parcel source) {
                    return new RGMItemVariantMetaDataAxis(source);
                }

                @Override
                public RGMItemVariantMetaDataAxis[] newArray(int size) {
                    return new RGMItemVariantMetaDataAxis[size];
                }
            };

    @SerializedName("name")
    private MultiLang name;

    /**
     * Get the name of the metadata of an item variant.
     *
     * @return The name of the metadata of an item variant.
     */
    public MultiLang getName() {
        return name;
    }

    /**
     * Set the name of the metadata of an item variant.
     *
     * @param name The name of the metadata of an item variant.
     */
    public void setName(MultiLang name) {
        this.name = name;
    }

    @SerializedName("labels")
    private ArrayList<MultiLang> labels;

    /**
     * The labels of the metadata of an item variant.
     *
     * @return The labels of the metadata of an item variant.
     */
    public ArrayList<MultiLang> getLabels() {
        return labels;
    }

    /**
     * The labels of the metadata of an item variant.
     *
     * @param labels The labels of the metadata of an item variant.
     */
    public void setLabels(ArrayList<MultiLang> labels) {
        this.labels = labels;
    }

    /**
     * Create an empty instance.
     */
    public RGMItemVariantMetaDataAxis() {}

    /**
     * Create an instance of this object from a Parcel
     *
     * @param in The Parcel object that contains the marshaled data
     */
    protected RGMItemVariantMetaDataAxis(final Parcel in) {
        // The class loader must also resolve MultiLang, because both the name and the labels are
        // Parcelables of that type.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        // Stays null when no name was written, and the labels stay null when no list was written.
        this.name = bundle.getParcelable("name");
        this.labels = bundle.getParcelableArrayList("labels");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The "name" and "labels" keys must match the reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final Bundle bundle = new Bundle();

        bundle.putParcelable("name", this.name);
        bundle.putParcelableArrayList("labels", this.labels);

        dest.writeBundle(bundle);
    }
}
