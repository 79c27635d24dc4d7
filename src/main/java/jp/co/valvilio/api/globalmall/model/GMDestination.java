/*
 * Describes a destination by name, a Type (domestic, international or unknown) and a list of
 * GMLocation. It is filled by Gson or from a parcel, and the parcel uses the JSON names as Bundle
 * keys. Equality compares the Gson JSON of both objects. The locations therefore count through
 * their own JSON form and in list order, so the same locations in a different order are not equal.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GMDestination implements Parcelable
{
    public GMDestination( Parcel in )
    {
        Bundle bundle = in.readBundle( getClass().getClassLoader() );
        name = bundle.getString( "name" );
        // The enum was stored with putSerializable, which works because every enum is
        // Serializable, and it is cast back here; a stored null gives null.
        type = (Type) bundle.get( "type" );
        locations = bundle.getParcelableArrayList( "locations" );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals( Object obj )
    {
        boolean isEqual = false;
        if ( obj == null )
        {
            return false;
        }
        if ( obj == this )
        {
            return true;
        }
        if ( !( obj instanceof GMDestination ) )
        {
            return false;
        }
        GMDestination destination = (GMDestination) obj;
        // Default Gson leaves out null fields, so a null name or type matches only another null.
        Gson gson = new Gson();
        isEqual = gson.toJson( this ).equals( gson.toJson( destination ) );
        return isEqual;
    }

    public ArrayList<GMLocation> getLocations()
    {
        return locations;
    }

    public String getName()
    {
        return name;
    }

    public Type getType()
    {
        return type;
    }

    public void setLocations( ArrayList<GMLocation> locations )
    {
        this.locations = locations;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public void setType( Type type )
    {
        this.type = type;
    }

    @Override
    public void writeToParcel( Parcel out, int flags )
    {
        Bundle bundle = new Bundle();
        bundle.putString( "name", name );
        // putSerializable writes the enum as a Serializable object.
        bundle.putSerializable( "type", type );
        bundle.putParcelableArrayList( "locations", locations );
        out.writeBundle( bundle );
    }

    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "type")
    private Type type;
    @SerializedName(value = "locations")
    private ArrayList<GMLocation> locations;
    public static final Parcelable.Creator<GMDestination> CREATOR = new Parcelable.Creator<GMDestination>()
    {
        @Override
        public GMDestination createFromParcel( Parcel in )
        {
            return new GMDestination( in );
        }

        @Override
        public GMDestination[] newArray( int size )
        {
            return new GMDestination[size];
        }
    };

    /**
     * Gson's default enum mapping uses the constant name, so the value string plays no part in
     * JSON. UNKNOWN carries a null value.
     */
    public static enum Type
    {
        DOMESTIC( "DOMESTIC" ), INTERNATIONAL( "INTERNATIONAL" ), UNKNOWN( null );
        public final String value;

        private Type( String value )
        {
            this.value = value;
        }
    };
}
