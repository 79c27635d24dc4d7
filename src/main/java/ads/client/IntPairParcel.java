package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Safe-parcelable pair of ints, written as fields 1 and 2.
 */
public final class IntPairParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntPairParcel> CREATOR = new IntPairParcelCreator();
    public final int width;
    public final int height;

    @Override
    public final void writeToParcel(Parcel parcel, int ignoredFlags) {
        // Opens the object header; finishObjectHeader below closes it with the final length.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 1 is declared four bytes long and holds one int.
        SafeParcelWriter.writeInt(parcel, 1, this.width);
        SafeParcelWriter.writeInt(parcel, 2, this.height);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public IntPairParcel(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
