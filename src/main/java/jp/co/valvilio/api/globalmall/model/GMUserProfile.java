/*
 * Holds a user's profile as Gson reads it: names, including kana forms, email, nickname, date of
 * birth both whole and split into year, month and day, gender, and registration and update
 * metadata. For parceling, every value is written into one Bundle under its JSON key. The Gender
 * enum is written as its constant name and rebuilt with valueOf. Nothing here keeps the whole dob
 * and its split parts consistent; each is stored and restored exactly as set.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GMUserProfile implements Parcelable {

  @SerializedName("email")
  private String email;

  @SerializedName("lastName")
  private String lastName;

  @SerializedName("firstName")
  private String firstName;

  @SerializedName("nickname")
  private String nickName;

  @SerializedName("firstNameKana")
  private String firstNameKana;

  @SerializedName("lastNameKana")
  private String lastNameKana;

  @SerializedName("middleName")
  private String middleName;

  @SerializedName("dob")
  private String dob;

  /**
   * The split date-of-birth parts are kept as strings, just as the JSON gives them, so any leading
   * zeros survive unchanged.
   */
  @SerializedName("dob_yyyy")
  private String dobYear;

  @SerializedName("dob_mm")
  private String dobMonth;

  @SerializedName("dob_dd")
  private String dobDay;

  @SerializedName("gender")
  private Gender gender;

  @SerializedName("reg_system_id")
  private String registeredSystemId;

  @SerializedName("updt_system_id")
  private String updatedSystemId;

  @SerializedName("updatedDatetime")
  private String updatedDateTime;

  @SerializedName("registeredDatetime")
  private String registeredDateTime;

  public String getDob() {
    return dob;
  }

  public String getDobDay() {
    return dobDay;
  }

  public String getDobMonth() {
    return dobMonth;
  }

  public String getDobYear() {
    return dobYear;
  }

  public String getEmail() {
    return email;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getFirstNameKana() {
    return firstNameKana;
  }

  public Gender getGender() {
    return gender;
  }

  public String getLastName() {
    return lastName;
  }

  public String getLastNameKana() {
    return lastNameKana;
  }

  public String getMiddleName() {
    return middleName;
  }

  public String getNickName() {
    return nickName;
  }

  public String getRegisteredDateTime() {
    return registeredDateTime;
  }

  public String getRegisteredSystemId() {
    return registeredSystemId;
  }

  public String getUpdatedDateTime() {
    return updatedDateTime;
  }

  public String getUpdatedSystemId() {
    return updatedSystemId;
  }

  public void setDob(String dob) {
    this.dob = dob;
  }

  public void setDobDay(String dobDay) {
    this.dobDay = dobDay;
  }

  public void setDobMonth(String dobMonth) {
    this.dobMonth = dobMonth;
  }

  public void setDobYear(String dobYear) {
    this.dobYear = dobYear;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setFirstNameKana(String firstNameKana) {
    this.firstNameKana = firstNameKana;
  }

  public void setGender(Gender gender) {
    this.gender = gender;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setLastNameKana(String lastNameKana) {
    this.lastNameKana = lastNameKana;
  }

  public void setMiddleName(String middleName) {
    this.middleName = middleName;
  }

  public void setRegisteredDateTime(String registeredDateTime) {
    this.registeredDateTime = registeredDateTime;
  }

  public void setRegisteredSystemId(String registeredSystemId) {
    this.registeredSystemId = registeredSystemId;
  }

  public void setUpdatedDateTime(String updatedDateTime) {
    this.updatedDateTime = updatedDateTime;
  }

  public void setUpdatedSystemId(String updatedSystemId) {
    this.updatedSystemId = updatedSystemId;
  }

  public GMUserProfile() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();

    // Bundle keys match the JSON keys, not the Java field names. For example, nickName is stored
    // under "nickname" and dobYear under "dob_yyyy". The reader below must use the same strings.
    bundle.putString("email", email);
    bundle.putString("lastName", lastName);
    bundle.putString("firstName", firstName);
    bundle.putString("nickname", nickName);
    bundle.putString("firstNameKana", firstNameKana);
    bundle.putString("lastNameKana", lastNameKana);
    bundle.putString("middleName", middleName);
    bundle.putString("dob", dob);
    bundle.putString("dob_yyyy", dobYear);
    bundle.putString("dob_mm", dobMonth);
    bundle.putString("dob_dd", dobDay);
    // A null gender is written as a null string and read back as null.
    bundle.putString("gender", gender == null ? null : gender.name());
    bundle.putString("reg_system_id", registeredSystemId);
    bundle.putString("updt_system_id", updatedSystemId);
    bundle.putString("updatedDatetime", updatedDateTime);
    bundle.putString("registeredDatetime", registeredDateTime);

    dest.writeBundle(bundle);
  }

  public GMUserProfile(Parcel in) {
    Bundle bundle = in.readBundle(getClass().getClassLoader());

    email = bundle.getString("email");
    lastName = bundle.getString("lastName");
    firstName = bundle.getString("firstName");
    nickName = bundle.getString("nickname");
    firstNameKana = bundle.getString("firstNameKana");
    lastNameKana = bundle.getString("lastNameKana");
    middleName = bundle.getString("middleName");
    dob = bundle.getString("dob");
    dobYear = bundle.getString("dob_yyyy");
    dobMonth = bundle.getString("dob_mm");
    dobDay = bundle.getString("dob_dd");
    // valueOf needs the constant name written above; a missing key gives a null gender.
    String genderName = bundle.getString("gender");
    // valueOf throws IllegalArgumentException for a name that is not a current constant.
    gender = genderName == null ? null : Gender.valueOf(genderName);
    registeredSystemId = bundle.getString("reg_system_id");
    updatedSystemId = bundle.getString("updt_system_id");
    updatedDateTime = bundle.getString("updatedDatetime");
    registeredDateTime = bundle.getString("registeredDatetime");
  }

  public static final Creator<GMUserProfile> CREATOR
      = new Creator<GMUserProfile>() {
    @Override
    public GMUserProfile createFromParcel(Parcel source) {
      return new GMUserProfile(source);
    }

    @Override
    public GMUserProfile[] newArray(int size) {
      return new GMUserProfile[size];
    }
  };

  public enum Gender {
    @SerializedName("0")
    MALE("0"),
    @SerializedName("1")
    FEMALE("1"),
    @SerializedName("")
    NOT_SET("");

    public final String id;

    Gender(String id) {
      this.id = id;
    }
  }
}
