/*
 * Carries three boolean settings across a process boundary in the safe-parcel format, writing
 * manualMuteEnabled, startMuted and customControlsEnabled as fields 2, 3 and 4 inside one object
 * header. FlagsParcelCreator reads the same field numbers back, so changing a number on one side
 * alone would leave that value false after the trip.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import L4.AdFlags;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class FlagsParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator<FlagsParcel> CREATOR = new FlagsParcelCreator();
  public final boolean manualMuteEnabled;
  public final boolean startMuted;
  public final boolean customControlsEnabled;

  @Override
  public final void writeToParcel(Parcel parcel, int ignoredFlags) {
    // The header position is kept so finishObjectHeader can fill in the body length once all three
    // fields are written.
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeBoolean(parcel, 2, this.manualMuteEnabled);
    SafeParcelWriter.writeBoolean(parcel, 3, this.startMuted);
    SafeParcelWriter.writeBoolean(parcel, 4, this.customControlsEnabled);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }

  public FlagsParcel(boolean manualMuteEnabled, boolean startMuted, boolean customControlsEnabled) {
    this.manualMuteEnabled = manualMuteEnabled;
    this.startMuted = startMuted;
    this.customControlsEnabled = customControlsEnabled;
  }

  /**
   * Copies the three matching fields of an AdFlags one for one.
   */
  public FlagsParcel(AdFlags adFlags) {
    this(adFlags.manualMuteEnabled, adFlags.startMuted, adFlags.customControlsEnabled);
  }

}
