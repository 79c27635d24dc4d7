/*
 * Holds two lists of genre IDs from a market genre search: liquor genres and medicine genres.
 * Setters copy the list they are given and getters return read-only views, so outside code cannot
 * change the stored lists. Parceling writes both lists into one Bundle as integer ArrayLists and
 * reads them back under the same keys.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 楽天市場ジャンル検索：特殊ジャンル
 */

public class IchibaSpecialGenres implements Parcelable {
    /** お酒ジャンルID */
    @SerializedName(value = "liquorGenres")
    private List<Integer> liquorGenres;

    /** 医薬品ジャンルID */
    @SerializedName(value = "medicineGenres")
    private List<Integer> medicineGenres;

    /**
     * Both lists start empty, so the getters and writeToParcel work before any setter or Gson
     * fill.
     */
    public IchibaSpecialGenres() {
        liquorGenres = new ArrayList<Integer>();
        medicineGenres = new ArrayList<Integer>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IchibaSpecialGenres> CREATOR = new Parcelable.Creator<IchibaSpecialGenres>() {
        @Override
        public IchibaSpecialGenres createFromParcel(Parcel in) {
            return new IchibaSpecialGenres(in);
        }

        @Override
        public IchibaSpecialGenres[] newArray(int size) {
            return new IchibaSpecialGenres[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flag) {
        Bundle bundle = new Bundle();
        // The field is declared as a List, but putIntegerArrayList needs an ArrayList, so each
        // list is copied into one.
        bundle.putIntegerArrayList("liquorGenres", new ArrayList<Integer>(liquorGenres));
        bundle.putIntegerArrayList("medicineGenres", new ArrayList<Integer>(medicineGenres));

        out.writeBundle(bundle);
    }

    private IchibaSpecialGenres(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        // A key that is not present gives null here.
        liquorGenres = bundle.getIntegerArrayList("liquorGenres");
        medicineGenres = bundle.getIntegerArrayList("medicineGenres");
    }

    public List<Integer> getLiquorGenres() {
        // This is a read-only view of the current list: add or set on it throws. A later setter
        // call replaces the field, so a view taken earlier keeps showing the old list.
        return Collections.unmodifiableList(liquorGenres);
    }

    public void setLiquorGenres(List<Integer> liquorGenres) {
        // Copies the argument, so later changes to the caller's list do not reach this object; a
        // null argument throws NullPointerException.
        this.liquorGenres = new ArrayList<Integer>(liquorGenres);
    }

    public List<Integer> getMedicineGenres() {
        return Collections.unmodifiableList(medicineGenres);
    }

    public void setMedicineGenres(List<Integer> medicineGenres) {
        this.medicineGenres = new ArrayList<Integer>(medicineGenres);
    }
}
