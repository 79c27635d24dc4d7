/*
 * Account screen that sets up a data-bound layout and a toolbar, then hands this activity to the
 * binding as its click-event listener. Its three public methods each open one destination: the
 * redeem history screen, a fixed FAQ web address passed to AssetUtils.openUrl, and the privacy
 * terms screen.
 */
package tw.com.valvilio.rakuemon.account

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil

import tw.com.valvilio.rakuemon.BaseActivity
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.databinding.ActivityAccountBinding
import tw.com.valvilio.rakuemon.history.RedeemHistoryActivity
import tw.com.valvilio.rakuemon.utility.AssetUtils

class AccountActivity : BaseActivity() {
    lateinit var binding: ActivityAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account)
        binding.setClickEventListener(this)
        // Shows the account title with a back button and no cart icon.
        setupToolbarNavigationTitle(getString(R.string.account), toolbar = binding.toolbar, toolbarTitle = binding.toolbarTitle, isShowCart = false, isShowBack = true)
        setContentView(binding.root)
    }

    fun openRedeemHistory() {
        startActivity(Intent(this, RedeemHistoryActivity::class.java))
    }

    fun openFaq() {
        AssetUtils.openUrl("https://www.store.example/pickup/faq/?m-id=RADPic-Pickup-NavMenu", this)
    }

    fun openPrivacyTerms() {
        startActivity(Intent(this, PrivacyTermsActivity::class.java))
    }
}
