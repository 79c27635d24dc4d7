/*
 * Holds one page of a list-style API response, the item list plus paging counters, which Gson
 * fills through the SerializedName keys and which moves between Android components as a
 * Parcelable. writeToParcel packs every field into one Bundle under fixed keys, and the Parcel
 * constructor reads the same keys back, so the two lists must stay in step. getTotalPages returns
 * the stored page count when it is set, and otherwise derives it from totalItems and itemsPerPage.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 一覧型APIのレスポンス結果のアイテムをラップするクラスです。ページングの情報も持っています。
 *
 * @param <T> 取得次項目
 */
public class IchibaPaginatedResult<T extends Parcelable> implements Parcelable {

    @SerializedName(value = "items")
    List<T> items = new ArrayList<T>();

    @SerializedName(value = "totalItems")
    int totalItems;

    @SerializedName(value = "itemsPerPage")
    int itemsPerPage;

    @SerializedName(value = "page")
    int page = 0;

    @SerializedName(value = "totalPages")
    int totalPages;

    public IchibaPaginatedResult() {
    }

    protected IchibaPaginatedResult(final Parcel in) {
        // The class's own loader is passed so the Bundle can rebuild the custom Parcelable
        // elements of the item list. A counter key missing from the Bundle reads back as 0.
        final Bundle b = in.readBundle(this.getClass().getClassLoader());
        this.items = b.getParcelableArrayList("items");
        this.itemsPerPage = b.getInt("itemsPerPage");
        this.totalItems = b.getInt("totalItems");
        this.totalPages = b.getInt("totalPages");
        this.page = b.getInt("page");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        final Bundle bundle = new Bundle();
        // Each element is written through its own writeToParcel; reading them back relies on each
        // element class having its own CREATOR.
        bundle.putParcelableArrayList("items", (ArrayList<? extends Parcelable>) this.items);
        bundle.putInt("itemsPerPage", this.itemsPerPage);
        bundle.putInt("totalItems", this.totalItems);
        // The raw totalPages field is written, not getTotalPages(), so a derived count is not
        // stored and is worked out again after unparceling.
        bundle.putInt("totalPages", this.totalPages);
        bundle.putInt("page", this.page);
        parcel.writeBundle(bundle);
    }

    /**
     * 取得次項目の一覧を返します。
     *
     * @return 項目一覧
     */
    public List<T> getItems() {
        return this.items;
    }

    /**
     * 取得次項目の一覧を設定します。
     *
     * @param items 項目一覧
     */
    public void setItems(final List<T> items) {
        this.items = items;
    }

    /**
     * 絞り込み条件にヒットした項目の総数を取得します。
     *
     * @return 項目の総数
     */

    public int getTotalItems() {
        return this.totalItems;
    }

    /**
     * 絞り込み条件にヒットした項目の総数を設定します。
     *
     * @param totalItems 項目の総数
     */
    public void setTotalItems(final int totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * 1ページあたりの取得次項目の合計を取得します。
     *
     * @return 1ページあたりの取得次項目の合計
     */

    public int getItemsPerPage() {
        return this.itemsPerPage;
    }

    /**
     * 1ページあたりの取得次項目の合計を設定します。
     *
     * @param itemsPerPage 1ページあたりの取得次項目の合計
     */
    public void setItemsPerPage(final int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * ページ番号を取得します。
     *
     * @return ページ番号
     */
    public int getPage() {
        return this.page;
    }

    /**
     * ページ番号を設定します。
     *
     * @param page ページ番号
     */
    public void setPage(final int page) {
        this.page = page;
    }

    /**
     * 総ページ数を取得します。
     *
     * @return 総ページ数
     */
    public int getTotalPages() {
        // A nonzero stored value wins; otherwise the count is derived. Example: totalItems 45 and
        // itemsPerPage 10 give ceil(4.5) = 5, and totalItems 0 gives 0. When itemsPerPage is 0 the
        // method returns 0 before any division.
        if (this.totalPages != 0) {
            return this.totalPages;
        } else if (this.getItemsPerPage() == 0) {
            return 0;
        } else {
            return (int) Math.ceil(((double) this.getTotalItems()) / ((double) this.getItemsPerPage()));
        }
    }

    /**
     * 総ページ数を設定します。
     *
     * @param totalPages 総ページ数
     */
    public void setTotalPages(final int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * The Creator uses the raw type, so the element type T is not restored and callers cast the
     * result, as IchibaProductSearchResult does.
     */
    public static final Creator<IchibaPaginatedResult> CREATOR = new Creator<IchibaPaginatedResult>() {
        @Override
        public IchibaPaginatedResult createFromParcel(final Parcel in) {
            return new IchibaPaginatedResult(in);
        }

        @Override
        public IchibaPaginatedResult[] newArray(final int size) {
            return new IchibaPaginatedResult[size];
        }
    };
}
