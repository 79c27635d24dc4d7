/*
 * A Gson factory that hands back the static adapter a model class keeps for itself. It does this
 * when the requested raw type is one of seven Global Mall model classes. For any other type it
 * returns null, so Gson goes on to its next factory.
 */
package jp.co.valvilio.api.common.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaignParameters;
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount;
import jp.co.valvilio.api.globalmall.model.GMCampaignRestriction;
import jp.co.valvilio.api.globalmall.model.GMCampaignRule;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.MultiLang;

/**
 * Global Mall type adapters factory, used for handling conversions between model classes
 * and JSON representations by Gson.
 */
public class GMTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The raw type is matched with equals, so a subclass of a listed class gets no adapter
        // from here.
        final Class<? super T> rawType = type.getRawType();
        TypeAdapter<T> adapter = null;
        if (rawType.equals(GMBridgeCampaign.class)) {
            // The unchecked cast holds because the raw type was just matched to the class whose
            // adapter is returned.
            adapter = (TypeAdapter<T>) GMBridgeCampaign.TYPE_ADAPTER;
        }
        else if (rawType.equals(MultiLang.class)) {
            adapter = (TypeAdapter<T>) MultiLang.TYPE_ADAPTER;
        }
        else if(rawType.equals(GMBridgeDiscount.class)) {
            adapter = (TypeAdapter<T>) GMBridgeDiscount.discountAdapter;
        }
        else if(rawType.equals(GMShopItem.class)) {
            adapter = (TypeAdapter<T>) GMShopItem.jsonAdapter;
        }
        else if (rawType.equals(GMCampaignRule.class)) {
            adapter = (TypeAdapter<T>) GMCampaignRule.adapter;
        }
        else if (rawType.equals(GMBridgeCampaignParameters.class)) {
            adapter = (TypeAdapter<T>) GMBridgeCampaignParameters.JSON_ADAPTER;
        }
        else if (rawType.equals(GMCampaignRestriction.class)) {
            adapter = (TypeAdapter<T>) GMCampaignRestriction.adapter;
        }
        return adapter;
    }
}
