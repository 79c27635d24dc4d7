package jp.co.valvilio.api.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A genre (category) suggested with a search keyword: its id and name.
 */
public class GenreItem implements Parcelable {

    @SerializedName("genreId")
    private int genreId;

    @SerializedName("genreName")
    private String genreName;

    public static final Parcelable.Creator<GenreItem> CREATOR = new Parcelable.Creator<GenreItem>() {
        @Override
        public GenreItem createFromParcel(Parcel parcel) {
            return new GenreItem(parcel);
        }

        @Override
        public GenreItem[] newArray(int size) {
            return new GenreItem[size];
        }
    };

    public GenreItem() {
    }

    private GenreItem(Parcel parcel) {
        genreId = parcel.readInt();
        genreName = parcel.readString();
    }

    public int getGenreId() {
        return genreId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(genreId);
        dest.writeString(genreName);
    }
}
