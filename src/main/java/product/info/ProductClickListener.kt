/*
 * Click listener that dispatches on an integer action. Action 0 opens the add-on option list on
 * the target. Any other value shows an HTML content sheet over the target's activity, built from a
 * string resource.
 */
package product.info

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.valvilio.shopping.R
import app.productdetail.ui.HtmlContentSheet
import com.valvilio.shopping.productdetail.ProductDetailFragment
import util.FragmentShower

/**
 * Action 0 expects target to be a LimitedQuantityFragment and opens its option list. Any other
 * value expects a ProductDetailFragment, so a mismatched target throws ClassCastException on click.
 */
class ProductClickListener constructor(action: Int, target: Fragment) : View.OnClickListener {

    val action = action
    val target = target

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The cast also works as a smart cast, so the next line can call the method
                // directly on target.
                target as LimitedQuantityFragment
                target.showOptionsList()
            }
            else -> {
                target as ProductDetailFragment
                // If the fragment has no activity, the safe-call chain stops here and the click
                // does nothing.
                target.activity?.supportFragmentManager
                        ?.let { fm ->
                            run {
                                val bundle = Bundle().apply {
                                    // Passes the string resource under the "contents" key. This is
                                    // null if the activity is gone by the time of this second
                                    // lookup.
                                    putString("contents", target.activity?.getString(R.string.f_470_p_kpk_tcl))
                                }
                                HtmlContentSheet().apply {
                                    arguments = bundle
                                }.run {
                                    FragmentShower.show(this, fm)
                                }
                            }
                        }
            }
        }
    }

}
