package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import S0.SafeParcelWriter;
import t5.AbstractSafeParcelable;

/**
 * Safe-parcelable holding one string, written as field 15.
 */
public final class StringParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringParcel> CREATOR = new StringParcelCreator();
    public final String text;

    @Override
    public final void writeToParcel(Parcel parcel, int ignoredFlags) {
        int headerPosition = SafeParcelWriter.q(20293, parcel);
        // With false, a null text writes nothing, so the reader gets null.
        SafeParcelWriter.k(parcel, 15, this.text, false);
        SafeParcelWriter.r(headerPosition, parcel);
    }

    public StringParcel(String text) {
        this.text = text;
    }

}
