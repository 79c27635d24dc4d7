/*
 * Holds a user's profile: birthday as an int, zip code, number of children, gender, occupation,
 * marital status, income and car status as enum types, plus children info and genre interests. No
 * field carries a Gson annotation, and every field is package-private. For parceling, each enum is
 * reduced to its integer code and restored with the matching fromCode. Children info and interests
 * are flattened with getRequestFormat and rebuilt by SlideStringParser, so that format and the
 * parser must stay in step.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import jp.co.valvilio.api.slide.model.type.CarStatusType;
import jp.co.valvilio.api.slide.model.type.UserAnnualIncomeType;
import jp.co.valvilio.api.slide.model.type.UserGenderType;
import jp.co.valvilio.api.slide.model.type.UserMaritalType;
import jp.co.valvilio.api.slide.model.type.UserOccupationType;
import jp.co.valvilio.api.slide.util.SlideParamConvertUtils;
import jp.co.valvilio.api.slide.util.SlideStringParser;

public class SlideUserAccountModel implements Parcelable {
 
    /**
     * 生年月日
     */
    int birthday;

    /**
     * 性別
     */
    UserGenderType gender;

    /**
     * 職業
     */
    UserOccupationType occupation;

    /**
     * 郵便番号
     */
    String zipCode;

    /**
     * 婚姻状況
     */
    UserMaritalType maritalStatus;

    /**
     * 子供の人数
     */
    int childrenNum;

    /**
     * 子供の情報
     */
    SlideUserChildrenInfo childrenInfo;

    /**
     * 年収
     */
    UserAnnualIncomeType annualIncome;

    /**
     * 車の所持状況
     */
    CarStatusType carStatus;

    /**
     * 商品ジャンルに対する、ユーザのインタレスト情報
     */
    SlideUserInterests interests;

    /**
     * Leaves every field at its Java default, ints at 0 and references at null; writeToParcel
     * needs every reference field except zipCode to be set first.
     */
    public SlideUserAccountModel() {

    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthdayValue) {
        // Stores the value as given, with no check.
        this.birthday = birthdayValue;
    }
    
    public void setBirthday(int year, int month, int day) {
        // The stored value is whatever toDateInt builds from the three parts.
        this.birthday = SlideParamConvertUtils.toDateInt(year, month, day);
    }

    public UserGenderType getGender() {
        return gender;
    }

    public void setGender(UserGenderType genderValue) {
        this.gender = genderValue;
    }

    public UserOccupationType getOccupation() {
        return occupation;
    }

    public void setOccupation(UserOccupationType occupationValue) {
        this.occupation = occupationValue;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCodeValue) {
        this.zipCode = zipCodeValue;
    }

    public UserMaritalType getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(UserMaritalType maritalStatusValue) {
        this.maritalStatus = maritalStatusValue;
    }

    public int getChildrenNum() {
        return childrenNum;
    }

    public void setChildrenNum(int childrenNumValue) {
        this.childrenNum = childrenNumValue;
    }

    public SlideUserChildrenInfo getChildrenInfo() {
        return childrenInfo;
    }

    public void setChildrenInfo(SlideUserChildrenInfo childrenInfoValue) {
        this.childrenInfo = childrenInfoValue;
    }

    public UserAnnualIncomeType getAnnualIncome() {
        return annualIncome;
    }

    public void setAnnualIncome(UserAnnualIncomeType annualIncomeValue) {
        this.annualIncome = annualIncomeValue;
    }

    public CarStatusType getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(CarStatusType carStatusValue) {
        this.carStatus = carStatusValue;
    }

    public SlideUserInterests getInterests() {
        return interests;
    }

    public void setInterests(SlideUserInterests value) {
        this.interests = value;
    }

    /*
     * Parcelable
     */

    public SlideUserAccountModel(Parcel in) {

        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // getInt gives 0 for an absent key, so a missing birthday or child count reads back as 0.
        birthday = bundle.getInt("birthday");
        // Each enum is restored through fromCode from the integer code that writeToParcel stored.
        gender = UserGenderType.fromCode(bundle.getInt("gender"));
        occupation = UserOccupationType.fromCode(bundle.getInt("occupation"));
        zipCode = bundle.getString("zipCode");
        maritalStatus = UserMaritalType.fromCode(bundle.getInt("maritalStatus"));
        childrenNum = bundle.getInt("childrenNum");
        // Children info was stored as its request-format string and is parsed back into an object
        // here.
        childrenInfo = SlideStringParser.parseUserChildrenInfo(bundle.getString("childrenInfo"));
        annualIncome = UserAnnualIncomeType.fromCode(bundle.getInt("annualIncome"));
        carStatus = CarStatusType.fromCode(bundle.getInt("carStatus"));
        // Interests follow the same path as children info: a request-format string parsed by
        // SlideStringParser.
        interests = SlideStringParser.parseUserInterests(bundle.getString("interests"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        Bundle bundle = new Bundle();
        bundle.putInt("birthday", getBirthday());
        // gender, occupation, maritalStatus, annualIncome and carStatus must be non-null here,
        // because .code is read from each; a null one throws NullPointerException.
        bundle.putInt("gender", getGender().code);
        bundle.putInt("occupation", getOccupation().code);
        bundle.putString("zipCode", getZipCode());
        bundle.putInt("maritalStatus", getMaritalStatus().code);
        bundle.putInt("childrenNum", getChildrenNum());
        // childrenInfo and interests must also be non-null, since each is turned into its
        // request-format string.
        bundle.putString("childrenInfo", getChildrenInfo().getRequestFormat());
        bundle.putInt("annualIncome", getAnnualIncome().code);
        bundle.putInt("carStatus", getCarStatus().code);
        bundle.putString("interests", getInterests().getRequestFormat());
        // The Bundle is written only after every field is packed, so an exception above leaves the
        // Parcel untouched.
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideUserAccountModel> CREATOR = new Creator<SlideUserAccountModel>() {
        @Override
        public SlideUserAccountModel[] newArray(int size) {
            return new SlideUserAccountModel[size];
        }

        @Override
        public SlideUserAccountModel createFromParcel(Parcel in) {
            return new SlideUserAccountModel(in);
        }
    };

}
