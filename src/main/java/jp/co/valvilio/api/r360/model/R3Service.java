/*
 * Models one service that Gson decodes, with display fields such as name, subtitle, icon and
 * colour, and carries it across Android parcels in a single Bundle. The colour is kept as the raw
 * string and converted to and from an int through R3Utils only in getColor and setColor. The JSON
 * key "colour" becomes the Bundle key "color" and "icon" becomes "iconUrl", so JSON names and
 * parcel keys differ and must not be mixed up when editing. Services are identified by id plus
 * location.
 */
package jp.co.valvilio.api.r360.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.r360.util.R3Utils;

public class R3Service implements Parcelable {

    /**
     * Starts at -1 on objects from the no-arg constructor; equals and hashCode use this value as
     * it is, so two services that were never given an id compare equal when their locations match.
     */
    @SerializedName("id")
    int id = -1;

    @SerializedName("name")
    String name = "";

    @SerializedName("location")
    String location = "";

    @SerializedName("subtitle")
    String subtitle = "";

    @SerializedName("icon")
    String iconUrl = "";

    @SerializedName("description")
    String description = "";

    @SerializedName("isDefault")
    boolean isDefault;

    @SerializedName("colour")
    String colour;

    @SerializedName("isPublished")
    boolean isPublished;

    /**
     * Defaults to "?" on objects from the no-arg constructor, while the Parcel constructor gives
     * null when the "nameInitial" key is absent.
     */
    @SerializedName("initialLetter")
    String nameInitial = "?";

    public R3Service() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDefault(boolean aDefault) {
        this.isDefault = aDefault;
    }

    public int getColor() {
        return R3Utils.parseColor(colour);
    }

    public void setColor(int colour) {
        this.colour = R3Utils.formatColor(colour);
    }

    public void setPublished(boolean published) {
        this.isPublished = published;
    }

    public String getNameInitial() {
        return nameInitial;
    }

    public void setNameInitial(String nameInitial) {
        this.nameInitial = nameInitial;
    }


    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object instanceof R3Service) {
            R3Service that = (R3Service) object;
            // Equal when id and location both match, ignoring name and the other display fields;
            // location must not be null.
            return (this.id == that.id && this.location.equals(that.location));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals: for id 2 and location "" the result is 2 * 31 + 0 = 62.
        int result = id;
        result = result * 31 + location.hashCode();
        return result;
    }

    public static final Parcelable.Creator<R3Service> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new R3Service(in);
        }

        @Override
        public R3Service[] newArray(int size) {
            return new R3Service[size];
        }
    };

    public R3Service(Parcel in) {
        // Booleans missing from the Bundle read as false and a missing id reads as 0, not the -1
        // default.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.id = data.getInt("id");
        this.name = data.getString("name");
        this.location = data.getString("location");
        this.subtitle = data.getString("subtitle");
        this.iconUrl = data.getString("iconUrl");
        this.description = data.getString("description");
        this.isDefault = data.getBoolean("isDefault");
        this.colour = data.getString("color");
        this.isPublished = data.getBoolean("isPublished");
        this.nameInitial = data.getString("nameInitial");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putInt("id", this.id);
        data.putString("name", this.name);
        data.putString("location", this.location);
        data.putString("subtitle", this.subtitle);
        data.putString("iconUrl", this.iconUrl);
        data.putString("description", this.description);
        data.putBoolean("isDefault", this.isDefault);
        data.putString("color", this.colour);
        data.putBoolean("isPublished", this.isPublished);
        data.putString("nameInitial", this.nameInitial);
        dest.writeBundle(data);
    }
}
