/*
 * Holds one genre entry from a listing: id, name, order string, url, a count and whether it has
 * children. Gson fills it from the annotated names, and the Parcel path stores each field in one
 * Bundle. As in BookGenre, equality, hashing and ordering depend on genreId only. Sets and sorts
 * therefore treat entries with the same id as one entry, whatever their counts.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookGenreContents implements Parcelable, Comparable {
    public static final Creator<BookGenreContents> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new BookGenreContents(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BookGenreContents[size];
        }
    };

    @SerializedName("genreId")
    private final String genreId;
    @SerializedName("genreName")
    private final String genreName;
    @SerializedName("genreOrder")
    private final String genreOrder;
    @SerializedName("url")
    private final String url;
    @SerializedName("count")
    private final int count;
    /**
     * The only non-final field, yet no method here changes it, so it keeps the value Gson or the
     * Parcel constructor set.
     */
    @SerializedName("hasChild")
    private boolean hasChild;

    public BookGenreContents() {
        // Delegates to the private constructor with empty strings, which also sets count to 0 and
        // hasChild to false.
        this("", "", "", "");
    }

    private BookGenreContents(String genreId, String genreName, String genreOrder, String url) {
        this.genreId = genreId;
        this.genreName = genreName;
        this.genreOrder = genreOrder;
        this.url = url;
        this.count = 0;
        this.hasChild = false;
    }

    public BookGenreContents(Parcel in) {
        Bundle param = in.readBundle(this.getClass().getClassLoader());
        this.genreId = param.getString("genreId");
        this.genreName = param.getString("genreName");
        this.genreOrder = param.getString("genreOrder");
        this.url = param.getString("url");
        // The explicit default of 0 matches what getInt returns anyway for a missing key.
        this.count = param.getInt("count", 0);
        // A missing key reads as false.
        this.hasChild = param.getBoolean("hasChild");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle param = new Bundle();
        param.putString("genreId", this.genreId);
        param.putString("genreName", this.genreName);
        param.putString("genreOrder", this.genreOrder);
        param.putString("url", this.url);
        param.putInt("count", this.count);
        param.putBoolean("hasChild", this.hasChild);
        dest.writeBundle(param);
    }

    public String getGenreId() { return this.genreId; }

    public String getGenreName() { return this.genreName; }

    public String getGenreOrder() { return this.genreOrder; }

    public String getUrl() { return this.url; }

    public int getCount() { return this.count; }

    public boolean getHasChild() { return this.hasChild; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BookGenreContents that = (BookGenreContents) o;

        // Two entries with null ids are equal; a non-null id never equals a null one.
        return !(genreId != null ? !genreId.equals(that.genreId) : that.genreId != null);
    }

    @Override
    public int hashCode() {
        return genreId != null ? genreId.hashCode() : 0;
    }

    @Override
    public int compareTo(Object o) {
        BookGenreContents other = (BookGenreContents) o;
        // Sorts by genreId text, so "100" comes before "20"; both ids must be non-null, or this
        // throws NullPointerException.
        return genreId.compareTo(other.getGenreId());
    }
}
