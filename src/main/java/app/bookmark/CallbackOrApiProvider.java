/*
 * A Function0 whose behaviour is chosen by subject: it either runs the held callback and returns
 * Unit, or resolves a BrowsingHistoryApi from a BrowsingHistoryClient.
 */
package app.bookmark;

import app.browsinghistory.BrowsingHistoryApi;
import app.browsinghistory.BrowsingHistoryClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackOrApiProvider implements Function0 {
    public final java.lang.Object callback;
    public final int subject;

    public CallbackOrApiProvider(java.lang.Object callback, int subject) {
        this.subject = subject;
        this.callback = callback;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.subject) {
            case 0: {
                Function0 function0 = (Function0) this.callback;
                // Subject 0 tolerates a null callback and simply returns Unit.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            // Subject 1 calls the callback without a null check, so a null callback throws
            // NullPointerException.
            case 1: {
                ((Function0) this.callback).invoke();
                return Unit.INSTANCE;
            }
            default: {
                // Any other subject, such as 2, requires callback to be a BrowsingHistoryClient;
                // the object returned by b is cast and returned.
                return (BrowsingHistoryApi) ((BrowsingHistoryClient) this.callback).getClient().b(BrowsingHistoryApi.class);
            }
        }
    }
}
