/*
 * Holds one matrix cell of a charge table: the charge amount and its column and row numbers. It
 * sits inside BookChargeListInfo and parcels its three ints through one Bundle.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookMatrixDetailList implements Parcelable {

    public static final Parcelable.Creator<BookMatrixDetailList> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new BookMatrixDetailList(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BookMatrixDetailList[size];
        }

    };

    @SerializedName("charge")
    private final int charge;
    @SerializedName("colNo")
    private final int colNo;
    @SerializedName("rowNo")
    private final int rowNo;

    /**
     * All zero, so a default instance reads as charge 0 at column 0, row 0.
     */
    public BookMatrixDetailList() {
        this.charge = 0;
        this.colNo = 0;
        this.rowNo = 0;
    }

    public BookMatrixDetailList(Parcel in) {
        Bundle param = in.readBundle(this.getClass().getClassLoader());
        // Missing keys fall back to 0, the same values the no-arg constructor uses.
        this.charge = param.getInt("charge", 0);
        this.colNo = param.getInt("colNo", 0);
        this.rowNo = param.getInt("rowNo", 0);
    }

    public int getCharge() {
        return this.charge;
    }

    public int getColNo() {
        return this.colNo;
    }

    public int getRowNo() {
        return this.rowNo;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

        Bundle param = new Bundle();

        param.putInt("charge", this.charge);
        param.putInt("colNo", this.colNo);
        param.putInt("rowNo", this.rowNo);

        dest.writeBundle(param);
    }

}
