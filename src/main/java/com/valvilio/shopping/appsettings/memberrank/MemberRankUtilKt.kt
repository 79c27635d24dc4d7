/*
 * Provides rank arithmetic and requirement lookups for the binding adapters. It covers stepping
 * between neighbouring ranks by ordinal, percentage math, month-based date strings, and reading
 * SHOP_SCORE and ACTIVITY_FREQUENCY values from a RankRule list by rank code. A rank or category
 * missing from the rules reads as 0, and GENERAL always meets both requirements.
 */
package com.valvilio.shopping.appsettings.memberrank

import jp.co.valvilio.api.globalmall.model.member.RankRule
import jp.co.valvilio.api.globalmall.model.member.Rule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal val CURRENT_LOWEST_RANK = MemberRank.GENERAL
internal val CURRENT_HIGHEST_RANK = MemberRank.PLATINUM

/**
 * Returns the next declared rank, or PLATINUM when this rank is last. For example, GOLD (3) gives
 * PLATINUM (4), and PLATINUM gives itself.
 */
internal fun MemberRank.nextRank(): MemberRank {
    return if (MemberRank.values().lastIndex >= this.ordinal + 1) {
        MemberRank.values()[this.ordinal + 1]
    } else {
        CURRENT_HIGHEST_RANK
    }
}

internal fun MemberRank.previousRank(): MemberRank {
    // Ordinals 0 and 1 both take the else branch and return GENERAL, which for BRONZE is its
    // actual predecessor. SILVER (2) gives BRONZE.
    return if (this.ordinal - 1 > 0) {
        MemberRank.values()[this.ordinal - 1]
    } else {
        CURRENT_LOWEST_RANK
    }
}

/**
 * The result is truncated toward zero and has no upper cap. For example, 7.5 of 10 gives 75, 15 of
 * 10 gives 150, and a full value of 0 counts as 100.
 */
internal fun toPercent(progressValue: Float, fullValue: Int): Int {
    return if (fullValue != 0) {
        ((progressValue / fullValue) * 100).toInt()
    } else {
        100
    }
}

/**
 * Builds the current year and month formatted as yyyy/MM, followed by the month's last day, so a
 * 30-day month ends in /30.
 */
internal fun getAccountDay(): String {
    val locale = Locale.TAIWAN
    val currentTime = System.currentTimeMillis()
    val date = Date(currentTime)
    val yearMonth = SimpleDateFormat("yyyy/MM", locale).format(date)
    val day = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
    return "$yearMonth/$day"
}

/**
 * Returns the second day of the next month; December rolls over to January with the year increased
 * by one.
 */
internal fun getUpgradeDay(): String {
    val locale = Locale.TAIWAN
    val currentTime = System.currentTimeMillis()
    val date = Date(currentTime)
    var nextYear = SimpleDateFormat("yyyy", locale).format(date).toInt()
    val currentMonth = SimpleDateFormat("MM", locale).format(date).toInt()
    val nextMonth = if (currentMonth >= 12) {
        nextYear++
        1
    } else {
        currentMonth + 1
    }
    val day = "02"
    val formattedMonth = String.format("%02d", nextMonth)
    return "$nextYear/$formattedMonth/$day"
}

/**
 * Both lookups read the threshold of the rank passed in, so callers pass the rank whose
 * requirement should be shown.
 */
internal fun getShopScoreRequirement(currentMemberRank: MemberRank, rankRules: List<RankRule>): Int {
    return rankRules.rulesFor(currentMemberRank).shopScoreValue()
}

internal fun getActivityFrequencyRequirement(currentMemberRank: MemberRank, rankRules: List<RankRule>): Int {
    return rankRules.rulesFor(currentMemberRank).activityFrequencyValue()
}

internal fun meetsShopScoreRequirement(
    memberRank: MemberRank,
    scoreShop: Float,
    rankRules: List<RankRule>
): Boolean {
    // Short-circuits for GENERAL, so its rules are never read. Any other rank is compared with its
    // SHOP_SCORE value, which is 0 if absent.
    return memberRank == CURRENT_LOWEST_RANK ||
            scoreShop >= rankRules.rulesFor(memberRank).shopScoreValue()
}

internal fun meetsPurchaseTimeRequirement(
    memberRank: MemberRank,
    totalNumberOfTimes: Int,
    rankRules: List<RankRule>
): Boolean {
    // Follows the same rule as meetsShopScoreRequirement, but compares the purchase count with the
    // ACTIVITY_FREQUENCY value.
    return memberRank == CURRENT_LOWEST_RANK ||
            totalNumberOfTimes >= rankRules.rulesFor(memberRank).activityFrequencyValue()
}


/**
 * The first RankRule whose rankId equals the rank code wins. When none matches, a fallback list is
 * returned with one SHOP_SCORE Rule and one ACTIVITY_FREQUENCY Rule, both built with 0.
 */
internal fun List<RankRule>.rulesFor(memberRank: MemberRank): List<Rule> {
    return find { rankRule ->
        rankRule.rankId == memberRank.code
    }?.rules ?: listOf(
        Rule("SHOP_SCORE", "=", 0),
        Rule("ACTIVITY_FREQUENCY", "=", 0)
    )
}

/**
 * The first rule in the SHOP_SCORE category wins. A missing rule or missing value gives 0.
 */
internal fun List<Rule>.shopScoreValue(): Int {
    return find {
        it.ruleCategoryCode == "SHOP_SCORE"
    }?.ruleValue ?: 0
}

/**
 * Same lookup as shopScoreValue, but for the ACTIVITY_FREQUENCY category.
 */
internal fun List<Rule>.activityFrequencyValue(): Int {
    return find {
        it.ruleCategoryCode == "ACTIVITY_FREQUENCY"
    }?.ruleValue ?: 0
}
