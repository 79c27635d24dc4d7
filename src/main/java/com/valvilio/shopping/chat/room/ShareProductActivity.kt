/*
 * Lets the user pick a product from one shop to share in chat. The intent() helper sets the shop
 * URL and chat role. onCreate reads those extras, shows ShareProductContent and passes both values
 * to ProductSearchViewModel.
 */
package com.valvilio.shopping.chat.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.bookmark2.BaseActivity
import com.valvilio.shopping.chat.ChatRole
import app.chat.ui.ProductSearchViewModel

class ShareProductActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG =  0

        /** Opens the product picker for the shop at shopUrl, as chatRole. */
        fun intent(context: Context, shopUrl: String, chatRole: ChatRole): Intent =
            Intent(context, ShareProductActivity::class.java)
                .putExtra("shop-url", shopUrl)
                .putExtra("chat-role", chatRole)
    }

    /**
     * Holds SHOPPER until onCreate reads the extra, which it does before setContent so the
     * composed screen sees the final role.
     */
    var chatRole: ChatRole = ChatRole.SHOPPER

    val viewModel: ProductSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra, or one that is not a ChatRole, falls back to SHOPPER.
        chatRole = (intent.getSerializableExtra("chat-role") as? ChatRole)
            ?: ChatRole.SHOPPER

        setContent {
            ShareProductContent(this)
        }

        // Content is already set before this check; a missing or blank URL such as "  " leaves the
        // view model unset and finishes the activity.
        val url = intent.getStringExtra("shop-url")
        if (url != null) {
            if (url.isNotBlank()) {
                viewModel.shopUrl = url
                viewModel.chatRole = chatRole
                return
            }
        }
        finish()
    }
}
