/*
 * Carries a delivery charge table's settings: cell grid sizes and types, a bulk-buy rule, a note
 * and several flags kept as strings. Gson fills the final fields from the annotated JSON names.
 * The Parcel path flattens them into one Bundle, which the Parcel constructor reads back key by
 * key. Nothing here interprets the values; callers read them through the getters.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookChargeList implements Parcelable {

    public static final Parcelable.Creator<BookChargeList> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new BookChargeList(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BookChargeList[size];
        }

    };

    /**
     * All fields are final, so an instance does not change after Gson or the Parcel constructor
     * fills it; Gson still sets final fields by reflection.
     */
    @SerializedName("bulkBuyRule")
    private final String bulkBuyRule;
    @SerializedName("cellColType")
    private final int cellColType;
    @SerializedName("cellCols")
    private final int cellCols;
    @SerializedName("cellRowType")
    private final int cellRowType;
    @SerializedName("cellRows")
    private final int cellRows;
    @SerializedName("chargeListNote")
    private final String chargeListNote;
    @SerializedName("islandChargeFlag")
    private final String islandChargeFlag;
    @SerializedName("mixCalcType")
    private final String mixCalcType;
    @SerializedName("taxExcludedFlag")
    private final String taxExcludedFlag;

    /**
     * Defaults to empty strings and zeros so an unfilled instance, such as the one
     * BookChargeListInfo creates, returns no nulls.
     */
    public BookChargeList() {
        this.bulkBuyRule = "";
        this.cellColType = 0;
        this.cellCols = 0;
        this.cellRowType = 0;
        this.cellRows = 0;
        this.chargeListNote = "";
        this.islandChargeFlag = "";
        this.mixCalcType = "";
        this.taxExcludedFlag = "";
    }

    public BookChargeList(Parcel in) {
        // A key missing from the bundle yields null for a string and 0 for an int.
        Bundle param = in.readBundle(this.getClass().getClassLoader());
        this.bulkBuyRule = param.getString("bulkBuyRule");
        this.cellColType = param.getInt("cellColType");
        this.cellCols = param.getInt("cellCols");
        this.cellRowType = param.getInt("cellRowType");
        this.cellRows = param.getInt("cellRows");
        // The bundle key "chartListNote" differs from the JSON name but matches the key written in
        // writeToParcel; both must change together or the note comes back null.
        this.chargeListNote = param.getString("chartListNote");
        this.islandChargeFlag = param.getString("islandChargeFlag");
        this.mixCalcType = param.getString("mixCalcType");
        this.taxExcludedFlag = param.getString("taxExcludedFlag");
    }

    public String getBulkBuyRule() {
        return this.bulkBuyRule;
    }

    public int getCellColType() {
        return this.cellColType;
    }

    public int getCellCols() {
        return this.cellCols;
    }

    public int getCellRowType() {
        return this.cellRowType;
    }

    public String getChargeListNote() {
        return this.chargeListNote;
    }

    public String getIslandChargeFlag() {
        return this.islandChargeFlag;
    }

    public String getMixCalcType() {
        return this.mixCalcType;
    }

    public String getTaxExcludedFlag() {
        return this.taxExcludedFlag;
    }

    public int getCellRows() {
        return this.cellRows;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Every field goes into one Bundle, so reading is by key and not by position, unlike
     * BookChargeListInfo.
     */
    public void writeToParcel(Parcel dest, int flags) {

        Bundle param = new Bundle();

        param.putString("bulkBuyRule", this.bulkBuyRule);
        param.putInt("cellColType", this.cellColType);
        param.putInt("cellCols", this.cellCols);
        param.putInt("cellRowType", this.cellRowType);
        param.putInt("cellRows", this.cellRows);
        param.putString("chartListNote", this.chargeListNote);
        param.putString("islandChargeFlag", this.islandChargeFlag);
        param.putString("mixCalcType", this.mixCalcType);
        param.putString("taxExcludedFlag", this.taxExcludedFlag);

        dest.writeBundle(param);
    }

}
