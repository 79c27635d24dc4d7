package tw.com.valvilio.rakuemon.pocket

import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import base.BaseActivity

import databinding.ActivityShoplistBinding

import pocketui.ShopListFragment

import tw.com.valvilio.rakuemon.R

class ShopListActivity : BaseActivity() {
    private lateinit var binding: ActivityShoplistBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shoplist)

        val title = getString(R.string.more_save_location_list)
        setupToolbar(
            this,
            title,
            toolbar = binding.toolbar,
            toolbarTitle = binding.toolbarTitle,
            showToolBar = false,
            showBackIcon = true
        )
        // The layout is already set by DataBindingUtil above, so this repeats the same root.
        setContentView(binding.root)

        val intent = intent
        // The launch extras are copied so ShopListFragment gets them as arguments.
        val bundle = Bundle()
        if (intent != null && intent.extras != null) {
            bundle.putAll(intent.extras)
        }

        // A fragment restored after recreation is reused with its saved arguments; the new bundle
        // is only given to a freshly created one.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(ShopListFragment.TAG)
        if (fragment == null) {
            fragment = ShopListFragment()
            fragment.arguments = bundle
        }
        val transaction = androidx.fragment.app.a_2(supportFragmentManager)
        val fragmentTag = ShopListFragment.TAG
        // Placing the fragment under ShopListFragment.TAG keeps the lookup above able to find it
        // next time.
        transaction.d(R.id.stage_area, fragment, fragmentTag)
        transaction.f(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button acts exactly like the system back action.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
