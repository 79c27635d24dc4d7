/*
 * Holds a user's profile in the raw form the JSON uses: int codes for gender, occupation, marital
 * status, income and car status, an int birthday, and strings for zip code, children info and
 * interests. Gson writes these fields directly. The getters decode them on each call through the
 * fromCode methods and SlideStringParser, and the setters encode back through each enum's code and
 * getRequestFormat. Parcelling reuses those getters and setters, so every coded value crosses a
 * parcel as decoded-then-re-encoded data rather than as the raw stored value.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.slide.model.type.CarStatusType;
import jp.co.valvilio.api.slide.model.type.UserAnnualIncomeType;
import jp.co.valvilio.api.slide.model.type.UserGenderType;
import jp.co.valvilio.api.slide.model.type.UserMaritalType;
import jp.co.valvilio.api.slide.model.type.UserOccupationType;
import jp.co.valvilio.api.slide.util.SlideParamConvertUtils;
import jp.co.valvilio.api.slide.util.SlideStringParser;

/**
 * A class to encapsulate a user's basic account data.
 */
public class SlideBaseUserAccountStatus implements Parcelable {

  /**
   * Fields are protected, so subclasses can reach the raw codes and strings directly, bypassing
   * the conversions in the accessors.
   */
  @SerializedName(value = "birthday")
  protected int birthday;

  @SerializedName(value = "gender")
  protected int gender;

  @SerializedName(value = "occupation")
  protected int occupation;

  @SerializedName(value = "zipCode")
  protected String zipCode;

  @SerializedName(value = "maritalStatus")
  protected int maritalStatus;

  @SerializedName(value = "childrenNum")
  protected int childrenNum;

  @SerializedName(value = "childrenInfo")
  protected String childrenInfo;

  @SerializedName(value = "annualIncome")
  protected int annualIncome;

  @SerializedName(value = "carStatus")
  protected int carStatus;

  @SerializedName(value = "interests")
  protected String interests;

  public SlideBaseUserAccountStatus() {
  }

  /**
   * Returns user's date of birth.
   *
   * @return Birthday
   */
  public int getBirthday() {
    return birthday;
  }

  public void setBirthday(int birthday) {
    this.birthday = birthday;
  }

  public void setBirthday(int year, int month, int dayOfMonth) {
    // The three parts are combined by SlideParamConvertUtils.toDateInt, and getBirthday returns
    // that combined int, not the parts.
    this.birthday = SlideParamConvertUtils.toDateInt(year, month, dayOfMonth);
  }

  /**
   * Returns user's gender
   *
   * @return UserGenderType
   * @see UserGenderType
   */
  public UserGenderType getGender() {
    // Decodes on every call, so the result reflects whatever int Gson or a setter last stored; the
    // stored code itself is left unchanged.
    return UserGenderType.fromCode(gender);
  }

  public void setGender(UserGenderType gender) {
    // Stores only the enum's code; a null argument fails here with NullPointerException.
    this.gender = gender.code;
  }

  /**
   * Returns user's occupation
   *
   * @return UserOccupationType
   * @see UserOccupationType
   */
  public UserOccupationType getOccupation() {
    return UserOccupationType.fromCode(occupation);
  }

  public void setOccupation(UserOccupationType occupation) {
    this.occupation = occupation.code;
  }

  /**
   * Returns user's zip code.
   *
   * @return String
   */
  public String getZipCode() {
    return zipCode;
  }

  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }

  /**
   * Returns user's marital status
   *
   * @return UserMaritalType
   * @see UserMaritalType
   */
  public UserMaritalType getMaritalStatus() {
    return UserMaritalType.fromCode(maritalStatus);
  }

  public void setMaritalStatus(UserMaritalType maritalStatus) {
    this.maritalStatus = maritalStatus.code;
  }

  /**
   * Returns number of children user has.
   *
   * @return int
   */
  public int getChildrenNum() {
    return childrenNum;
  }

  public void setChildrenNum(int childrenNum) {
    this.childrenNum = childrenNum;
  }

  /**
   * Returns user's children information
   *
   * @return {@link SlideUserChildrenInfo}
   * @see SlideUserChildrenInfo
   */
  public SlideUserChildrenInfo getChildrenInfo() {
    // Parses the stored string on each call; edits to the returned object reach this account only
    // by passing it to setChildrenInfo, which stores its getRequestFormat string.
    return SlideStringParser.parseUserChildrenInfo(childrenInfo);
  }

  public void setChildrenInfo(SlideUserChildrenInfo childrenInfo) {
    this.childrenInfo = childrenInfo.getRequestFormat();
  }

  /**
   * Returns users annual income.
   *
   * @return UserAnnualIncomeType
   * @see UserAnnualIncomeType
   */
  public UserAnnualIncomeType getAnnualIncome() {
    return UserAnnualIncomeType.fromCode(annualIncome);
  }

  public void setAnnualIncome(UserAnnualIncomeType annualIncome) {
    this.annualIncome = annualIncome.code;
  }

  /**
   * Returns car status of user.
   *
   * @return CarStatusType
   * @see CarStatusType
   */
  public CarStatusType getCarStatus() {
    return CarStatusType.fromCode(carStatus);
  }

  public void setCarStatus(CarStatusType carStatus) {
    this.carStatus = carStatus.code;
  }

  /**
   * Returns the interests of the user.
   *
   * @return {@link SlideUserInterests}
   * @see SlideUserInterests
   */
  public SlideUserInterests getInterests() {
    // Like getChildrenInfo, parses the interests string on each call, and setInterests stores the
    // getRequestFormat form.
    return SlideStringParser.parseUserInterests(interests);
  }

  public void setInterests(SlideUserInterests interests) {
    this.interests = interests.getRequestFormat();
  }

  public static final Parcelable.Creator<SlideBaseUserAccountStatus> CREATOR =
    new Parcelable.Creator<SlideBaseUserAccountStatus>() {
      @Override
      public SlideBaseUserAccountStatus createFromParcel(Parcel source) {
        return new SlideBaseUserAccountStatus(source);
      }

      @Override
      public SlideBaseUserAccountStatus[] newArray(int size) {
        return new SlideBaseUserAccountStatus[size];
      }
    };

  public SlideBaseUserAccountStatus(Parcel source) {
    Bundle bundle = source.readBundle(getClass().getClassLoader());
    // Every value goes through a setter rather than straight into a field: coded ints become enums
    // through fromCode and return to ints through code, and strings are parsed and re-formatted,
    // so each stored field is whatever that round trip produces.
    this.setBirthday(bundle.getInt("birthday")); //$NON-NLS-1$
    this.setGender(UserGenderType.fromCode(bundle.getInt("gender"))); //$NON-NLS-1$
    this.setOccupation(
      UserOccupationType.fromCode(bundle.getInt("occupation"))); //$NON-NLS-1$
    this.setZipCode(bundle.getString("zipCode")); //$NON-NLS-1$
    this.setMaritalStatus(
      UserMaritalType.fromCode(bundle.getInt("maritalStatus"))); //$NON-NLS-1$
    this.setChildrenNum(bundle.getInt("childrenNum")); //$NON-NLS-1$
    // A missing "childrenInfo" key hands a null string to the parser, and the setter then calls
    // getRequestFormat on the parser's result.
    this.setChildrenInfo(SlideStringParser.parseUserChildrenInfo(
      bundle.getString("childrenInfo"))); //$NON-NLS-1$
    this.setAnnualIncome(
      UserAnnualIncomeType.fromCode(bundle.getInt("annualIncome"))); //$NON-NLS-1$
    this.setCarStatus(CarStatusType.fromCode(bundle.getInt("carStatus"))); //$NON-NLS-1$
    this.setInterests(
      SlideStringParser.parseUserInterests(bundle.getString("interests"))); //$NON-NLS-1$
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();
    // Written through the getters, so each enum field is decoded and re-encoded before storage;
    // keys match the names the Parcel constructor reads, and their order inside the Bundle is
    // free.
    bundle.putInt("birthday", this.getBirthday()); //$NON-NLS-1$
    bundle.putInt("gender", this.getGender().code); //$NON-NLS-1$
    bundle.putInt("occupation", this.getOccupation().code); //$NON-NLS-1$
    bundle.putString("zipCode", this.getZipCode()); //$NON-NLS-1$
    bundle.putInt("maritalStatus", this.getMaritalStatus().code); //$NON-NLS-1$
    bundle.putInt("childrenNum", this.getChildrenNum()); //$NON-NLS-1$
    // The parsed children info is formatted back to the request string that setChildrenInfo
    // stores, so reading the parcel parses it once more.
    bundle.putString("childrenInfo", this.getChildrenInfo()
      .getRequestFormat()); //$NON-NLS-1$
    bundle.putInt("annualIncome", this.getAnnualIncome().code); //$NON-NLS-1$
    bundle.putInt("carStatus", this.getCarStatus().code); //$NON-NLS-1$
    bundle.putString("interests", this.getInterests()
      .getRequestFormat()); //$NON-NLS-1$
    dest.writeBundle(bundle);
  }
}
