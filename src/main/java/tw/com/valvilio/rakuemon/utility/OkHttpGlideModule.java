package tw.com.valvilio.rakuemon.utility;

import Me.A_2;

import U3.b_2;

import android.content.Context;

import com.bumptech.glide.Registry;

import java.util.concurrent.TimeUnit;

@Deprecated
public class OkHttpGlideModule implements b_2 {
    @Override
    public final void a(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        // Read and connect timeouts are both 20 seconds, so image loads do not hang.
        A_2.a_2 okhttpBuilder = new A_2.a_2();
        okhttpBuilder.b(20, TimeUnit.SECONDS);
        okhttpBuilder.d(20, TimeUnit.SECONDS);
        // Swaps Glide's URL loading for this HTTP client, which is made once per app.
        registry.j(new OkHttpUrlLoader.Factory(new A_2(okhttpBuilder)));
    }
}
