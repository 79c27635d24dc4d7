/*
 * One genre entry for an ad: a single level-one category id and a list of level-two ids. Gson
 * reads them from the JSON keys lv1 and lv2, and they are parceled in a Bundle under levelOne and
 * levelTwo.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Used as the element type of SlideAdDetail's genre list, which is parceled as a parcelable list
 * and so needs this type to be Parcelable.
 */
public class SlideAdGenreId implements Parcelable{


    @SerializedName(value="lv1")
    private int levelOne;

    /**
     * Starts empty, so a new instance returns an empty list. Unparceling replaces it with the
     * Bundle's list, or with null when the key is missing.
     */
    @SerializedName(value="lv2")
    private ArrayList<Integer> levelTwo = new ArrayList<Integer>();

    /**
     * @exclude
     */
    public SlideAdGenreId() {
    }

    /**
     * @exclude
     */
    public SlideAdGenreId(Parcel in) {
        Bundle b = in.readBundle(getClass().getClassLoader());
        levelOne = b.getInt("levelOne");
        levelTwo = b.getIntegerArrayList("levelTwo");
    }

    /**
     * レベル1カテゴリ識別子を設定します。
     * 
     * @param levelOne レベル1カテゴリ識別子
     */
    public void setLevelOne(int levelOne){
        this.levelOne = levelOne;
    }

    /**
     * レベル1カテゴリ識別子を取得します。
     * 
     * @return レベル1カテゴリ識別子
     */
    public int getLevelOne(){
        return levelOne;
    }

    /**
     * レベル2カテゴリ識別子を設定します。
     * 
     * @param levelTwo レベル2カテゴリ識別子
     */
    public void setLevelTwo(List<Integer> levelTwo){
        // Copies the input so the caller's list stays separate; a null argument throws
        // NullPointerException.
        this.levelTwo = new ArrayList<Integer>(levelTwo);
    }

    /**
     * レベル2カテゴリ識別子を取得します。
     * 
     * @return レベル2カテゴリ識別子
     */
    public List<Integer> getLevelTwo(){
        // Returns the live list, so changes made by the caller alter this entry.
        return levelTwo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putInt("levelOne", levelOne);
        b.putIntegerArrayList("levelTwo", levelTwo);
        dest.writeBundle(b);
    }

    public static final Parcelable.Creator<SlideAdGenreId> CREATOR
            = new Parcelable.Creator<SlideAdGenreId>() {
        public SlideAdGenreId createFromParcel(Parcel in) {
            return new SlideAdGenreId(in);
        }

        public SlideAdGenreId[] newArray(int size) {
            return new SlideAdGenreId[size];
        }
    };


}
