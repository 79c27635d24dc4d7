package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable rule component: id, type, the page it applies to, and an optional definition.
 */
public class GMRuleComponent implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private Type type;

    @SerializedName("page")
    private Page page;

    @SerializedName("definition")
    private GMRuleComponentDefinition definition;

    public static final Creator<GMRuleComponent> CREATOR = new Creator<GMRuleComponent>() {
        @Override
        public GMRuleComponent createFromParcel(Parcel in) {
            return new GMRuleComponent(in);
        }

        @Override
        public GMRuleComponent[] newArray(int size) {
            return new GMRuleComponent[size];
        }
    };

    /**
     * Type of the component
     */
    public enum Type {
        @SerializedName("PLACEHOLDER_PAGE")
        PLACEHOLDER_PAGE,
        @SerializedName("SEARCH_DISPLAY_SETTING")
        SEARCH_DISPLAY_SETTING,
        @SerializedName("SEARCH_ENGINE_RESTRICTION")
        SEARCH_ENGINE_RESTRICTION,
        @SerializedName("SHOPPER_RESTRICTION")
        SHOPPER_RESTRICTION
    }

    /**
     * Page of the component
     */
    public enum Page {
        @SerializedName("CHECKOUT")
        CHECKOUT,
        @SerializedName("RAKUTEN_SEARCH")
        RAKUTEN_SEARCH,
        @SerializedName("SHOP_SEARCH")
        SHOP_SEARCH,
        @SerializedName("SHOP_CATEGORY")
        SHOP_CATEGORY,
        @SerializedName("PRODUCT")
        PRODUCT
    }

    /**
     * Converts from the API response model
     *
     * @param component response model to be converted
     */
    public GMRuleComponent(final ShopItemResponse.Component component) {
        // Throws if the response component has no id.
        this.id = component.getId().toString();
        // Unknown or blank type and page names are left null. This keeps one bad value from
        // rejecting the whole component, but such a component never matches findComponent.
        if (!TextUtils.isEmpty(component.getType())) {
            try {
                this.type = Type.valueOf(component.getType());
            } catch (final Exception exception) {
                // unknown type is left unset
                component.getType();
            }
        }
        if (!TextUtils.isEmpty(component.getPage())) {
            try {
                this.page = Page.valueOf(component.getPage());
            } catch (final Exception exception) {
                // unknown page is left unset
                component.getPage();
            }
        }
        if (component.getDefinition() != null) {
            this.definition = createDefinition(component.getDefinition());
        }
    }

    public GMRuleComponent(Parcel in) {
        final Bundle values = in.readBundle(getClass().getClassLoader());
        this.id = values.getString("id");
        if (!TextUtils.isEmpty(values.getString("type"))) {
            this.type = Type.valueOf(values.getString("type"));
        }
        // Page and type are written by name only when non-null. A missing key therefore means the
        // value was null, not invalid.
        if (!TextUtils.isEmpty(values.getString("page"))) {
            this.page = Page.valueOf(values.getString("page"));
        }
        // Present only if the response carried a definition. Otherwise it stays null.
        this.definition = values.getParcelable("definition");
    }

    /**
     * Creates a definition for the component to use with this converter
     *
     * @param definition The input definition to be converted
     * @return GMRuleComponent definition to be used with this framework
     */
    public static GMRuleComponentDefinition createDefinition(final ShopItemResponse.Definition definition) {
        return new GMRuleComponentDefinition(definition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return id of the framework component
     */
    public String getComponentId() {
        return this.id;
    }

    /**
     * @return definition of the component
     */
    public GMRuleComponentDefinition getDefinition() {
        return this.definition;
    }

    /**
     * @return page of the component
     */
    public Page getPage() {
        return this.page;
    }

    /**
     * @return type of the component
     */
    public Type getType() {
        return this.type;
    }

    /**
     * @param cand Sets the component id to be used with this framework
     */
    public void setComponentId(final String cand) {
        this.id = cand;
    }

    /**
     * @param def Sets the definition of the component
     */
    public void setDefinition(final GMRuleComponentDefinition def) {
        this.definition = def;
    }

    /**
     * @param componentPage Sets the page of the component to use with the framework
     */
    public void setPage(final Page componentPage) {
        this.page = componentPage;
    }

    /**
     * @param componentType Type of the component to be used with the framework
     */
    public void setType(final Type componentType) {
        this.type = componentType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        final Bundle values = new Bundle();
        values.putString("id", this.id);
        if (this.type != null) {
            values.putString("type", this.type.name());
        }
        if (this.page != null) {
            values.putString("page", this.page.name());
        }
        values.putParcelable("definition", this.definition);
        parcel.writeBundle(values);
    }
}
