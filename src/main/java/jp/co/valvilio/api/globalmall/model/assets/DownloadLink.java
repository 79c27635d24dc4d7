/*
 * Wraps the Android download assets found under the JSON key "android". Gson fills the field, and
 * parceling nests the Android object by writing it with writeParcelable and reading it back with
 * Android's class loader.
 */
package jp.co.valvilio.api.globalmall.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DownloadLink implements Parcelable {
    @SerializedName("android")
    private Android android;

    private DownloadLink(Parcel in) {
        // Android's class loader is passed so the nested object's CREATOR can be found while
        // reading. The value comes back null if null was written.
        android = in.readParcelable(Android.class.getClassLoader());
    }

    public static final Creator<DownloadLink> CREATOR = new Creator<DownloadLink>() {
        @Override
        public DownloadLink createFromParcel(Parcel in) {
            return new DownloadLink(in);
        }

        @Override
        public DownloadLink[] newArray(int size) {
            return new DownloadLink[size];
        }
    };

    /**
     * Retrieves the android download links
     * @return download asset
     */
    public Android getAndroid() {
        return android;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(android, flags);
    }
}
