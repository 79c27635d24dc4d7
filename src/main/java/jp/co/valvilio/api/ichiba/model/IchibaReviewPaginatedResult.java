/*
 * Adds two lists, IchibaReviewTotal and IchibaReviewDetailTotal entries, to the inherited page of
 * items and paging counters, for Gson parsing and Parcelable transfer. writeToParcel packs the
 * inherited paging fields and both lists into one Bundle. The Parcel constructor reads them back
 * by the same keys, so the two methods must change together.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Paginated review data that also carries the {@link IchibaReviewTotal}s and
 * {@link IchibaReviewDetailTotal}s.
 *
 * @param <T> the result type for the IchibaReviewPaginatedResult
 */
@Deprecated
public class IchibaReviewPaginatedResult<T extends Parcelable> extends IchibaPaginatedResult implements Parcelable {

    /**
     * An object built by the no-arg constructor starts with an empty list here, and a bundle read
     * replaces it.
     */
    @SerializedName("reviewTotals")
    private List<IchibaReviewTotal> reviewTotals = new ArrayList<>();

    @SerializedName("reviewDetailTotal")
    private List<IchibaReviewDetailTotal> reviewDetailTotal = new ArrayList<>();

    /**
     * Creates a new Paginated Result
     */
    public IchibaReviewPaginatedResult() {
        super();
    }

    /**
     * Constructor for parceling
     */
    public IchibaReviewPaginatedResult(Parcel in) {
        // The constructor body runs after the field initializers, so the bundle values replace the
        // empty lists. A key missing from the bundle leaves its field null, because
        // getParcelableArrayList returns null for an absent key.
        Bundle data = in.readBundle(getClass().getClassLoader());

        items = data.getParcelableArrayList("items");
        itemsPerPage = data.getInt("itemsPerPage");
        totalItems = data.getInt("totalItems");
        totalPages = data.getInt("totalPages");
        page = data.getInt("page");

        reviewTotals = data.getParcelableArrayList("reviewTotals");
        reviewDetailTotal = data.getParcelableArrayList("reviewDetailTotal");
    }

    /**
     * Standard writeToParcel implementation
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();

        // Each list must be an ArrayList at runtime, because these casts throw ClassCastException
        // for any other List type, such as one a caller passes to the setters.
        data.putParcelableArrayList("items", (ArrayList<T>) items);
        data.putInt("itemsPerPage", itemsPerPage);
        data.putInt("totalItems", totalItems);
        data.putInt("totalPages", totalPages);
        data.putInt("page", page);

        data.putParcelableArrayList("reviewTotals", (ArrayList<IchibaReviewTotal>) reviewTotals);
        data.putParcelableArrayList("reviewDetailTotal", (ArrayList<IchibaReviewDetailTotal>) reviewDetailTotal);

        dest.writeBundle(data);
    }

    /**
     * Creator for parcelables
     */
    public static final Creator<IchibaReviewPaginatedResult> CREATOR = new Creator<IchibaReviewPaginatedResult>() {
        // The raw type drops T, so the reader gets an IchibaReviewPaginatedResult whose items are
        // whatever Parcelables the bundle unmarshals.
        public IchibaReviewPaginatedResult createFromParcel(Parcel in) {
            return new IchibaReviewPaginatedResult(in);
        }

        public IchibaReviewPaginatedResult[] newArray(int size) {
            return new IchibaReviewPaginatedResult[size];
        }
    };

    /**
     * @return the reviewTotals
     */
    public List<IchibaReviewTotal> getReviewTotals() {
        return reviewTotals;
    }

    /**
     * @return the reviewDetailTotal
     */
    public List<IchibaReviewDetailTotal> getReviewDetailTotal() {
        return reviewDetailTotal;
    }

    /**
     * @param reviewTotals the reviewTotals to set
     */
    public void setReviewTotals(List<IchibaReviewTotal> reviewTotals) {
        this.reviewTotals = reviewTotals;
    }

    /**
     * @param reviewDetailTotal the reviewDetailTotal to set
     */
    public void setReviewDetailTotal(List<IchibaReviewDetailTotal> reviewDetailTotal) {
        this.reviewDetailTotal = reviewDetailTotal;
    }

}
