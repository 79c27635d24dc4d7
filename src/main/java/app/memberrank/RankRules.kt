package app.memberrank

import com.valvilio.rakutenapi.model.memberinfo.RankRule
import com.valvilio.shopping.appsettings.memberrank.MemberRank
import com.valvilio.rakutenapi.model.memberinfo.Rule

/** The lowest rank, which has no requirements. */
@JvmField
val default = MemberRank.GENERAL

/** The highest rank. */
@JvmField
val advanced = MemberRank.PLATINUM

/**
 * Determine whether the shop score reaches the threshold of the rank specified.
 *
 * @param memberRank the level of user
 * @param shopScore the shop score accumulated by user
 * @param rankRules the member ranking rules
 */
fun hasReachedShopScore(
  memberRank: MemberRank,
  shopScore: Float,
  rankRules: List<RankRule>,
): Boolean {
  val threshold = rankRules.getRules(memberRank).requiredShopScore()
  // The default rank always passes, whatever its rules say. Example: a score of 120.5 against a
  // threshold of 100 passes.
  return memberRank == default || shopScore >= threshold
}

/**
 * Determine whether the user has made enough transactions for the rank specified.
 *
 * @param memberRank the level of user
 * @param activity the number of transactions of the user
 * @param rankRules the member ranking rules
 */
fun hasSufficientActivity(
  memberRank: MemberRank,
  activity: Int,
  rankRules: List<RankRule>,
): Boolean {
  val threshold = rankRules.getRules(memberRank).requiredActivityFrequency()

  // As above, the default rank always passes. Otherwise activity must reach the threshold.
  return memberRank == default || activity >= threshold
}

/** Retrieve the activity frequency required by a rule list, or 0. */
fun List<Rule>.requiredActivityFrequency(): Int =
  find { it.ruleCategoryCode == "ACTIVITY_FREQUENCY" }?.ruleValue ?: 0

/** The rank after this one, or the highest rank. */
fun MemberRank.getNext(): MemberRank {
  val next = this.ordinal + 1
  return when {
    // Past the last rank this returns advanced, so calling it on the top rank never indexes out of
    // range.
    MemberRank.values().lastIndex >= next -> MemberRank.values()[next]

    else -> advanced
  }
}

/** Obtain the rules of a member rank; without a matching entry both thresholds are zero. */
fun List<RankRule>.getRules(memberRank: MemberRank): List<Rule> {
  // The first entry with a matching rankId wins. With none, both thresholds are zero and every
  // check passes.
  return firstOrNull { it.rankId == memberRank.code }?.rules
    ?: listOf(Rule("SHOP_SCORE", "=", 0), Rule("ACTIVITY_FREQUENCY", "=", 0))
}

/** Retrieve the shop score required by a rule list, or 0. */
fun List<Rule>.requiredShopScore(): Int =
  find { it.ruleCategoryCode == "SHOP_SCORE" }?.ruleValue ?: 0

/** Retrieve the shop score required for the specific member rank. */
fun getShopScore(currentMemberRank: MemberRank, rankRules: List<RankRule>): Int =
  rankRules.getRules(currentMemberRank).requiredShopScore()

/** Retrieve the activity frequency required for the specific member rank. */
fun getActivityFrequency(currentMemberRank: MemberRank, rankRules: List<RankRule>): Int =
  rankRules.getRules(currentMemberRank).requiredActivityFrequency()
