/*
 * Holds the list of supported malls together with an app string and a revision string, filled by
 * Gson from the annotated keys. The malls array travels as a Parcelable array inside a Bundle.
 * equals decides equality by comparing the Gson JSON of both objects.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * model class which holds the supported malls
 */
public class GMSupportedMalls implements Parcelable {

    @SerializedName(value = "app")
    private String app;

    @SerializedName(value = "revision")
    private String revision;

    @SerializedName(value = "malls")
    private GMMall malls[];

    public GMSupportedMalls() {
    }

    public GMSupportedMalls(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        app = bundle.getString("app");
        revision = bundle.getString("revision");
        // getParcelableArray returns a Parcelable[], which cannot be cast to GMMall[], so the
        // helper is given GMMall.class to build the typed array.
        malls = ModelUtils.copyParcelableArray(GMMall.class, bundle.getParcelableArray("malls"));
    }

    public static final Creator<GMSupportedMalls> CREATOR = new Creator<GMSupportedMalls>() {
        @Override
        public GMSupportedMalls createFromParcel(Parcel in) {
            return new GMSupportedMalls(in);
        }

        @Override
        public GMSupportedMalls[] newArray(int size) {
            return new GMSupportedMalls[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("app", app);
        bundle.putString("revision", revision);
        bundle.putParcelableArray("malls", malls);
        dest.writeBundle(bundle);
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    /**
     * Returns the revision field; the JSON key is "revision" although the accessors say
     * RevisionNo.
     */
    public String getRevisionNo() {
        return revision;
    }

    public void setRevisionNo(String revision) {
        this.revision = revision;
    }

    public GMMall[] getMalls() {
        return malls;
    }

    public void setMalls(GMMall[] malls) {
        this.malls = malls;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof GMSupportedMalls)) {
            return false;
        }

        GMSupportedMalls otherMalls = (GMSupportedMalls) other;

        // Two objects are equal when their JSON strings match exactly, so every serialized field
        // takes part, including each mall in the array and the order of the malls.
        Gson gson = new Gson();
        String thisJson = gson.toJson(this);
        // The other object is serialized by the declared GMSupportedMalls type, while this one is
        // serialized by its runtime class.
        String otherJson = gson.toJson(otherMalls, GMSupportedMalls.class);
        return thisJson.toString().equals(otherJson.toString());
    }
}
