/*
 * Models one feed entry that Gson decodes from the JSON keys named on each field, with typed
 * accessors and an Android parcel round trip. Colour is stored as the raw JSON string and
 * converted to and from an int only in the getter and setter through R3Utils, so the parcel
 * carries the string. Free-form extra values live in the customProperties map, from which getPrice
 * reads the "price" entry. writeToParcel and the Parcel constructor share one Bundle with fixed
 * key names, some of which differ from the field names, such as "date" for createdOn and
 * "serviceColor" for serviceColour.
 */
package jp.co.valvilio.api.r360.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.api.r360.util.R3Utils;

public class R3FeedItem implements Parcelable {

    @SerializedName("id")
    int id;

    @SerializedName("serviceId")
    int serviceId;

    @SerializedName("createdOn")
    Date createdOn;

    @SerializedName("type")
    int type;

    @SerializedName("url")
    String url;

    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    @SerializedName("detailsImage")
    R3Image detailImage;

    /**
     * Starts empty so the property methods work on objects made by the no-arg constructor;
     * setProperties replaces this map rather than merging into it.
     */
    @SerializedName("customProperties")
    HashMap<String, String> customProperties = new HashMap<String, String>();

    @SerializedName("serviceColour")
    String serviceColour;

    @SerializedName("serviceInitialLetter")
    String serviceNameInitial;

    @SerializedName("serviceIcon")
    String serviceIconUrl;

    @SerializedName("category")
    String category;

    public R3FeedItem() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns epoch milliseconds, or 0 when no date is set; because setDate(0) stores a Date at 0,
     * the result alone cannot tell that case from a missing date.
     */
    public long getDate() {
        return createdOn == null ? 0 : createdOn.getTime();
    }

    public void setDate(long dateTime) {
        this.createdOn = new Date(dateTime);
    }

    public R3Image getDetailImage() {
        return detailImage;
    }

    public void setDetailImage(R3Image detailImage) {
        this.detailImage = detailImage;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getServiceColor() {
        return R3Utils.parseColor(serviceColour);
    }

    public void setServiceColor(int color) {
        this.serviceColour = R3Utils.formatColor(color);
    }

    public String getServiceNameInitial() {
        return serviceNameInitial;
    }

    public void setServiceNameInitial(String serviceNameInitial) {
        this.serviceNameInitial = serviceNameInitial;
    }

    public String getServiceIconUrl() {
        return serviceIconUrl;
    }

    public void setServiceIconUrl(String serviceIconUrl) {
        this.serviceIconUrl = serviceIconUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns an empty string, never null, both when "price" is absent and when it maps to null;
     * for example the property maps {price=null} and {} both give "".
     */
    public String getPrice() {
        return customProperties.containsKey("price") && customProperties.get("price") != null ? customProperties.get("price") : "";
    }

    /**
     * Returns the map's live key view, so later setProperty calls show up in it and removing a key
     * from the view removes that entry.
     */
    public Set<String> getProperties() {
        return customProperties.keySet();
    }

    public void setProperty(String key, String value) {
        customProperties.put(key, value);
    }

    /**
     * Copies the given map, so later changes the caller makes to it do not reach this item; the
     * argument must not be null.
     */
    public void setProperties(Map<String, String> properties) {
        customProperties = new HashMap<String, String>(properties);
    }

    // Parcelable
    R3FeedItem(Parcel in) {
        // The class loader lets the Bundle rebuild the nested R3Image as well as the serialized
        // Date and map.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.id = data.getInt("id");
        this.createdOn = (Date) data.getSerializable("date");
        this.detailImage = (R3Image) data.getParcelable("detailImage");
        this.type = data.getInt("type");
        this.url = data.getString("url");
        this.serviceId = data.getInt("serviceId");
        this.serviceColour = data.getString("serviceColor");
        this.serviceNameInitial = data.getString("serviceNameInitial");
        this.serviceIconUrl = data.getString("serviceIconUrl");
        this.title = data.getString("title");
        this.category = data.getString("category");
        this.description = data.getString("description");
        // The deserialized map is copied so the field holds a HashMap whatever concrete map type
        // comes back.
        this.customProperties = new HashMap<>((Map<String, String>) data.getSerializable("customProperties"));
    }

    public static final Parcelable.Creator<R3FeedItem> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new R3FeedItem(source);
        }

        @Override
        public R3FeedItem[] newArray(int size) {
            return new R3FeedItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putInt("id", this.id);
        // A null createdOn is stored as null and reads back as null, which getDate then reports as
        // 0.
        data.putSerializable("date", this.createdOn);
        data.putParcelable("detailImage", this.detailImage);
        data.putInt("type", this.type);
        data.putString("url", this.url);
        data.putInt("serviceId", this.serviceId);
        data.putString("serviceColor", this.serviceColour);
        data.putString("serviceNameInitial",this.serviceNameInitial);
        data.putString("serviceIconUrl", this.serviceIconUrl);
        data.putString("title", this.title);
        data.putString("category", this.category);
        data.putString("description", this.description);
        data.putSerializable("customProperties", this.customProperties);
        dest.writeBundle(data);
    }
}
