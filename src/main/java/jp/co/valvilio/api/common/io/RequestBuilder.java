package jp.co.valvilio.api.common.io;

import android.net.Uri;

/**
 * Base of the request builders: builds request URLs on the builder's domain.
 */
public abstract class RequestBuilder {

    /**
     * The scheme and host the request URLs are built on.
     */
    public abstract Uri getDomain();

    /**
     * The URL of path on the domain, e.g. "engine/token" gives https://host/engine/token.
     */
    public String buildUrl(String path) {
        return getDomain().buildUpon().appendEncodedPath(path).build().toString();
    }
}
