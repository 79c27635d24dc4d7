/*
 * Wraps the body of a search reply, as read by Gson: the paginated list of found items plus genre
 * and tag information. The three parts travel through Android parcels inside one Bundle. Each part
 * is itself Parcelable; it is written with putParcelable under its field name and read back by the
 * Parcel constructor, which CREATOR calls.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 検索APIのレスポンスボディに該当する、商品検索結果
 *
 */
public class IchibaItemSearchResult implements Parcelable {
    /**
     * The fields are package-private and start null, so a reply missing a key leaves that part
     * null. A null part is written and read back as null.
     */
    @SerializedName(value = "itemResult")
    IchibaPaginatedResult<IchibaSearchItem> itemResult = null;

    @SerializedName(value = "genreInformation")
    IchibaGenreInformation genreInformation = null;

    @SerializedName(value = "tagInformation")
    IchibaTagInformation tagInformation = null;

    public IchibaItemSearchResult(Parcel in) {
        // This class's loader lets the Bundle instantiate the nested result, genre and tag types
        // when they are read.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        itemResult = bundle.getParcelable("itemResult");
        genreInformation = bundle.getParcelable("genreInformation");
        tagInformation = bundle.getParcelable("tagInformation");
    }

    public IchibaItemSearchResult() {
    }

    public static final Parcelable.Creator<IchibaItemSearchResult> CREATOR = new Parcelable.Creator<IchibaItemSearchResult>() {

        @Override
        public IchibaItemSearchResult createFromParcel(Parcel in) {
            return new IchibaItemSearchResult(in);
        }

        @Override
        public IchibaItemSearchResult[] newArray(int size) {
            return new IchibaItemSearchResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        // Each nested object is parceled through its own writeToParcel. The keys must stay equal
        // to those read in the constructor.
        bundle.putParcelable("itemResult", itemResult);
        bundle.putParcelable("genreInformation", genreInformation);
        bundle.putParcelable("tagInformation", tagInformation);

        dest.writeBundle(bundle);
    }


    public IchibaPaginatedResult<IchibaSearchItem> getItemResult() {
        return itemResult;
    }

    public IchibaGenreInformation getGenreInformation() {
        return genreInformation;
    }

    public IchibaTagInformation getTagInformation() {
        return tagInformation;
    }

    public void setItemResult(IchibaPaginatedResult<IchibaSearchItem> itemResult) {
        this.itemResult = itemResult;
    }

    public void setGenreInformation(IchibaGenreInformation genreInformation) {
        this.genreInformation = genreInformation;
    }

    public void setTagInformation(IchibaTagInformation tagInformation) {
        this.tagInformation = tagInformation;
    }
}
