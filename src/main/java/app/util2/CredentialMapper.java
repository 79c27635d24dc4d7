/*
 * Turns a sign-in credential into a zzags request and also acts as a ValueSupplier. toAuthRequest
 * tests the runtime class of the credential in a fixed order. Each provider fills its own subset
 * of the zzags constructor slots. The caller's string always goes into the seventh slot and the
 * other slots are null.
 */
package app.util2;

import app.auth.Credential;
import app.auth.FacebookCredential;
import app.auth.GithubCredential;
import app.auth.GoogleCredential;
import app.auth.PlayGamesCredential;
import app.auth.ProviderCredential;
import app.auth.TwitterCredential;

import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.google.android.gms.internal.measurement.zzph;

public final class CredentialMapper implements ValueSupplier {
    /**
     * isAssignableFrom also matches subclasses, so the first check in this order that fits wins. A
     * null credential fails at getClass() with a NullPointerException.
     */
    public static zzags toAuthRequest(Credential credential, String str) {
        if (GoogleCredential.class.isAssignableFrom(credential.getClass())) {
            GoogleCredential google = (GoogleCredential) credential;
            return new zzags(google.idToken, google.accessToken, "google.com", null, null, null, str, null, null);
        }
        if (FacebookCredential.class.isAssignableFrom(credential.getClass())) {
            FacebookCredential facebook = (FacebookCredential) credential;
            return new zzags(null, facebook.accessToken, "facebook.com", null, null, null, str, null, null);
        }
        if (TwitterCredential.class.isAssignableFrom(credential.getClass())) {
            TwitterCredential twitter = (TwitterCredential) credential;
            // Twitter is the only fixed provider here that fills the fifth slot, which holds its
            // secret.
            return new zzags(null, twitter.token, "twitter.com", null, twitter.secret, null, str, null, null);
        }
        if (GithubCredential.class.isAssignableFrom(credential.getClass())) {
            GithubCredential github = (GithubCredential) credential;
            return new zzags(null, github.accessToken, "github.com", null, null, null, str, null, null);
        }
        if (PlayGamesCredential.class.isAssignableFrom(credential.getClass())) {
            PlayGamesCredential playGames = (PlayGamesCredential) credential;
            // Play Games supplies only the server auth code, in the sixth slot, and no token.
            return new zzags(null, null, "playgames.google.com", null, null, playGames.serverAuthCode, str, null, null);
        }
        if (!ProviderCredential.class.isAssignableFrom(credential.getClass())) {
            // Any credential that matches none of the listed types is rejected here.
            throw new IllegalArgumentException("Unsupported credential type.");
        }
        ProviderCredential provider = (ProviderCredential) credential;
        zzags cached = provider.cachedRequest;
        // A non-null cachedRequest is returned as it is, so the str argument is not applied to it.
        // Otherwise all the provider's own fields are used, including nonce and pending token.
        return cached != null ? cached : new zzags(provider.idToken, provider.accessToken, provider.providerId, null, provider.secret, null, str, provider.nonce, provider.pendingToken);
    }

    @Override // app.util2.ValueSupplier
    public Object getValue() {
        return zzph.zzb();
    }
}
