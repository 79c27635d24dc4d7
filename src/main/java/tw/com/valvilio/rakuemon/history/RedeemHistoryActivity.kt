/*
 * Redeem history screen with a toolbar that shows the history title, a back button and a cart
 * icon. After the layout is set, it places a HistoryFragment in fragment_holder.
 */
package tw.com.valvilio.rakuemon.history

import android.os.Bundle
import androidx.databinding.DataBindingUtil

import tw.com.valvilio.rakuemon.BaseActivity
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.databinding.ActivityRedeemHistoryBinding

class RedeemHistoryActivity : BaseActivity() {
    lateinit var binding: ActivityRedeemHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_redeem_history)
        setupToolbarNavigationTitle(getString(R.string.history), toolbar = binding.toolbar, toolbarTitle = binding.toolbarTitle, isShowCart = true, isShowBack = true)
        setContentView(binding.root)
        showHistoryFragment()
    }

    fun showHistoryFragment() {
        // Looks for a fragment already registered under the class-name tag, such as one kept
        // across recreation, and otherwise builds a new one.
        val fragment = supportFragmentManager.findFragmentByTag(HistoryFragment::class.java.name)
            ?: HistoryFragment.getInstances()
        // Replace uses the same tag, so the next lookup finds this fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, fragment, HistoryFragment::class.java.name).commit()

    }
}
