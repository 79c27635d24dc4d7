/*
 * Converts the response definition into two one-entry string maps (contents and title) and an
 * array of option objects, leaving each part null when the response has none. For parcelling, the
 * maps go into a Bundle as Serializable values and the options as a Parcelable array. The Parcel
 * constructor reads the same three keys back.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
import jp.co.valvilio.api.utils.ModelUtils;

public class GMRuleComponentDefinition implements Parcelable {
    @SerializedName("contents")
    private Map<String, String> contents;

    @SerializedName("title")
    private Map<String, String> title;

    @SerializedName("options")
    private GMRuleComponentDefinitionOption[] options;

    public static final Creator<GMRuleComponentDefinition> CREATOR = new Creator<GMRuleComponentDefinition>() {
        @Override
        public GMRuleComponentDefinition createFromParcel(Parcel in) {
            return new GMRuleComponentDefinition(in);
        }

        @Override
        public GMRuleComponentDefinition[] newArray(int size) {
            return new GMRuleComponentDefinition[size];
        }
    };

    /**
     * Constructs the GMRuleComponentDefinition from the API response model
     *
     * @param definition The model of the definition to be converted
     */
    public GMRuleComponentDefinition(final ShopItemResponse.Definition definition) {
        // Each part is converted only when the response has it, so a definition without options
        // keeps options null rather than an empty array.
        if (definition.getContents() != null) {
            this.contents = buildContentsMap(definition.getContents());
        }
        if (definition.getTitle() != null) {
            this.title = buildTitleMap(definition.getTitle());
        }
        if (definition.getOptions() != null) {
            this.options = buildOptions(definition.getOptions());
        }
    }

    public GMRuleComponentDefinition(Parcel in) {
        final Bundle values = in.readBundle(getClass().getClassLoader());
        // The cast relies on the value stored by writeToParcel being a string map; the builders
        // below always store a HashMap.
        this.contents = (Map<String, String>) values.getSerializable("contents");
        this.title = (Map<String, String>) values.getSerializable("title");
        // getParcelableArray yields a Parcelable[], so it is passed with the element class to
        // ModelUtils.copyParcelableArray to get the typed array the field holds.
        this.options = ModelUtils.copyParcelableArray(GMRuleComponentDefinitionOption.class, values.getParcelableArray("options"));
    }

    /**
     * Only the single response value is kept, under the key "value": a contents value "X" gives
     * {"value": "X"}.
     */
    public static Map<String, String> buildContentsMap(final ShopItemResponse.Contents contents) {
        final Map<String, String> map = new HashMap<>();
        map.put("value", contents.getValue());
        return map;
    }

    public static GMRuleComponentDefinitionOption[] buildOptions(final List<ShopItemResponse.Option> options) {
        // The array is sized to the list and filled in iteration order by the counter; an empty
        // list gives a zero-length array.
        final GMRuleComponentDefinitionOption[] modelOptions = new GMRuleComponentDefinitionOption[options.size()];
        int optionCount = 0;
        for (final ShopItemResponse.Option iterator : options) {
            modelOptions[optionCount] = new GMRuleComponentDefinitionOption(iterator);
            ++optionCount;
        }
        return modelOptions;
    }

    /**
     * Uses the same "value" key as buildContentsMap, so callers read title and contents the same
     * way.
     */
    public static Map<String, String> buildTitleMap(final ShopItemResponse.Title title) {
        final Map<String, String> map = new HashMap<>();
        map.put("value", title.getValue());
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return Restriction content
     */
    public Map<String, String> getContents() {
        return this.contents;
    }

    /**
     * @return Restriction component option
     */
    public GMRuleComponentDefinitionOption[] getOptions() {
        return this.options;
    }

    /**
     * @return the title to be used with the restriction
     */
    public Map<String, String> getTitle() {
        return this.title;
    }

    /**
     * @param cont Content of the restriction
     */
    public void setContents(final Map<String, String> cont) {
        this.contents = cont;
    }

    /**
     * @param option Sets the options of the definition to be used with the framework
     */
    public void setOptions(final GMRuleComponentDefinitionOption[] option) {
        this.options = option;
    }

    /**
     * @param title The title of the restriction
     */
    public void setTitle(final Map<String, String> title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        final Bundle values = new Bundle();
        // The maps must be Serializable for putSerializable; those built here are HashMaps.
        values.putSerializable("contents", (Serializable) this.contents);
        values.putSerializable("title", (Serializable) this.title);
        values.putParcelableArray("options", this.options);
        parcel.writeBundle(values);
    }
}
