package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import S0.SafeParcelWriter;
import t5.AbstractSafeParcelable;

/**
 * Safe-parcelable pair of ints, written as fields 1 and 2.
 */
public final class IntPairParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntPairParcel> CREATOR = new IntPairParcelCreator();
    public final int width;
    public final int height;

    @Override
    public final void writeToParcel(Parcel parcel, int ignoredFlags) {
        // Opens the object header; r() below closes it with the final length.
        int headerPosition = SafeParcelWriter.q(20293, parcel);
        // Field 1 is declared four bytes long, so exactly one writeInt must follow.
        SafeParcelWriter.p(parcel, 1, 4);
        parcel.writeInt(this.width);
        SafeParcelWriter.p(parcel, 2, 4);
        parcel.writeInt(this.height);
        SafeParcelWriter.r(headerPosition, parcel);
    }

    public IntPairParcel(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
