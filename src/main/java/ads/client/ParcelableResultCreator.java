/*
 * Rebuilds an AdErrorParcel from a safe-parcel stream. It reads field headers until the parcel
 * position reaches the value from SafeParcelReader.w, stores field ids 1 to 5 into locals and
 * passes them to the AdErrorParcel constructor. newArray also produces AdErrorParcel arrays.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        // Fields absent from the stream keep these defaults, 0 and null.
        int intValue = 0;
        String firstString = null;
        String secondString = null;
        AdErrorParcel adErrorParcel = null;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header select the field
            char c = (char) header;
            // Id 1 is the int, ids 2 and 3 the two strings in order, id 4 a nested AdErrorParcel
            // read with its own CREATOR, and id 5 a binder; a repeated id overwrites the earlier
            // value.
            if (c == 1) {
                intValue = SafeParcelReader.q(header, parcel);
            } else if (c == 2) {
                firstString = SafeParcelReader.f(header, parcel);
            } else if (c == 3) {
                secondString = SafeParcelReader.f(header, parcel);
            } else if (c == 4) {
                adErrorParcel = (AdErrorParcel) SafeParcelReader.e(parcel, header, AdErrorParcel.CREATOR);
            } else if (c != 5) {
                SafeParcelReader.v(header, parcel);
            } else {
                binder = SafeParcelReader.p(header, parcel);
            }
        }
        SafeParcelReader.k(end, parcel);
        // The locals go to the constructor in the order int, first string, second string, nested
        // error, binder.
        return new AdErrorParcel(intValue, firstString, secondString, adErrorParcel, binder);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AdErrorParcel[i];
    }
}
