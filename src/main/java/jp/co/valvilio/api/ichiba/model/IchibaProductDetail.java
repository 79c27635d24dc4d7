/*
 * Carries one name/value pair describing a product, which Gson fills from the name and value JSON
 * keys and which is parceled as a Bundle with the same two keys. IchibaProductItem holds a list of
 * these and parcels them as part of that list.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 商品詳細情報を表すクラスです。
 */
public class IchibaProductDetail implements Parcelable {

    /** 情報のカテゴリです。 */
    @SerializedName(value = "name")
    private String name;

    /** 情報の値です。 */
    @SerializedName(value = "value")
    private String value;

    public IchibaProductDetail() {
    }

    public IchibaProductDetail(final Parcel in) {
        final Bundle b = in.readBundle(this.getClass().getClassLoader());
        // A Bundle without these keys leaves the matching fields null.
        this.name = b.getString("name");
        this.value = b.getString("value");
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle bundle = new Bundle();
        // Either string may be null; putString accepts null, and it reads back as null.
        bundle.putString("name", this.name);
        bundle.putString("value", this.value);
        out.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * When IchibaProductItem unparcels its productDetails list, Android uses this CREATOR to
     * rebuild each entry.
     */
    public static final Creator<IchibaProductDetail> CREATOR = new Creator<IchibaProductDetail>() {
        @Override
        public IchibaProductDetail createFromParcel(final Parcel source) {
            return new IchibaProductDetail(source);
        }

        @Override
        public IchibaProductDetail[] newArray(final int size) {
            return new IchibaProductDetail[size];
        }
    };

    /**
     * 情報のカテゴリを取得します。
     *
     * @return 情報のカテゴリ
     */

    public String getName() {
        return this.name;
    }

    /**
     * 情報のカテゴリを設定します。
     *
     * @param name 情報のカテゴリ
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * 情報の値を取得します。
     *
     * @return 情報の値
     */

    public String getValue() {
        return this.value;
    }

    /**
     * 情報の値を設定します。
     *
     * @param value 情報の値
     */
    public void setValue(final String value) {
        this.value = value;
    }

}
