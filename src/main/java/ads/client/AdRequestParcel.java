/*
 * Immutable parcelable holder of 25 fields, built by a constructor that defaults three of them and
 * written out one field at a time through SafeParcelWriter. equals and hashCode cover every field
 * except adSize, so two instances that differ only in adSize compare equal. The fields are final,
 * but Bundles and lists are stored as passed rather than copied, so later changes the caller makes
 * to them show through.
 */
package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.ads.zzcbo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdRequestParcel extends AbstractSafeParcelable {
    /**
     * The reading side this creator provides must stay in step with the field numbers and order
     * that writeToParcel produces; a change to one needs a matching change to the other.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new ParcelCreator();
    public final int versionCode;
    /**
     * The deprecated fields are still written, compared and hashed, so they still decide equality.
     */
    @Deprecated
    public final long timestamp;
    @Deprecated
    public final int requestType;
    public final Bundle extras;
    public final boolean isTestDevice;
    public final int childDirected;
    @Deprecated
    public final boolean isDesignedForFamilies;
    public final List<String> keywords;
    public final int contentRating;
    public final Bundle mediationExtras;
    public final Bundle publisherExtras;
    public final String contentUrl;
    public final List<String> categoryExclusions;
    public final StringParcel publisherInfo;
    public final String requestAgent;
    public final String pageUrl;
    public final String mediationKey;
    public final List<String> neighboringContentUrls;
    public final AdSizeParcel adSize;
    public final Location location;
    public final String publisherId;
    public final boolean manualImpressions;
    public final String mediationTag;
    public final int requestCount;
    public final int requestFlags;

    /**
     * Parameter order matches the numbers 1 to 25 given to the fields in writeToParcel, not the
     * order the fields are declared in. A null extras or mediationExtras becomes a new empty
     * Bundle, and a null neighboringContentUrls becomes an empty list. Every other argument,
     * including publisherExtras, keywords and categoryExclusions, is stored as given, null
     * included.
     */
    public AdRequestParcel(
        int versionCode, long timestamp, Bundle extras, int requestType, List<String> keywords,
        boolean isTestDevice, int childDirected, boolean manualImpressions, String contentUrl, StringParcel publisherInfoParcel,
        Location location, String publisherId, Bundle mediationExtras, Bundle publisherExtras, List<String> categoryExclusions,
        String requestAgent, String pageUrl, boolean isDesignedForFamilies, AdSizeParcel adSize, int contentRating,
        String mediationKey, List<String> neighboringContentUrls, int requestFlags, String mediationTag, int requestCount) {
        Bundle resolved;
        if (extras == null) {
            resolved = new Bundle();
        } else {
            resolved = extras;
        }
        // For example, passing null for extras leaves this.extras as a fresh empty Bundle, so
        // readers of extras never get null.
        Bundle resolvedExtras = resolved;

        if (mediationExtras == null) {
            resolved = new Bundle();
        } else {
            resolved = mediationExtras;
        }
        // The parameter itself is reassigned here, so the field assignment below picks up the
        // defaulted Bundle.
        mediationExtras = resolved;

        if (neighboringContentUrls == null) {
            neighboringContentUrls = new ArrayList();
        }

        this.versionCode = versionCode;
        this.timestamp = timestamp;
        this.extras = resolvedExtras;
        this.requestType = requestType;
        this.keywords = keywords;
        this.isTestDevice = isTestDevice;
        this.childDirected = childDirected;
        this.manualImpressions = manualImpressions;
        this.contentUrl = contentUrl;
        this.publisherInfo = publisherInfoParcel;
        this.location = location;
        this.publisherId = publisherId;
        this.mediationExtras = mediationExtras;
        this.publisherExtras = publisherExtras;
        this.categoryExclusions = categoryExclusions;
        this.requestAgent = requestAgent;
        this.pageUrl = pageUrl;
        this.isDesignedForFamilies = isDesignedForFamilies;
        this.adSize = adSize;
        this.contentRating = contentRating;
        this.mediationKey = mediationKey;
        this.neighboringContentUrls = neighboringContentUrls;
        this.requestFlags = requestFlags;
        this.mediationTag = mediationTag;
        this.requestCount = requestCount;
    }

    /**
     * The instanceof check returns false for null and for any other type. The three Bundles are
     * compared through zzcbo.zza, while lists, strings, location and publisherInfo use
     * Objects.equal, which treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof AdRequestParcel)) {
            return false;
        }
        AdRequestParcel that = (AdRequestParcel) other;
        return this.versionCode == that.versionCode
                && this.timestamp == that.timestamp
                && zzcbo.zza(this.extras, that.extras)
                && this.requestType == that.requestType
                && Objects.equal(this.keywords, that.keywords)
                && this.isTestDevice == that.isTestDevice
                && this.childDirected == that.childDirected
                && this.manualImpressions == that.manualImpressions
                && Objects.equal(this.contentUrl, that.contentUrl)
                && Objects.equal(this.publisherInfo, that.publisherInfo)
                && Objects.equal(this.location, that.location)
                && Objects.equal(this.publisherId, that.publisherId)
                && zzcbo.zza(this.mediationExtras, that.mediationExtras)
                && zzcbo.zza(this.publisherExtras, that.publisherExtras)
                && Objects.equal(this.categoryExclusions, that.categoryExclusions)
                && Objects.equal(this.requestAgent, that.requestAgent)
                && Objects.equal(this.pageUrl, that.pageUrl)
                && this.isDesignedForFamilies == that.isDesignedForFamilies
                && this.contentRating == that.contentRating
                && Objects.equal(this.mediationKey, that.mediationKey)
                && Objects.equal(this.neighboringContentUrls, that.neighboringContentUrls)
                && this.requestFlags == that.requestFlags
                && Objects.equal(this.mediationTag, that.mediationTag)
                && this.requestCount == that.requestCount;
    }

    /**
     * Hashes the same 24 fields that equals compares, in the same order. Primitives are boxed into
     * the array, and Arrays.hashCode accepts null entries such as a missing contentUrl.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.versionCode, this.timestamp, this.extras, this.requestType, this.keywords, this.isTestDevice, this.childDirected, this.manualImpressions, this.contentUrl, this.publisherInfo, this.location, this.publisherId, this.mediationExtras, this.publisherExtras, this.categoryExclusions, this.requestAgent, this.pageUrl, this.isDesignedForFamilies, this.contentRating, this.mediationKey, this.neighboringContentUrls, this.requestFlags, this.mediationTag, this.requestCount });
    }

    /**
     * Fields go out in the constructor's parameter order, each call carrying that field's number
     * from 1 to 25. The value returned by the first SafeParcelWriter call is handed to the last
     * one, so a new field belongs between them under a fresh number.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.q(20293, parcel);
        SafeParcelWriter.p(parcel, 1, 4);
        parcel.writeInt(versionCode);

        SafeParcelWriter.p(parcel, 2, 8);
        parcel.writeLong(timestamp);

        SafeParcelWriter.c(parcel, 3, extras, false);

        SafeParcelWriter.p(parcel, 4, 4);
        parcel.writeInt(requestType);

        SafeParcelWriter.m(parcel, 5, keywords);

        SafeParcelWriter.p(parcel, 6, 4);
        // Booleans are sent as ints, so an isTestDevice of true writes 1 and false writes 0.
        int boolToInt = isTestDevice ? 1 : 0;
        parcel.writeInt(boolToInt);

        SafeParcelWriter.p(parcel, 7, 4);
        parcel.writeInt(childDirected);

        SafeParcelWriter.p(parcel, 8, 4);
        // boolToInt is reassigned before each boolean write, so one variable serves all three
        // flags.
        boolToInt = manualImpressions ? 1 : 0;
        parcel.writeInt(boolToInt);
        SafeParcelWriter.k(parcel, 9, contentUrl, false);
        // Nested parcelables get the caller's flags unchanged.
        SafeParcelWriter.j(parcel, 10, publisherInfo, flags, false);
        SafeParcelWriter.j(parcel, 11, location, flags, false);
        SafeParcelWriter.k(parcel, 12, publisherId, false);
        SafeParcelWriter.c(parcel, 13, mediationExtras, false);
        SafeParcelWriter.c(parcel, 14, publisherExtras, false);

        SafeParcelWriter.m(parcel, 15, categoryExclusions);
        SafeParcelWriter.k(parcel, 16, requestAgent, false);
        SafeParcelWriter.k(parcel, 17, pageUrl, false);

        SafeParcelWriter.p(parcel, 18, 4);
        boolToInt = isDesignedForFamilies ? 1 : 0;
        parcel.writeInt(boolToInt);

        // adSize is written even though equals and hashCode ignore it, so two equal instances can
        // still produce different parcels.
        SafeParcelWriter.j(parcel, 19, adSize, flags, false);

        SafeParcelWriter.p(parcel, 20, 4);
        parcel.writeInt(contentRating);
        SafeParcelWriter.k(parcel, 21, mediationKey, false);

        SafeParcelWriter.m(parcel, 22, neighboringContentUrls);

        SafeParcelWriter.p(parcel, 23, 4);
        parcel.writeInt(requestFlags);
        SafeParcelWriter.k(parcel, 24, mediationTag, false);

        SafeParcelWriter.p(parcel, 25, 4);
        parcel.writeInt(requestCount);

        SafeParcelWriter.r(start, parcel);
    }
}
