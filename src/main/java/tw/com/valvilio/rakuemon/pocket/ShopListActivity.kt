/*
 * Shows the shop list screen. It inflates the layout through data binding, sets up the toolbar
 * with a back icon, and places a ShopFragment in the stage area under ShopFragment.TAG. The
 * toolbar home item is routed to back navigation.
 */
package tw.com.valvilio.rakuemon.pocket

import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import base.BaseActivity

import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.databinding.ActivityShopListBinding

class ShopListActivity : BaseActivity() {
    private lateinit var binding: ActivityShopListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_list)

        val title = getString(R.string.more_save_location_list)
        setupToolbar(
            this,
            title,
            toolbar = binding.toolbar,
            toolbarTitle = binding.toolbarTitle,
            showToolBar = false,
            showBackIcon = true
        )
        setContentView(binding.root)

        // The launch extras are copied so ShopFragment gets them as arguments.
        val bundle = Bundle()
        if (intent != null && intent.extras != null) {
            bundle.putAll(intent.extras)
        }

        // A ShopFragment still held by the fragment manager, as after recreation, is reused with
        // its existing arguments, and only a new one gets the copied bundle.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(ShopFragment.TAG)
        if (fragment == null) {
            fragment = ShopFragment()
            fragment.arguments = bundle
        }
        val transaction = supportFragmentManager.beginTransaction()
        val fragmentTag = ShopFragment.TAG
        // Placing the fragment under ShopFragment.TAG keeps the lookup above able to find it
        // next time.
        transaction.replace(R.id.stage_area, fragment, fragmentTag)
        transaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handling home here and returning true means the superclass is not called for it.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
