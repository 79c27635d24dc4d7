/*
 * Holds a pair of color strings, one for the font and one for the background, that Gson reads from
 * JSON by their serialized names and that Android components pass between each other as a
 * Parcelable.
 */
package jp.co.valvilio.api.globalmall.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Badge implements Parcelable {
    @SerializedName("fontColor")
    private String fontColor;

    @SerializedName("backgroundColor")
    private String backgroundColor;

    public static final Creator<Badge> CREATOR = new Creator<Badge>() {
        @Override
        public Badge createFromParcel(Parcel in) {
            return new Badge(in);
        }

        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, font color first and then
     * background color. Changing one order without the other would swap the two values.
     */
    private Badge(Parcel in) {
        this.fontColor = in.readString();
        this.backgroundColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fontColor);
        dest.writeString(backgroundColor);
    }
}
