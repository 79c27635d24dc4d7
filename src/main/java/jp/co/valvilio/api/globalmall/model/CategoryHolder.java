/*
 * Wraps a list of GMShopCategory so it can be written to a Parcel. writeToParcel writes the count
 * and then each category in order. The Parcel constructor reads them back in the same order, so
 * the two must stay in step.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * This is a wrapper of {@link GMShopCategory} for conveying it through 
 * an android component
 */
public class CategoryHolder implements Parcelable {

    private ArrayList<GMShopCategory> contents;

    public CategoryHolder() {
        this.contents = new ArrayList<>();
    }

    /**
     * Reads the count first and then that many categories; any change to the write order must be
     * mirrored here.
     */
    public CategoryHolder(Parcel in) {
        contents = new ArrayList<>();
        int size = in.readInt();
        for (int i = 0; i < size; ++i) {
            GMShopCategory category = in.readParcelable(GMShopCategory.class.getClassLoader());
            contents.add(category);
        }
    }

    public static final Parcelable.Creator<CategoryHolder> CREATOR = new Parcelable.Creator() {
        public CategoryHolder createFromParcel(Parcel in) {
            return new CategoryHolder(in);
        }

        public CategoryHolder[] newArray(int size) {
            return new CategoryHolder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // contents must be non-null here, which matters after setContents(null).
        dest.writeInt(this.contents.size());
        for (int i = 0; i < this.contents.size(); ++i) {
            dest.writeParcelable(this.contents.get(i), flags);
        }
    }

    public ArrayList<GMShopCategory> getContents() {
        return contents;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this holder.
     */
    public void setContents(ArrayList<GMShopCategory> contents) {
        this.contents = contents;
    }

    public final void addCategory(GMShopCategory category) {
        this.contents.add(category);
    }
}
