package app.platform.channel;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public final class MethodCall {
    public final Object arguments;
    /**
     * Declared Serializable so it can hold either a name String or an AtomicInteger.
     */
    public final Serializable method;

    // This class also serves as a holder of two counters.
    public MethodCall() {
        this.method = new AtomicInteger();
        this.arguments = new AtomicInteger();
    }

    /**
     * For a call, method holds the name and arguments holds the payload, which may be null.
     */
    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
