/*
 * Pushes each emitted price, null included, into the product card's price panel.
 */
package product.info

import androidx.lifecycle.Observer
import app.databinding.ProductCardBinding2 as ProductCardBinding

class DisplayPriceObserver(
    private val binding: ProductCardBinding
) : Observer<DisplayPrice?> {
    override fun onChanged(price: DisplayPrice?) {
        binding.pricePanel.setViewModel(price)
    }
}
