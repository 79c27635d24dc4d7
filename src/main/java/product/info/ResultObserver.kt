package product.info

import androidx.lifecycle.Observer
import app.databinding.ProductCardBinding2 as ProductCardBinding

class ResultObserver(
    private val binding: ProductCardBinding
) : Observer<DisplayPrice?> {
    override fun onChanged(item: DisplayPrice?) {
        // Null prices are passed on to the panel unchanged.
        binding.pricePanel.setViewModel(item)
    }
}
