/*
 * Holds one cross-promotion entry made of four strings, icon, name, storeUrl and description,
 * which Gson fills from the JSON keys of the same names and which default to null. The entry can
 * be passed between Android components as a Parcelable. writeToParcel packs all four strings into
 * one Bundle under those same key names, and CREATOR reads that Bundle back and copies each string
 * into a fresh instance.
 */
package jp.co.valvilio.api.globalmall.model.search;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GMMallCrossPromotionProperty implements Parcelable {
	
    @SerializedName(value = "icon")
    private String icon = null;
    
    @SerializedName(value = "name")
    private String name = null;
    
    @SerializedName(value = "storeUrl")
    private String storeUrl = null;

    @SerializedName(value = "description")
    private String description = null;
    
	public GMMallCrossPromotionProperty() {
		
	}

	public static final Parcelable.Creator<GMMallCrossPromotionProperty> CREATOR = new Parcelable.Creator<GMMallCrossPromotionProperty>() {
		@Override
		public GMMallCrossPromotionProperty createFromParcel(Parcel in) {
			GMMallCrossPromotionProperty property = new GMMallCrossPromotionProperty();
			// Values are looked up by key rather than read in sequence, so these keys must stay
			// identical to the ones in writeToParcel; an absent key comes back as null.
			Bundle bundle = in.readBundle(GMMallCrossPromotionProperty.class.getClassLoader());
			property.icon = bundle.getString("icon");
			property.name = bundle.getString("name");
			property.storeUrl = bundle.getString("storeUrl");
			property.description = bundle.getString("description");
			return property;
		}

		@Override
		public GMMallCrossPromotionProperty[] newArray(int size) {
			return new GMMallCrossPromotionProperty[size];
		}
	};

	/**
	 * No file descriptors are written, so the content flags are zero.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putString("icon", icon);
		bundle.putString("name", name);
		bundle.putString("storeUrl", storeUrl);
		bundle.putString("description", description);
		
		dest.writeBundle(bundle);
		
	}
	
    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
    
    public String getStoreUrl() {
        return storeUrl;
    }
    
    public void setIcon(String icon) {
        this.icon = icon;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
