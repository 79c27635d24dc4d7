package jp.co.valvilio.api.globalmall.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Captures the generic type ArrayList<String> for Gson
class GMCampaignRuleItemIdsType extends TypeToken<ArrayList<String>> {
    public GMCampaignRuleItemIdsType() {}
}
