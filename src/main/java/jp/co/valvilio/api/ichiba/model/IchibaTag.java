/*
 * Holds one tag from a market tag search: its ID, name, type, item count and parent tag ID. All
 * fields are final, and the only constructor shown reads them from a Parcel, so an instance does
 * not change after it is built. Parceling uses a single Bundle whose keys match the field names in
 * both directions. Two tags count as equal when their tagId values are the same, and hashCode
 * follows the same rule, so tags can be used in hash-based sets and maps.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 楽天市場タグ検索：タグ情報
 */
public class IchibaTag implements Parcelable {

    /** タグID */
    @SerializedName(value = "tagId")
    private final int tagId;

    /** タグ名 */
    @SerializedName(value = "tagName")
    private final String tagName;

    /** タグ種別 */
    @SerializedName(value = "tagType")
    private final int tagType;

    /** 商品数 */
    @SerializedName(value = "itemCount")
    private final int itemCount;

    /** 親タグID */
    @SerializedName(value = "parentTagId")
    private final int parentTagId;

    public IchibaTag (Parcel in) {
        // Reads the one Bundle that writeToParcel wrote; a key that is not present gives 0 for the
        // ints and null for tagName.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        tagId = bundle.getInt("tagId");
        tagName = bundle.getString("tagName");
        tagType = bundle.getInt("tagType");
        itemCount = bundle.getInt("itemCount");
        parentTagId = bundle.getInt("parentTagId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        bundle.putString("tagName", tagName);
        bundle.putInt("tagType", tagType);
        bundle.putInt("itemCount", itemCount);
        bundle.putInt("parentTagId", parentTagId);

        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<IchibaTag> CREATOR = new Parcelable.Creator<IchibaTag>() {
        @Override
        public IchibaTag createFromParcel(Parcel in) {
            return new IchibaTag(in);
        }

        @Override
        public IchibaTag[] newArray(int size) {
            return new IchibaTag[size];
        }
    };

    @Override
    public String toString() {
        // For example, tagId 12 with tagName "Red" gives "12: Red"; a null name prints as "null".
        return (tagId + ": " + tagName);
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getParentTagId() {
        return parentTagId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            // Only tagId is compared; two tags with the same ID but different names or counts are
            // equal.
            return tagId == ((IchibaTag) other).tagId;
        }
    }

    @Override
    public int hashCode() {
        // Uses tagId as the hash, which matches equals since both look only at tagId.
        return tagId;
    }
}
