package tw.com.valvilio.rakuemon.model;

import tw.com.valvilio.rakuemon.service.model.PickupItemsHistoryRecordUsage;

/**
 * A gift of one exchange history entry: its name and the campaign it came from.
 */
public class GiftsBean implements PickupItemsHistoryRecordUsage {

    private String name;
    private String campaignName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }
}
