package com.valvilio.shopping.common.network.apidomain;

import android.location.Location;
import android.net.Uri;

import com.valvilio.shopping.applaunch.GMLocationManager;

/**
 * Picks the RAE API domain of the datacenter nearest to the last known location.
 */
public class RAEDomainManager implements GMLocationManager.DefaultMarketplaceListener {

    private static final String TAG = RAEDomainManager.class.getSimpleName();

    private Location lastLocation;

    /**
     * Each call builds a new manager with no location, so a location fed to one instance is not
     * seen by another.
     */
    public static RAEDomainManager getInstance() {
        return new RAEDomainManager();
    }

    private RAEDomainManager() {
    }

    /**
     * @return The api geo domain, or null if no geo domain is found.
     */
    public final String getRAEGeoDomain() {
        // Without a location no datacenter is chosen and the method returns null.
        if (lastLocation != null) {
            RaeDatacenter selectedDatacenter = null;
            // Starting at Float.MAX_VALUE lets the first datacenter always win the first
            // comparison; ties keep the earlier enum constant.
            float shortestDistanceToDatacenter = Float.MAX_VALUE;
            for (RaeDatacenter raeDatacenter : RaeDatacenter.values()) {
                float distanceToThisDatacenter = lastLocation.distanceTo(raeDatacenter
                        .getGeoLocation());
                if (distanceToThisDatacenter < shortestDistanceToDatacenter) {
                    shortestDistanceToDatacenter = distanceToThisDatacenter;
                    selectedDatacenter = raeDatacenter;
                }
            }

            // A nearest datacenter without an API domain also yields null rather than a fallback.
            if (selectedDatacenter != null && selectedDatacenter.getApiDomain() != null) {
                return selectedDatacenter.getApiDomain().toString();
            }
        }

        return null;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // A later null location clears the stored one, so the geo domain becomes null again.
        lastLocation = location;
    }

    @Override
    public final void onLocationUnavailable() {
        // No op
    }

    @Override
    public final void onCoordinatesReceived(String lat, String lng) {
        // No op
    }

    @Override
    public final void onError(String message) {
        // No op
    }

    /**
     * @return The uri resolved by the datacenter, or null if the uri is null.
     */
    public static String resolveDatacenterDomain(Uri brandedUri) {
        // Null is passed through without asking RaeDatacenter.
        return brandedUri == null ? null : RaeDatacenter.resolveDomain(brandedUri);
    }

    public static String resolveDatacenterHost(Uri uri) {
        return uri == null ? null : RaeDatacenter.resolveHost(uri);
    }
}
