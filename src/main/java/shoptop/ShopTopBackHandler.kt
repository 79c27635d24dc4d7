package shoptop

import com.valvilio.shopping.shop.ShopTopActivity

/**
 * The shop top action bar's up button: kind 0 goes back as the system back button does.
 */
class ShopTopBackHandler(private val activity: ShopTopActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
