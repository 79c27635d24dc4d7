/*
 * Represents a genre by id, name and level, using public mutable fields. Equality, hashing and
 * ordering all use genreId alone, so genres with the same id and different names count as equal
 * and sort together. It round-trips through a Parcel as one Bundle.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BookGenre implements Parcelable, Comparable
        {
        public static final Creator<BookGenre> CREATOR = new Creator() {
    @Override
    public Object createFromParcel(Parcel source) {
        return new BookGenre(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new BookGenre[size];
    }
};

/**
 * Orders by genreId as text, so "10" sorts before "9". Both ids must be non-null, or
 * String.compareTo throws NullPointerException.
 */
@Override
public int compareTo(Object o) {
        BookGenre other = (BookGenre) o;
        return genreId.compareTo(other.genreId);
        }

public String genreId = null;
public String genreName = null;
public int genreLevel = 0;

public BookGenre() {

        }

public BookGenre(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());

        // The bundle keys carry a "books" prefix that the fields lack; writeToParcel uses the same
        // keys.
        genreId = bundle.getString("booksGenreId");
        genreName = bundle.getString("booksGenreName");
        genreLevel = bundle.getInt("genreLevel");
        }


@Override
public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        bundle.putString("booksGenreId", genreId);
        bundle.putString("booksGenreName", genreName);
        bundle.putInt("genreLevel", genreLevel);
        dest.writeBundle(bundle);
        }

@Override
public int describeContents() {
        return 0;
        }

/**
 * Returns genreName, which is null on an instance from the no-arg constructor.
 */
public String getTitle() {
        return genreName;
        }

@Override
public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BookGenre that = (BookGenre) o;

        // Two null ids count as equal; a null id never equals a non-null one.
        return !(genreId != null ? !genreId.equals(that.genreId) : that.genreId != null);
        }

@Override
public int hashCode() {
        return genreId != null ? genreId.hashCode() : 0;
        }
        }
