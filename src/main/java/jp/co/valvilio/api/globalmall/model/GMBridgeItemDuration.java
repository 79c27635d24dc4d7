/*
 * Holds a live start and end time as raw strings, filled by Gson through the JSON keys or by the
 * setters, and hands them out as Date objects that are parsed lazily. Each getter parses its
 * string once and caches the result in a public Date field. The setters change only the strings,
 * so a Date that is already cached is kept until that field is cleared. Equality and the
 * Bundle-based parcel round trip use only the two strings. After unparcelling, the cached dates
 * start empty and are parsed again on first access.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.valvilio.api.utils.ModelUtils;
import com.google.gson.annotations.SerializedName;

public class GMBridgeItemDuration implements Parcelable
{
    @SerializedName(value = "liveStartTime")
    private String liveStartTime;
    
    @SerializedName(value = "liveEndTime")
    private String liveEndTime;

    public GMBridgeItemDuration()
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
        if ( !(obj instanceof GMBridgeItemDuration) )
        {
            return false;
        }
        GMBridgeItemDuration itemDuration = (GMBridgeItemDuration) obj;
        boolean boolStart, boolEnd;
        boolStart = ModelUtils.equalsNullSafe( liveStartTime, itemDuration.liveStartTime );
        boolEnd = ModelUtils.equalsNullSafe( liveEndTime, itemDuration.liveEndTime );
        // Non-short-circuit & evaluates both comparisons; the result is the same as &&.
        return boolStart & boolEnd;
    }

    public Date getLiveEndTime()
    {
        // A failed or empty parse leaves the cache null, so every call after it parses the string
        // again.
        if ( liveEndDate == null )
        {
            liveEndDate = parseDate( liveEndTime );
        }
        return liveEndDate;
    }

    public Date getLiveStartTime()
    {
        if ( liveStartDate == null )
        {
            liveStartDate = parseDate( liveStartTime );
        }
        return liveStartDate;
    }

    // Returns null for an empty or unparseable date string
    public static Date parseDate( String date )
    {
        try
        {
            // The pattern needs all seven parts including three-digit milliseconds, or parse
            // throws and null is returned. Locale.US keeps digit and marker parsing independent of
            // the device locale. No time zone is set, so the text is read in the device default
            // zone. A new formatter per call avoids sharing SimpleDateFormat, which is not
            // thread-safe.
            final DateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss.SSS", Locale.US );
            if ( TextUtils.isEmpty( date ) )
                return null;
            // DateFormat.parse(String) stops once the pattern is matched, so extra text after the
            // milliseconds is ignored rather than rejected.
            return dateFormat.parse( date );
        } 
        catch ( ParseException e )
        {
            return null;
        }
    }

    public void setLiveEndTime( String liveEndTime )
    {
        this.liveEndTime = liveEndTime;
    }

    public void setLiveStartTime( String liveStartTime )
    {
        this.liveStartTime = liveStartTime;
    }

    @Override
    public void writeToParcel( Parcel out, int flags )
    {
        Bundle bundle = new Bundle();
        bundle.putString( FIELD_LIVE_START_TIME, liveStartTime );
        bundle.putString( FIELD_LIVE_END_TIME, liveEndTime );
        out.writeBundle( bundle );
    }

    public GMBridgeItemDuration( Parcel in )
    {
        // The class loader lets the Bundle resolve any app classes while unpacking; only the two
        // strings are read back.
        Bundle bundle = in.readBundle( getClass().getClassLoader() );
        liveStartTime = bundle.getString( FIELD_LIVE_START_TIME );
        liveEndTime = bundle.getString( FIELD_LIVE_END_TIME );
    }

    /**
     * The Bundle keys match the JSON names, so the parcel and Gson use the same vocabulary.
     */
    private static final String FIELD_LIVE_START_TIME = "liveStartTime";
    private static final String FIELD_LIVE_END_TIME = "liveEndTime";
    /**
     * Cache for getLiveStartTime and getLiveEndTime; it is public, so callers can reset it to
     * force a fresh parse.
     */
    public Date liveStartDate;
    public Date liveEndDate;

    public static final Parcelable.Creator<GMBridgeItemDuration> CREATOR = new Parcelable.Creator<GMBridgeItemDuration>()
    {
        @Override
        public GMBridgeItemDuration createFromParcel( Parcel in )
        {
            return new GMBridgeItemDuration( in );
        }

        @Override
        public GMBridgeItemDuration[] newArray( int size )
        {
            return new GMBridgeItemDuration[size];
        }
    };
}
