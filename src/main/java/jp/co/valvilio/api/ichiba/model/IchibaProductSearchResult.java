/*
 * Top-level result of a product search, wrapping one paginated page of IchibaProductItem under the
 * productResult JSON key. Parceling nests three levels: this Bundle holds the
 * IchibaPaginatedResult, whose Bundle holds the item list, and each item writes its own Bundle.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 商品一覧検索APIの検索結果を表すクラスです。
 */
public class IchibaProductSearchResult implements Parcelable {

    /** 商品検索の結果を表します。 */
    @SerializedName(value = "productResult")
    IchibaPaginatedResult<IchibaProductItem> productResult = null;

    public IchibaProductSearchResult() {
    }

    public IchibaProductSearchResult(final Parcel in) {
        final Bundle b = in.readBundle(this.getClass().getClassLoader());
        // The cast is unchecked because the Parcelable read back carries no element type. The
        // class loader given to readBundle lets the nested result be rebuilt, and an absent key
        // leaves the field null.
        this.productResult = (IchibaPaginatedResult<IchibaProductItem>) b.getParcelable("productResult");
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle bundle = new Bundle();
        // putParcelable calls the nested result's own writeToParcel, which in turn writes each
        // product item.
        bundle.putParcelable("productResult", this.productResult);
        out.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IchibaProductSearchResult> CREATOR = new Creator<IchibaProductSearchResult>() {

        @Override
        public IchibaProductSearchResult createFromParcel(final Parcel source) {
            return new IchibaProductSearchResult(source);
        }

        @Override
        public IchibaProductSearchResult[] newArray(final int size) {
            return new IchibaProductSearchResult[size];
        }
    };

    /**
     * 商品検索の結果を取得します。
     *
     * @return 商品検索の結果
     */
    public IchibaPaginatedResult<IchibaProductItem> getProductResult() {
        return this.productResult;
    }

    /**
     * 商品検索の結果を設定します。
     *
     * @param productResult 商品検索の結果
     */
    public void setProductResult(final IchibaPaginatedResult<IchibaProductItem> productResult) {
        this.productResult = productResult;
    }

}
