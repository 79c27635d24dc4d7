package jp.co.valvilio.api.globalmall.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the theme, the time window as raw strings, and the download links. Gson populates these
 * fields, and any of them may be null.
 */
public class CustomVisualAssets implements Parcelable {
    @SerializedName("theme")
    private Theme theme;

    /**
     * The value is kept as an unparsed string. No format is checked here, so callers must parse
     * and validate it themselves.
     */
    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("downloadLink")
    private DownloadLink downloadLink;

    /**
     * Four reads in a fixed order: theme, startTime, endTime, downloadLink. This must match
     * writeToParcel exactly, or later fields decode from the wrong bytes.
     */
    private CustomVisualAssets(Parcel in) {
        theme = in.readParcelable(Theme.class.getClassLoader());
        startTime = in.readString();
        endTime = in.readString();
        downloadLink = in.readParcelable(DownloadLink.class.getClassLoader());
    }

    public static final Creator<CustomVisualAssets> CREATOR = new Creator<CustomVisualAssets>() {
        @Override
        public CustomVisualAssets createFromParcel(Parcel in) {
            return new CustomVisualAssets(in);
        }

        @Override
        public CustomVisualAssets[] newArray(int size) {
            return new CustomVisualAssets[size];
        }
    };

    /**
     * Gets the CV assets.
     * @return Returns the CV assets
     */
    public Theme getTheme() {
        return theme;
    }

    /**
     * Retrieves the start time for the custom visual assets.
     * @return start time of the custom visual assets.
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * Retrieves the end time of custom visual assets.
     * @return end time for custom visual assets.
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * Retrieves the download links for the different device
     * support. this is of type DownloadLink.
     * @return download links for the device supports.
     */
    public DownloadLink getDownloadLink(){
        return downloadLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested parcelables are written with writeParcelable, which records the class name and
        // allows null.
        dest.writeParcelable(theme, flags);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeParcelable(downloadLink, flags);
    }
}
