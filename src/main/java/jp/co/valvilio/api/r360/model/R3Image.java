/*
 * Describes one image by URL and pixel size, filled by Gson from "url", "width" and "height" and
 * passed between Android components in a single Bundle inside the parcel. Identity depends only on
 * the URL.
 */
package jp.co.valvilio.api.r360.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class R3Image implements Parcelable {

    @SerializedName("url")
    String url = "";

    @SerializedName("width")
    int width;

    @SerializedName("height")
    int height;

    public R3Image() {

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Compares URLs only and ignores size, so an image 100 wide and one 200 wide at the same URL
     * are equal; hashCode hashes the same single field to stay consistent.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object instanceof R3Image) {
            R3Image that = (R3Image) object;
            return (this.url.equals(that.url));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = url.hashCode();
        return result;
    }

    // Parcelable

    public R3Image(Parcel in) {
        // Keys missing from the Bundle give a null URL and 0 for both sizes.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.url = data.getString("url");
        this.width = data.getInt("width");
        this.height = data.getInt("height");
    }

    public static final Parcelable.Creator<R3Image> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new R3Image(source);
        }

        @Override
        public R3Image[] newArray(int size) {
            return new R3Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putString("url", this.url);
        data.putInt("width", this.width);
        data.putInt("height", this.height);
        dest.writeBundle(data);
    }

}
