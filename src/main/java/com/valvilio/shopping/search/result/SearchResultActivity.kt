/*
 * Hosts SearchResultFragment and reacts to what other screens send back: filter selections,
 * suggestion picks under request code 99, and pending bookmark intents. Filter and suggestion
 * results both lead to a reload of the results, and each reload passes through
 * checkAgeVerification or the fragment's confirmThenInvoke first. Age checking depends on the
 * search mode, the shared restriction config, the mall category tree and an adult-only label list.
 * It asks for confirmation in a dialog only when App.isFlagSet is not already set.
 */
package com.valvilio.shopping.search.result

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import app.subscription.BookmarkStatus
import app.subscription.BookmarkStatusHandler
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.MallCategoryRepository
import com.valvilio.shopping.category.data.MallCategory
import com.valvilio.shopping.common.model.Restriction
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment
import app.points.DefaultConfig
import wellazo.FragmentDialogs
import app.search.filter.SearchFilterFragment
import app.bookmark2.AppHelper
import app.bookmark.action2.ProductListingCardActionHelper.handlePendingBookmark
import shop.navigation.NavigableActivity
import app.search3.SearchSuggestion as SearchMode
import app.search.jobs.FinishActivityAction
import app.search.jobs.OpenDdSettingsAction
import app.search.jobs.ReloadActivityResultsAction
import app.search.jobs.ReloadResultsAction
import app.search.jobs.SearchResultBackCallback
import app.search.jobs.ShowErrorAction

class SearchResultActivity : NavigableActivity(), SearchFilterFragment.OnFilterOptionSelectedListener {

    var resultFragment: SearchResultFragment? = null
    private var backPressedCallback: SearchResultBackCallback? = null
    val viewModel: SearchResultViewModel by viewModels()

    override fun onOptionSelected(searchMode: SearchMode?, category: Category?) {
        // The back callback is registered only on the first selection. Any earlier callback is
        // removed first, so just one stays registered.
        if (viewModel.isInitialLoad) {
            viewModel.isInitialLoad = false
            backPressedCallback?.remove()
            val callback = SearchResultBackCallback(this)
            onBackPressedDispatcher.addCallback(this, callback)
            backPressedCallback = callback
        }
        // A null category resets the search state and does no age check.
        if (category == null) {
            resultFragment?.resetSearchState()
        } else {
            checkAgeVerification(searchMode, category, ReloadActivityResultsAction(this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the activity is recreated, the field can be null. The fragment is then found by
        // the same tag that onCreate uses.
        if (resultFragment == null) {
            (supportFragmentManager.findFragmentByTag("SearchResultFragment") as? SearchResultFragment)?.let { resultFragment = it }
        }
        val from = data?.getStringExtra("from")
        // Results flagged as coming from the search filter are ignored here.
        if (from == "from_search_filter") return
        when (requestCode) {
            99 -> {
                if (data != null) {
                    val suggestion = data.getParcelableExtra<SearchSuggestFragment.SearchSuggestion>("search_suggestion")
                    val mode = data.getParcelableExtra<SearchMode>("search_mode")
                    resultFragment?.let { frag ->
                        frag.applySuggestion(suggestion, mode)
                        // The category is read after applySuggestion, from the view model's
                        // pending suggestion, and reloading the results is the action handed on
                        // for confirmation.
                        val pendingCategory = frag.viewModel.pendingSuggestion?.category
                        frag.confirmThenInvoke(mode, pendingCategory, ReloadResultsAction(frag))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_result_activity)
        hideBanner()
        val tx = supportFragmentManager.beginTransaction()
        // A fragment already restored under the tag is reattached rather than duplicated. A new
        // fragment gets a copy of the intent extras as its arguments.
        val existingFragment = supportFragmentManager.findFragmentByTag("SearchResultFragment")
        if (existingFragment == null) {
            val fragment = SearchResultFragment()
            val bundle = bundleOf()
            if (intent.extras != null) {
                bundle.putAll(intent.extras)
            }
            fragment.arguments = bundle
            resultFragment = fragment
            tx.add(R.id.content, fragment, "SearchResultFragment")
        } else {
            resultFragment = existingFragment as? SearchResultFragment
            tx.attach(existingFragment)
        }
        tx.commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handlePendingBookmark(intent, supportFragmentManager, lifecycleScope, ::handleBookmarkResult)
    }

    private fun handleBookmarkResult(status: BookmarkStatus) {
        BookmarkStatusHandler.handle(status, ShowErrorAction(this, status), OpenDdSettingsAction(this))
    }

    /**
     * Only EmptyItem and GlobalShopSuggest modes are checked. Any other mode, including null, runs
     * onAgeVerified at once. For the two checked modes, the dialog is needed only when the id is
     * non-empty, the placeholder rule exists, its frequency applies, and it covers the
     * shop-category placeholder page. The category must also be bound by the rule or listed in the
     * adult label.
     */
    fun checkAgeVerification(mode: SearchMode?, category: Category?, onAgeVerified: () -> Unit) {
        if (mode !is SearchMode.EmptyItem && mode !is SearchMode.GlobalShopSuggest) {
            onAgeVerified()
            return
        }
        val categoryId: String? = category?.id
        var showAuthDialog = false

        if (categoryId != null) {
            if (categoryId.isNotEmpty()) {
                val restriction = DefaultConfig.restriction
                val rule = restriction.getRule(Restriction.RuleType.ADULT_PRODUCTS_PLACEHOLDER_PAGE)
                if (rule != null) {
                    // A rule with another frequency still applies whenever App.background is not
                    // true, including while it is null. For example, such a rule is skipped while
                    // the app is in the background.
                    val needsCheck = rule.frequency == Restriction.Frequency.DEFAULT ||
                        rule.frequency == Restriction.Frequency.ALWAYS ||
                        App.background.value != true
                    if (needsCheck && rule.hasComponentPage(Restriction.Page.SHOP_CATEGORY.value, Restriction.ComponentType.PLACEHOLDER_PAGE.value)) {
                        val mallRepo = MallCategoryRepository
                        // The first element of the category path is taken as the bound category.
                        // Without root children there is no path, so only the id itself is
                        // checked.
                        val categories = if (mallRepo.hasRootChildren()) mallRepo.findPath(categoryId) else emptyList()
                        val boundCategory: MallCategory? = if (categories.isNotEmpty()) categories[0] else null

                        // notBound holds only when neither the category id nor the id of the first
                        // path element is bound by the rule.
                        val notBound = if (boundCategory != null) {
                            !restriction.isCategoryBoundByRule(categoryId, rule) && !restriction.isCategoryBoundByRule(boundCategory.rakutenCategoryId.toString(), rule)
                        } else {
                            !restriction.isCategoryBoundByRule(categoryId, rule)
                        }

                        // Categories not bound by the rule still count as adult when the adult label lists them.
                        if (notBound) {
                            val labels = AppHelper.getAdultOnlyLabel()
                            if (labels != null) {
                                val catIds = labels.rakutenCategoryIds
                                if (catIds != null && catIds.contains(categoryId)) {
                                    showAuthDialog = true
                                }
                            }
                        } else {
                            showAuthDialog = true
                        }
                    }
                }
            }
        }

        // The dialog is skipped when App.isFlagSet already holds, and the action runs right
        // away.
        if (showAuthDialog && !App.isFlagSet) {
            // The tag comes from the simple name of the fragment's companion class.
            val tag = SearchResultFragment.Companion::class.java.simpleName
            // onAgeVerified is given to the dialog as its first action and FinishActivityAction as
            // its second.
            FragmentDialogs.showAgeVerification(supportFragmentManager, tag, onAgeVerified, FinishActivityAction(this))
        } else {
            onAgeVerified()
        }
    }
}
