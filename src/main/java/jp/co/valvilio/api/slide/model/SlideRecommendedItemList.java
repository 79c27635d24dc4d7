/*
 * Holds one titled list of recommended items plus a destination URL, filled by Gson from the JSON
 * keys "title", "url" and "items", and passed between Android components as a Parcelable.
 * writeToParcel packs the three fields into one Bundle, and the Parcel constructor reads that
 * Bundle back under the same keys, so the keys on both sides must change together.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * メンバーリスト
 *
 */
public class SlideRecommendedItemList implements Parcelable {

    /**
     * メンバーリスト名
     */
    @SerializedName(value = "title")
    private String title;

    /**
     * サービスの遷移先URL
     */
    @SerializedName(value = "url")
    private String url;

    /**
     * アイテムの配列
     */
    @SerializedName(value = "items")
    private ArrayList<SlideRecommendedItem> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the internal list itself, not a copy, so edits made through it change this object;
     * it stays null until Gson, the setter or the Parcel constructor fills it.
     */
    public List<SlideRecommendedItem> getItems() {
        return items;
    }

    public void setItems(List<SlideRecommendedItem> items) {
        // Copies the given list, so later changes to the caller's list do not reach this object; a
        // null argument throws NullPointerException.
        this.items = new ArrayList<SlideRecommendedItem>(items);
    }


    /*
     * Parcelable
     */

    public SlideRecommendedItemList() {

    }

    public SlideRecommendedItemList(Parcel in) {

        // The class loader lets the Bundle rebuild the SlideRecommendedItem elements stored under
        // "items".
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        title = bundle.getString("title");
        url = bundle.getString("url");
        items = bundle.getParcelableArrayList("items");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // Each element is written through its own Parcelable code; a null list is stored as null
        // and read back as null.
        bundle.putParcelableArrayList("items", items);

        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideRecommendedItemList> CREATOR = new Creator<SlideRecommendedItemList>() {
        @Override
        public SlideRecommendedItemList[] newArray(int size) {
            // Returns empty slots, for example newArray(3) gives an array of three null entries.
            return new SlideRecommendedItemList[size];
        }

        @Override
        public SlideRecommendedItemList createFromParcel(Parcel in) {
            return new SlideRecommendedItemList(in);
        }
    };

}
