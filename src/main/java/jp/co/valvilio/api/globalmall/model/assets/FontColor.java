package jp.co.valvilio.api.globalmall.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Text colors for the normal and selected states, kept as unvalidated strings. Either may be null.
 */
public class FontColor implements Parcelable {
    @SerializedName("normal")
    private String normal;

    @SerializedName("selected")
    private String selected;

    private FontColor(Parcel in) {
        // normal is read before selected, matching the write order below.
        normal = in.readString();
        selected = in.readString();
    }

    public static final Creator<FontColor> CREATOR = new Creator<FontColor>() {
        @Override
        public FontColor createFromParcel(Parcel in) {
            return new FontColor(in);
        }

        @Override
        public FontColor[] newArray(int size) {
            return new FontColor[size];
        }
    };

    /**
     * Retrieves the color string of an element in normal display state
     * @return color string
     */
    public String getNormal() {
        return normal;
    }

    /**
     * Retrieves the color string of an element in selected display state
     * @return color string
     */
    public String getSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(normal);
        dest.writeString(selected);
    }
}
