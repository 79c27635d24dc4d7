/*
 * Holds a person's contact details: address, the hurigana reading of the name, two mail addresses,
 * name and telephone number. Gson maps the annotated JSON names. Parceling uses one Bundle whose
 * keys partly differ from both the JSON names and the field names; for example, the mail fields
 * travel as "email" and "mobileEmail".
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookInfo implements Parcelable {

    public static final Parcelable.Creator<BookInfo> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new BookInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BookInfo[size];
        }

    };

    @SerializedName("address")
    private final String address;
    @SerializedName("hurigana")
    private final String hurigana;
    @SerializedName("mailAddress")
    private final String mailAddress;
    @SerializedName("mobileMailAddress")
    private final String mobileMailAddress;
    @SerializedName("name")
    private final String name;
    @SerializedName("tel")
    private final String telephoneNumber;

    /**
     * Every field defaults to an empty string, so getters on a fresh instance never return null.
     */
    public BookInfo() {
        this.address = "";
        this.hurigana = "";
        this.mailAddress = "";
        this.mobileMailAddress = "";
        this.name = "";
        this.telephoneNumber = "";
    }

    /**
     * Strings missing from the bundle come back null, unlike the empty-string defaults of the
     * no-arg constructor.
     */
    public BookInfo(Parcel in) {
        Bundle param = in.readBundle(this.getClass().getClassLoader());
        this.address = param.getString("address");
        this.hurigana = param.getString("hurigana");
        // Must stay in step with the "email" key in writeToParcel, or the address reads back null.
        this.mailAddress = param.getString("email");
        this.mobileMailAddress = param.getString("mobileEmail");
        this.name = param.getString("name");
        this.telephoneNumber = param.getString("telephoneNumber");
    }

    public String getAddress() {
        return this.address;
    }

    public String getHurigana() {
        return this.hurigana;
    }

    /**
     * Named for email but returns mailAddress; getMobileEmail likewise returns mobileMailAddress.
     */
    public String getEmail() {
        return this.mailAddress;
    }

    public String getMobileEmail() {
        return this.mobileMailAddress;
    }

    public String getName() {
        return this.name;
    }

    public String getTelephoneNumber() {
        return this.telephoneNumber;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

        Bundle param = new Bundle();

        param.putString("address", this.address);
        param.putString("hurigana", this.hurigana);
        param.putString("email", this.mailAddress);
        param.putString("mobileEmail", this.mobileMailAddress);
        param.putString("name", this.name);
        param.putString("telephoneNumber", this.telephoneNumber);

        dest.writeBundle(param);
    }

}
