/*
 * Holds a party item's numeric ID and name, read from JSON by Gson and moved between Android
 * components as a Parcelable. writeToParcel stores both fields in a single Bundle under keys equal
 * to the field names. The Parcel constructor, reached through CREATOR, reads those keys back by
 * name, so the order of the get and put calls does not matter.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * パーティの詳細を表すモデルクラスです。
 */
public class IchibaPartyDetail implements Parcelable {

    /** パーティ商品のIDです。 */
    @SerializedName(value = "seqId")
    private int seqId;

    /** パーティ商品の名称です。 */
    @SerializedName(value = "partyItemName")
    private String partyItemName;

    public IchibaPartyDetail() {
    }

    public IchibaPartyDetail(final Parcel in) {
        final Bundle b = in.readBundle(this.getClass().getClassLoader());
        // A Bundle without these keys gives seqId 0 and a null name rather than an error.
        this.seqId = b.getInt("seqId");
        this.partyItemName = b.getString("partyItemName");
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        final Bundle bundle = new Bundle();
        bundle.putInt("seqId", this.seqId);
        bundle.putString("partyItemName", this.partyItemName);
        // The whole Bundle goes into the Parcel as one entry, which the constructor reads with
        // readBundle.
        parcel.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling; newArray only
     * allocates a typed array for Parcel to fill.
     */
    public static final Creator<IchibaPartyDetail> CREATOR = new Creator<IchibaPartyDetail>() {

        @Override
        public IchibaPartyDetail createFromParcel(final Parcel source) {
            return new IchibaPartyDetail(source);
        }

        @Override
        public IchibaPartyDetail[] newArray(final int size) {
            return new IchibaPartyDetail[size];
        }
    };

    /**
     * パーティ商品のIDを返します。
     *
     * @return パーティ商品のID
     */
    public int getSeqId() {
        return this.seqId;
    }

    /**
     * パーティ商品のIDを設定します。
     *
     * @param seqId パーティ商品のID
     */
    public void setSeqId(final int seqId) {
        this.seqId = seqId;
    }

    /**
     * パーティ商品の名称を取得します。
     *
     * @return パーティ商品の名称
     */
    public String getPartyItemName() {
        return this.partyItemName;
    }

    /**
     * パーティ商品の名称を設定します。
     *
     * @param partyItemName パーティ商品の名称
     */
    public void setPartyItemName(final String partyItemName) {
        this.partyItemName = partyItemName;
    }

}
