package jp.co.valvilio.api.globalmall.model.rgm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Item variant metadata.
 */
public class RGMItemVariantMetaData implements Parcelable {
    @SuppressWarnings("unused")
    private static final String LOG_TAG = RGMItemVariantMetaData.class.getSimpleName();

    /**
     * Android uses this creator to rebuild metadata nested inside an RGMItemVariant parcel.
     */
    public static final Creator<RGMItemVariantMetaData> CREATOR =
            new Creator<RGMItemVariantMetaData>() {
                @Override
                public RGMItemVariantMetaData createFromParcel(Parcel source) {
                    return new RGMItemVariantMetaData(source);
                }

                @Override
                public RGMItemVariantMetaData[] newArray(int size) {
                    return new RGMItemVariantMetaData[size];
                }
            };

    @SerializedName("xAxis")
    private RGMItemVariantMetaDataAxis xAxis;

    /**
     * Get the xAxis of the metadata of an item variant.
     *
     * @return The xAxis of the metadata of an item variant.
     */
    public RGMItemVariantMetaDataAxis getXAxis() {
        return xAxis;
    }

    /**
     * Set the xAxis of the metadata of an item variant.
     *
     * @param xAxis The xAxis of the metadata of an item variant.
     */
    public void setXAxis(RGMItemVariantMetaDataAxis xAxis) {
        this.xAxis = xAxis;
    }

    @SerializedName("yAxis")
    private RGMItemVariantMetaDataAxis yAxis;

    /**
     * Get the yAxis of the metadata of an item variant.
     *
     * @return The yAxis of the metadata of an item variant.
     */
    public RGMItemVariantMetaDataAxis getYAxis() {
        return yAxis;
    }

    /**
     * Set the yAxis of the metadata of an item variant.
     *
     * @param yAxis The yAxis of the metadata of an item variant.
     */
    public void setYAxis(RGMItemVariantMetaDataAxis yAxis) {
        this.yAxis = yAxis;
    }

    /**
     * Create an empty instance.
     */
    public RGMItemVariantMetaData() {}

    /**
     * Create an instance of this object from a Parcel
     *
     * @param in The Parcel object that contains the marshaled data
     */
    protected RGMItemVariantMetaData(final Parcel in) {
        // Each axis is read through its own creator, so this class loader must be able to see
        // RGMItemVariantMetaDataAxis.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        // An axis missing from the Bundle is left null.
        this.xAxis = bundle.getParcelable("xAxis");
        this.yAxis = bundle.getParcelable("yAxis");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The "xAxis" and "yAxis" keys must match the reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final Bundle bundle = new Bundle();

        bundle.putParcelable("xAxis", this.xAxis);
        bundle.putParcelable("yAxis", this.yAxis);

        dest.writeBundle(bundle);
    }
}
