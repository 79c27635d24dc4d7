/*
 * Carries the systemId and accessKey pair that IchibaCouponSelectedListParam holds in its auth
 * field and nests with putParcelable whenever that request is parcelled or cloned. Neither string
 * has a default, so both stay null until a setter or Gson fills them from the matching JSON keys.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaCouponSelectedListRequestAuth implements Parcelable {

    @SerializedName(value = "systemId")
    private String systemId;

    @SerializedName(value = "accessKey")
    private String accessKey;

    public IchibaCouponSelectedListRequestAuth() {
        super();
    }

    public IchibaCouponSelectedListRequestAuth(Parcel in) {
        // Each value is read back under the same key that writeToParcel uses, and a null string
        // written there reads back as null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        systemId = bundle.getString("systemId");
        accessKey = bundle.getString("accessKey");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("systemId", systemId);
        bundle.putString("accessKey", accessKey);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the accessKey
     */
    public String getAccessKey() {
        return accessKey;
    }

    /**
     * Set the accessKey.
     *
     * @param accessKey the accessKey to set
     */
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * @return the systemId
     */
    public String getSystemId() {
        return systemId;
    }

    /**
     * Set the systemId.
     *
     * @param systemId the systemId to set
     */
    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    /**
     * Bundle.getParcelable in IchibaCouponSelectedListParam relies on this creator to rebuild the
     * auth object from the nested parcel.
     */
    public static final Parcelable.Creator<IchibaCouponSelectedListRequestAuth> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new IchibaCouponSelectedListRequestAuth(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new IchibaCouponSelectedListRequestAuth[size];
        }
    };

}
