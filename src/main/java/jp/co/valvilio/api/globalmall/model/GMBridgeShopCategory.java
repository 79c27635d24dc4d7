/*
 * Describes one shop category: an id, a key, a display name and a hidden flag. It is built from a
 * ShopItemResponse.ShopCategory, by Gson using the FIELD_ constants as JSON names, or from a
 * parcel. Because the same constants also serve as Bundle keys, JSON and parcel stay in step when
 * a key is renamed. Equality compares all four values.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse;

import jp.co.valvilio.api.utils.ModelUtils;
import com.google.gson.annotations.SerializedName;

public class GMBridgeShopCategory implements Parcelable
{
    public GMBridgeShopCategory()
    {
    }

    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( obj == null )
        {
            return false;
        }
        if ( obj == this )
        {
            return true;
        }
        if ( !( obj instanceof GMBridgeShopCategory ) )
        {
            return false;
        }
        GMBridgeShopCategory category = (GMBridgeShopCategory) obj;
        // Single & keeps every comparison running, so the outcome does not depend on which field
        // differs first.
        boolean bool = ModelUtils.equalsNullSafe( shopCategoryId, category.shopCategoryId ) & ModelUtils.equalsNullSafe( shopCategoryKey, category.shopCategoryKey ) & ModelUtils.equalsNullSafe( displayName, category.displayName );
        // The primitive isHidden is autoboxed for the null-safe comparison; it can never be null,
        // so this is a plain boolean match.
        bool &= ModelUtils.equalsNullSafe( isHidden, category.isHidden );
        return bool;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getShopCategoryId()
    {
        return shopCategoryId;
    }

    public String getShopCategoryKey()
    {
        return shopCategoryKey;
    }

    public void setDisplayName( String displayName )
    {
        this.displayName = displayName;
    }

    public void setIsHidden( boolean hidden )
    {
        isHidden = hidden;
    }

    public void setShopCategoryId( String shopCategoryId )
    {
        this.shopCategoryId = shopCategoryId;
    }

    public void setShopCategoryKey( String shopCategoryKey )
    {
        this.shopCategoryKey = shopCategoryKey;
    }

    public void writeToParcel( Parcel dest, int flags )
    {
        Bundle bundle = new Bundle();
        bundle.putString( FIELD_SHOP_CATEGORY_ID, shopCategoryId );
        bundle.putString( FIELD_SHOP_CATEGORY_KEY, shopCategoryKey );
        bundle.putString( FIELD_DISPLAY_NAME, displayName );
        bundle.putBoolean( FIELD_IS_HIDDEN, isHidden );
        dest.writeBundle( bundle );
    }

    public GMBridgeShopCategory( ShopItemResponse.ShopCategory category )
    {
        // Id and key are copied as given, including null; the source category itself must not be
        // null.
        shopCategoryId = category.getShopCategoryId();
        shopCategoryKey = category.getShopCategoryKey();
        // isHidden() yields a nullable Boolean, and unboxing it unchecked would throw on null.
        // When it is null, the field keeps its default false.
        if ( category.isHidden() != null )
        {
            isHidden = category.isHidden();
        }
        if ( category.getDisplayName() != null )
        {
            displayName = category.getDisplayName();
        }
    }

    public GMBridgeShopCategory( Parcel in )
    {
        Bundle bundle = in.readBundle( getClass().getClassLoader() );
        shopCategoryId = bundle.getString( FIELD_SHOP_CATEGORY_ID );
        shopCategoryKey = bundle.getString( FIELD_SHOP_CATEGORY_KEY );
        // getBoolean returns false when the key is missing, which matches the field default.
        isHidden = bundle.getBoolean( FIELD_IS_HIDDEN );
        displayName = bundle.getString( FIELD_DISPLAY_NAME );
    }

    /**
     * The JSON names come from the same constants used as Bundle keys below.
     */
    @SerializedName(value = FIELD_SHOP_CATEGORY_ID)
    private String shopCategoryId;
    
    @SerializedName(value = FIELD_SHOP_CATEGORY_KEY)
    private String shopCategoryKey;
    
    /**
     * The flag is primitive, so a missing JSON value or parcel key reads as not hidden.
     */
    @SerializedName(value = FIELD_IS_HIDDEN)
    private boolean isHidden;
    
    @SerializedName(value = FIELD_DISPLAY_NAME)
    private String displayName;
    
    private static final String FIELD_SHOP_CATEGORY_ID = "shopCategoryId";
    private static final String FIELD_SHOP_CATEGORY_KEY = "shopCategoryKey";
    private static final String FIELD_IS_HIDDEN = "isHidden";
    private static final String FIELD_DISPLAY_NAME = "displayName";

    /**
     * Android uses this creator to rebuild categories, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<GMBridgeShopCategory> CREATOR = new Parcelable.Creator<GMBridgeShopCategory>()
    {
        public GMBridgeShopCategory createFromParcel( Parcel source )
        {
            return new GMBridgeShopCategory( source );
        }

        public GMBridgeShopCategory[] newArray( int size )
        {
            return new GMBridgeShopCategory[size];
        }
    };
}
