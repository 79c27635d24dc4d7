/*
 * Describes per-field rules for a registration form. Each rule is a map from a rule name to an
 * integer, parsed from JSON and passed through Parcels as serializable maps in a Bundle. The two
 * required-checks read the "required" entry of the DOB and gender maps. They treat a missing map,
 * a missing entry or a zero as not required.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class GMRegistrationFieldsRule implements Parcelable {

    /**
     * DOB field rule.
     */
    @SerializedName(value = "pr_dob")
    private Map<String, Integer> dob;
    /**
     * Gender field rule.
     */
    @SerializedName(value = "pr_gender")
    private Map<String, Integer> gender;
    /**
     * First Name field rule.
     */
    @SerializedName(value = "pr_first_name")
    public Map<String, Integer> firstName;
    /**
     * Last Name field rule.
     */
    @SerializedName(value = "pr_last_name")
    private Map<String, Integer> lastName;
    /**
     * Email field rule.
     */
    @SerializedName(value = "pr_email")
    public Map<String, Integer> email;

    /**
     * Empty Constructor.
     */
    public GMRegistrationFieldsRule() {}

    /**
     * Standard Parcel Constructor.
     * @param parcel Parcel
     */
    public GMRegistrationFieldsRule(Parcel parcel) {
        Bundle data = parcel.readBundle(getClass().getClassLoader());

        // Each map comes back through getSerializable and is cast unchecked; a map that was null
        // when written reads back as null.
        this.dob = (Map<String, Integer>) data.getSerializable("pr_dob");
        this.gender = (Map<String, Integer>) data.getSerializable("pr_gender");
        this.firstName = (Map<String, Integer>) data.getSerializable("pr_first_name");
        this.lastName = (Map<String, Integer>) data.getSerializable("pr_last_name");
        this.email = (Map<String, Integer>) data.getSerializable("pr_email");
    }

    /**
     * Standard Parcel Creator.
     */
    public static final Parcelable.Creator<GMRegistrationFieldsRule> CREATOR =
            new Creator<GMRegistrationFieldsRule>() {

        @Override
        public GMRegistrationFieldsRule createFromParcel(Parcel source) {
            return new GMRegistrationFieldsRule(source);
        }

        @Override
        public GMRegistrationFieldsRule[] newArray(int size) {
            return new GMRegistrationFieldsRule[size];
        }
    };

    /**
     * Is DOB Required.
     * @return `true` if required, `false` if not.
     */
    public final boolean isDobRequired() {
        // Starts at 0 so that a null dob map yields false. With dob = {"required": 1}, get returns
        // 1 and the method returns true; with {"required": 0} or no "required" key it returns
        // false.
        Integer requiredValue = 0;

        if (this.dob != null) {
            requiredValue = this.dob.get("required");
        }

        // The null test must come first, because comparing a null Integer with 0 unboxes it and
        // would throw a NullPointerException.
        return requiredValue != null && requiredValue != 0;
    }

    /**
     * Is Gender Required.
     * @return `true` if required, `false` if not.
     */
    public final boolean isGenderRequired() {
        // Same rule as isDobRequired, applied to the gender map.
        Integer requiredValue = 0;

        if (this.gender != null) {
            requiredValue = this.gender.get("required");
        }

        return requiredValue != null && requiredValue != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        Bundle data = new Bundle();

        // Each map is stored under its JSON key, matching the key the Parcel constructor reads
        // back.
        data.putSerializable("pr_dob", (Serializable) this.dob);
        data.putSerializable("pr_gender", (Serializable) this.gender);
        data.putSerializable("pr_first_name", (Serializable) this.firstName);
        data.putSerializable("pr_last_name", (Serializable) this.lastName);
        data.putSerializable("pr_email", (Serializable) this.email);

        dest.writeBundle(data);
    }

}
