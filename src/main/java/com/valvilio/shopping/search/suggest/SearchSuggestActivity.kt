/*
 * Hosts SearchSuggestFragment in its layout's container, creating it from the launch intent only
 * on first creation so a restored fragment is not added twice. Activity results go to the most
 * recently added fragment when it is a SearchSuggestFragment.
 */
package com.valvilio.shopping.search.suggest

import android.content.Intent
import android.os.Bundle
import com.valvilio.shopping.R
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity

/**
 * Activity holder for [SearchSuggestFragment].
 */
internal class SearchSuggestActivity : BaseSplitActionBarActivity() {

    override fun getCustomTitle(): String? = null

    var fragment: SearchSuggestFragment? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Looked up again here because the field stays null after the activity is recreated.
        fragment = supportFragmentManager.fragments.lastOrNull() as? SearchSuggestFragment
        fragment?.handleActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_holder)

        if (savedInstanceState == null) {
            fragment =
                SearchSuggestFragment.newInstance(intent)
            fragment?.let {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, it)
                    .commit()
            }
        }
    }
}
