package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * IchibaTagInformation object structure.
 * </p>
 */
public class IchibaTagInformation implements Parcelable {
	
    /**
     * Starts empty for the no-argument constructor, but the Parcel constructor replaces it with
     * whatever the Bundle holds, possibly null.
     */
    @SerializedName("tagGroups")        ArrayList<IchibaTagGroup>   tagGroups = new ArrayList<IchibaTagGroup>();
    
    // ==================================================================================
    // Parcelable
    // ==================================================================================
    
    @SuppressWarnings("unchecked")
    public IchibaTagInformation(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        // Null if the Bundle has no "tagGroups" entry; getTopGroups and getTagGroupsAsList then
        // fail.
        tagGroups = bundle.getParcelableArrayList("tagGroups");
    }
    
    public IchibaTagInformation() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tagGroups", tagGroups);
        dest.writeBundle(bundle);
    }
    
    public static final Creator<IchibaTagInformation> CREATOR = new Creator<IchibaTagInformation>() {
        @Override
        public IchibaTagInformation createFromParcel(Parcel source) {
            return new IchibaTagInformation(source);
        }
        
        @Override
        public IchibaTagInformation[] newArray(int size) {
            return new IchibaTagInformation[size];
        }
    };
    
    // ==================================================================================
    // Public Methods
    // ==================================================================================
    
    /**
     * Replaces the held tag groups with the given ones, skipping groups without tags.
     * 
     * @param tagGroups
     *            The tag groups to hold.
     * */
    public void setTagGroups(List<IchibaTagGroup> tagGroups) {
        // A fresh list is made, so the caller's list is never aliased; a null argument throws in
        // the loop.
        this.tagGroups = new ArrayList<IchibaTagGroup>();
        for (IchibaTagGroup itg:tagGroups) {
            
            // Only consider groups with tags
            if (itg.getTags() != null && itg.getTags().size() != 0) {
                // Only groups with at least one tag are kept, which keeps getFirstTag in
                // getTopGroups from throwing.
                this.tagGroups.add(itg);
            }
        }
    }
    
    /**
     * @return An unmodifiable view of the tag groups held by this tag information.
     */
    public List<IchibaTagGroup> getTagGroupsAsList() {
        return Collections.unmodifiableList(tagGroups);
    }
    
    /**
     * Returns the top-level tag groups, those whose first tag has no parent tag.
     */
    public List<IchibaTagGroup> getTopGroups() {
        List<IchibaTagGroup> topGroups = new ArrayList<IchibaTagGroup>();
        for (IchibaTagGroup group:tagGroups) {
            // Relies on every held group having a first tag; groups added by any path other than
            // setTagGroups may be empty.
            if (group.getFirstTag().getParentTagId() == 0) {
                topGroups.add(group);
            }
        }
        // A new list on each call, so the caller may change it freely.
        return topGroups;
    }
    
}
