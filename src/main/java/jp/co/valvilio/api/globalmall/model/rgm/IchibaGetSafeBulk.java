package jp.co.valvilio.api.globalmall.model.rgm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The type Ichiba get safe bulk.
 */
public class IchibaGetSafeBulk implements Parcelable {

    /**
     * The constant CREATOR.
     */
    public static final Creator<IchibaGetSafeBulk> CREATOR = new Creator<IchibaGetSafeBulk>() {
        @Override
        public IchibaGetSafeBulk createFromParcel(Parcel source) {
            return new IchibaGetSafeBulk(source);
        }

        @Override
        public IchibaGetSafeBulk[] newArray(int size) {
            return new IchibaGetSafeBulk[size];
        }
    };
    /**
     * Every field is a String, including birthDay and sex, so no format or range is checked on
     * deserialization; callers must parse and validate themselves.
     */
    @SerializedName("emailAddress")
    String emailAddress;
    @SerializedName("userId")
    String userId;
    @SerializedName("lastName")
    String lastName;
    @SerializedName("firstName")
    String firstName;
    @SerializedName("nameKataKana")
    String nameKataKana;
    @SerializedName("birthDay")
    String birthDay;
    @SerializedName("sex")
    String sex;
    @SerializedName("city")
    String city;
    @SerializedName("prefecture")
    String prefecture;
    @SerializedName("tel")
    String tel;
    @SerializedName("fullAddress")
    String fullAddress;
    @SerializedName("zip")
    String zip;

    /**
     * Instantiates a new Ichiba get safe bulk.
     */
    public IchibaGetSafeBulk() {
    }

    /**
     * Instantiates a new Ichiba get safe bulk.
     *
     * @param source the source
     */
    public IchibaGetSafeBulk(Parcel source) {
        // The whole object travels as one Bundle, so keys here must match those written in
        // writeToParcel; a key missing or misspelled on either side reads back as null rather than
        // failing. The class loader is passed so nested values can be rebuilt.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.emailAddress = bundle.getString("emailAddress");
        this.userId = bundle.getString("userId");
        this.lastName = bundle.getString("lastName");
        this.firstName = bundle.getString("firstName");
        this.nameKataKana = bundle.getString("nameKataKana");
        this.birthDay = bundle.getString("birthDay");
        this.sex = bundle.getString("sex");
        this.city = bundle.getString("city");
        this.prefecture = bundle.getString("prefecture");
        this.tel = bundle.getString("tel");
        this.fullAddress = bundle.getString("fullAddress");
        this.zip = bundle.getString("zip");
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keys mirror the JSON names in the SerializedName annotations, which keeps the parcel and
        // the wire format using the same vocabulary. Null fields are stored as null and come back
        // as null.
        Bundle bundle = new Bundle();
        bundle.putString("emailAddress", this.emailAddress);
        bundle.putString("userId", this.userId);
        bundle.putString("lastName", this.lastName);
        bundle.putString("firstName", this.firstName);
        bundle.putString("nameKataKana", this.nameKataKana);
        bundle.putString("birthDay", this.birthDay);
        bundle.putString("sex", this.sex);
        bundle.putString("city", this.city);
        bundle.putString("prefecture", this.prefecture);
        bundle.putString("tel", this.tel);
        bundle.putString("fullAddress", this.fullAddress);
        bundle.putString("zip", this.zip);
        dest.writeBundle(bundle);
    }

    /**
     * Gets email address.
     *
     * @return the email address
     */
    public String getEmailAddress() {
        return this.emailAddress;
    }

    /**
     * Gets user id.
     *
     * @return the user id
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * Gets last name.
     *
     * @return the last name
     */
    public String getLastName() {
        return this.lastName;
    }

    /**
     * Gets first name.
     *
     * @return the first name
     */
    public String getFirstName() {
        return this.firstName;
    }

    /**
     * Gets birth day.
     *
     * @return the birth day
     */
    public String getBirthDay() {
        return this.birthDay;
    }

    /**
     * Gets name kata kana.
     *
     * @return the name kata kana
     */
    public String getNameKataKana() {
        return this.nameKataKana;
    }

    /**
     * Gets sex.
     *
     * @return the sex
     */
    public String getSex() {
        return this.sex;
    }

    /**
     * Gets zip.
     *
     * @return the zip
     */
    public String getZip() {
        return this.zip;
    }

    /**
     * Gets prefecture.
     *
     * @return the prefecture
     */
    public String getPrefecture() {
        return this.prefecture;
    }

    /**
     * Gets city.
     *
     * @return the city
     */
    public String getCity() {
        return this.city;
    }

    /**
     * Gets full address.
     *
     * @return the full address
     */
    public String getFullAddress() {
        return this.fullAddress;
    }

    /**
     * Gets tel.
     *
     * @return the tel
     */
    public String getTel() {
        return this.tel;
    }
}
