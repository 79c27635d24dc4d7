package jp.co.valvilio.api.globalmall.model;

import java.util.Comparator;

public final class CampaignComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        // Orders campaigns by sort key; a null campaign or null sort key throws.
        return ((GMBridgeCampaign) first).getSortKey().compareTo(((GMBridgeCampaign) second).getSortKey());
    }
}
