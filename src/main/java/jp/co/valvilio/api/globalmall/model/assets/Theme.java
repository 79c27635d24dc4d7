/*
 * Groups four themed parts of the screen, the tab bar, notification, search box and chat bot, each
 * a nested object that Gson binds from its own JSON key. For parceling, writeToParcel writes the
 * four as nested Parcelables in a fixed order, and the private Parcel constructor reads them back
 * in that same order, each with its own class's loader. Any of the four stays null when the JSON
 * lacks its key, and the getters return it unchanged.
 */
package jp.co.valvilio.api.globalmall.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Theme implements Parcelable {
    @SerializedName("tabBar")
    private TabBar tabBar;

    @SerializedName("notification")
    private Notification notification;

    @SerializedName("searchBox")
    private SearchBox searchBox;

    @SerializedName("chatBot")
    private ChatBot chatBot;

    /**
     * This order must match writeToParcel (tab bar, notification, search box, chat bot), because
     * each readParcelable takes the next entry in the parcel.
     */
    private Theme(Parcel in) {
        tabBar = in.readParcelable(TabBar.class.getClassLoader());
        notification = in.readParcelable(Notification.class.getClassLoader());
        searchBox = in.readParcelable(SearchBox.class.getClassLoader());
        chatBot = in.readParcelable(ChatBot.class.getClassLoader());
    }

    public static final Creator<Theme> CREATOR = new Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel in) {
            return new Theme(in);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };

    /**
     * Retrieves tab bar assets
     * @return tab bar assets
     */
    public TabBar getTabBar() {
        return tabBar;
    }

    /**
     * Retrieve notification assets
     * @return notification assets
     */
    public Notification getNotification() {
        return notification;
    }

    /**
     * Retrieve search box assets.
     * @return search box assets
     */
    public SearchBox getSearchBox() {
        return searchBox;
    }

    /**
     * Retrieve chatbot assets
     * @return chatbot assets
     */
    public ChatBot getChatBot() {
        return chatBot;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(tabBar, flags);
        dest.writeParcelable(notification, flags);
        dest.writeParcelable(searchBox, flags);
        dest.writeParcelable(chatBot, flags);
    }
}
