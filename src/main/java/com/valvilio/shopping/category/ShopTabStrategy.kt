package com.valvilio.shopping.category

import android.content.Context
import android.content.Intent
import app.categorylist.ShopCategoryCache
import category.tree.CategoryUiNode
import com.valvilio.shopping.R
import com.valvilio.shopping.category.data.CategoryNode
import com.valvilio.shopping.category.data.ShopCategoryList

/**
 * Strategy of a shop's own category tree. The shop comes from the intent (its id, or its URL that
 * the view model resolves to an id). Opened as CATEGORY (from the shop tab) applying a category
 * starts a search inside the shop; opened as SHOP it returns the picked category.
 */
class ShopTabStrategy(intent: Intent) : CategoryTreeStrategy {

    enum class TabKind { SHOP, SHOP_TAB }

    val kind: TabKind =
        if (intent.getSerializableExtra("category_type") == Category.Type.CATEGORY) TabKind.SHOP_TAB else TabKind.SHOP
    val shopId: String = intent.getStringExtra("shop_id").orEmpty()
    val shopUrl: String = intent.getStringExtra("shop_url").orEmpty()

    /** The shop id, as the search settings keep it. */
    val genreName: String
        get() = shopId

    /** The shop name, as the search settings keep it. */
    val storeName: String? = intent.getStringExtra("shop_name")

    private val selectedCategory: Category? = intent.getParcelableExtra("selected_category")
    private var node: CategoryUiNode? = null

    override fun getRootCategory(): CategoryNode? = ShopCategoryCache.rootCategory

    override fun onNodeBuilt(root: CategoryUiNode) {
        node = root
    }

    override fun getHeaderTitle(context: Context): String = context.getString(R.string.shop)

    override fun getTitle(context: Context): String = ""

    override fun getNodeName(node: CategoryNode): String? = (node as ShopCategoryList).displayName?.get("value")

    override fun getMaxDepth(): Int? = null

    override fun getSelectedId(): String? = selectedCategory?.id

    override fun getDisplayLevel(node: CategoryNode, depth: Int): Int? = null

    override fun isExpandable(): Boolean = false

    override fun isNodeHidden(node: CategoryNode): Boolean = false

    override fun createRootNode(): CategoryUiNode? = node
}
