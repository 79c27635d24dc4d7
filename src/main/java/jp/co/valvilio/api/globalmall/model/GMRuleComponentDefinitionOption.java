package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valvilio.rakutenapi.model.RAMultiLang;
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable option of a definition: an action plus a name map under the key "value".
 */
public class GMRuleComponentDefinitionOption implements Parcelable {
    @SerializedName("action")
    private Action action;

    @SerializedName("name")
    private Map<String, String> name;

    public static final Creator<GMRuleComponentDefinitionOption> CREATOR = new Creator<GMRuleComponentDefinitionOption>() {
        @Override
        public GMRuleComponentDefinitionOption createFromParcel(Parcel in) {
            return new GMRuleComponentDefinitionOption(in);
        }

        @Override
        public GMRuleComponentDefinitionOption[] newArray(int size) {
            return new GMRuleComponentDefinitionOption[size];
        }
    };

    /**
     * Action of the option
     */
    public enum Action {
        @SerializedName("REFERAL_PAGE")
        REFERAL_PAGE,
        @SerializedName("RAKUTEN_TOP")
        RAKUTEN_TOP
    }

    /**
     * Constructs from the API response model
     *
     * @param option The input model for the definition
     */
    public GMRuleComponentDefinitionOption(final ShopItemResponse.Option option) {
        // There is no blank check, so a null or unknown action name is caught and leaves the
        // action null.
        try {
            this.action = Action.valueOf(option.getAction());
        } catch (final Exception exception) {
            // unknown action is left unset
            option.getAction();
        }
        // Throws if the option has no name, because toValueMap reads from its argument directly.
        this.name = toValueMap(option.getName());
    }

    public GMRuleComponentDefinitionOption(Parcel in) {
        final Bundle values = in.readBundle(getClass().getClassLoader());
        if (!TextUtils.isEmpty(values.getString("action"))) {
            // Written only when non-null, so a missing key means no action.
            this.action = Action.valueOf(values.getString("action"));
        }
        // Unchecked cast of a map written by Java serialization. It may be null.
        this.name = (Map<String, String>) values.getSerializable("name");
    }

    public static Map<String, String> toValueMap(final RAMultiLang raMultiLang) {
        final Map<String, String> map = new HashMap<>();
        map.put("value", raMultiLang.getValue());
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return action type of the definition
     */
    public Action getAction() {
        return this.action;
    }

    /**
     * @return action name of the definition
     */
    public Map<String, String> getName() {
        return this.name;
    }

    /**
     * @param type Sets the action type of the definition to be used with the framework
     */
    public void setAction(final Action type) {
        this.action = type;
    }

    /**
     * @param cand Sets the action name of the definition to be used with the framework
     */
    public void setName(final Map<String, String> cand) {
        this.name = cand;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        final Bundle values = new Bundle();
        if (this.action != null) {
            values.putString("action", this.action.name());
        }
        // The name must be a Serializable map. The HashMap built by toValueMap is one.
        values.putSerializable("name", (Serializable) this.name);
        parcel.writeBundle(values);
    }
}
