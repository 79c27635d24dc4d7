/*
 * Wraps ShareProductActivity in the Activity Result API. The input pair becomes the launch intent,
 * and the result is read back from the "product-list" extra that putProductList writes.
 */
package com.valvilio.shopping.chat.room

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.Product

/**
 * Custom [ActivityResultContract] to wrap and create an [Intent] to be used with
 * [ShareProductActivity]
 */
class ShareProductContract : ActivityResultContract<Pair<ChatRole, String>, List<Product>>() {

    override fun createIntent(context: Context, input: Pair<ChatRole, String>): Intent {
        // The pair's first element is the role and the second is the app token, while the factory
        // takes them in the opposite order.
        val (chatRole, appToken) = input
        return ShareProductActivity.intent(context, appToken, chatRole)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Product> {
        // A cancelled result or a missing extra both give an empty list, never null.
        return if (resultCode == Activity.RESULT_OK) {
            val productList = intent?.getParcelableArrayListExtra<Product>("product-list")
            productList?.toList() ?: emptyList()
        } else {
            emptyList()
        }
    }

    companion object {
        /**
         * Uses the same key that parseResult reads. The list is copied into an ArrayList because
         * Intent.putExtra takes parcelable lists only as ArrayList.
         */
        fun Intent.putProductList(productList: List<Product>) = apply {
            this.putExtra(
                "product-list",
                ArrayList<Product>(productList)
            )
        }
    }
}
