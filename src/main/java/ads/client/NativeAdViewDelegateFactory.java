/*
 * Builds a native ad view delegate for a view holder and frame through the three
 * AdCreationDelegate paths: a remote call on AdsCreatorApi, a local path, and a recorded fallback
 * that returns NativeAdViewDelegate. The local path is split again by a flag. When the flag is
 * set, the creator is loaded by class name and called over a binder; when it is clear, the
 * provider's nativeAdViewDelegateCreator builds the delegate.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.ObjectWrapper;
import a5.ViewHolder;

import com.google.android.gms.internal.ads.zzbcu;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbgl;
import com.google.android.gms.internal.ads.zzbgp;
import com.google.android.gms.internal.ads.zzbus;
import com.google.android.gms.internal.ads.zzcbq;
import com.google.android.gms.internal.ads.zzcbr;

public final class NativeAdViewDelegateFactory extends AdCreationDelegate {
  public final AdsServicesProvider factory;
  public final ViewHolder viewHolder;
  public final FrameLayout frame;
  public final Context context;

  public NativeAdViewDelegateFactory(AdsServicesProvider factory, ViewHolder viewHolder, FrameLayout frame, Context context) {
    this.factory = factory;
    this.viewHolder = viewHolder;
    this.frame = frame;
    this.context = context;
  }

  @Override
  public final Object createFallback() {
    AdsServicesProvider.recordLocalFallback(context, "native_ad_view_delegate");
    return new NativeAdViewDelegate();
  }

  @Override
  public final Object createRemote(AdsCreatorApi adsCreator) {
    // Only the view holder and frame are sent on this path; the Context is not passed.
    ObjectWrapper wrappedView = new ObjectWrapper<>(viewHolder);
    ObjectWrapper wrappedFrame = new ObjectWrapper<>(frame);
    return adsCreator.createNativeAdViewDelegate(wrappedView, wrappedFrame);
  }

  @Override
  public final Object createLocal() {
    Context context = this.context;
    zzbdc.zza(context);
    zzbcu flag = zzbdc.zzjX;
    boolean enabled = (Boolean) AdsServices.INSTANCE.tertiaryService.zza(flag);
    FrameLayout frame = this.frame;
    ViewHolder viewHolder = this.viewHolder;
    AdsServicesProvider factory = this.factory;
    // When the flag is set, the creator is looked up by class name, its binder is converted
    // through BinderConverter, and its result is wrapped by zzbgl.zzbF; the three wrapped
    // arguments and 234310000 are passed along.
    if (enabled) {
      try {
        // keeps the RemoteException handler valid; the binder call does not declare it
        if (false) {
          throw (RemoteException) null;
        }
        ObjectWrapper wrappedContext = new ObjectWrapper<>(context);
        ObjectWrapper wrappedView = new ObjectWrapper<>(viewHolder);
        ObjectWrapper wrappedFrame = new ObjectWrapper<>(frame);
        return zzbgl.zzbF(((zzbgp) zzcbr.zzb(context,
          "com.google.android.gms.ads.ChimeraNativeAdViewDelegateCreatorImpl", BinderConverter.INSTANCE))
          .zze(wrappedContext, wrappedView, wrappedFrame, 234310000));
      } catch (zzcbq | RemoteException | NullPointerException e) {
        (factory.errorReporter = zzbus.zza(context)).zzf(e, "ClientApiBroker.createNativeAdViewDelegate");
        // Each of the three caught failures is reported under the
        // ClientApiBroker.createNativeAdViewDelegate tag, and factory.errorReporter is replaced as
        // a side effect; the caller then receives null instead of a delegate.
        return null;
      }
    }
    // Reached only when the flag is clear; the flagged path either returns a delegate or returns
    // null and never falls through here.
    return factory.nativeAdViewDelegateCreator.zza(context, viewHolder, frame);
  }
}
