/*
 * Holds the start and end of a daylight saving period as raw strings under the JSON keys start and
 * end, which are also the Bundle keys. Equality serializes both objects with Gson and compares the
 * JSON text. Any field Gson writes therefore takes part in the comparison, including fields added
 * later.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class GMDaylightSavingTime implements Parcelable
{
    public GMDaylightSavingTime()
    {
    }

    @Override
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
        if ( !( obj instanceof GMDaylightSavingTime ) )
        {
            return false;
        }
        GMDaylightSavingTime daylightSavingTime = (GMDaylightSavingTime) obj;
        boolean isEquals = false;
        // A new Gson per call uses default settings, which leave out null fields. Two objects
        // whose same fields are null produce the same JSON and so compare equal.
        Gson gson = new Gson();
        String jsonThis = gson.toJson( this );
        // Passing the class explicitly gives the same JSON as the line above, since the runtime
        // type is the same.
        String jsonObj = gson.toJson( daylightSavingTime, GMDaylightSavingTime.class );
        isEquals = jsonThis.equals( jsonObj );
        return isEquals;
    }

    public String getEnd()
    {
        return endTime;
    }

    public String getStart()
    {
        return startTime;
    }

    public void setEnd( String end )
    {
        endTime = end;
    }

    public void setStart( String start )
    {
        startTime = start;
    }

    @Override
    public void writeToParcel( Parcel out, int flags )
    {
        Bundle bundle = new Bundle();
        bundle.putString( "start", startTime );
        bundle.putString( "end", endTime );
        out.writeBundle( bundle );
    }

    public GMDaylightSavingTime( Parcel in )
    {
        // Missing keys read back as null strings.
        Bundle bundle = in.readBundle( getClass().getClassLoader() );
        startTime = bundle.getString( "start" );
        endTime = bundle.getString( "end" );
    }

    @SerializedName(value = "start")
    private String startTime;
    @SerializedName(value = "end")
    private String endTime;
    /**
     * Android uses this creator to rebuild instances, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<GMDaylightSavingTime> CREATOR = new Parcelable.Creator<GMDaylightSavingTime>()
    {
        @Override
        public GMDaylightSavingTime createFromParcel( Parcel in )
        {
            return new GMDaylightSavingTime( in );
        }

        @Override
        public GMDaylightSavingTime[] newArray( int size )
        {
            return new GMDaylightSavingTime[size];
        }
    };
}
