package tw.com.valvilio.rakuemon.utility;

import E3.g_2;

import K3.j_2;
import K3.r_2;
import K3.v_2;

import Me.A_2;
import Me.f_2;

import java.io.InputStream;

/**
 * Glide model loader that fetches every URL model through the shared HTTP client.
 */
public final class OkHttpUrlLoader implements r_2<j_2, InputStream> {

    public final f_2.a_2 client;

    public OkHttpUrlLoader(f_2.a_2 client) {
        this.client = client;
    }

    @Override
    public final r_2.a_2<InputStream> b(j_2 model, int width, int height, g_2 options) {
        return new r_2.a_2<>(model, new OkHttpStreamFetcher(client, model));
    }

    @Override
    public final boolean a(j_2 model) {
        // Takes every model of this type.
        return true;
    }

    public static class Factory implements K3.s_2<j_2, InputStream> {
        private static volatile f_2.a_2 internalClient;
        private final f_2.a_2 client;

        public Factory() {
            this(getInternalClient());
        }


        /**
         * Double-checked lazy creation; volatile makes the instance visible in full to other
         * threads, so all default factories share one client.
         */
        private static f_2.a_2 getInternalClient() {
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new A_2();
                    }
                }
            }
            return internalClient;
        }

        public Factory(f_2.a_2 client) {
            this.client = client;
        }

        @Override
        public r_2<j_2, InputStream> build(v_2 multiFactory) {
            // Each loader shares this factory's client, so connections are pooled across loads.
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {

        }
    }
}
