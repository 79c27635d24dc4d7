/*
 * Configures the category picker for a single shop's tree, reading the selected category and the
 * shop identifiers from the intent. It shows no item counts, excludes nothing and does not prune.
 * Labels come from the shop category's display name map.
 */
package com.valvilio.shopping.category

import android.content.Context
import android.content.Intent
import com.valvilio.shopping.R
import com.valvilio.shopping.category.data.CategoryNode
import com.valvilio.shopping.category.data.CategoryUiNode
import com.valvilio.shopping.category.data.ShopCategoryList

class ShopCategoryStrategy(intent: Intent) : CategoryStrategy {
    private val selectedRakutenCategory = intent.getParcelableExtra<RakutenCategory>("selected_category")
    private val categoryId = selectedRakutenCategory?.categoryId ?: "0"
    /**
     * Missing shop extras become empty strings.
     */
    val shopId = intent.getStringExtra("shop_id") ?: ""
    val shopUrl = intent.getStringExtra("shop_url") ?: ""
    val merchantId = intent.getStringExtra("merchant_id") ?: ""
    /**
     * True when at least one of the three shop identifiers is non-empty.
     */
    private val shopInfoPresent = shopId.isNotEmpty() || shopUrl.isNotEmpty() || merchantId.isNotEmpty()
    private var selectedCategoryNode: CategoryUiNode? = null
    override val maxLevelLimit: Int? = null
    override val selectedId: String?
        get() = selectedRakutenCategory?.categoryId
    override val categoryTreeRoot: CategoryNode?
        get() = ShopCategoryTree.root
    override val selectedCategory: CategoryUiNode?
        get() = selectedCategoryNode

    override fun getTitle(context: Context): String {
        return context.getString(R.string.shop)
    }

    override fun isExcluded(node: CategoryNode): Boolean = false

    override fun getItemCount(node: CategoryNode, depth: Int): Nothing? {
        return null
    }

    override fun onNodeSelected(node: CategoryUiNode) {
        selectedCategoryNode = node
    }

    override fun getPlaceholderText(context: Context): String {
        return context.getString(R.string.shop_category_autocomplete_hint)
    }

    override fun getNodeLabel(node: CategoryNode): String {
        // The node must be a ShopCategoryList or the cast throws. A missing map or "value" key
        // yields the text "null".
        return (node as ShopCategoryList).displayName?.get("value")
            .toString()
    }

    override fun isPruningEnabled(): Boolean {
        return false
    }

    fun hasShopInfo(): Boolean {
        return shopInfoPresent
    }
}
