/*
 * Models one shipping location as a tree: each node carries an id, a code, a type and a map of
 * names, plus a list of child locations of the same class. Gson fills the fields from the
 * annotated JSON keys. The Parcelable methods move a node, with its whole subtree, through a
 * single Bundle whose keys mirror those JSON names.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class GMShippingLocation implements Parcelable {

    @SerializedName(value = ("locationId"))
    private String locationId;

    @SerializedName(value = ("code"))
    private String code;

    @SerializedName(value = ("type"))
    private String type;

    @SerializedName(value = ("name"))
    private HashMap<String, String> name;

    /**
     * Package-private, unlike the other fields. It holds child locations of the same type, so a
     * parcel write or read walks the subtree recursively.
     */
    @SerializedName(value = ("locations"))
    ArrayList<GMShippingLocation> nestedLocationList;


    public GMShippingLocation(Parcel in) {
        // The class loader lets the Bundle rebuild the nested GMShippingLocation entries when
        // their list is read back.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        locationId = bundle.getString("locationId");
        code = bundle.getString("code");
        type = bundle.getString("type");
        name = (HashMap<String, String>) bundle.getSerializable("name");
        nestedLocationList = bundle.getParcelableArrayList("locations");
    }

    public static final Creator<GMShippingLocation> CREATOR = new Creator<GMShippingLocation>() {
        @Override
        public GMShippingLocation createFromParcel(Parcel in) {
            return new GMShippingLocation(in);
        }

        @Override
        public GMShippingLocation[] newArray(int size) {
            return new GMShippingLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every key written here must match the key read in the Parcel constructor, or that field
        // comes back null.
        Bundle bundle = new Bundle();
        bundle.putString("locationId",locationId);
        bundle.putString("code",code);
        bundle.putString("type",type);
        bundle.putSerializable("name",name);
        bundle.putParcelableArrayList("locations", nestedLocationList);
        dest.writeBundle(bundle);
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public HashMap<String, String> getName() {
        return name;
    }

    public void setName(HashMap<String, String> name) {
        this.name = name;
    }

    public ArrayList<GMShippingLocation> getNestedLocationList() {

        // On the first call with no parsed list, an empty list is created and stored, so callers
        // never see null. After this call, a parcel write sends an empty list instead of null.
        if(nestedLocationList == null){
            nestedLocationList = new ArrayList<GMShippingLocation>();
        }
        return nestedLocationList;
    }

    public void setNestedLocationList(ArrayList<GMShippingLocation> nestedLocationList) {
        this.nestedLocationList = nestedLocationList;
    }
}
