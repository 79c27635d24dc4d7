package com.valvilio.shopping.appsettings.memberrank

import org.junit.Assert.assertEquals
import org.junit.Test

/** The rank steps the member-rank screen walks through, and rank codes from the server. */
class MemberRankRulesTest {
    @Test
    fun ranksStepByOrderAndStopAtTheEnds() {
        assertEquals(MemberRank.SILVER, MemberRank.BRONZE.nextRank())
        assertEquals(MemberRank.PLATINUM, MemberRank.PLATINUM.nextRank())
        assertEquals(MemberRank.SILVER, MemberRank.GOLD.previousRank())
        assertEquals(MemberRank.GENERAL, MemberRank.BRONZE.previousRank())
        assertEquals(MemberRank.GENERAL, MemberRank.GENERAL.previousRank())
    }

    @Test
    fun codesResolveToTheirRankAndUnknownCodesToGeneral() {
        assertEquals(MemberRank.GOLD, findByCode(MemberRank.GOLD.code))
        assertEquals(MemberRank.GENERAL, findByCode("R9"))
    }

    @Test
    fun progressIsTruncatedAndAnEmptyTargetIsComplete() {
        assertEquals(83, toPercent(2.5f, 3))
        assertEquals(100, toPercent(1f, 0))
    }
}
