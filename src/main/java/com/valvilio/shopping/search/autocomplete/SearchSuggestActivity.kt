/*
 * Hosts the search suggestion fragment and sets the header colour from the search mode carried by
 * each intent. On first creation the intent extras are copied into the fragment's arguments and
 * the fragment is put in the container. After recreation the existing fragment is looked up
 * instead. A new intent reapplies the colour and disables navigation. It then passes the new
 * extras to the fragment through restoreState and reruns suggestions for the keyword held in the
 * fragment's view model.
 */
package com.valvilio.shopping.search.autocomplete

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.search3.SearchSuggestion
import bundles.BundleFactory
import com.valvilio.shopping.R
import shop.navigation.NavigableActivity

class SearchSuggestActivity : NavigableActivity() {

    private var suggestFragment: SearchSuggestFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyThemeFromIntent(intent)
        setContentView(R.layout.rslayout_search_suggest_activity)
        hideBanner()

        // Only a fresh start adds the fragment, because the fragment manager restores it on
        // recreation and replacing it again would drop the restored fragment's state.
        if (savedInstanceState == null) {
            val activityIntent = intent
            val fragment = SearchSuggestFragment()
            val fragmentArgs = BundleFactory.create()
            activityIntent.extras?.let { fragmentArgs.putAll(it) }
            fragment.arguments = fragmentArgs
            suggestFragment = fragment

            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        } else {
            suggestFragment = supportFragmentManager.findFragmentById(R.id.container) as? SearchSuggestFragment
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applyThemeFromIntent(intent)
        setNavigationEnabled(false)
        // After recreation the reference is taken from the fragment manager, so the new arguments
        // and the repeated search still reach the restored fragment.
        suggestFragment?.apply {
            val fragmentArgs = BundleFactory.create()
            intent.extras?.let { fragmentArgs.putAll(it) }
            restoreState(fragmentArgs)
        }
        // Repeat the last query so the results follow the new intent
        suggestFragment?.apply {
            val pushedQuery = viewModel.keyword.value
            // No request is made while the view model holds no keyword.
            if (pushedQuery != null) {
                requestSuggestions(pushedQuery, false)
            }
        }
    }

    private fun applyThemeFromIntent(intent: Intent) {
        // A missing extra or any other mode falls back to the default colour.
        val searchMode = intent.getParcelableExtra<Parcelable>("search_mode") as? SearchSuggestion
        // Resource ids for the in-shop and the default search mode
        headerColorRes = when (searchMode) {
            is SearchSuggestion.InShopSuggest -> R.color.search_theme_in_shop
            else -> R.color.search_theme_default
        }
    }

}
