/*
 * Decodes an IntPairParcel from a safe-parcel body. Field 1 becomes width and field 2 becomes
 * height, both defaulting to 0 when absent, matching the numbers IntPairParcel writes.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntPairParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int height = 0;
        int width = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Fields may arrive in any order; each header's low 16 bits pick the target, and a
            // repeated number overwrites the earlier value.
            switch ('\uffff' & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;

                case 1:
                    width = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    height = SafeParcelReader.readInt(parcel, header);
                    break;

            }
        }
        // Confirms the loop consumed the body exactly up to the header's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntPairParcel(width, height);

    }

    @Override
    public final Object[] newArray(int size) {
        return new IntPairParcel[size];
    }

}
