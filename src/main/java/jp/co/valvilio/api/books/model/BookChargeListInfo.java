/*
 * Groups a charge table with its matrix detail and two discount strings. Unlike the other models
 * it writes fields straight to the Parcel without a Bundle. The constructor must therefore read
 * them in the same order: charge list, expensive discount, matrix detail, term discount.
 */
package jp.co.valvilio.api.books.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookChargeListInfo implements Parcelable {

    public static final Parcelable.Creator<BookChargeListInfo> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new BookChargeListInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BookChargeListInfo[size];
        }

    };

    @SerializedName("chargeList")
    private final BookChargeList chargeList;
    @SerializedName("expnsvDiscnt")
    private final String expensiveDiscount;
    @SerializedName("mtrxDetailList")
    private final BookMatrixDetailList matrixDetailList;
    @SerializedName("termDiscnt")
    private final String termDiscount;

    /**
     * The nested defaults are empty instances rather than null, so
     * getChargeList().getBulkBuyRule() works on a fresh object.
     */
    public BookChargeListInfo() {
        this.chargeList = new BookChargeList();
        this.expensiveDiscount = "";
        this.matrixDetailList = new BookMatrixDetailList();
        this.termDiscount = "";
    }

    public BookChargeListInfo(Parcel in) {
        // readParcelable uses the given loader to find the class named in the stream and its
        // CREATOR.
        this.chargeList = in.readParcelable(BookChargeList.class.getClassLoader());
        this.expensiveDiscount = in.readString();
        this.matrixDetailList = in.readParcelable(BookMatrixDetailList.class.getClassLoader());
        this.termDiscount = in.readString();
    }

    public BookChargeList getChargeList() {
        return this.chargeList;
    }

    public String getExpensiveDiscount() {
        return this.expensiveDiscount;
    }

    public BookMatrixDetailList getMatrixDetailList() {
        return this.matrixDetailList;
    }

    public String getTermDiscount() {
        return this.termDiscount;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Changing this order without changing the constructor shifts every later read onto the wrong
     * field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.chargeList, flags);
        dest.writeString(this.expensiveDiscount);
        dest.writeParcelable(this.matrixDetailList, flags);
        dest.writeString(this.termDiscount);
    }

}
