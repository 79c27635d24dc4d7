/*
 * Activity result contract that opens the product sharing screen with a chat role and shop URL. It
 * returns the products picked there. The intent extras "shop-url" and "chat-role" carry the pair's
 * second and first values.
 */
package app.chat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.room.ShareProductActivity

class ShareProductContract : ActivityResultContract<Pair<ChatRole, String>, List<Product>>() {

    private fun createProductIntent(context: Context, role: ChatRole, url: String): Intent {
        val i = Intent(context, ShareProductActivity::class.java)
        i.putExtra("shop-url", url)
        i.putExtra("chat-role", role)
        return i
    }

    override fun createIntent(context: Context, input: Pair<ChatRole, String>): Intent {
        val intent = createProductIntent(context, input.first, input.second)
        return intent
    }

    /**
     * A cancelled result or a missing "product-list" extra gives an empty list, never null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): List<Product> {
        return if (resultCode == Activity.RESULT_OK) {
            intent?.getParcelableArrayListExtra<Product>("product-list")
                ?.toList() ?: emptyList()
        } else {
            emptyList()
        }
    }
}
