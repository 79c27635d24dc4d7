package app.memberrank

import com.valvilio.rakutenapi.model.memberinfo.RankRule
import com.valvilio.rakutenapi.model.memberinfo.Rule
import com.valvilio.shopping.appsettings.memberrank.MemberRank
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The thresholds the rank screen checks a member against, read from the server's rank rules. */
class RankRulesTest {
    private val rules = listOf(
        RankRule(MemberRank.GOLD.code, listOf(Rule("SHOP_SCORE", ">=", 100), Rule("ACTIVITY_FREQUENCY", ">=", 3))),
    )

    @Test
    fun goldNeedsBothItsScoreAndItsActivity() {
        assertTrue(hasReachedShopScore(MemberRank.GOLD, 120.5f, rules))
        assertFalse(hasReachedShopScore(MemberRank.GOLD, 99f, rules))
        assertFalse(hasSufficientActivity(MemberRank.GOLD, 2, rules))
        assertEquals(3, getActivityFrequency(MemberRank.GOLD, rules))
    }

    @Test
    fun theLowestRankAndRanksWithoutRulesAlwaysPass() {
        assertTrue(hasReachedShopScore(MemberRank.GENERAL, 0f, listOf(RankRule(MemberRank.GENERAL.code, listOf(Rule("SHOP_SCORE", ">=", 50))))))
        assertEquals(0, getShopScore(MemberRank.SILVER, rules))
        assertTrue(hasSufficientActivity(MemberRank.SILVER, 0, rules))
        assertEquals(MemberRank.PLATINUM, MemberRank.PLATINUM.getNext())
        assertEquals(MemberRank.GENERAL, rankFromCode("R9"))
    }
}
