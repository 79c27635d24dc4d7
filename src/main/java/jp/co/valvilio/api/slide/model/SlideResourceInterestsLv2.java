/*
 * Models a second-level genre as an integer ID and a name, filled by Gson from "lv2GenreId" and
 * "lv2GenreName". It is the leaf of the genre tree: SlideResourceInterestsLv1 keeps a list of
 * these and parcels each one through this class's writeToParcel and CREATOR.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideResourceInterestsLv2 implements Parcelable {
    
    /**
     * 第２階層ジャンルID
     */
    @SerializedName(value = "lv2GenreId")
    private int lv2GenreId;
    
    /**
     * 第２階層ジャンル名
     */
    @SerializedName(value = "lv2GenreName")
    private String lv2GenreName;
    
    public SlideResourceInterestsLv2() {
        this.lv2GenreId = 0;
        // The name starts as an empty string, not null.
        this.lv2GenreName = new String();
    }

    public int getLv2GenreId() {
        return lv2GenreId;
    }
    
    public void setLv2GenreId(int lv2GenreId) {
        this.lv2GenreId = lv2GenreId;
    }
    
    public String getLv2GenreName() {
        return lv2GenreName;
    }
    
    public void setLv2GenreName(String lv2GenreName) {
        this.lv2GenreName = lv2GenreName;
    }

 
    /*
     * Parcelable
     */

    public SlideResourceInterestsLv2(Parcel in) {

        // Reads exactly one Bundle, just as writeToParcel writes exactly one.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // Gives 0 when the key is missing.
        lv2GenreId = bundle.getInt("lv2GenreId");
        lv2GenreName = bundle.getString("lv2GenreName");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        Bundle bundle = new Bundle();
        bundle.putInt("lv2GenreId", lv2GenreId);
        // Order inside the Bundle does not matter; only the keys have to match the reading side.
        bundle.putString("lv2GenreName", lv2GenreName);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideResourceInterestsLv2> CREATOR = new Creator<SlideResourceInterestsLv2>() {
        @Override
        public SlideResourceInterestsLv2[] newArray(int size) {
            return new SlideResourceInterestsLv2[size];
        }

        @Override
        public SlideResourceInterestsLv2 createFromParcel(Parcel in) {
            // A Bundle uses this CREATOR to rebuild each entry of a SlideResourceInterestsLv2
            // list.
            return new SlideResourceInterestsLv2(in);
        }
    };
}
