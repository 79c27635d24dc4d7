/*
 * Holds one review image or video entry, with its URL, thumbnail URL and title. Gson fills it from
 * JSON through the @SerializedName fields, and it moves between Android components as a Parcelable
 * that wraps all three strings in a single Bundle.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaReviewMedia implements Parcelable {

    @SerializedName("url")
    private String url;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("title")
    private String title;

    /**
     * Creates a new media item
     *
     * @param in parcel to parse
     */
    public IchibaReviewMedia(Parcel in) {
        // The whole object travels as one Bundle, so values are read by key, and these keys must
        // match the ones written in writeToParcel.
        Bundle b = in.readBundle(getClass().getClassLoader());

        url = b.getString("url");
        // The bundle key is the field name thumbnailUrl, not the JSON name thumbnail_url.
        thumbnailUrl = b.getString("thumbnailUrl");
        title = b.getString("title");
    }

    /**
     * Standard describeContents implementation
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Standard writeToParcel implementation
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        // A null string is stored as null and comes back as null in the Parcel constructor.
        b.putString("url", url);
        b.putString("thumbnailUrl", thumbnailUrl);
        b.putString("title", title);

        dest.writeBundle(b);
    }

    /**
     * Creator for parcelables
     */
    public static final Creator<IchibaReviewMedia> CREATOR = new Creator<IchibaReviewMedia>() {
        public IchibaReviewMedia createFromParcel(Parcel in) {
            return new IchibaReviewMedia(in);
        }

        public IchibaReviewMedia[] newArray(int size) {
            return new IchibaReviewMedia[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
