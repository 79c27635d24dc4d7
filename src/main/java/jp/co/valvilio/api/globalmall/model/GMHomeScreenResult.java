/*
 * Holds one mall's home screen as a mall id plus an ordered list of Section objects. Gson fills it
 * from the JSON keys in the annotations, and Android components pass it as a Parcelable. Writing
 * and reading both go through one Bundle keyed "mallId" and "sections", so writeToParcel and the
 * Parcel constructor must use identical keys. Equality compares the Gson JSON of the two objects.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GMHomeScreenResult implements Parcelable {

    @SerializedName("mallId")
    String mallId;

    @SerializedName("sections")
    List<Section> sections;

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GMHomeScreenResult(Parcel source) {
        // The whole object is read from one nested Bundle. The class loader lets the Bundle
        // rebuild the Section entries inside the list.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        mallId = bundle.getString("mallId");
        sections = bundle.getParcelableArrayList("sections");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("mallId", mallId);
        // The cast requires sections to be an ArrayList or null; any other List implementation
        // throws ClassCastException here.
        bundle.putParcelableArrayList("sections", (ArrayList<Section>) sections);
        dest.writeBundle(bundle);
    }

    public static final Creator<GMHomeScreenResult> CREATOR =
            new Creator<GMHomeScreenResult>() {

                @Override
                public GMHomeScreenResult createFromParcel(Parcel source) {
                    return new GMHomeScreenResult(source);
                }

                @Override
                public GMHomeScreenResult[] newArray(int size) {
                    return new GMHomeScreenResult[size];
                }
            };

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof GMHomeScreenResult) {
                GMHomeScreenResult rhs = (GMHomeScreenResult) obj;

                // Gson writes fields in declaration order and omits null fields by default. Two
                // instances therefore match when every non-null field, down to each section and
                // item, serializes to the same text.
                Gson gson = new Gson();
                String oldJson = gson.toJson(this).toString();
                String newJson = gson.toJson(rhs, GMHomeScreenResult.class).toString();
                return oldJson.equals(newJson);
            }
        }
        return false;
    }
}
