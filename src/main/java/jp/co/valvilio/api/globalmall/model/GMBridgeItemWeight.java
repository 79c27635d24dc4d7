/*
 * Holds a shipping weight as a unit code and a value, both kept as strings without parsing. It is
 * built from a ShopItemResponse.ItemWeight, by Gson through the JSON names, or from a parcel. The
 * parcel carries both strings in a Bundle whose keys match the JSON names. Two weights are equal
 * when both strings match null-safely.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse;

import jp.co.valvilio.api.utils.ModelUtils;
import com.google.gson.annotations.SerializedName;

public class GMBridgeItemWeight implements Parcelable
{
    public GMBridgeItemWeight()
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
        if ( !( obj instanceof GMBridgeItemWeight ) )
        {
            return false;
        }
        GMBridgeItemWeight itemWeight = (GMBridgeItemWeight) obj;
        boolean b = false;
        // Single & evaluates both comparisons, so each field is compared even when the first
        // already differs.
        b = ModelUtils.equalsNullSafe( unitCode, itemWeight.unitCode ) & ModelUtils.equalsNullSafe( value, itemWeight.value );
        return b;
    }

    public String getUnitCode()
    {
        return unitCode;
    }

    public String getValue()
    {
        return value;
    }

    public void setUnitCode( String unitCode )
    {
        this.unitCode = unitCode;
    }

    public void setValue( String value )
    {
        this.value = value;
    }

    public void writeToParcel( Parcel dest, int flags )
    {
        Bundle bundle = new Bundle();
        bundle.putString( FIELD_UNIT_CODE, unitCode );
        bundle.putString( FIELD_VALUE, value );
        dest.writeBundle( bundle );
    }

    /**
     * The weight argument must be non-null; a null unit code or value in it simply leaves the
     * field null, which is its default anyway.
     */
    public GMBridgeItemWeight( ShopItemResponse.ItemWeight weight )
    {
        if ( weight.getUnitCode() != null )
        {
            this.unitCode = weight.getUnitCode();
        }
        if ( weight.getValue() != null )
        {
            this.value = weight.getValue();
        }
    }

    public GMBridgeItemWeight( Parcel in )
    {
        // Strings missing from the Bundle come back as null.
        Bundle bundle = in.readBundle( getClass().getClassLoader() );
        unitCode = bundle.getString( FIELD_UNIT_CODE );
        value = bundle.getString( FIELD_VALUE );
    }

    @SerializedName(value = "unitCode")
    private String unitCode;
    @SerializedName(value = "value")
    private String value;
    
    private static final String FIELD_UNIT_CODE = "unitCode";
    private static final String FIELD_VALUE = "value";
    
    /**
     * Android uses this creator to rebuild weights, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<GMBridgeItemWeight> CREATOR = new Parcelable.Creator<GMBridgeItemWeight>()
    {
        public GMBridgeItemWeight createFromParcel( Parcel source )
        {
            return new GMBridgeItemWeight( source );
        }
        
        public GMBridgeItemWeight[] newArray( int size )
        {
            return new GMBridgeItemWeight[size];
        }
    };
}
