/*
 * Holds a list of ShopCategoryList entries built from a JSON array. A custom Gson TypeAdapter
 * reads and writes that array, and Parcelable support lets Android components pass the list along.
 * The adapter reads each array element through a default Gson instance and appends it with
 * addCategoryList, skipping JSON nulls, and writing puts each entry back into an array. The parcel
 * format is a count followed by that many nested Parcelables, so the constructor and writeToParcel
 * must agree on it.
 */
package jp.co.valvilio.api.globalmall.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import jp.co.valvilio.api.common.gson.GsonUtils;

public class CategoryHolder implements Parcelable {

    // =============================================================================================
    // Contents
    // =============================================================================================

    public ArrayList<ShopCategoryList> contents = new ArrayList<>();

    /**
     * Returns the array list for the contents in the results
     *
     * @return Gets the ArrayList for the contents
     */
    public ArrayList<ShopCategoryList> getContents() {
        return contents;
    }

    /**
     * Sets the list of contents.
     *
     * @param contents List of contents
     */
    public void setContents(ArrayList<ShopCategoryList> contents) {
        this.contents = contents;
    }

    /**
     * adds a content
     */
    public void addCategoryList(ShopCategoryList aContent) {
        contents.add(aContent);
    }

    // =============================================================================================
    // Parcel
    // =============================================================================================

    private CategoryHolder(Parcel p) {
        contents = new ArrayList<>();
        // The count written first says how many nested entries follow, and a count of zero leaves
        // contents empty.
        int sizes = p.readInt();
        for(int i = 0; i < sizes; i++) {
            contents.add(p.<ShopCategoryList>readParcelable(ShopCategoryList.class.getClassLoader()));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The size is written before the entries so the Parcel constructor knows how many to read.
        // A null entry is written as null and comes back as null.
        dest.writeInt(contents.size());
        for(int i = 0; i < contents.size(); i++) {
            dest.writeParcelable(contents.get(i), flags);
        }
    }

    public CategoryHolder() {
    }

    public static final Creator<CategoryHolder> CREATOR = new Creator<CategoryHolder>() {
        @Override
        public CategoryHolder createFromParcel(Parcel p) {
            return new CategoryHolder(p);
        }

        @Override
        public CategoryHolder[] newArray(int size) {
            return new CategoryHolder[size];
        }
    };

    // =============================================================================================
    // TypeAdapter
    // =============================================================================================

    public static final TypeAdapter<CategoryHolder> typeAdapter = new TypeAdapter<CategoryHolder>() {

        // default gson instance
        public Gson gson = GsonUtils.getDefault();

        @Override
        public CategoryHolder read(JsonReader in) throws IOException {
            CategoryHolder holder = new CategoryHolder();

            // read the opening array
            in.beginArray();

            while(in.hasNext()) {
                // JSON null elements are skipped, so an array like [a, null, b] gives a holder
                // with two entries rather than one holding a null.
                if (in.peek() == JsonToken.NULL) {
                    in.skipValue();
                    continue;
                }
                holder.addCategoryList(gson.fromJson(in, ShopCategoryList.class));
            }

            // read the closing array
            in.endArray();
            return holder;
        }

        @Override
        public void write(JsonWriter out, CategoryHolder value) throws IOException {
            // A null holder is written as JSON null rather than as an empty array.
            if (value == null) {
                out.nullValue();
                return;
            }

            // Each entry is written with the same default Gson instance used for reading, so the
            // output array has one element per list entry.
            out.beginArray();
            for (ShopCategoryList category : value.getContents()) {
                gson.toJson(category, ShopCategoryList.class, out);
            }
            out.endArray();
        }
    };
}
