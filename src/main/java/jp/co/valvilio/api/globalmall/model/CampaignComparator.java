package jp.co.valvilio.api.globalmall.model;

import java.util.Comparator;

public final class CampaignComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        // Orders campaigns by end time, then name; a null campaign throws.
        return GMBridgeCampaign.BY_END_TIME_AND_NAME.compare((GMBridgeCampaign) first, (GMBridgeCampaign) second);
    }
}
