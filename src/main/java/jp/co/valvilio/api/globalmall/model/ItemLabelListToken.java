package jp.co.valvilio.api.globalmall.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the generic ArrayList<GMLabel> type for Gson, which it cannot get from a class
 * literal.
 */
class ItemLabelListToken extends TypeToken<ArrayList<GMLabel>> {
    public ItemLabelListToken() {
    }
}
