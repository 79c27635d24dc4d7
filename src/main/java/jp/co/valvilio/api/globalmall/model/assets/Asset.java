package jp.co.valvilio.api.globalmall.model.assets;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A downloadable file described by its URL and an MD5 value, both taken from the JSON payload.
 */
public class Asset implements Parcelable {
    @SerializedName("url")
    private String url;

    @SerializedName("md5")
    private String md5;

    public Asset() {

    }

    public static final Creator<Asset> CREATOR = new Creator<Asset>() {
        @Override
        public Asset createFromParcel(Parcel in) {
            return new Asset(in);
        }

        @Override
        public Asset[] newArray(int size) {
            return new Asset[size];
        }
    };

    /**
     * Retrieves the md5 of the asset.
     * @return MD5 of the file or the empty string if it does not exist.
     */
    public String getMd5() {
        // Null and empty both collapse to "", so callers never get null from this getter.
        return TextUtils.isEmpty(md5) ? "" : md5;
    }

    /**
     * Retrieves the url of the asset.
     * @return URL of the file or the empty string if it does not exist.
     */
    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    private Asset(Parcel in) {
        // The field order url then md5 must match writeToParcel.
        this.url = in.readString();
        this.md5 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw fields are written, so a null stays null across the parcel even though the
        // getters hide it.
        dest.writeString(url);
        dest.writeString(md5);
    }
}
