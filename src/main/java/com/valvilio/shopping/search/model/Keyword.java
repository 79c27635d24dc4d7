/*
 * Holds a search keyword with a timestamp and writes them to a Parcel as a string followed by a
 * long.
 */
package com.valvilio.shopping.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model for keyword.
 *
 */
public class Keyword implements Parcelable {
    /**
     * The no-argument constructor leaves the text empty and the timestamp at zero.
     */
    public String text = "";

    public long timestamp = 0;

    /** Creator for parcelable mechanism. **/
    public static final Parcelable.Creator<Keyword> CREATOR =
            new Parcelable.Creator() {
                @Override
                public Object createFromParcel(Parcel source) {
                    return new Keyword(source);
                }

                @Override
                public Object[] newArray(int size) {
                    return new Keyword[size];
                }
            };

    public Keyword() {
    }

    public Keyword(String text, long timestamp) {
        this.text = text;
        this.timestamp = timestamp;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, text first and then timestamp;
     * changing the order on only one side would misread the Parcel.
     */
    public Keyword(Parcel source) {
        text = source.readString();
        timestamp = source.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeLong(timestamp);
    }
}
