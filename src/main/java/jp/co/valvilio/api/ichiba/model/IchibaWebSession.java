/*
 * Holds a web session's cookie list and parcels it as an ArrayList of Parcelable Cookie objects
 * inside one Bundle. An instance comes only from a Parcel, and setCookies replaces the list.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.api.common.model.Cookie;

public class IchibaWebSession implements Parcelable {

    @SerializedName(value = "cookies")
    ArrayList<Cookie> cookies;

    public IchibaWebSession(Parcel in) {
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        // Gives null if the Bundle has no "cookies" entry.
        this.cookies = bundle.getParcelableArrayList("cookies");
    }

    public List<Cookie> getCookies() {
        // Callers get a read-only view, but changes to the list behind it still show through.
        // cookies must be non-null here, or the wrap throws NullPointerException.
        return Collections.unmodifiableList(cookies);
    }

    public List<String> getCookieStrings() {
        final List<Cookie> cookies = this.getCookies();
        // Keeps each cookie's toString() in list order, sized to the cookie count up front.
        final List<String> cookieStrings = new ArrayList<>( cookies.size() );

        for (final Cookie cookie : cookies) {
            cookieStrings.add(cookie.toString());
        }

        return cookieStrings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("cookies", this.cookies);

        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<IchibaWebSession> CREATOR = new Parcelable.Creator<IchibaWebSession>() {
        @Override
        public IchibaWebSession createFromParcel(Parcel in) {
            return new IchibaWebSession(in);
        }

        @Override
        public IchibaWebSession[] newArray(int size) {
            return new IchibaWebSession[size];
        }
    };

    public void setCookies(final ArrayList<Cookie> cookies) {
        this.cookies = cookies;
    }
}
