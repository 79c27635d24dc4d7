/*
 * Runs a search-suggestion screen with a search box, a suggestion list and a wrapping list of
 * recent keywords. When the user taps a keyword, submits text or changes categories, it ends its
 * host activity with a search intent. onCreateView builds both view models through inline
 * factories and binds them into the layout. onViewCreated restores state, sets up the mode toggle
 * and wires the recent list, whose height comes from flex line positions. onSearch, onSearchAction
 * and onCategoriesChanged all hand their intent to finishWithIntent, and the category receiver is
 * only registered between onResume and onPause.
 */
package com.valvilio.shopping.search.suggest

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.CategoryListServiceImpl
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.common.BaseActivity
import com.valvilio.shopping.common.GMErrorUtils
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.ui.widget.CustomToggleButton
import com.valvilio.shopping.databinding.FragmentSearchSuggestBinding
import com.valvilio.shopping.search.BaseSearchFragment
import com.valvilio.shopping.search.BaseSearchViewModel
import com.valvilio.shopping.search.SearchIntent
import com.valvilio.shopping.search.SearchMode
import com.valvilio.shopping.search.recent.RecentSearchViewModel
import com.valvilio.shopping.search.result.SearchResultActivity

class SearchSuggestFragment : BaseSearchFragment<BaseSearchViewModel>() {

    private lateinit var binding: FragmentSearchSuggestBinding
    private lateinit var recentSearchViewModel: RecentSearchViewModel

    /**
     * Handles only the two category actions, so any other action is ignored. Because it is
     * registered in onResume and unregistered in onPause, label updates and errors arrive only
     * while the fragment is resumed.
     */
    private val categoryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "category_updated" -> setCategoryLabel()
                "category_not_found" -> GMErrorUtils.showError(requireContext())
            }
        }
    }

    /**
     * Makes the suggestion list visible and logs the screen, the mode and an event. The event's
     * keyword and category name fall back to an empty string when null.
     */
    override fun showSuggestions() {
        super.showSuggestions()
        binding.suggestList.visibility = View.VISIBLE
        App.get().tracker.trackSearchScreen(viewModel.searchMode)
        RATService.trackSearchMode(
            viewModel.searchMode
        )
        GATrackingService.setTrackEvent("search_in_shop_all", mapOf(
            "search_keyword" to (viewModel.keyword.value ?: ""),
            "category" to (viewModel.rakutenCategory?.name ?: ""))
        )
    }

    /**
     * Mirrors showSuggestions, but its event reports shopCategory's name instead of the view
     * model's main category.
     */
    override fun hideSuggestions() {
        super.hideSuggestions()
        binding.suggestList.visibility = View.GONE
        App.get().tracker.trackSearchScreen(viewModel.searchMode)
        RATService.trackSearchMode(
            viewModel.searchMode
        )
        GATrackingService.setTrackEvent("search_in_shop_result", mapOf(
            "search_keyword" to (viewModel.keyword.value ?: ""),
            "category" to (viewModel.shopCategory?.name ?: ""))
        )
    }

    /**
     * The keyword is stored only if searchSettings is non-null. A non-null category argument
     * overrides the view model's category, while null, as passed by a recent-keyword tap, falls
     * back to it.
     */
    override fun onSearch(keyword: String, category: RakutenCategory?) {
        activity?.let {
            viewModel.searchSettings?.keyword = keyword
            val rakutenCategory = (category ?: viewModel.rakutenCategory)
            val intent = SearchIntent.Builder().run {
                withRakutenCategory(rakutenCategory)
                withSearchSettings(viewModel.searchSettings)
                withShopCategory(viewModel.shopCategory)
                build(it, viewModel.searchMode)
            }
            finishWithIntent(intent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The factory ignores modelClass and always builds a BaseSearchViewModel. The provider
        // only calls create when this fragment's store has no instance yet, so a recreated view
        // reuses the existing model.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return BaseSearchViewModel(SearchSuggestService(), CategoryListServiceImpl()) as T
            }
        }).get(BaseSearchViewModel::class.java)

        // Same factory pattern, except the recent-search model receives the context and this
        // fragment.
        recentSearchViewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return RecentSearchViewModel(context, this@SearchSuggestFragment) as T
            }
        }).get(RecentSearchViewModel::class.java)

        // Besides binding both view models, this assigns the base class's searchBoxBinding and
        // suggestList. Setting lifecycleOwner lets LiveData expressions in the layout update.
        binding = DataBindingUtil.inflate<FragmentSearchSuggestBinding>(inflater, R.layout.fragment_search_suggest, container, false).also {
            it.searchViewModel = viewModel
            it.recentSearchViewModel = recentSearchViewModel

            searchBoxBinding = it.searchBox
            suggestList = it.suggestList
            it.lifecycleOwner = this
        }
        return binding.container
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state wins, and the arguments set by newInstance are read only when there is no
        // saved state.
        savedInstanceState?.also {
            restoreState(it)
        } ?: arguments?.also {
            restoreState(it)
        }

        // GLOBAL shows the toggle with its default selection and IN_SHOP shows it with the right
        // button checked; both listen for changes. FIX_GLOBAL hides the toggle, and any other mode
        // leaves the layout's own visibility.
        when(viewModel.searchMode) {
            SearchMode.GLOBAL -> {
                binding.toggleButtonSearchMode.visibility = View.VISIBLE
                binding.toggleButtonSearchMode.setListener(this)
            }
            SearchMode.FIX_GLOBAL -> binding.toggleButtonSearchMode.visibility = View.GONE
            SearchMode.IN_SHOP -> {
                binding.toggleButtonSearchMode.visibility = View.VISIBLE
                binding.toggleButtonSearchMode.setChecked(CustomToggleButton.Button.RIGHT)
                binding.toggleButtonSearchMode.setListener(this)
            }
            else -> {
            }
        }

        setCategoryLabel()
        binding.searchBox.searchText.run {
            requestFocus()
            visibility = View.VISIBLE
        }

        binding.searchBox.btnCancel.visibility = View.VISIBLE
        // Slides the search box in from the top each time the view is created.
        val appearingAnim = AnimationUtils.loadAnimation(context, R.anim.abc_slide_in_top)
        binding.searchBox.searchBoxLayout.startAnimation(appearingAnim)

        // A row-wrapping flexbox lets keyword items flow left to right and break into lines. Those
        // flex lines are what the mode observer measures.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager.alignItems = AlignItems.FLEX_START

        binding.recentSearchGroup.recentSearch.let {
            it.layoutManager = layoutManager
            // A tapped recent keyword is logged and then searched with no explicit category, which
            // finishes the activity.
            val adapter = RecentSearchAdapter(object : RecentSearchAdapter.Callback {
                override fun onKeywordClick(keyword: String) {
                    GATrackingService.setTrackEvent("search_recent_search", mapOf(
                        "search_keyword" to keyword)
                    )
                    onSearch(keyword, null)
                }
            })
            it.adapter = adapter
        }

        recentSearchViewModel.mode.observe(viewLifecycleOwner, Observer { mode ->
            binding.recentSearchGroup.recentSearch.let { view ->
                val layoutParams = view.layoutParams

                // With the "more" button shown, the list is cut off where the third flex line starts
                layoutParams.height = when(mode) {
                    // The height is the first item of the third line's screen y minus the list's
                    // screen y, so only the first two lines show. For example, if the list top is
                    // at 400 and that item at 560, the height is 160 pixels.
                    RecentSearchViewModel.RecentSearchMode.SHOW_WITH_MORE_BUTTON -> {
                        // The same array receives both screen positions, and index 1 holds the y
                        // coordinate.
                        val locations = IntArray(2)
                        // flexLines[2] is the third flex line; until three lines are laid out
                        // (a new view after rotation has none) the height is left as it is.
                        val position = layoutManager.flexLines.getOrNull(2)?.firstIndex ?: return@Observer
                        val i= layoutManager.getChildAt(position)?.let {
                            it.getLocationOnScreen(locations)
                            locations[1]
                        } ?: 0
                        // This overwrites the child's position, which was already copied into i.
                        binding.recentSearchGroup.recentSearch.getLocationOnScreen(locations)
                        i - locations[1]
                    }
                    else -> ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        })

        // For non-empty data a global layout listener is added, but it removes itself only once
        // the flexbox reports at least one line. Until then it runs on every layout pass, and each
        // non-empty emission adds another listener.
        recentSearchViewModel.data.observe(viewLifecycleOwner, Observer { items ->
            if (items.isNotEmpty()) {
                binding.recentSearchGroup.recentSearch.let { recyclerView ->
                    recyclerView.viewTreeObserver?.takeIf { it.isAlive }?.let { vto ->
                        vto.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // The line count can only be known after layout, which is why this
                                // waits for a layout pass rather than reading it when the data
                                // arrives.
                                layoutManager.flexLines.size.takeIf { it > 0 }?.let { linesCount ->
                                    binding.recentSearchGroup.recentSearch.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    recentSearchViewModel.updateLinesCount(linesCount)
                                }
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Unlike onSearch, categories are added only when non-null, and the intent is built with the
     * text view's context. Whether or not an activity is present, the method returns false.
     */
    override fun onSearchAction(v: TextView, keyword: String): Boolean {
        activity?.let {
            viewModel.searchSettings?.keyword = keyword
            val intent = SearchIntent.Builder().run {
                withSearchSettings(viewModel.searchSettings)
                viewModel.rakutenCategory?.let {
                    withRakutenCategory(it)
                }
                viewModel.shopCategory?.let {
                    withShopCategory(it)
                }
                build(v.context, viewModel.searchMode)
            }
            finishWithIntent(intent)
        }

        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The mode is saved under "search_mode" before the base class writes its own state.
        outState.putSerializable("search_mode", viewModel.searchMode)
        super.onSaveInstanceState(outState)
    }

    /**
     * callingActivity is non-null only when this activity was started for a result. If
     * SearchResultActivity launched it, the intent goes back as an OK result; otherwise a new
     * activity is started. Either way the host activity finishes.
     */
    private fun finishWithIntent(intent: Intent) {
        activity?.let {
            if (it.callingActivity?.className == SearchResultActivity::class.java.name) {
                it.setResult(Activity.RESULT_OK, intent)
            } else {
                it.startActivity(intent)
            }
            it.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Logs the screen on each start, whereas the mode is logged again in onResume.
        App.get().tracker.trackSearchScreen(viewModel.searchMode)
    }

    /**
     * Registration here is paired with unregistration in onPause. It then refreshes the search and
     * shows the keyboard on each resume.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(categoryReceiver, IntentFilter().apply {
                    addAction("category_updated")
                    addAction("category_not_found")
                })
        }
        RATService.trackSearchMode(
            viewModel.searchMode
        )
        refreshSearch()
        GMUtils.showSoftKeyboard(activity)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard using whichever view currently has focus before the receiver is
        // removed.
        GMUtils.hideSoftKeyboard(context, activity?.currentFocus)
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(categoryReceiver)
        }
    }

    /**
     * A null argument keeps the current category, so callers can change just one. The outgoing
     * intent also carries focusPosition alongside both categories and the settings.
     */
    override fun onCategoriesChanged(rakutenCategory: RakutenCategory?, shopCategory: RakutenCategory?) {
        rakutenCategory?.let {
            viewModel.rakutenCategory = it
        }
        shopCategory?.let {
            viewModel.shopCategory = it
        }
        activity?.let {
            GATrackingService.setTrackEvent("search_categories", mapOf(
                "category" to (viewModel.rakutenCategory?.name ?: ""))
            )
            val intent = SearchIntent.Builder().run {
                withRakutenCategory(viewModel.rakutenCategory)
                withShopCategory(viewModel.shopCategory)
                withSearchSettings(viewModel.searchSettings)
                withFocusPosition(this@SearchSuggestFragment.focusPosition)
                build(it, viewModel.searchMode)
            }
            finishWithIntent(intent)
        }
    }

    companion object {
        /**
         * Converts the launching intent into arguments, which onViewCreated reads when there is no
         * saved state.
         */
        fun newInstance(intent: Intent): SearchSuggestFragment {
            return SearchSuggestFragment().also {
                it.arguments = BaseActivity.intentToFragmentArguments(intent)
            }
        }
    }
}
