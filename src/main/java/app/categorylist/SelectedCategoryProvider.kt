/*
 * Feeds the category tree UI from a clone of the mall root in MallCategoryRepository, with the
 * selection read from the intent extra "selected_category". The built UI tree is cached:
 * onNodeBuilt stores it and createRootNode returns it, so createRootNode yields null until a build
 * has been reported. The tree cannot be expanded, is limited to depth 2, and hides adult
 * categories unless App.isFlagSet is true.
 */
package app.categorylist

import android.content.Context
import android.content.Intent
import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.CategoryTreeStrategy
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.MallCategoryRepository
import com.valvilio.shopping.category.data.MallCategory
import com.valvilio.shopping.category.data.CategoryNode
import category.tree.CategoryUiNode

/**
 * Provider for the category tree from MallCategoryRepository, with the category selected in the intent.
 */
class SelectedCategoryProvider(intent: Intent) : CategoryTreeStrategy {

    val selectedCategory: Category? = intent.getParcelableExtra("selected_category")
    var node: CategoryUiNode? = null

    override fun getSelectedId() = selectedCategory?.id

    override fun getHeaderTitle(context: Context): String {
        return context.getString(R.string.categories)
    }

    override fun getRootCategory(): CategoryNode? {
        // The builder gets a clone rather than the repository's own root object; the result is
        // null while the repository has no root.
        return MallCategoryRepository.rootCategory?.clone()
    }

    override fun getNodeName(node: CategoryNode): String {
        // Every node must be a MallCategory; any other CategoryNode makes this cast throw
        // ClassCastException.
        val multiLang: RAMultiLang? = (node as MallCategory).name
        // When the name or its translation is null, toString on the null value gives the text
        // "null".
        return multiLang?.translatedValue.toString()
    }

    override fun createRootNode(): CategoryUiNode? {
        return node
    }

    override fun onNodeBuilt(node: CategoryUiNode) {
        this.node = node
    }

    override fun isExpandable(): Boolean = false

    override fun getDisplayLevel(node: CategoryNode, level: Int): Int? {
        return null
    }

    override fun getMaxDepth(): Int? {
        return 2
    }

    override fun getTitle(context: Context): String {
        return ""
    }

    override fun isNodeHidden(node: CategoryNode): Boolean {
        // A node is hidden only when the flag is unset and the repository reports it as an adult
        // category.
        return !App.isFlagSet && MallCategoryRepository.isAdultCategory(node.id)
    }
}
