/*
 * Defers the lookup: each invoke asks the host's current container for its ServiceInstance entry,
 * so nothing is resolved when constructed.
 */
package app.di;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that retrieves ServiceInstance from ServiceHost
 */
public final class ServiceLookupThunk implements Function0 {
    public final ServiceHost host;

    public ServiceLookupThunk(ServiceHost host) {
        this.host = host;
    }

    @Override
    public Object invoke() {
        return host.getContainer().get(ServiceInstance.class);
    }
}
