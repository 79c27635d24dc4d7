/*
 * Holds a person's name, email address, gender, birthday and register date as strings, plus an
 * integer source id. It parcels them through one Bundle whose keys match the JSON names.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GMPerson implements Parcelable {

    @SerializedName("sourceId")
    private Integer sourceId = 101;
    @SerializedName("name")
    private String name;
    @SerializedName("emailAddress")
    private String emailAddress;
    @SerializedName("gender")
    private String gender;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("registerDate")
    private String registerDate;

    @Override
    public int describeContents() {
        return 0;
    }

    public GMPerson(Parcel in) {
        final Bundle data = in.readBundle(getClass().getClassLoader());
        name = data.getString("name");
        emailAddress = data.getString("emailAddress");
        gender = data.getString("gender");
        birthday = data.getString("birthday");
        registerDate = data.getString("registerDate");
        // Bundle.getInt returns 0 when the key is absent, so a missing source id becomes 0, not
        // 101.
        sourceId = data.getInt("sourceId");

    }

    public static final Parcelable.Creator<GMPerson> CREATOR = new Parcelable.Creator<GMPerson>() {

        public GMPerson createFromParcel(Parcel in) {
            return new GMPerson(in);
        }

        public GMPerson[] newArray(int size) {
            return new GMPerson[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putString("name", name);
        data.putString("emailAddress", emailAddress);
        data.putString("gender", gender);
        data.putString("birthday", birthday);
        data.putString("registerDate", registerDate);
        // putInt unboxes the Integer, so sourceId must be non-null when the person is parceled.
        data.putInt("sourceId", sourceId);

        dest.writeBundle(data);
    }
}
