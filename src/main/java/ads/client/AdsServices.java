/*
 * Single shared instance, created when the class loads, that owns three service objects built
 * without arguments. It exposes them through final fields that never change after construction.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzbcw;
import com.google.android.gms.internal.ads.zzbda;

public final class AdsServices {
    public static final AdsServices INSTANCE = new AdsServices();

    public final zzbcv primaryService;
    public final zzbcw secondaryService;
    public final zzbda tertiaryService;

    public AdsServices() {
        zzbcv service1 = new zzbcv();
        zzbcw service2 = new zzbcw();
        zzbda service3 = new zzbda();
        this.primaryService = service1;
        this.secondaryService = service2;
        this.tertiaryService = service3;
    }
}
