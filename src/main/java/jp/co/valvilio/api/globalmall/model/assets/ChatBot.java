/*
 * Wraps a single icon string that Gson binds from the JSON key "icon" and that Android components
 * pass as a Parcelable holding just that one string.
 */
package jp.co.valvilio.api.globalmall.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatBot implements Parcelable {
    @SerializedName("icon")
    private String icon;

    public static final Creator<ChatBot> CREATOR = new Creator<ChatBot>() {
        @Override
        public ChatBot createFromParcel(Parcel in) {
            return new ChatBot(in);
        }

        @Override
        public ChatBot[] newArray(int size) {
            return new ChatBot[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    /**
     * Reads back the single string that writeToParcel writes, so a null icon stays null after the
     * round trip.
     */
    private ChatBot(Parcel in) {
        icon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
    }
}
