/*
 * Holds a list of related search words, read from the "relatedWords" JSON key and parcelled as a
 * string ArrayList inside a Bundle.
 */
package jp.co.valvilio.api.globalmall.model.search.relatedwords;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RelatedWords implements Parcelable {

    public static final Creator<RelatedWords> CREATOR = new Creator<RelatedWords>() {
        @Override public RelatedWords createFromParcel(Parcel source) {
            return new RelatedWords(source);
        }

        @Override public RelatedWords[] newArray(int size) {
            return new RelatedWords[size];
        }
    };

    @SerializedName("relatedWords")
    private List<String> relatedWords = new ArrayList<>();

    /**
     * Gson uses this no-argument constructor when present, so the empty-list initializer runs and
     * a response without the key yields an empty list instead of null.
     */
    public RelatedWords() {}

    private RelatedWords(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        relatedWords = bundle.getStringArrayList("relatedWords");
    }

    @Override public int describeContents() {
        return 0;
    }

    public List<String> getRelatedWords() {
        return relatedWords;
    }

    public void setRelatedWords(final List<String> relatedWords) {
        this.relatedWords = relatedWords;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        // The cast needs relatedWords to be an ArrayList or null, so setRelatedWords must be given
        // one; a null list is stored and read back as null.
        bundle.putStringArrayList("relatedWords", (ArrayList<String>) relatedWords);

        dest.writeBundle(bundle);
    }
}
