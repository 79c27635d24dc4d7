package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import L4.AdFlags;
import S0.SafeParcelWriter;
import t5.AbstractSafeParcelable;

/**
 * Safe-parcelable of three ad flags, written as fields 2 to 4; no field 1 is written.
 */
public final class FlagsParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator<FlagsParcel> CREATOR = new FlagsParcelCreator();
  public final boolean manualMuteEnabled;
  public final boolean startMuted;
  public final boolean customControlsEnabled;

  @Override
  public final void writeToParcel(Parcel parcel, int ignoredFlags) {
    int headerPosition = SafeParcelWriter.q(20293, parcel);
    SafeParcelWriter.p(parcel, 2, 4);
    // Booleans are written as four-byte ints, 1 for true and 0 for false.
    parcel.writeInt(this.manualMuteEnabled ? 1 : 0);
    SafeParcelWriter.p(parcel, 3, 4);
    parcel.writeInt(this.startMuted ? 1 : 0);
    SafeParcelWriter.p(parcel, 4, 4);
    parcel.writeInt(this.customControlsEnabled ? 1 : 0);
    SafeParcelWriter.r(headerPosition, parcel);
  }

  public FlagsParcel(boolean manualMuteEnabled, boolean startMuted, boolean customControlsEnabled) {
    this.manualMuteEnabled = manualMuteEnabled;
    this.startMuted = startMuted;
    this.customControlsEnabled = customControlsEnabled;
  }

  public FlagsParcel(AdFlags adFlags) {
    // Copies the three fields from adFlags, which must not be null.
    this(adFlags.manualMuteEnabled, adFlags.startMuted, adFlags.customControlsEnabled);
  }

}
