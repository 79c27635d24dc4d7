/*
 * Derives the member-rank screen's display state from one source, showingMemberRank. observeAll
 * wires each MediatorLiveData to it, and each rank it emits reruns one companion callback per
 * mediator. Those callbacks read scoreShop, totalNumberOfTimes, rankRules and currentMemberRank
 * through MemberRankUtils. These plain fields are not observed, so changing them alone recomputes
 * nothing until the next rank is posted. showPreviousRank and showNextRank step the shown rank,
 * which refreshes every wired value while the mediators have active observers.
 */
package com.valvilio.shopping.appsettings.memberrank

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.valvilio.shopping.common.BaseViewModel
import jp.co.valvilio.api.globalmall.model.member.RankRule
import percentbar.PercentBarData
import rank.MemberRank
import rank.MemberRankUtils
import rank.requireRank

class MemberRankViewModel : BaseViewModel() {

    var scoreShop: Float = 0.0f
    var totalNumberOfTimes: Int = 0
    var rankRules: List<RankRule> = emptyList()
    /**
     * The member's own rank, as distinct from the one being browsed. Bar colours, the upgrade
     * comparison and the upgrade-day check read it when showingMemberRank emits.
     */
    var currentMemberRank = MutableLiveData<MemberRank>()
    /**
     * Every mediator below uses this as its only source, so posting a rank here is what triggers
     * all recomputation.
     */
    val showingMemberRank = MutableLiveData<MemberRank>()
    val shopScoreAchieved = MediatorLiveData<Boolean>()
    val totalTimesAchieved = MediatorLiveData<Boolean>()
    val upgradeEligible = MediatorLiveData<Boolean>()
    val rankUpgraded = MediatorLiveData<Boolean>()
    val nextRankEligible = MediatorLiveData<Boolean>()
    val pointPercentBarData = MediatorLiveData<PercentBarData>()
    val purchaseTimePercentBarData = MediatorLiveData<PercentBarData>()
    val stillNeedPoint = MediatorLiveData<String>()
    val stillNeedPurchaseTime = MediatorLiveData<String>()
    val upgradeDay = MediatorLiveData<String>()

    /**
     * Run once. addSource rejects the same source added again with a different observer, and each
     * call here builds new lambdas.
     */
    fun observeAll() {
        observeShopScoreAchieved()
        observeTotalTimesAchieved()
        observeUpgradeEligible()
        observeRankUpgraded()
        observeNextRankEligible()
        observePointPercentBar()
        observePurchaseTimePercentBar()
        observeStillNeedPoint()
        observeStillNeedPurchaseTime()
        observeUpgradeDay()
    }

    @VisibleForTesting
    fun observeUpgradeEligible() {
        upgradeEligible.addSource(showingMemberRank) { updateUpgradeEligible(this, it) }
    }

    // Callbacks that recompute one derived value whenever the shown rank changes.
    companion object {

        /**
         * Ignores the emitted rank and rereads showingMemberRank through meetsRankRequirements.
         * Because of postValue, the result reaches observers on a later main-thread pass.
         */
        private fun updateUpgradeEligible(model: MemberRankViewModel, @Suppress("UNUSED_PARAMETER") t: MemberRank) {
            model.upgradeEligible.postValue(model.meetsRankRequirements())
        }

        private fun updateShopScoreAchieved(model: MemberRankViewModel, currentRank: MemberRank) {
            // Assigned with setValue rather than posted, so observers get it within the same
            // emission, unlike most siblings.
            model.shopScoreAchieved.value = MemberRankUtils.meetsScoreRequirement(currentRank, model.scoreShop, model.rankRules)
        }

        private fun updateTotalTimesAchieved(model: MemberRankViewModel, currentRank: MemberRank) {
            model.totalTimesAchieved.value = MemberRankUtils.meetsTotalTimesRequirement(currentRank, model.totalNumberOfTimes, model.rankRules)
        }

        private fun updateNextRankEligible(model: MemberRankViewModel, currentRank: MemberRank) {
            val meetsScore = MemberRankUtils.meetsScoreRequirement(currentRank, model.scoreShop, model.rankRules)
            val meetsTotalTimes = MemberRankUtils.meetsTotalTimesRequirement(currentRank, model.totalNumberOfTimes, model.rankRules)
            // The highest-rank check overrides the requirements. For PLATINUM the result is false
            // even when score and times both pass.
            model.nextRankEligible.postValue(meetsScore && meetsTotalTimes && currentRank != MemberRank.PLATINUM)
        }

        private fun updateRankUpgraded(model: MemberRankViewModel, @Suppress("UNUSED_PARAMETER") currentRank: MemberRank) {
            // Compares enum declaration order. If previousRank of the current rank has ordinal 1,
            // a shown rank with ordinal 1 gives false and ordinal 2 gives true.
            val isUpgraded = model.showingMemberRank.requireRank().ordinal > MemberRankUtils.previousRank(model.currentMemberRank.requireRank()).ordinal
            model.rankUpgraded.postValue(isUpgraded)
        }

        private fun updatePointPercentBar(model: MemberRankViewModel, currentRank: MemberRank) {
            val requiredPoint = MemberRankUtils.requiredPoint(currentRank, model.rankRules)
            // Progress is measured against the shown rank's requirement, but both colours come
            // from currentMemberRank, so browsing other ranks keeps the member's own palette.
            val percent = MemberRankUtils.percentBar(model.scoreShop, requiredPoint)
            model.pointPercentBarData.postValue(
                PercentBarData(
                    percent = percent,
                    fillColor = model.currentMemberRank.requireRank().color,
                    emptyColor = model.currentMemberRank.requireRank().backgroundColor
                )
            )
        }

        private fun updatePurchaseTimePercentBar(model: MemberRankViewModel, currentRank: MemberRank) {
            val requiredTimes = MemberRankUtils.requiredTimes(currentRank, model.rankRules)
            val percent = MemberRankUtils.percentBar(model.totalNumberOfTimes, requiredTimes)
            model.purchaseTimePercentBarData.postValue(
                PercentBarData(
                    percent = percent,
                    fillColor = model.currentMemberRank.requireRank().color,
                    emptyColor = model.currentMemberRank.requireRank().backgroundColor
                )
            )
        }

        private fun updateStillNeedPoint(model: MemberRankViewModel, currentRank: MemberRank) {
            // The score is truncated before subtracting. With a requirement of 500, a score of
            // 320.9 gives 180, and a score of 600 gives 500.
            val requiredPoint = MemberRankUtils.requiredPoint(currentRank, model.rankRules)
            // Falls back to the full requirement once it has been reached.
            val stillNeeded = if (requiredPoint - model.scoreShop.toInt() > 0) requiredPoint - model.scoreShop.toInt() else requiredPoint
            model.stillNeedPoint.postValue(stillNeeded.toString())
        }

        private fun updateStillNeedPurchaseTime(model: MemberRankViewModel, currentRank: MemberRank) {
            val requiredTimes = MemberRankUtils.requiredTimes(currentRank, model.rankRules)
            // With 10 required, 4 purchases give 6. Exactly 10 gives 0, which is not above zero,
            // so it shows 10.
            val stillNeeded = if (requiredTimes - model.totalNumberOfTimes > 0) requiredTimes - model.totalNumberOfTimes else requiredTimes
            model.stillNeedPurchaseTime.postValue(stillNeeded.toString())
        }

        private fun updateUpgradeDay(model: MemberRankViewModel, @Suppress("UNUSED_PARAMETER") t: MemberRank) {
            model.upgradeDay.postValue(
                if (
                    model.currentMemberRank.value != MemberRankUtils.CURRENT_HIGHEST_RANK
                    && model.meetsRankRequirements()
                ) {
                    MemberRankUtils.getUpgradeDay()
                } else {
                    null
                }
            )
        }
    }

    @VisibleForTesting
    fun observeShopScoreAchieved() {
        shopScoreAchieved.addSource(showingMemberRank) { updateShopScoreAchieved(this, it) }
    }

    @VisibleForTesting
    fun observeTotalTimesAchieved() {
        totalTimesAchieved.addSource(showingMemberRank) { updateTotalTimesAchieved(this, it) }
    }

    @VisibleForTesting
    fun observeNextRankEligible() {
        nextRankEligible.addSource(showingMemberRank) { updateNextRankEligible(this, it) }
    }

    @VisibleForTesting
    fun observeRankUpgraded() {
        rankUpgraded.addSource(showingMemberRank) { updateRankUpgraded(this, it) }
    }

    @VisibleForTesting
    fun observePointPercentBar() {
        pointPercentBarData.addSource(showingMemberRank) { updatePointPercentBar(this, it) }
    }

    @VisibleForTesting
    fun observePurchaseTimePercentBar() {
        purchaseTimePercentBarData.addSource(showingMemberRank) { updatePurchaseTimePercentBar(this, it) }
    }

    @VisibleForTesting
    fun observeStillNeedPoint() {
        stillNeedPoint.addSource(showingMemberRank) { updateStillNeedPoint(this, it) }
    }

    @VisibleForTesting
    fun observeStillNeedPurchaseTime() {
        stillNeedPurchaseTime.addSource(showingMemberRank) { updateStillNeedPurchaseTime(this, it) }
    }

    @VisibleForTesting
    fun observeUpgradeDay() {
        upgradeDay.addSource(showingMemberRank) { updateUpgradeDay(this, it) }
    }

    @VisibleForTesting
    fun meetsRankRequirements(): Boolean {
        // Both checks use the shown rank, not currentMemberRank, so the answer changes as the user
        // browses.
        val meetsScore = MemberRankUtils.meetsScoreRequirement(showingMemberRank.requireRank(), scoreShop, rankRules)
        val meetsTotalTimes = MemberRankUtils.meetsTotalTimesRequirement(showingMemberRank.requireRank(), totalNumberOfTimes, rankRules)
        return meetsScore && meetsTotalTimes
    }

    fun showPreviousRank() {
        // The step starts from the last delivered value. Two calls made before a pending postValue
        // lands both start from the same rank.
        val rank = MemberRankUtils.previousRank(showingMemberRank.requireRank())
        showingMemberRank.postValue(rank)
    }

    fun showNextRank() {
        val rank = MemberRankUtils.nextRank(showingMemberRank.requireRank())
        showingMemberRank.postValue(rank)
    }
}
