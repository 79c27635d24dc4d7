/*
 * Models one titled block of the home screen: a Type naming the kind of block and an array of
 * GMHomeScreenSectionItem entries to show. Gson maps the codes "1" to "6" in the JSON "type" field
 * to Type constants. Parceling writes type, title and items into one Bundle, and the items are
 * rebuilt as a typed array on read.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

public class Section implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("type")
    Type type;

    @SerializedName("title")
    String title;

    /**
     * Null when the JSON has no "items" key.
     */
    @SerializedName("items")
    GMHomeScreenSectionItem [] items;


    public GMHomeScreenSectionItem[] getItems() {
        return items;
    }

    public void setItems(GMHomeScreenSectionItem[] items) {
        this.items = items;
    }

    //constructors
    public Section(Parcel source) {
        // The class loader lets the Bundle rebuild the GMHomeScreenSectionItem entries.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        // Type is an enum, so it travels as a Serializable; a null type reads back as null.
        type = (Type) bundle.getSerializable("type");
        // The untyped Parcelable[] from the Bundle is copied into a GMHomeScreenSectionItem[]
        // through ModelUtils, since a direct array cast would fail.
        items = ModelUtils.copyParcelableArray(GMHomeScreenSectionItem.class, bundle.getParcelableArray("items"));
        title = bundle.getString("title");
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<Section> CREATOR =
            new Creator<Section>() {

                @Override
                public Section createFromParcel(Parcel source) {
                    return new Section(source);
                }

                @Override
                public Section[] newArray(int size) {
                    return new Section[size];
                }
            };



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putString("title", title);
        bundle.putParcelableArray("items", items);
        dest.writeBundle(bundle);
    }

    /**
     * Gson reads "type" through these names, so a value of "4" becomes BEST_SELLERS. A code
     * outside 1 to 6 leaves the type null.
     */
    public enum Type {
        @SerializedName("1") PROMO_BANNERS,
        @SerializedName("2") FEATURED_SHOPS,
        @SerializedName("3") PROMOTED_CATEGORIES,
        @SerializedName("4") BEST_SELLERS,
        @SerializedName("5") TRENDING_KEYWORDS,
        @SerializedName("6") MOBILE_TRENDING_KEYWORDS;

        /**
         * The loop visits every constant, so any non-null argument matches and the result is true
         * exactly when typeToCheck is not null. It therefore reports false for a section whose
         * code Gson could not map.
         */
        public static boolean isValidSectionType(Type typeToCheck) {
            if (typeToCheck != null) {
                for (Type type : Type.values()) {
                    if (type == typeToCheck) return true;
                }
            }
            return false;
        }

    }


}
