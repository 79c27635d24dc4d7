/*
 * Describes how a reviewer's name is shown, using two values. One is a DisplayMode read from the
 * JSON key displayMode; its string values masked, full and anonymous map to the enum constants
 * through their SerializedName annotations. The other is a count read from visibleChars. The
 * Parcel constructor and writeToParcel move both values through a Bundle, the enum as a
 * Serializable, since Java enums implement Serializable.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReviewerName implements Parcelable {

    @SerializedName("displayMode") private DisplayMode displayMode;
    @SerializedName("visibleChars") private int numCharsVisible;

    public ReviewerName(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // A missing "visibleChars" key reads back as 0.
        numCharsVisible = bundle.getInt("visibleChars");
        // getSerializable returns null for a missing key and casting null succeeds, so displayMode
        // can come back null.
        displayMode = (DisplayMode) bundle.getSerializable("displayMode");
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public int getNumCharsVisible() {
        return numCharsVisible;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public void setNumCharsVisible(int numCharsVisible) {
        this.numCharsVisible = numCharsVisible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("visibleChars", numCharsVisible);
        // The enum goes in as a Serializable, so the constructor must read it with getSerializable
        // under the same key and cast it back.
        bundle.putSerializable("displayMode", displayMode);
        dest.writeBundle(bundle);
    }

    public static final Creator<ReviewerName> CREATOR = new Creator<ReviewerName>() {
        @Override
        public ReviewerName createFromParcel(Parcel source) {
            return new ReviewerName(source);
        }

        @Override
        public ReviewerName[] newArray(int size) {
            return new ReviewerName[size];
        }
    };

    /**
     * How a reviewer's name is displayed.
     */
    public enum DisplayMode {
        /**
         * Gson matches the JSON string in each annotation, not the constant name, so the
         * annotation string must match the JSON value.
         */
        @SerializedName("masked") MASKED,
        @SerializedName("full") FULL,
        @SerializedName("anonymous") ANONYMOUS
    }

}
