/*
 * Holds a member's basic profile as Gson reads it from JSON through the @SerializedName keys. Sex
 * stays an int and the birthday a "yyyy/MM/dd" string, and the accessors convert them to
 * GenderType and Date on each call. For transfer between Android components, all four fields go
 * into one Bundle that the Parcel constructor reads back by the same keys. The nickname's Bundle
 * key is "nickname", not the JSON key "nickName".
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.valvilio.api.ichiba.model.type.GenderType;

/**
 * Ichiba Basic info object
 */

public class IchibaMemberBasicInfo implements Parcelable {

    /**
     * One shared pattern both parses and formats birthDay, so a Date of 5 March 1990 becomes
     * "1990/03/05" and back; Locale.ENGLISH keeps the text independent of the device locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd",
            Locale.ENGLISH);

    @SerializedName("sex")
    int sex;

    @SerializedName("birthDay")
    String birthDay;

    @SerializedName("nickName")
    String nickName;

    @SerializedName("prefecture")
    String prefecture;

    public GenderType getGender() {
        return GenderType.fromValue(sex);
    }

    /**
     * Returns null when no birthday string is set, and also when parsing fails, because the
     * ParseException is swallowed and date keeps its initial null.
     */
    public Date getBirthday() {
        Date date = null;
        if (birthDay == null) {
            return null;
        }
        try {
            date = dateFormat.parse(birthDay);
        } catch (ParseException ex) {
            // do nothing
        }
        return date;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPrefecture() {
        return prefecture;
    }

    public void setGender(GenderType gender) {
        sex = gender.getValue();
    }

    /**
     * Stores only the yyyy/MM/dd text, so any time of day in the given Date is dropped and
     * getBirthday returns midnight of that day.
     */
    public void setBirthday(Date birthday) {
        birthDay = dateFormat.format(birthday);
    }

    public void setNickname(String nickname) {
        nickName = nickname;
    }

    public void setPrefecture(String prefecture) {
        this.prefecture = prefecture;
    }

    /**
     * Returns the stored string exactly as received, without parsing.
     */
    public String getDob() {
        return birthDay;
    }

    public IchibaMemberBasicInfo() {
    }

    /**
     * Reads the same Bundle keys writeToParcel writes; a missing int key comes back as 0 and a
     * missing string as null.
     */
    public IchibaMemberBasicInfo(Parcel parcel) {
        Bundle result = parcel.readBundle(getClass().getClassLoader());
        sex = result.getInt("sex");
        birthDay = result.getString("birthDay");
        nickName = result.getString("nickname");
        prefecture = result.getString("prefecture");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("sex", sex);
        bundle.putString("birthDay", birthDay);
        bundle.putString("nickname", nickName);
        bundle.putString("prefecture", prefecture);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<IchibaMemberBasicInfo> CREATOR = new Parcelable
            .Creator<IchibaMemberBasicInfo>() {
        public IchibaMemberBasicInfo createFromParcel(Parcel parcel) {
            return new IchibaMemberBasicInfo(parcel);
        }

        public IchibaMemberBasicInfo[] newArray(int size) {
            return new IchibaMemberBasicInfo[size];
        }
    };

}
