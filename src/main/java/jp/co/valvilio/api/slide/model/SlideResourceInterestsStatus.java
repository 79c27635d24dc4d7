/*
 * Holds the list of first-level genres, read by Gson from the JSON key "lv1". The default
 * constructor starts with an empty list. Its Bundle key is "lv1List" rather than the JSON name;
 * only writeToParcel and the Parcel constructor have to agree on it.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideResourceInterestsStatus implements Parcelable {

    /**
     * 第1階層オブジェクトの配列
     */
    @SerializedName(value = "lv1")
    private ArrayList<SlideResourceInterestsLv1> lv1List;

    public SlideResourceInterestsStatus() {
        lv1List = new ArrayList<SlideResourceInterestsLv1>();
    }

    public List<SlideResourceInterestsLv1> getLv1List() {
        // Returns the internal list, not a copy.
        return lv1List;
    }

    public void setLv1List(List<SlideResourceInterestsLv1> lv1List) {
        // Stores a copy; a null argument throws NullPointerException.
        this.lv1List = new ArrayList<SlideResourceInterestsLv1>(lv1List);
    }


    /*
     * Parcelable
     */

    public SlideResourceInterestsStatus(Parcel in) {

        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // Gives null if "lv1List" is absent, so a parceled copy can hold null where the default
        // constructor would hold an empty list.
        lv1List = bundle.getParcelableArrayList("lv1List");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        Bundle bundle = new Bundle();
        // Each SlideResourceInterestsLv1 is written as its own nested Bundle, together with its
        // second-level list.
        bundle.putParcelableArrayList("lv1List", lv1List);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideResourceInterestsStatus> CREATOR = new Creator<SlideResourceInterestsStatus>() {
        @Override
        public SlideResourceInterestsStatus[] newArray(int size) {
            return new SlideResourceInterestsStatus[size];
        }

        @Override
        public SlideResourceInterestsStatus createFromParcel(Parcel in) {
            return new SlideResourceInterestsStatus(in);
        }
    };

}
