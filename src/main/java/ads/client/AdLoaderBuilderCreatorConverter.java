/*
 * Turns an IBinder into an AdLoaderBuilderCreator through the shared singleton INSTANCE, returning
 * null for a null input.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzcbp;

public final class AdLoaderBuilderCreatorConverter implements zzcbp {
  public static final AdLoaderBuilderCreatorConverter INSTANCE = new AdLoaderBuilderCreatorConverter();

  @Override
  public final Object zza(Object obj) {
    if (obj == null) {
      return null;
    }
    else {
      IInterface localInterface = ((IBinder)obj).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
      // queryLocalInterface yields the object itself when the binder lives in this process, so a
      // same-process AdLoaderBuilderCreator is reused; otherwise the binder is wrapped in a new
      // AdLoaderBuilderCreator.
      return localInterface instanceof AdLoaderBuilderCreator ? (AdLoaderBuilderCreator)localInterface : new AdLoaderBuilderCreator((IBinder)obj);
    }
  }
}
