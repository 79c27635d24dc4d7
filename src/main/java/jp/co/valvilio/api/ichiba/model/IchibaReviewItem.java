package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.ichiba.model.type.GenderType;

/**
 * One review as returned by the API; age, sex and registration time are kept as raw strings and
 * converted only in the getters.
 */
public class IchibaReviewItem implements Parcelable {

    /**
     * SimpleDateFormat is not thread-safe, and this shared static instance is used by every getter
     * and setter of registration time.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("buyflag")
    private Integer buyFlag;

    @SerializedName("judgement_score")
    private Integer judgementScore;

    @SerializedName("user_evaluation")
    private Double userEvaluation;

    @SerializedName("age")
    private String age;

    @SerializedName("sex")
    private String sex;

    @SerializedName("usage")
    private String usage;

    @SerializedName("object")
    private String object;

    @SerializedName("frequency")
    private String frequency;

    @SerializedName("review")
    private String review;

    @SerializedName("theme")
    private String theme;

    @SerializedName("body")
    private String body;

    @SerializedName("regtime")
    private String registeredTime;

    /**
     * The "SKIPTHIS_" names do not match any plain API field, so Gson leaves these lists null
     * unless they are set in code.
     */
    @SerializedName("SKIPTHIS_revDetails")
    private List<IchibaReviewDetail> reviewDetails;

    @SerializedName("SKIPTHIS_revImages")
    private List<IchibaReviewMedia> reviewImages;

    @SerializedName("SKIPTHIS_revVideos")
    private List<IchibaReviewMedia> reviewVideos;

    /**
     * Creates a new review item
     */
    public IchibaReviewItem() {

    }

    /**
     * @param in Parcel supplied by the CREATOR
     */
    public IchibaReviewItem(Parcel in) {
        Bundle data = in.readBundle(getClass().getClassLoader());
        nickname = data.getString("nickname");
        // A missing key reads back as 0, so null numeric fields come back as 0 or 0.0 after a
        // round trip.
        buyFlag = data.getInt("buyFlag");
        judgementScore = data.getInt("judgementScore");
        userEvaluation = data.getDouble("userEvaluation");
        age = data.getString("age");
        sex = data.getString("sex");
        usage = data.getString("usage");
        object = data.getString("object");
        frequency = data.getString("frequency");
        review = data.getString("review");
        theme = data.getString("theme");
        body = data.getString("body");
        registeredTime = data.getString("registeredTime");

        // The media lists use the keys "images" and "videos", not the field names, and must match
        // writeToParcel.
        reviewDetails = data.getParcelableArrayList("reviewDetails");
        reviewImages = data.getParcelableArrayList("images");
        reviewVideos = data.getParcelableArrayList("videos");
    }

    /**
     * Standard describeContents implementation
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Standard writeToParcel implementation
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putString("nickname", nickname);
        // A null buyFlag, judgementScore or userEvaluation is left out of the bundle and reads
        // back as 0 or 0.0.
        if (buyFlag != null) data.putInt("buyFlag", buyFlag);
        if (judgementScore != null) data.putInt("judgementScore", judgementScore);
        if (userEvaluation != null) data.putDouble("userEvaluation", userEvaluation);
        data.putString("age", age);
        data.putString("sex", sex);
        data.putString("usage", usage);
        data.putString("object", object);
        data.putString("frequency", frequency);
        data.putString("review", review);
        data.putString("theme", theme);
        data.putString("registeredTime", registeredTime);
        data.putString("body", body);

        // The cast requires an ArrayList; any other List implementation passed to a setter throws
        // ClassCastException here.
        data.putParcelableArrayList("reviewDetails", (ArrayList<IchibaReviewDetail>) reviewDetails);
        data.putParcelableArrayList("images", (ArrayList<IchibaReviewMedia>) reviewImages);
        data.putParcelableArrayList("videos", (ArrayList<IchibaReviewMedia>) reviewVideos);

        dest.writeBundle(data);
    }

    /**
     * Creator for parcelables
     */
    public static final Creator<IchibaReviewItem> CREATOR = new Creator<IchibaReviewItem>() {
        public IchibaReviewItem createFromParcel(Parcel in) {
            return new IchibaReviewItem(in);
        }

        public IchibaReviewItem[] newArray(int size) {
            return new IchibaReviewItem[size];
        }
    };

    /**
     * @return the nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * @return the buyFlag
     */
    public int getBuyFlag() {
        // Returns int, so a null buyFlag throws NullPointerException on unboxing;
        // getJudgementScore has the same rule.
        return buyFlag;
    }

    /**
     * @return the judgementScore
     */
    public int getJudgementScore() {
        return judgementScore;
    }

    /**
     * @return the userEvaluation
     */
    public Double getUserEvaluation() {
        return userEvaluation;
    }

    /**
     * @return the age
     */
    public Integer getAge() {
        // An empty or null string maps to null; non-numeric text such as "20s" throws
        // NumberFormatException.
        return TextUtils.isEmpty(age) ? null : Integer.parseInt(age);
    }

    /**
     * @return the sex
     */
    public GenderType getSex() {
        // The stored value is the GenderType's numeric value as text, for example "1" is passed on
        // as fromValue(1).
        return TextUtils.isEmpty(sex) ? null : GenderType.fromValue(Integer.parseInt(sex));
    }

    /**
     * @return the usage
     */
    public String getUsage() {
        return usage;
    }

    /**
     * @return the object
     */
    public String getObject() {
        return object;
    }

    /**
     * @return the frequency
     */
    public String getFrequency() {
        return frequency;
    }

    /**
     * @return the review
     */
    public String getReview() {
        return review;
    }

    /**
     * @return the theme
     */
    public String getTheme() {
        return theme;
    }

    /**
     * @return the registeredTime
     */
    public Date getRegisteredTime() {
        Date date = null;
        try {
            // A null registeredTime is not parsed; null or unparseable text yields null.
            if (registeredTime != null) date = dateFormat.parse(registeredTime);
        } catch (ParseException ignored) {
        }
        return date;
    }

    /**
     * @return the body
     */
    public String getBody() {
        return body;
    }

    /**
     * @return the reviewDetails
     */
    public List<IchibaReviewDetail> getReviewDetails() {
        return reviewDetails;
    }

    /**
     * @return the reviewImages
     */
    public List<IchibaReviewMedia> getReviewImages() {
        return reviewImages;
    }

    /**
     * @return the reviewVideos
     */
    public List<IchibaReviewMedia> getReviewVideos() {
        return reviewVideos;
    }

    /**
     * @param reviewImages the reviewImages to set
     */
    public void setReviewImages(List<IchibaReviewMedia> reviewImages) {
        this.reviewImages = reviewImages;
    }

    /**
     * @param nickname the nickname to set
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * @param buyFlag the buyFlag to set
     */
    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;
    }

    /**
     * @param judgementScore the judgementScore to set
     */
    public void setJudgementScore(int judgementScore) {
        this.judgementScore = judgementScore;
    }

    /**
     * @param userEvaluation the userEvaluation to set
     */
    public void setUserEvaluation(Double userEvaluation) {
        this.userEvaluation = userEvaluation;
    }

    /**
     * @param age the age to set
     */
    public void setAge(Integer age) {
        // Null is stored as "" so that getAge returns null again instead of failing to parse.
        this.age = age == null ? "" : String.valueOf(age);
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(GenderType sex) {
        this.sex = sex == null ? "" : String.valueOf(sex.getValue());
    }

    /**
     * @param usage the usage to set
     */
    public void setUsage(String usage) {
        this.usage = usage;
    }

    /**
     * @param object the object to set
     */
    public void setObject(String object) {
        this.object = object;
    }

    /**
     * @param frequency the frequency to set
     */
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * @param review the review to set
     */
    public void setReview(String review) {
        this.review = review;
    }

    /**
     * @param theme the theme to set
     */
    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * @param registeredTime the registeredTime to set
     */
    public void setRegisteredTime(Date registeredTime) {
        // Stored as text without a time zone, for example "2015-03-01T09:30:00", so the device's
        // default zone is applied on both format and parse.
        this.registeredTime = dateFormat.format(registeredTime);
    }

    /**
     * @param reviewDetails the reviewDetails to set
     */
    public void setReviewDetails(List<IchibaReviewDetail> reviewDetails) {
        this.reviewDetails = reviewDetails;
    }

    /**
     * @param reviewVideos the reviewVideos to set
     */
    public void setReviewVideos(List<IchibaReviewMedia> reviewVideos) {
        this.reviewVideos = reviewVideos;
    }

    /**
     * @param body the body to set
     */
    public void setBody(String body) {
        this.body = body;
    }
}
