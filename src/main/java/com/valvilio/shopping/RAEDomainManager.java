/*
 * Chooses the RAE domain to use. The mall config's RAE URL is the default. Once onLocationChanged
 * has reported a location, resolveDomain instead returns whichever of two fixed domains lies
 * nearest to it. The domain-to-coordinates table is static and filled once when the class loads.
 * The only per-instance state is the last location; the marketplace callbacks leave it untouched.
 */
package com.valvilio.shopping;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.valvilio.shopping.applaunch.GMLocationManager;

import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

/**
 * Picks the RAE domain whose location is closest to the last known location.
 */
public class RAEDomainManager implements GMLocationManager.DefaultMarketplaceListener {

    private static final String logTag = RAEDomainManager.class.getSimpleName();

    private Context context;

    /**
     * Maps each domain to a fixed reference point; resolveDomain compares against every entry, so
     * any domain put here becomes a candidate.
     */
    private static final Map<String, Location> domainLocations =
            new HashMap<String, Location>();
    private static final String luxembourgDomain = jp.co.valvilio.api.globalmall.Config.RAE_DOMAIN_LUXEMBOURG;
    private static final String japanDomain = jp.co.valvilio.api.globalmall.Config.RAE_DOMAIN_JAPAN;

    private static final Location luxembourgLocation;
    static {
        Location loc = new Location(LocationManager.NETWORK_PROVIDER);
        loc.setLatitude(49.609552);
        loc.setLongitude(6.131579);

        luxembourgLocation = new Location(loc);
    }
    private static final Location tokyoLocation;
    static {
        Location loc = new Location(LocationManager.NETWORK_PROVIDER);
        loc.setLatitude(35.681204);
        loc.setLongitude(139.766317);

        tokyoLocation = new Location(loc);
    }

    static {
        // Static initializers run in source order, so both locations are already assigned here;
        // moving this block above them would store null values.
        domainLocations.put(luxembourgDomain, luxembourgLocation);
        domainLocations.put(japanDomain, tokyoLocation);
    }

    private Location lastLocation;

    public RAEDomainManager(Context context) {
        this.context = context;
    }

    private RAEDomainManager() { }

    public final String resolveDomain(GMMallConfig cfg) {
        String domain = cfg.getCustomProp().getRaeUrl();
        if (lastLocation != null) {
            Location location = lastLocation;
            float smallestDistance = Float.MAX_VALUE;
            String closestDomain = null;

            for (Map.Entry<String, Location> entry : domainLocations.entrySet()) {
                Location valueLocation = entry.getValue();
                String entryKey = entry.getKey();

                // distanceTo returns metres; for a fix in Paris, Luxembourg is roughly 290 km away
                // and Tokyo about 9,700 km, so the Luxembourg domain wins.
                float distance = location.distanceTo(valueLocation);
                // Strict less-than keeps the first of two equal distances, and HashMap iteration
                // order decides which entry that is.
                if (distance < smallestDistance) {
                    closestDomain = entryKey;
                    smallestDistance = distance;
                }
            }
            // closestDomain stays null only if no distance beats Float.MAX_VALUE, and in that case
            // the config URL is returned unchanged.
            if (!TextUtils.isEmpty(closestDomain)) {
                domain = closestDomain;
            }
        }

        return domain;
    }

    @Override
    public final void onMarketplaceSelected(String shoppingUrl, String currencyCode) {

    }

    @Override
    public final void onMarketplaceChanged(String shoppingUrl) {

    }

    @Override
    public final void onMarketplaceCleared() {

    }

    @Override
    public final void onLocationChanged(Location location) {
        lastLocation = location;
    }
}
