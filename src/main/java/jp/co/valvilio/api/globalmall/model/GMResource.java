package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * <p>
 * 	Resource Class
 * </p>
 *
 */
public class GMResource implements Parcelable {

    /**
     * Resource name.
     */
    @SerializedName(value = "name")
    public String name;

    /**
     * Request parameters.
     */
    @SerializedName(value = "requestParameters")
    private HashMap<String, String> requestParams;

    /**
     * Constructor.
     */
    public GMResource() {
        super();

        // Starts with an empty map so addRequestParam can be called right away.
        this.requestParams = new HashMap<String, String>();
    }

    /**
     * Constructor.
     * @param source Parcel
     */
    public GMResource(Parcel source) {
        Bundle data = source.readBundle(getClass().getClassLoader());

        this.name = data.getString("name");
        // Unlike the no-arg constructor, this can leave requestParams null when the bundle has no
        // such key.
        this.requestParams = (HashMap<String, String>) data.getSerializable("requestParameters");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();

        data.putString("name", this.name);
        data.putSerializable("requestParameters", this.requestParams);

        dest.writeBundle(data);
    }

    @Override
    public boolean equals(Object obj) {

        boolean equalFlag = false;

        if (obj != null) {

            if (obj == this) {
                equalFlag = true;
            } else if (obj instanceof GMResource) {

                GMResource resource = (GMResource) obj;

                // True when exactly one side has a null map; such objects are never equal.
                boolean nullFlag =
                        this.requestParams == null  ^  resource.requestParams == null;

                // continue only if both or neither requestParams fields are null.
                if (!nullFlag) {

                    // Names are compared first. When both maps are null, the result rests on the
                    // name alone.
                    equalFlag = ModelUtils.equalsNullSafe((Object) this.name, (Object) resource.name);

                    if (this.requestParams != null) {

                        // check if the sizes of the two requestParams maps are the same.
                        if (this.requestParams.size() == resource.requestParams.size()) {

                            for (String key : this.requestParams.keySet()) {

                                // check if the mapped value of a key is the same.
                                if (resource.requestParams.containsKey(key)) {
                                    // The &= keeps any earlier false, e.g. identical params with
                                    // different names still yields false.
                                    equalFlag &= ModelUtils.equalsNullSafe(
                                            (Object) this.requestParams.get(key),
                                            (Object) resource.requestParams.get(key));
                                } else {
                                    equalFlag = false;
                                    break;
                                }
                            }
                        } else {
                            equalFlag = false;
                        }
                    }
                }
            }
        }
        return equalFlag;
    }

    /**
     * Standard Parcel Creator.
     */
    public static final Parcelable.Creator<GMResource> CREATOR =
            new Creator<GMResource>() {

        @Override
        public GMResource createFromParcel(Parcel source) {
            return new GMResource(source);
        }

        @Override
        public GMResource[] newArray(int size) {
            return new GMResource[size];
        }
    };

    /**
     * Sets the request parameters.
     * @param requestParams requestParams
     */
    public void setRequestParams(HashMap<String, String> requestParams) {
        this.requestParams = requestParams;
    }

    /**
     * Gets the request parameters.
     * @return Request parameters
     */
    public HashMap<String, String> getRequestParams() {
        // Returns the live map, so changes made by the caller show up in this resource.
        return this.requestParams;
    }

    /**
     * Adds a request parameter.
     * @param key key
     * @param value value
     * @return GMResource
     */
    public final GMResource addRequestParam(String key, String value) {
        // Returns this so calls can be chained, e.g. r.addRequestParam("a",
        // "1").addRequestParam("b", "2").
        this.requestParams.put(key, value);
        return this;
    }

    /**
     * Gets the resource name.
     * @return name
     */
    public String getName() {
        return name;
    }
}
