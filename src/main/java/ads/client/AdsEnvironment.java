/*
 * Process-wide holder, created once through INSTANCE, that builds and keeps the objects the client
 * reads at runtime. These are a settings object, an AdsServiceProvider that groups two remote
 * creators and two services, a version string, an options object and a Random.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzbih;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbtm;
import com.google.android.gms.internal.ads.zzbxv;
import com.google.android.gms.internal.ads.zzcbg;
import com.google.android.gms.internal.ads.zzcbt;

import java.util.Random;

public final class AdsEnvironment {
    public static final AdsEnvironment INSTANCE = new AdsEnvironment();

    public final zzcbg settings;
    public final AdsServiceProvider creators;
    public final String version;
    public final zzcbt options;
    public final Random random;

    public AdsEnvironment() {
        zzcbg settings = new zzcbg();
        // Each remote creator is built from a fully qualified implementation class name handed to
        // RemoteCreator.
        AdManagerCreatorRemote creator1 = new AdManagerCreatorRemote("com.google.android.gms.ads.AdManagerCreatorImpl");
        AdLoaderBuilderCreator2 creator2 = new AdLoaderBuilderCreator2("com.google.android.gms.ads.AdLoaderBuilderCreatorImpl");
        new MobileAdsSettingCreatorRemote("com.google.android.gms.ads.MobileAdsSettingManagerCreatorImpl");
        zzbih service1 = new zzbih();
        new zzbxv();
        zzbtm service2 = new zzbtm();
        new zzbii();
        AdsServiceProvider creators = new AdsServiceProvider(creator1, creator2, service1, service2);
        // The version comes from a static method, so it does not depend on the settings instance
        // built above.
        String version = zzcbg.zzd();
        zzcbt options = new zzcbt(0, 234310000, true, false, false);
        Random random = new Random();
        this.settings = settings;
        this.creators = creators;
        this.version = version;
        this.options = options;
        this.random = random;
    }
}
