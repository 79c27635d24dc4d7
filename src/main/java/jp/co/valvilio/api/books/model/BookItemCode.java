/*
 * Wraps a single code string that Gson reads from the JSON object's "value" field, and parcels it
 * as one Bundle entry.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookItemCode implements Parcelable {

    public static final Parcelable.Creator<BookItemCode> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new BookItemCode(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BookItemCode[size];
        }

    };

    @SerializedName("value")
    private final String value;

    public BookItemCode() {
        this.value = "";
    }

    public BookItemCode(Parcel in) {
        Bundle param = in.readBundle(this.getClass().getClassLoader());
        this.value = param.getString("value");
    }

    public String getValue() {
        return this.value;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

        Bundle param = new Bundle();

        // Concatenating with an empty string always puts a String into the bundle; when value is
        // null, the stored text is "null".
        param.putString("value", value + "");

        dest.writeBundle(param);

    }

}
