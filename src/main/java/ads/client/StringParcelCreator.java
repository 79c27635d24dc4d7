/*
 * Rebuilds a StringParcel from a safe-parcel body, keeping only field 15 and skipping every other
 * field by its recorded size.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 15 is absent, which matches a null text that StringParcel omitted
        // on write.
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ('\uffff' & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;

                case 15:
                    text = SafeParcelReader.createString(parcel, header);
                    break;

            }
        }
        // Confirms the loop ended exactly at the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringParcel(text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringParcel[size];
    }

}
