/*
 * Turns a LiveData rank or a code string into a MemberRank, falling back to GENERAL. Only a null
 * code is reported as non-fatal; an unknown code falls back silently.
 */
package com.valvilio.shopping.appsettings.memberrank

import androidx.lifecycle.LiveData
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker

fun LiveData<MemberRank>.currentOrGeneral(): MemberRank = value ?: MemberRank.GENERAL

fun findByCode(code: String?): MemberRank {
    if (code == null) {
        NonFatalErrorTracker.reportNonFatal(NonFatalErrorTracker.Ticket.MEMBER_RANK_CODE_NULL)
    }
    return MemberRank.values().find { it.code == code } ?: MemberRank.GENERAL
}
