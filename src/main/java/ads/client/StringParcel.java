/*
 * Wraps one string for transport in the safe-parcel format, stored as field 15;
 * StringParcelCreator reads that same number back.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringParcel> CREATOR = new StringParcelCreator();
    public final String text;

    @Override
    public final void writeToParcel(Parcel parcel, int ignoredFlags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // With the final argument false, a null text writes no field at all, and the reader then
        // leaves text null.
        SafeParcelWriter.writeString(parcel, 15, this.text, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public StringParcel(String text) {
        this.text = text;
    }

}
