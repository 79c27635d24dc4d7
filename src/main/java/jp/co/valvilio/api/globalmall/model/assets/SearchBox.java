package jp.co.valvilio.api.globalmall.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Search box styling: a background image reference and a color, both raw strings. Either may be
 * null when the JSON omits it.
 */
public class SearchBox implements Parcelable {
    @SerializedName("backgroundImage")
    private String backgroundImage;

    @SerializedName("backgroundColor")
    private String backgroundColor;

    private SearchBox(Parcel in) {
        // The read order, backgroundImage then backgroundColor, must mirror writeToParcel.
        backgroundImage = in.readString();
        backgroundColor = in.readString();
    }

    public static final Creator<SearchBox> CREATOR = new Creator<SearchBox>() {
        @Override
        public SearchBox createFromParcel(Parcel in) {
            return new SearchBox(in);
        }

        @Override
        public SearchBox[] newArray(int size) {
            return new SearchBox[size];
        }
    };

    /**
     * Retrieves the background image of the area surrounding the search box.
     * @return background image of the search box area
     */
    public String getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Retrieves the background color of the area surrounding the search box.
     * @return color string
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundImage);
        dest.writeString(backgroundColor);
    }
}
