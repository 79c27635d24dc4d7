/*
 * Glide module that routes every GlideUrl-to-InputStream load through OkHttp, using a client with
 * 20-second connect and read timeouts. applyOptions leaves the builder's defaults unchanged.
 */
package tw.com.valvilio.rakuemon.utility;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

@Deprecated
public class OkHttpGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public final void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        okhttpBuilder.connectTimeout(20, TimeUnit.SECONDS);
        okhttpBuilder.readTimeout(20, TimeUnit.SECONDS);
        // replace removes Glide's existing loaders for this model and data pair, so these loads go
        // only through this factory.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okhttpBuilder.build()));
    }
}
