/*
 * Lets one Function0 type serve two callers, choosing the work by kind on each invoke; the target
 * is cast per kind, so a mismatched pair, such as kind 0 with a fragment, throws
 * ClassCastException.
 */
package app.notificationstate;

import android.content.ComponentCallbacks;

import com.valvilio.shopping.App;

import decode.DecodeResult;
import http.HttpClient;
import imageloader.ComponentRegistry;
import imageloader.ImageLoader;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import network.HttpClientFactory;
import app.pages.FeaturedProductsFragment;

/**
 * Kind 0 builds the app's image loader; any other kind refreshes the target fragment.
 */
public final class AppComponentProvider implements Function0<Object> {

    public final int kind;

    /**
     * Must be an App when kind is 0 and a FeaturedProductsFragment for any other kind.
     */
    public final ComponentCallbacks target;

    public AppComponentProvider(ComponentCallbacks target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ImageLoader.Builder loaderBuilder = new ImageLoader.Builder((App) this.target);
                ComponentRegistry.Builder registryBuilder = new ComponentRegistry.Builder();
                DecodeResult.Builder decoderFactory = new DecodeResult.Builder(0);
                registryBuilder.factories.add(decoderFactory);
                loaderBuilder.componentRegistry = registryBuilder.build();
                HttpClient.Builder clientBuilder = HttpClientFactory.newBuilder();
                // lazyOf wraps a client that already exists, so it is built now rather than on
                // first use.
                loaderBuilder.callFactory = LazyKt.lazyOf(new HttpClient(clientBuilder));
                return loaderBuilder.build();
            default:
                ((FeaturedProductsFragment) this.target).onRefresh();
                // Unit stands for no value, which keeps the Function0 contract.
                return Unit.INSTANCE;
        }
    }
}
