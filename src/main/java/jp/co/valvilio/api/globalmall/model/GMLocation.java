/*
 * Represents a place in a hierarchy of continent, country, state and city, with a code, a
 * localized name, an optional postal value and a list of child locations of the same class, so one
 * object can carry a whole subtree. Identity is the code: equals and hashCode use only the code,
 * while compareTo sorts by the name's value. The object moves between Android components as a
 * Parcelable whose fields travel in one Bundle. Each child location is written and read through
 * this same class.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GMLocation implements Parcelable, Comparable<GMLocation> {
    public static final Creator<GMLocation> CREATOR = new Creator<GMLocation>() {
        @Override
        public GMLocation createFromParcel(Parcel source) {
            return new GMLocation(source);
        }

        @Override
        public GMLocation[] newArray(int size) {
            return new GMLocation[size];
        }
    };

    public enum Type {
        @SerializedName("continent") CONTINENT("continent"),
        @SerializedName("country") COUNTRY("country"),
        @SerializedName("state") STATE("state"),
        @SerializedName("city") CITY("city"),
        /**
         * UNKNOWN has no SerializedName and a null value.
         */
        UNKNOWN(null),
        ;

        /**
         * The lower-case string that the SerializedName annotation also uses; null for UNKNOWN.
         */
        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private MultiLang name;

    @SerializedName("type")
    private Type type;

    @SerializedName("postal")
    private String postal;

    /**
     * Child locations. Each one is parceled recursively with its own subtree.
     */
    @SerializedName("locations")
    private ArrayList<GMLocation> locations;

    /**
     * Orders by the name's value, so name must be non-null on both sides. Two locations with
     * different codes and the same name compare as 0, while equals reports them as unequal.
     */
    @Override
    public int compareTo(GMLocation another) {
        return getName().value.compareTo(another.getName().value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("EqualsReplaceableByObjectsCall")
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final GMLocation that = (GMLocation) o;
        // code must be non-null here and in hashCode, and both methods follow the same rule: equal
        // codes mean equal locations.
        return code.equals(that.code);
    }

    public String getCode() {
        return code;
    }

    public ArrayList<GMLocation> getLocations() {
        return locations;
    }

    public MultiLang getName() {
        return name;
    }

    public String getPostal() {
        return postal;
    }

    public Type getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLocations(ArrayList<GMLocation> locations) {
        this.locations = locations;
    }

    public void setName(MultiLang name) {
        this.name = name;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putString("code", code);
        b.putParcelable("name", name);
        // The enum is stored as a Serializable and read back with a cast, so a null type comes
        // back as null.
        b.putSerializable("type", type);
        b.putString("postal", postal);
        b.putParcelableArrayList("locations", locations);
        dest.writeBundle(b);
    }

    public GMLocation(Parcel src) {
        Bundle args = src.readBundle(getClass().getClassLoader());
        code = args.getString("code");
        name = args.getParcelable("name");
        type = (Type) args.get("type");
        postal = args.getString("postal");
        locations = args.getParcelableArrayList("locations");
    }
}
