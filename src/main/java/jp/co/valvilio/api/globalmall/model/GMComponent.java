/*
 * Groups three lists: placeholder page definitions, shopper restrictions and search display
 * settings. Their upper-case JSON names double as the Bundle keys used for parceling. Any list may
 * be null, both after Gson fills the object and after unparcelling. findSearchDisplaySetting
 * searches the settings list by id, and the other methods just get or replace a whole list.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import com.google.gson.annotations.SerializedName;

public class GMComponent implements Parcelable
{
    public GMComponent( Parcel in )
    {
        Bundle bundle = in.readBundle( getClass().getClassLoader() );
        // getParcelableArrayList returns null when a list was stored as null, so each list comes
        // back null if it went out null.
        placeholderPages = bundle.getParcelableArrayList( "PLACEHOLDER_PAGE" );
        shopperRestrictions = bundle.getParcelableArrayList( "SHOPPER_RESTRICTION" );
        searchDisplaySettings = bundle.getParcelableArrayList( "SEARCH_DISPLAY_SETTING" );
    }

    /**
     * Walks the list in order and returns the first setting whose id matches. TextUtils.equals
     * treats two nulls as equal, so a null id matches a setting that has a null id. It returns
     * null when the list is null or nothing matches.
     */
    public GMSearchDisplaySetting findSearchDisplaySetting( String id )
    {
        GMSearchDisplaySetting searchDisplaySetting = null;
        if ( searchDisplaySettings != null )
        {
            Iterator<GMSearchDisplaySetting> iterator = searchDisplaySettings.iterator();
            while ( iterator.hasNext() )
            {
                GMSearchDisplaySetting setting = iterator.next();
                if ( TextUtils.equals( setting.getId(), id ) )
                    return setting;
            }
            // Reached only when no setting matched; the local is never reassigned, so this returns
            // null.
            return searchDisplaySetting;
        }
        return null;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public ArrayList<GMRuleComponentDefinition> getPlaceholderPage()
    {
        return placeholderPages;
    }

    public ArrayList<GMSearchDisplaySetting> getSearchDisplaySettingList()
    {
        return searchDisplaySettings;
    }

    public ArrayList<GMShopperRestriction> getShopperRestriction()
    {
        return shopperRestrictions;
    }

    public void setPlaceholderPage( ArrayList<GMRuleComponentDefinition> placeholders )
    {
        placeholderPages = placeholders;
    }

    public void setSearchDisplaySetting( ArrayList<GMSearchDisplaySetting> settings )
    {
        searchDisplaySettings = settings;
    }

    public void setShopperRestriction( ArrayList<GMShopperRestriction> restrictions )
    {
        shopperRestrictions = restrictions;
    }

    @Override
    public void writeToParcel( Parcel out, int flags )
    {
        Bundle bundle = new Bundle();
        // putParcelableArrayList needs Parcelable elements, so all three element types must stay
        // Parcelable.
        bundle.putParcelableArrayList( "PLACEHOLDER_PAGE", placeholderPages );
        bundle.putParcelableArrayList( "SHOPPER_RESTRICTION", shopperRestrictions );
        bundle.putParcelableArrayList( "SEARCH_DISPLAY_SETTING", searchDisplaySettings );
        out.writeBundle( bundle );
    }

    @SerializedName(value = "PLACEHOLDER_PAGE")
    private ArrayList<GMRuleComponentDefinition> placeholderPages;
    @SerializedName(value = "SHOPPER_RESTRICTION")
    private ArrayList<GMShopperRestriction> shopperRestrictions;
    @SerializedName(value = "SEARCH_DISPLAY_SETTING")
    private ArrayList<GMSearchDisplaySetting> searchDisplaySettings;
    /**
     * Android uses this creator to rebuild components, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<GMComponent> CREATOR = new Parcelable.Creator<GMComponent>()
    {
        @Override
        public GMComponent createFromParcel( Parcel in )
        {
            return new GMComponent( in );
        }

        @Override
        public GMComponent[] newArray( int size )
        {
            return new GMComponent[size];
        }
    };
}
