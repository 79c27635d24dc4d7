/*
 * Carries one cross-promotion entry: an app id, a siteCatVariable string and a map of named
 * GMMallCrossPromotionProperty values. Gson fills these from the "appId", "siteCatVariable" and
 * "properties" keys. For parceling, the two strings go into a Bundle under the same keys, while
 * the whole map travels as one Java-serialized object under "properties". Reading and writing must
 * keep the same three keys.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

import jp.co.valvilio.api.globalmall.model.search.GMMallCrossPromotionProperty;

/***
 * Model class for MallCrossPromotion object
 * */
public class GMMallCrossPromotion implements Parcelable {

    public static final Creator<GMMallCrossPromotion> CREATOR = new Creator<GMMallCrossPromotion>() {
        @Override
        public GMMallCrossPromotion createFromParcel(Parcel source) {
            return new GMMallCrossPromotion(source);
        }

        @Override
        public GMMallCrossPromotion[] newArray(int size) {
            return new GMMallCrossPromotion[size];
        }
    };

    public GMMallCrossPromotion(Parcel source){
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        appId = bundle.getString("appId");
        siteCatVariable = bundle.getString("siteCatVariable");
        // The unchecked cast expects "properties" to hold the map that writeToParcel stored. A
        // missing key yields null.
        crossPromotionPropertyMap = (Map<String, GMMallCrossPromotionProperty>) bundle
                .getSerializable("properties");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        bundle.putString("siteCatVariable", siteCatVariable);
        // The runtime map, along with its keys and values, must be Serializable, or writing the
        // Bundle fails.
        bundle.putSerializable("properties", (Serializable) crossPromotionPropertyMap);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("appId")
    private String appId;

    /**
     * The field is public as well as reachable through its getter and setter, so callers may read
     * or replace it either way.
     */
    @SerializedName("properties")
    public Map<String, GMMallCrossPromotionProperty> crossPromotionPropertyMap;

    @SerializedName("siteCatVariable")
    private String siteCatVariable;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public String getSiteCatVariable() {
        return siteCatVariable;
    }

    public void setSiteCatVariable(String siteCatVariable) {
        this.siteCatVariable = siteCatVariable;
    }

    public Map<String,GMMallCrossPromotionProperty> getCrossPromotionPropertyMap() {
        return crossPromotionPropertyMap;
    }

    public void setCrossPromotionPropertyMap(Map<String,GMMallCrossPromotionProperty> crossPromotionPropertyMap) {
        this.crossPromotionPropertyMap = crossPromotionPropertyMap;
    }
}
