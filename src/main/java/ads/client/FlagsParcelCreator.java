/*
 * Rebuilds a FlagsParcel from a safe-parcel body by reading field headers until the body's end and
 * matching each by number to one of the three booleans.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field absent from the parcel keeps this false default.
        boolean manualMuteEnabled = false;
        boolean startMuted = false;
        boolean customControlsEnabled = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field number: a header whose low half is 3
            // sets startMuted, while 7 falls to the default branch.
            switch ('\uffff' & header) {
                default:
                    // Unknown numbers are skipped by their recorded size, so a parcel from a
                    // writer that adds new fields still parses here.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;

                case 2:
                    manualMuteEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;

                case 3:
                    startMuted = SafeParcelReader.readBoolean(parcel, header);
                    break;

                case 4:
                    customControlsEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;

            }
        }
        // Confirms that reading stopped exactly at the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FlagsParcel(manualMuteEnabled, startMuted, customControlsEnabled);

    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagsParcel[size];
    }

}
