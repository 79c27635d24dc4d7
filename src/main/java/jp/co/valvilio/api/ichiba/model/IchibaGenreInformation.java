package jp.co.valvilio.api.ichiba.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of an API answer that the app passes along but does not read.
 */
public class IchibaGenreInformation implements Parcelable {

    public static final Parcelable.Creator<IchibaGenreInformation> CREATOR = new Parcelable.Creator<IchibaGenreInformation>() {
        @Override
        public IchibaGenreInformation createFromParcel(Parcel parcel) {
            return new IchibaGenreInformation();
        }

        @Override
        public IchibaGenreInformation[] newArray(int size) {
            return new IchibaGenreInformation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
