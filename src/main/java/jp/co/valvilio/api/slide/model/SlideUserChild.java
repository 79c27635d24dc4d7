/*
 * Describes one child by birth year and gender, and renders it as a "gender-birthYear" token for
 * requests. Gender is held as a UserGenderType but crosses the Parcel as its int code, converted
 * back with UserGenderType.fromCode when read. Both getRequestFormat and writeToParcel read the
 * gender's code, so gender must be non-null before either is called.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import jp.co.valvilio.api.slide.model.type.UserGenderType;

/**
 * User child information.
 */
public class SlideUserChild implements Parcelable {
    private int birthYear;
    private UserGenderType gender;

    public SlideUserChild(int birthYear, UserGenderType gender) {
        this.birthYear = birthYear;
        this.gender = gender;
    }

    public SlideUserChild(Parcel in) {
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        this.birthYear = bundle.getInt("birthYear");
        // A missing "gender" key reads as 0 from the Bundle before being passed to fromCode.
        this.gender = UserGenderType.fromCode(bundle.getInt("gender"));
    }

    public int getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public UserGenderType getGender() {
        return gender;
    }

    public void setGender(UserGenderType gender) {
        this.gender = gender;
    }

    public String getRequestFormat() {
        // Gender code comes first: a gender code of 2 with birth year 2012 gives "2-2012".
        return Integer.toString(this.getGender().code) + "-" + Integer.toString(this.getBirthYear());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("birthYear", this.getBirthYear());
        // Stored as the code, not the enum, which is why the Parcel constructor has to map it
        // back.
        bundle.putInt("gender", this.getGender().code);
        dest.writeBundle(bundle);
    }

    public static final Creator<SlideUserChild> CREATOR = new Creator<SlideUserChild>() {
        public SlideUserChild createFromParcel(final Parcel in) {
            return new SlideUserChild(in);
        }

        public SlideUserChild[] newArray(final int size) {
            return new SlideUserChild[size];
        }
    };

}
