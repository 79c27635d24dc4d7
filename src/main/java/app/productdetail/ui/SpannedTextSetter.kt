/*
 * Sets the fragment's title text from a Spanned value; a null value leaves the current text in
 * place.
 */
package app.productdetail.ui

import android.text.Spanned
import com.valvilio.shopping.productdetail.ProductDetailFragment

class SpannedTextSetter(
    val fragment: ProductDetailFragment,
) : Function1<Spanned?, Unit> {
    override fun invoke(spanned: Spanned?) {
        if (spanned != null) {
            fragment.binding.titleView.text = spanned
        }
    }
}
