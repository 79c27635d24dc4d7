package jp.co.valvilio.api.globalmall.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Groups one Asset per screen density bucket, as read from the JSON keys below. Any bucket may be
 * null when the key is absent from the payload.
 */
public class Android implements Parcelable {
    @SerializedName("mdpi")
    private Asset mdpi;

    @SerializedName("hdpi")
    private Asset hdpi;

    @SerializedName("xhdpi")
    private Asset xhdpi;

    @SerializedName("xxhdpi")
    private Asset xxhdpi;

    @SerializedName("xxxhdpi")
    private Asset xxxhdpi;

    public static final Creator<Android> CREATOR = new Creator<Android>() {
        @Override
        public Android createFromParcel(Parcel in) {
            return new Android(in);
        }

        @Override
        public Android[] newArray(int size) {
            return new Android[size];
        }
    };

    /**
     * Retrieves the mdpi asset
     * @return the mdpi asset.
     *         returns null if it is not present.
     */
    public Asset getMdpi() {
        return mdpi;
    }

    /**
     * Retrieves the hdpi asset
     * @return the hdpi asset.
     *         returns null if it is not present.
     */
    public Asset getHdpi() {
        return hdpi;
    }

    /**
     * Retrieves the xhdpi asset
     * @return the xhdpi asset.
     *         returns null if it is not present.
     */
    public Asset getXhdpi() {
        return xhdpi;
    }

    /**
     * Retrieves the xxhdpi asset
     * @return the xxhdpi asset.
     *         returns null if it is not present.
     */
    public Asset getXxhdpi() {
        return xxhdpi;
    }

    /**
     * Retrieves the xxxhdpi asset
     * @return the xxxhdpi asset.
     *         returns null if it is not present.
     */
    public Asset getXxxhdpi() {
        return xxxhdpi;
    }

    public Android(Parcel in) {
        // The Asset class loader is used for every field because all five fields are Asset
        // instances.
        ClassLoader loader = Asset.class.getClassLoader();

        // The reads must run in the same order as writeToParcel writes: mdpi, hdpi, xhdpi, xxhdpi,
        // xxxhdpi. Reordering either side silently swaps densities or corrupts the parcel.
        this.mdpi = in.readParcelable(loader);
        this.hdpi = in.readParcelable(loader);
        this.xhdpi = in.readParcelable(loader);
        this.xxhdpi = in.readParcelable(loader);
        this.xxxhdpi = in.readParcelable(loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null, so a missing density round-trips as null rather than
        // failing.
        dest.writeParcelable(mdpi, flags);
        dest.writeParcelable(hdpi, flags);
        dest.writeParcelable(xhdpi, flags);
        dest.writeParcelable(xxhdpi, flags);
        dest.writeParcelable(xxxhdpi, flags);
    }
}
