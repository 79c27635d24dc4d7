/*
 * Carries a buyer's last, first and middle names plus two kana name fields; Gson fills it from
 * JSON, and it moves between Android components as a Parcelable. The JSON keys come from the
 * SerializedName annotations, and the kana fields use "firstNameKana" and "lastNameKana".
 * writeToParcel and the Parcel constructor reuse those same strings as Bundle keys. equals
 * serializes both objects to JSON with Gson and compares the resulting text, so every serialized
 * field takes part.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * This Class defines the API result for a buyer's name.
 */
public class GMGetNameResult implements Parcelable {
    /**
     * Buyer's Last name.
     */
    @SerializedName("lastName")
    private String lastName;
    /**
     * Buyer's First name.
     */
    @SerializedName("firstName")
    private String firstName;
    /**
     * Buyer's Middle name.
     */
    @SerializedName("middleName")
    private String middleName;
    /**
     * 名カナ.
     * Buyer's First name Katakana.
     */
    @SerializedName("firstNameKana")
    private String firstNameKatakana;
    /**
     * 姓カナ.
     * Buyer's Last name Katakana.
     */
    @SerializedName("lastNameKana")
    private String lastNameKatakana;

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero is reported.
        return 0;
    }

    /**
     * Default constructor.
     */
    public GMGetNameResult() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GMGetNameResult)) {
            return false;
        }

        GMGetNameResult test = (GMGetNameResult) obj;

        Gson gson = new Gson();

        String thisGson = gson.toJson(this);
        // Passing the class makes Gson serialize test using GMGetNameResult's field layout, not
        // its runtime class.
        String testGson = gson.toJson(test, GMGetNameResult.class);

        return thisGson.equals(testGson);
    }

    /**
     * @return String
     */
    public String getFirstName() {
        return this.firstName;
    }


    /**
     * @return String
     */
    public String getFirstNameKatakana() {
        return this.firstNameKatakana;
    }


    /**
     * @return String
     */
    public String getLastName() {
        return this.lastName;
    }


    /**
     * @return String
     */
    public String getLastNameKatakana() {
        return this.lastNameKatakana;
    }


    /**
     * @return String
     */
    public String getMiddleName() {
        return this.middleName;
    }


    /**
     * @param firstName String
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }


    /**
     * @param firstNameKatakana String
     */
    public void setFirstNameKatakana(String firstNameKatakana) {
        this.firstNameKatakana = firstNameKatakana;
    }


    /**
     * @param lastName String
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


    /**
     * @param lastNameKatakana String
     */
    public void setLastNameKatakana(String lastNameKatakana) {
        this.lastNameKatakana = lastNameKatakana;
    }


    /**
     * @param middleName String
     */
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    @Override
    public String toString() {
        // The five fields are joined with single spaces; a null field prints as the text "null".
        return "lastName=" + this.lastName + " " + "firstName=" + this.firstName
                + " " + "middleName=" + this.middleName + " " + "firstNameKatakana"
                + this.firstNameKatakana + " " + "lastNameKatakana" + this.lastNameKatakana;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each field is stored under its JSON key. Writing in a different order from the Parcel
        // constructor's reads is harmless because Bundle lookups go by key, not position.
        Bundle bundle = new Bundle();
        bundle.putString("lastName", this.lastName);
        bundle.putString("middleName", this.middleName);
        bundle.putString("firstName", this.firstName);
        // The kana fields use the kana JSON keys, not their Java field names; the constructor
        // below must read the same keys.
        bundle.putString("firstNameKana", this.firstNameKatakana);
        bundle.putString("lastNameKana", this.lastNameKatakana);

        out.writeBundle(bundle);
    }

    /**
     * Creates instances from a Parcel.
     */
    public static final Parcelable.Creator<GMGetNameResult> CREATOR =
            new Parcelable.Creator<GMGetNameResult>() {
                @Override
                public GMGetNameResult createFromParcel(Parcel in) {
                    return new GMGetNameResult(in);
                }

                @Override
                public GMGetNameResult[] newArray(int size) {
                    return new GMGetNameResult[size];
                }
            };

    /**
     * Restores an instance for CREATOR from the Bundle written by writeToParcel. Bundle.getString
     * returns null for any absent key, so a missing key leaves its field null.
     */
    public GMGetNameResult(Parcel in) {
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());

        this.lastName = bundle.getString("lastName");
        this.firstName = bundle.getString("firstName");
        this.middleName = bundle.getString("middleName");
        this.firstNameKatakana = bundle.getString("firstNameKana");
        this.lastNameKatakana = bundle.getString("lastNameKana");
    }
}
