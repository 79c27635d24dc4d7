/*
 * Holds a member's name parts (nickname, last and first name, and their katakana forms), filled by
 * Gson through the SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel packs the five strings into one Bundle and the Parcel constructor reads them back,
 * so both must use the same Bundle keys. These keys are separate from the JSON names. CREATOR
 * sends unparceling to that constructor.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaMemberName implements Parcelable {
    @SerializedName(value = "nickName")
    String nickName;

    @SerializedName(value = "lastName")
    String lastName;

    @SerializedName(value = "firstName")
    String firstName;

    /**
     * The JSON key spells "KataKana" with a capital K, unlike the field name, so renaming the
     * field alone does not change the wire format.
     */
    @SerializedName(value = "firstNameKataKana")
    String firstNameKatakana;

    @SerializedName(value = "lastNameKataKana")
    String lastNameKatakana;

    public String getNickName() {
        return nickName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameKatakana() {
        return firstNameKatakana;
    }

    public String getLastNameKatakana() {
        return lastNameKatakana;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstNameKatakana(String firstNameKatakana) {
        this.firstNameKatakana = firstNameKatakana;
    }

    public void setLastNameKatakana(String lastNameKatakana) {
        this.lastNameKatakana = lastNameKatakana;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Bundle holds only strings and no file descriptors.
        return 0;
    }

    public IchibaMemberName() {
    }

    public IchibaMemberName(Parcel in) {
        // The class's own loader is passed so the Bundle can resolve its contents when read back.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        // Each key here must match its key in writeToParcel exactly; a mismatched or absent key
        // leaves the field null instead of failing.
        this.nickName = bundle.getString("nickname");
        this.lastName = bundle.getString("lastname");
        this.firstName = bundle.getString("firstname");
        this.firstNameKatakana = bundle.getString("firstname_kata");
        this.lastNameKatakana = bundle.getString("lastname_kata");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final Bundle bundle = new Bundle();

        bundle.putString("nickname", this.nickName);
        bundle.putString("lastname", this.lastName);
        bundle.putString("firstname", this.firstName);
        bundle.putString("firstname_kata", this.firstNameKatakana);
        bundle.putString("lastname_kata", this.lastNameKatakana);

        // The whole object goes in as a single Bundle, so the reading side must make exactly one
        // readBundle call to stay aligned in the Parcel.
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<IchibaMemberName> CREATOR = new Parcelable.Creator<IchibaMemberName>() {
        @Override
        public IchibaMemberName createFromParcel(Parcel in) {
            return new IchibaMemberName(in);
        }

        @Override
        public IchibaMemberName[] newArray(int size) {
            return new IchibaMemberName[size];
        }
    };
}
