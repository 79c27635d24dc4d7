/*
 * Holds one tag group (an id, a name and a list of tags) that Gson fills from JSON and that moves
 * between Android components as a Parcelable. writeToParcel packs all three fields into a single
 * Bundle, and the Parcel constructor reads that Bundle back with the same three keys, so the two
 * must change together. Equality and hashing rest on the group id alone.
 */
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
 * A tag group describes a collection of related tags.
 * </p>
 * 
 * <p>
 * Groups are equal when their tag group ids are equal.
 * </p>
 */
public class IchibaTagGroup implements Parcelable {
    
    /**
     * Gson fills these fields from the JSON keys named in the annotations, and the same strings
     * serve as the Bundle keys below.
     */
    @SerializedName("tagGroupName")     private final String          groupName;
    @SerializedName("tagGroupId")       private final int             groupId;
    @SerializedName("tags")             private final ArrayList<IchibaTag>   tags;
    
    // ==================================================================================
    // Parcelable
    // ==================================================================================
    
    @SuppressWarnings("unchecked")
    public IchibaTagGroup(Parcel source) {
        // The class's own loader is passed so the Bundle can rebuild the IchibaTag elements of the
        // tags list.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        groupName = bundle.getString("tagGroupName");
        groupId = bundle.getInt("tagGroupId");
        tags = bundle.getParcelableArrayList("tags");
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("tagGroupName", groupName);
        bundle.putInt("tagGroupId", groupId);
        bundle.putParcelableArrayList("tags", tags);
        
        // The whole object travels as one Bundle, which the Parcel constructor reads back with
        // readBundle from the same position.
        dest.writeBundle(bundle);
    }
    
    public static final Creator<IchibaTagGroup> CREATOR = new Creator<IchibaTagGroup>() {
        @Override
        public IchibaTagGroup createFromParcel(Parcel source) {
            return new IchibaTagGroup(source);
        }
        
        @Override
        public IchibaTagGroup[] newArray(int size) {
            return new IchibaTagGroup[size];
        }
    };
    
    // ==================================================================================
    // Methods
    // ==================================================================================
    
    @Override
    public String toString() {
        return groupId + ": " + groupName + " " + tags.toString();
    }
    
    public List<IchibaTag> getTags() {
        // The view stops callers from changing the list, but it still shows the backing list this
        // group holds.
        return Collections.unmodifiableList(tags);
    }
    
    public IchibaTag getFirstTag() {
        // Throws IndexOutOfBoundsException when the group has no tags;
        // IchibaTagInformation.setTagGroups keeps only groups that have tags.
        return tags.get(0);
    }
    
    public String getTagGroupName() {
        return groupName;
    }
    
    public int getTagGroupId() {
        return groupId;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        
        // Two groups with the same id are equal even if their names or tags differ.
        return groupId == ((IchibaTagGroup)o).groupId;
        
    }
    
    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, which also compares only the id.
        return groupId;
    }
    
}
