/*
 * Decodes two string fields from a safe parcel into an AdSizeParcel, taking field 1 and field 2
 * and leaving either null when absent.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        String s2 = null;
        String s = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field order in the parcel does not matter: the low 16 bits of each header choose the
            // slot, and any other number goes to the default branch.
            switch ('\uffff' & header) {
                default:
                    SafeParcelReader.v(header, parcel);
                    break;

                case 1:
                    s = SafeParcelReader.f(header, parcel);
                    break;

                case 2:
                    s2 = SafeParcelReader.f(header, parcel);
                    break;

            }
        }
        SafeParcelReader.k(end, parcel);
        // Field 1 is the first constructor argument and field 2 the second, whatever order the
        // locals are declared in.
        return new AdSizeParcel(s, s2);

    }

    @Override
    public final Object[] newArray(int size) {
        return new AdSizeParcel[size];
    }

}
