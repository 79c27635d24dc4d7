/*
 * Shows the member card screen. It inflates the layout through data binding, sets up the toolbar
 * with a back icon, and hosts a MonkeysMemberCardFragment in the stage area. The launch extras are
 * copied into a bundle that becomes the fragment's arguments, and the fragment is kept under tag
 * "b".
 */
package tw.com.valvilio.rakuemon.account

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import base.BaseActivity

import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.databinding.ActivityMonkeysMemberCardBinding

class MonkeysMemberCardActivity : BaseActivity() {
    private lateinit var binding: ActivityMonkeysMemberCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_monkeys_member_card)

        val title = getString(R.string.member_cci)
        setupToolbar(
            this,
            title,
            toolbar = binding.toolbar,
            toolbarTitle = binding.toolbarTitle,
            showToolBar = false,
            showBackIcon = true
        )
        setContentView(binding.root)

        val bundle = Bundle()
        if (intent != null && intent.extras != null) {
            bundle.putAll(intent.extras)
        }

        // After recreation the fragment manager may still hold the fragment under tag "b". That
        // fragment is reused as is, and only a new instance gets the copied extras.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag("b")
        if (fragment == null) {
            fragment = MonkeysMemberCardFragment()
            fragment.arguments = bundle
        }
        supportFragmentManager.beginTransaction().apply {
            // Registering under the same tag "b" lets the lookup above find it again.
            replace(R.id.stage_area, fragment, "b")
            commit()
        }
    }
}
