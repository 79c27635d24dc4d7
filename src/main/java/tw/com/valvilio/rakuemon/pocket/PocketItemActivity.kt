/*
 * Shows the item screen for one shop passed in the shopListBean extra, titles the toolbar with its
 * name, and hosts a PocketItemAvailableChildFragment in the main canvas. The search button shows a
 * wait dialog for three seconds and then tells the fragment no item was found. The exchange button
 * sends the view model's pickup items to TotalItemListActivity. When that screen returns 22224 or
 * 22225, this activity returns the same code and finishes.
 */
package tw.com.valvilio.rakuemon.pocket

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import base.BaseActivity

import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.databinding.ActivityPocketItemBinding
import tw.com.valvilio.rakuemon.service.model.ShopListBean
import tw.com.valvilio.rakuemon.utility.AssetUtils
import tw.com.valvilio.rakuemon.utility.IntentKeys

class PocketItemActivity : BaseActivity() {
    private lateinit var binding: ActivityPocketItemBinding
    private val fragmentTag = "PocketItemActivity"
    private val viewModel: PocketItemViewModel by viewModels()
    private var shopListBean: ShopListBean? = ShopListBean()
    private lateinit var pocketItemAvailableChildFragment: PocketItemAvailableChildFragment
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the exchange list launched below are handled, and any other result
        // code leaves this screen open.
        if (requestCode == 2222) {
            when (resultCode) {
                22224 -> {
                    setResult(22224)
                    finish()
                }
                22225 -> {
                    setResult(22225)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pocket_item)
        // getParcelableExtra yields null when the extra is absent, which replaces the default bean
        // and skips the fragment setup below.
        intent?.let { shopListBean = it.getParcelableExtra("shopListBean") }
        val title = shopListBean?.name
        setupToolbar(this, title, toolbar = binding.toolbar, toolbarTitle = binding.toolbarTitle, showToolBar = true, showBackIcon = false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        val bean = shopListBean
        if (bean != null) {
            val transaction = supportFragmentManager.beginTransaction()
            PocketItemAvailableChildFragment.newInstance(bean).let {
                pocketItemAvailableChildFragment = it
                // A fragment already under this tag, as after recreation, is replaced by the new
                // instance; otherwise the new one is added.
                val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
                if (fragment == null) {
                    transaction.add(R.id.main_canvas, pocketItemAvailableChildFragment, fragmentTag)
                } else {
                    transaction.replace(R.id.main_canvas, pocketItemAvailableChildFragment, fragmentTag)
                }
                transaction.show(pocketItemAvailableChildFragment)
            }
            transaction.commit()
        }
        binding.closeButton.setOnClickListener {
            finish()
        }

        binding.searchButton.setOnClickListener {
            val viewDialog = ViewDialog(this)
            viewDialog.showDialog(resources.getString(R.string.pleaseWait))
            // The handler runs on the main looper, so the dialog closes and the fragment is
            // updated on the UI thread.
            mHandler.postDelayed({
                viewDialog.hideDialog()
                pocketItemAvailableChildFragment.noItemFound()
            }, 3 * 1000.toLong())
        }

        // The items chosen so far go on to the exchange list; its result comes back under request code 2222.
        binding.exchangeButton.setOnClickListener {
            val items = AssetUtils.ComposeReadyExChangeListItem(viewModel.pickupItems)
            startActivityForResult(Intent(this, TotalItemListActivity::class.java)
                .putParcelableArrayListExtra(IntentKeys.pickupItemsKey, ArrayList(items)), 2222)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button acts like the system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
