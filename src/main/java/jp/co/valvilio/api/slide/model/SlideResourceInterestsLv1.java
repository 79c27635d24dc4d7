/*
 * Models a first-level genre as an integer ID, a name and its list of second-level genres, filled
 * by Gson from "lv1GenreId", "lv1GenreName" and "lv2". The no-argument constructor sets ID 0, an
 * empty name and an empty list, so a new object never returns null from its getters. For
 * parceling, the fields go into one Bundle whose keys reuse the JSON names, and each nested
 * SlideResourceInterestsLv2 is written through its own Parcelable code.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideResourceInterestsLv1 implements Parcelable {
    
    /**
     * 第1階層 ジャンルID
     */
    @SerializedName(value = "lv1GenreId")
    private int lv1GenreId;
    
    /**
     * 第1階層 ジャンル名
     */
    @SerializedName(value = "lv1GenreName")
    private String lv1GenreName;
    
    /**
     * 第2階層オブジェクト
     */
    @SerializedName(value = "lv2")
    private ArrayList<SlideResourceInterestsLv2> lv2List;
    
    
    public SlideResourceInterestsLv1() {
        this.lv1GenreId = 0;
        // new String() gives an empty name rather than null.
        this.lv1GenreName = new String();
        this.lv2List = new ArrayList<SlideResourceInterestsLv2>();
    }
    
    public int getLv1GenreId() {
        return lv1GenreId;
    }
    
    public void setLv1GenreId(int lv1GenreId) {
        this.lv1GenreId = lv1GenreId;
    }
    
    public String getLv1GenreName() {
        return lv1GenreName;
    }
    
    public void setLv1GenreName(String lv1GenreName) {
        this.lv1GenreName = lv1GenreName;
    }
    
    public List<SlideResourceInterestsLv2> getLv2List() {
        // Returns the internal list, so edits through it change this genre's children.
        return lv2List;
    }
    
    public void setLv2List(List<SlideResourceInterestsLv2> lv2List) {
        // Stores a copy of the given list; a null argument throws NullPointerException.
        this.lv2List = new ArrayList<SlideResourceInterestsLv2>(lv2List);
    }


    /*
     * Parcelable
     */

    public SlideResourceInterestsLv1(Parcel in) {

        // The class loader is needed so the nested SlideResourceInterestsLv2 entries under "lv2"
        // can be recreated.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // getInt gives 0 if the key is absent, the same value the default constructor uses.
        lv1GenreId = bundle.getInt("lv1GenreId");
        lv1GenreName = bundle.getString("lv1GenreName");
        lv2List = bundle.getParcelableArrayList("lv2");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        Bundle bundle = new Bundle();
        bundle.putInt("lv1GenreId", lv1GenreId);
        bundle.putString("lv1GenreName", lv1GenreName);
        // The key "lv2" must match the one read in the Parcel constructor; renaming only one side
        // loses the list on the way back.
        bundle.putParcelableArrayList("lv2", lv2List);
        out.writeBundle(bundle);
    }
    
    public static final Parcelable.Creator<SlideResourceInterestsLv1> CREATOR = new Creator<SlideResourceInterestsLv1>() {
        @Override
        public SlideResourceInterestsLv1[] newArray(int size) {
            return new SlideResourceInterestsLv1[size];
        }

        @Override
        public SlideResourceInterestsLv1 createFromParcel(Parcel in) {
            return new SlideResourceInterestsLv1(in);
        }
    };

}
