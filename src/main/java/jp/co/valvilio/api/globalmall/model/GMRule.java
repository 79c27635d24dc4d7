/*
 * Holds one restriction rule, built either from the API response rule or restored from a Parcel,
 * and written back through writeToParcel. Parcelling goes through a single Bundle whose keys the
 * Parcel constructor reads back exactly as writeToParcel writes them. Enums travel as their
 * constant names and are left out when null. Lookups run over the components list: findComponent
 * returns the first entry matching a page and type, hasComponent and getProductPlaceHolder build
 * on the same scan, and filterLabels picks the labels whose ids this rule lists.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GMRule implements Parcelable {
    @SerializedName("ruleId")
    private String ruleId;

    /**
     * Bundle key and JSON key are both "isEnabled"; GMRestriction.findRuleByType skips rules where
     * this is false.
     */
    @SerializedName("isEnabled")
    private boolean enabled;

    @SerializedName("description")
    private MultiLang description;

    @SerializedName("frequency")
    private Frequency frequency;

    /**
     * Stays null when the response type is empty or is not one of the constant names below.
     */
    @SerializedName("type")
    private Type type;

    /**
     * Null when createComponents failed, and findComponent and getProductPlaceHolder then return
     * null.
     */
    @SerializedName("components")
    private ArrayList<GMRuleComponent> components;

    /**
     * May be null, and filterLabels then returns an empty list.
     */
    @SerializedName("labelIds")
    private List<String> labelIds;

    @SerializedName("exceptionCategoryIds")
    private List<String> exceptionCategoryIds;

    public static final Creator<GMRule> CREATOR = new Creator<GMRule>() {
        @Override
        public GMRule createFromParcel(Parcel in) {
            return new GMRule(in);
        }

        @Override
        public GMRule[] newArray(int size) {
            return new GMRule[size];
        }
    };

    /**
     * Rule frequency
     */
    public enum Frequency {
        @SerializedName("ONCE_PER_SESSION")
        ONCE_PER_SESSION,
        @SerializedName("ALWAYS")
        ALWAYS,
        @SerializedName("DEFAULT")
        DEFAULT
    }

    /**
     * Rule types
     */
    public enum Type {
        @SerializedName("ADULT_PRODUCTS_PLACEHOLDER_PAGE")
        ADULT_PRODUCTS_PLACEHOLDER_PAGE,
        @SerializedName("ADULT_PRODUCTS_VALIDATION")
        ADULT_PRODUCTS_VALIDATION,
        @SerializedName("ADULT_PRODUCTS_SEARCH")
        ADULT_PRODUCTS_SEARCH,
        @SerializedName("NO_RANKING")
        NO_RANKING,
        @SerializedName("HIDE_IN_RECOMMENDATION")
        HIDE_IN_RECOMMENDATION
    }

    /**
     * Constructs the GMRule object from the API response rule
     *
     * @param rule The model rule to be converted
     */
    public GMRule(final ShopItemResponse.Rule rule) {
        // The response id is stored in its string form, and the same string is what writeToParcel
        // puts under "ruleId".
        this.ruleId = rule.getRuleId().toString();
        this.enabled = rule.isEnabled();
        this.description = new MultiLang(rule.getDescription());
        // valueOf needs the exact constant name: "ALWAYS" gives ALWAYS, while "always" throws, is
        // caught, and leaves frequency null, the same as an empty or null value that skips the
        // block.
        if (!TextUtils.isEmpty(rule.getFrequency())) {
            try {
                this.frequency = Frequency.valueOf(rule.getFrequency());
            } catch (final Exception exception) {
                // unknown frequency is left unset
                rule.getFrequency();
            }
        }
        if (!TextUtils.isEmpty(rule.getType())) {
            try {
                this.type = Type.valueOf(rule.getType());
            } catch (final Exception exception) {
                // unknown type is left unset
                rule.getType();
            }
        }
        this.components = createComponents(rule.getComponents());
        // The response lists are held directly here; writeToParcel copies them into ArrayLists,
        // because the Bundle needs that type.
        this.labelIds = rule.getLabelIds();
        this.exceptionCategoryIds = rule.getExceptionCategoryIds();
    }

    public GMRule(Parcel in) {
        // The class loader of this class is passed so the nested Parcelables (description,
        // components) can be rebuilt from the Bundle.
        final Bundle values = in.readBundle(getClass().getClassLoader());
        this.ruleId = values.getString("ruleId");
        // A missing key reads as false, so the rule comes back disabled.
        this.enabled = values.getBoolean("isEnabled");
        this.description = values.getParcelable("description");
        // The string here was written with name(), so valueOf maps it back to the same constant;
        // when the key is absent the field stays null.
        if (!TextUtils.isEmpty(values.getString("frequency"))) {
            this.frequency = Frequency.valueOf(values.getString("frequency"));
        }
        if (!TextUtils.isEmpty(values.getString("type"))) {
            this.type = Type.valueOf(values.getString("type"));
        }
        this.components = values.getParcelableArrayList("components");
        this.labelIds = values.getStringArrayList("labelIds");
        this.exceptionCategoryIds = values.getStringArrayList("exceptionCategoryIds");
    }

    /**
     * Converts API response components into rule components
     *
     * @param componentsArray The response models to be converted
     * @return array list of converted models
     */
    public static ArrayList<GMRuleComponent> createComponents(final List<ShopItemResponse.Component> componentsArray) {
        // The try spans the whole loop, so a null list (the for-each throws) or any single
        // component that fails to convert makes the result null rather than a partial list.
        try {
            final ArrayList<GMRuleComponent> outputArray = new ArrayList<>();
            for (final ShopItemResponse.Component iterator : componentsArray) {
                outputArray.add(new GMRuleComponent(iterator));
            }
            return outputArray;
        } catch (final Exception exception) {
            return null;
        }
    }

    /**
     * Copies a string list
     *
     * @param stringArray The input array of string where the output should be copied from
     * @return string array list of the copy
     */
    public static ArrayList<String> copyStringList(final List<String> stringArray) {
        // Turns any List into the ArrayList that putStringArrayList requires; a null input throws
        // inside the loop and comes back as null.
        try {
            final ArrayList<String> stringOutputArray = new ArrayList<>();
            for (final String idIterator : stringArray) {
                stringOutputArray.add(idIterator);
            }
            return stringOutputArray;
        } catch (final Exception exception) {
            return null;
        }
    }

    /**
     * Filters the labels using the label id of the rule
     *
     * @param labels The labels of the rule
     * @return a list of the filtered labels
     */
    public ArrayList<GMLabel> filterLabels(final ArrayList<GMLabel> labels) {
        // Never null: the result is empty when labelIds or labels is null.
        final ArrayList<GMLabel> outputLabels = new ArrayList<>();
        if (this.labelIds != null && labels != null) {
            for (final GMLabel label : labels) {
                // All four checks must pass; with labelIds ["L1"], an enabled visible L1 is kept,
                // while a hidden L1 or an enabled L2 is dropped. Input order is preserved.
                if (label.isEnabled()
                        && label.isVisibleToShopper()
                        && label.getLabelId() != null
                        && this.labelIds.contains(label.getLabelId())) {
                    outputLabels.add(label);
                }
            }
        }
        return outputLabels;
    }

    /**
     * Loops rule components looking for a match
     *
     * @param page The page of the component used
     * @param type The type of the component used
     * @return the component if found
     */
    public GMRuleComponent findComponent(final GMRuleComponent.Page page, final GMRuleComponent.Type type) {
        // A null page returns null at once, and a null type never matches because equals(null) is
        // false; the first match in list order wins.
        if (this.components != null && page != null) {
            for (final GMRuleComponent iterator : this.components) {
                if (iterator.getPage() != null
                        && iterator.getPage().equals(page)
                        && (iterator.getType() != null && iterator.getType().equals(type))) {
                    return iterator;
                }
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @param page          The page of the component used
     * @param componentType The type of the component used
     * @return true if the rule has the component specified
     */
    public boolean hasComponent(final GMRuleComponent.Page page, final GMRuleComponent.Type componentType) {
        // GMRestriction.findComponentId calls this before findComponent, so the list is scanned
        // twice with the same arguments.
        return findComponent(page, componentType) != null;
    }

    /**
     * @return true if the rule is enabled otherwise false
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public ArrayList<GMRuleComponent> getComponents() {
        return this.components;
    }

    public MultiLang getDescription() {
        return this.description;
    }

    public List<String> getExceptionCategoryIds() {
        return this.exceptionCategoryIds;
    }

    public GMRule.Frequency getFrequency() {
        return this.frequency;
    }

    public List<String> getLabelIds() {
        return this.labelIds;
    }

    /**
     * A fixed lookup for the PRODUCT page with type PLACEHOLDER_PAGE; it returns the first match's
     * definition, which can itself be null.
     */
    public GMRuleComponentDefinition getProductPlaceHolder() {
        // Like findComponent, a null components list gives null.
        if (this.components != null) {
            for (final GMRuleComponent iterator : this.components) {
                if (iterator.getType() == GMRuleComponent.Type.PLACEHOLDER_PAGE
                        && iterator.getPage() == GMRuleComponent.Page.PRODUCT) {
                    return iterator.getDefinition();
                }
            }
        }
        return null;
    }

    public String getRuleId() {
        return this.ruleId;
    }

    public Type getType() {
        return this.type;
    }

    public void setComponents(final ArrayList<GMRuleComponent> cand) {
        this.components = cand;
    }

    public void setDescription(final MultiLang desc) {
        this.description = desc;
    }

    public void setEnabled(final boolean en) {
        this.enabled = en;
    }

    public void setFrequency(final Frequency freq) {
        this.frequency = freq;
    }

    public void setRuleId(final String cand) {
        this.ruleId = cand;
    }

    public void setType(final Type type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        final Bundle values = new Bundle();
        // Each key matches the one the Parcel constructor reads.
        values.putString("ruleId", this.ruleId);
        values.putBoolean("isEnabled", this.enabled);
        values.putParcelable("description", this.description);
        // A null enum is written as an absent key, which the constructor reads back as null.
        if (this.frequency != null) {
            values.putString("frequency", this.frequency.name());
        }
        if (this.type != null) {
            values.putString("type", this.type.name());
        }
        values.putParcelableArrayList("components", this.components);
        // copyStringList gives null for a null list, so the key holds null and the constructor
        // reads null back.
        values.putStringArrayList("labelIds", copyStringList(this.labelIds));
        values.putStringArrayList("exceptionCategoryIds", copyStringList(this.exceptionCategoryIds));
        parcel.writeBundle(values);
    }
}
