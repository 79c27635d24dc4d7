package app.memberrank

import androidx.lifecycle.LiveData
import com.valvilio.shopping.appsettings.memberrank.MemberRank
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker

/**
 * Converts a rank code to a rank enum; unknown codes map to the general rank.
 * A null code is reported before the lookup.
 */
fun rankFromCode(code: String?): MemberRank {
  // A null code is reported but still looked up. An unknown non-null code falls back silently.
  if (code == null) {
    NonFatalErrorTracker.reportNonFatal(NonFatalErrorTracker.Ticket.MEMBER_RANK_CODE_NULL, null, null)
  }
  return MemberRank.values().firstOrNull { it.code == code } ?: MemberRank.GENERAL
}

/** Retrieve the current rank of live data or default to general. */
fun LiveData<MemberRank>.currentRank(): MemberRank = value ?: MemberRank.GENERAL
