package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model that represents a response code and status
 */
public class SlideBaseUserResponseCodeStatus implements Parcelable {

    @SerializedName("code")
    protected int code;

    @SerializedName("status")
    protected boolean status;

    @SerializedName("message")
    protected String message;

    @SerializedName("codeStatus")
    protected String codeStatus;

    /**
     * @return a success, or an error code
     */
    public int getCode() {
        return code;
    }

    /**
     * @param code a success, or an error code
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * @return the status flag
     */
    public boolean getStatus() {
        return status;
    }

    /**
     * @param status the status flag
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * @return message from the server
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message message from the server
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return code status
     */
    public String getCodeStatus() {
        return codeStatus;
    }

    /**
     * @param codeStatus code status
     */
    public void setCodeStatus(String codeStatus) {
        this.codeStatus = codeStatus;
    }

    public SlideBaseUserResponseCodeStatus() {
        // Nothing to initialize
    }

    /**
     * Used by CREATOR to rebuild an instance from writeToParcel output.
     */
    public SlideBaseUserResponseCodeStatus(Parcel in) {
        // The whole object travels as one Bundle, so this read must pair with the single
        // writeBundle in writeToParcel; the class loader lets nested types resolve.
        Bundle b = in.readBundle(getClass().getClassLoader());
        // A key absent from the Bundle comes back as 0, false or null rather than failing.
        this.code = b.getInt("code");
        this.status = b.getBoolean("status");
        this.message = b.getString("message");
        this.codeStatus = b.getString("codeStatus");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object into an untyped Bundle
     * @param out Parcel to write resultant data into
     * @param flag Ignored
     */
    public void writeToParcel(Parcel out, int flag) {
        // Bundle keys here must match the reads in the Parcel constructor exactly; renaming one on
        // either side silently yields a default value.
        Bundle b = new Bundle();
        b.putInt("code", this.code);
        b.putBoolean("status", this.status);
        b.putString("message", this.message);
        b.putString("codeStatus", this.codeStatus);
        out.writeBundle(b);
    }


    /**
     * Interface to describe how to create a new Parcel from our storage class
     */
    public static final Parcelable.Creator<SlideBaseUserResponseCodeStatus> CREATOR
            = new Parcelable.Creator<SlideBaseUserResponseCodeStatus>() {

        /**
         * Unflatten the parcel data into a new object
         * @param in Source data
         * @return {@link jp.co.valvilio.api.slide.model.SlideBaseUserResponseCodeStatus}
         */
        public SlideBaseUserResponseCodeStatus createFromParcel(Parcel in) {
            return new SlideBaseUserResponseCodeStatus(in);
        }

        /**
         * Create a new array of {@link jp.co.valvilio.api.slide.model.SlideBaseUserResponseCodeStatus}
         * @param size Desired array size
         * @return array of {@link jp.co.valvilio.api.slide.model.SlideBaseUserResponseCodeStatus}
         */
        public SlideBaseUserResponseCodeStatus[] newArray(int size) {
            return new SlideBaseUserResponseCodeStatus[size];
        }
    };

}
