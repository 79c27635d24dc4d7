package mapper

import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.data.CategoryNode
import com.valvilio.shopping.category.data.MallCategory
import com.valvilio.shopping.category.data.ShopCategoryList

/**
 * Turns a picked tree node into the Category the category list hands back: its id and its
 * displayed name.
 */
object CategoryMapper {

    fun toCategory(node: CategoryNode): Category = when (node) {
        is MallCategory -> Category(node.id, node.name?.translatedValue)
        is ShopCategoryList -> Category(node.id, node.displayName?.get("value"))
    }
}
