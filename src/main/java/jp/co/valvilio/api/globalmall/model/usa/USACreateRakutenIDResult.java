/*
 * Models the reply to an account-creation call: Gson maps JSON keys onto the fields, and the class
 * parcels the same four values through a single Bundle keyed by those JSON names. The only
 * constructor reads from a Parcel, so instances come from Gson or from CREATOR. equals decides
 * equality by serializing both objects to JSON with Gson and comparing the text.
 */
package jp.co.valvilio.api.globalmall.model.usa;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class USACreateRakutenIDResult implements Parcelable {

    @SerializedName(value = "__type")
    private String type;

    @SerializedName(value = "ResultMessage")
    private String resultMessage;

    /**
     * Public with a setter but no getter, so callers read the field directly; a Bundle missing the
     * Success key yields false.
     */
    @SerializedName(value = "Success")
    public boolean success;

    @SerializedName(value = "UserName")
    private String userName;

    public USACreateRakutenIDResult(Parcel source) {
        final Bundle bundle = source.readBundle(getClass().getClassLoader());
        type = bundle.getString("__type");
        resultMessage = bundle.getString("ResultMessage");
        success = bundle.getBoolean("Success");
        userName = bundle.getString("UserName");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return resultMessage;
    }

    public void setMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final Bundle bundle = new Bundle();
        bundle.putString("__type", type);
        bundle.putString("ResultMessage", resultMessage);
        bundle.putBoolean("Success", success);
        bundle.putString("UserName", userName);
        dest.writeBundle(bundle);
    }

    public static final Creator<USACreateRakutenIDResult> CREATOR = new Creator<USACreateRakutenIDResult>() {
        public USACreateRakutenIDResult createFromParcel(Parcel source) {
            return new USACreateRakutenIDResult(source);
        }

        public USACreateRakutenIDResult[] newArray(int size) {
            return new USACreateRakutenIDResult[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // A null or different-class argument is unequal before Gson is involved, and the same
        // reference is equal without serializing anything.
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        if (obj instanceof USACreateRakutenIDResult) {
            final USACreateRakutenIDResult result = (USACreateRakutenIDResult) obj;
            final Gson gson = new Gson();
            // Gson writes fields in declaration order and by default leaves out null fields, so
            // equal values give identical strings; for example two results with Success true,
            // UserName "a" and the rest null both become {"Success":true,"UserName":"a"}.
            return gson.toJsonTree(this).toString().equals(gson.toJsonTree(result, USACreateRakutenIDResult.class).toString());
        }
        return false;
    }
}
