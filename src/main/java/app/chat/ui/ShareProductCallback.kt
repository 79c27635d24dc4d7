/*
 * Handles the products chosen on the share screen. A non-empty list is sent into the chat through
 * the view model, and product browsing is then marked complete. An empty list is only logged and
 * changes nothing.
 */
package app.chat.ui

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.room.ChatRoomActivity

class ShareProductCallback(
    private val activity: ChatRoomActivity
) : ActivityResultCallback<List<Product>> {
    override fun onActivityResult(products: List<Product>) {
        if (products.isEmpty()) {
            Log.d(ChatRoomActivity.TAG, "No share product is selected")
            return
        }
        val viewModel = activity.viewModel
        viewModel.sendProducts(products)
        viewModel.completeProductBrowsing()
    }
}
