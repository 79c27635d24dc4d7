/*
 * Feeds a RecyclerView with a category picker whose rows are laid out as optional parent-category
 * rows, one header, the filtered child categories, and an optional footer. The child list lives in
 * the shared CategoryListViewModel's categoryDisplay, which the init block and updateCategories
 * fill and then filter, and which getItemCount, getCategoryAt and the view holders read. The kind
 * of each row is decided from its position alone by the is*Position helpers, and toDataIndex turns
 * a child row's position into an index in categoryDisplay. Each view holder binds a small view
 * model and sends clicks back to CategoryListViewModel.
 */
package com.valvilio.shopping.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.databinding.HeaderCategoryParentBinding
import com.valvilio.shopping.databinding.HeaderCategoryRankingBinding
import com.valvilio.shopping.databinding.HeaderCategorySearchBinding
import com.valvilio.shopping.databinding.ListItemCategoryBinding
import jp.co.valvilio.api.globalmall.model.category.CategoryNode

/**
 * categoryChild is only copied into the view model and is not kept; later child lists are applied
 * through updateCategories. categoryCount and categoryLevel drive both the empty-category filter
 * and the row bindings.
 */
internal class CategoryListAdapter<T : CategoryNode>(
    private val categoryListViewModel: CategoryListViewModel<T>,
    private val categoryParent: List<T>,
    categoryChild: List<T>,
    private val categoryType: RakutenCategory.Type?,
    private val selectedCategory: RakutenCategory?,
    private val traverseCategory: RakutenCategory?,
    private val categoryCount: CategoryCount,
    private val categoryLevel: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view model list is written here, before any layout pass, so getItemCount already
     * reflects the filtering on first use. SHOP-type lists skip both filters and show every child
     * as given.
     */
    init {
        categoryListViewModel.categoryDisplay = categoryChild.toMutableList()
        if (categoryType != RakutenCategory.Type.SHOP) {
            removeHiddenCategories()
            removeEmptyCategories()
        }
    }

    /**
     * Order matters: parent positions are tested before the header, so with two parents positions
     * 0 and 1 are parents and 2 is the header. The footer test runs last and depends on itemCount.
     */
    override fun getItemViewType(position: Int): Int = when {
        isParentPosition(position) -> PARENT_VIEW
        isHeaderPosition(position) -> HEADER_VIEW
        isFooterPosition(position) -> FOOTER_VIEW
        else -> NORMAL_VIEW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ParentViewHolder<*> -> {
                // Position 0 gets a fresh, empty RakutenCategory; any later parent position p
                // binds categoryParent[p - 1]. The last argument is the parent count plus one,
                // passed to the row as its width.
                if (position == 0)
                    holder.bind(RakutenCategory(), traverseCategory, categoryCount, position, categoryParent.size + 1)
                else {
                    holder.bind(categoryParent[position - 1].toRakutenCategory(), traverseCategory, categoryCount, position, categoryParent.size + 1)
                }
            }
            is RankingViewHolder<*> -> holder.bind(selectedCategory)
            is SearchViewHolder<*> -> holder.bind(selectedCategory, categoryLevel)
            is CategoryViewHolder<*> -> {
                // getCategoryAt returns null for non-child rows, and in that case the holder is
                // left unbound.
                getCategoryAt(position)?.apply {
                    holder.update(categoryType, this, selectedCategory, traverseCategory, categoryCount, categoryLevel, position)
                }
            }
            is FooterViewHolder<*> -> {
                holder.update(selectedCategory, traverseCategory, categoryCount, categoryLevel, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        val context = parent.context

        when (itemType) {
            NORMAL_VIEW -> {
                val view = LayoutInflater.from(context).inflate(R.layout.list_item_category, parent, false)
                return CategoryViewHolder<T>(context, view, categoryListViewModel)
            }
            FOOTER_VIEW -> {
                // The footer reuses the ranking header layout and binding class, but
                // FooterViewHolder fills it with its own data.
                val view = LayoutInflater.from(context).inflate(R.layout.header_category_ranking, parent, false)
                return FooterViewHolder<T>(context, view, categoryListViewModel)
            }
            HEADER_VIEW -> {
                // A null category type, or any type that is not ranking, gets the search header.
                return if (categoryType != null && categoryType.isRanking) {
                    val view = LayoutInflater.from(context).inflate(R.layout.header_category_ranking, parent, false)
                    RankingViewHolder<T>(context, view, categoryListViewModel)
                } else {
                    val view = LayoutInflater.from(context).inflate(R.layout.header_category_search, parent, false)
                    SearchViewHolder<T>(context, view, categoryListViewModel)
                }
            }
            PARENT_VIEW -> {
                val view = LayoutInflater.from(context).inflate(R.layout.header_category_parent, parent, false)
                return ParentViewHolder<T>(context, view, categoryListViewModel, categoryType)
            }
            else -> {
                throw IllegalArgumentException("Invalid item type")
            }
        }
    }

    /**
     * Worked example: 4 displayed children, 2 parents and a search type that is not ranking give 4
     * + 2 + 1 header + 1 footer = 8 rows, with the footer at position 7.
     */
    override fun getItemCount(): Int {
        // build category list
        var count = categoryListViewModel.categoryDisplay.size

        if (hasParentItems()) {
            count += categoryParent.size
        }

        if (hasTopHeader()) {
            ++count
        }

        // content footer
        if (isSearchOrShopType()) {
            ++count
        }

        return count
    }

    /**
     * Returns true unconditionally, so one header row is counted in every configuration.
     */
    private fun hasTopHeader(): Boolean {
        return true
    }

    private fun hasParentItems(): Boolean {
        // Parent rows appear only for a known, non-ranking type; ranking lists and a null type
        // hide them even when parents are supplied.
        return categoryParent.isNotEmpty() && (categoryType != null && !categoryType.isRanking)
    }

    /**
     * Whether this position is the content header
     *
     * @param position The position
     * @return Whether the item is content header
     */
    private fun isHeaderPosition(position: Int): Boolean {
        // The header sits right after the parent rows: at categoryParent.size when parents are
        // shown, otherwise at position 0.
        return if (!hasTopHeader()) false else if (hasParentItems()) position == categoryParent.size else position == 0
    }

    private fun isFooterPosition(position: Int): Boolean {
        // Reads itemCount on each call, so the footer position tracks the current size of
        // categoryDisplay after any update.
        return if (!isSearchOrShopType()) false else position == itemCount - 1
    }

    // Parent categories are listed first, before the header
    private fun isParentPosition(position: Int): Boolean {
        return if (!hasParentItems()) false else position < categoryParent.size
    }

    private fun isSearchOrShopType(): Boolean {
        return categoryType != null && categoryType.isSearch ||
            categoryType != null && categoryType.isShop
    }

    /**
     * Subtracts the parent rows and the header. With 2 parents, position 3 maps to index 0 and
     * position 6 maps to index 3. Without parents, position 1 maps to index 0.
     */
    private fun toDataIndex(position: Int): Int {
        var offset = position

        if (hasParentItems()) {
            offset = position - categoryParent.size
            if (hasTopHeader()) {
                --offset
            }
        } else {
            if (hasTopHeader()) {
                --offset
            } else {
                return position
            }
        }

        return offset
    }

    private fun getCategoryAt(position: Int): T? {
        if (isParentPosition(position) || isHeaderPosition(position) || isFooterPosition(position)) {
            return null
        }

        // The checks above keep parent, header and footer positions from reaching this index.
        // Every other position within getItemCount maps into categoryDisplay.
        return categoryListViewModel.categoryDisplay[toDataIndex(position)]
    }

    private fun removeHiddenCategories() {
        val iterator = categoryListViewModel.categoryDisplay.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Removal goes through the iterator, so the list can shrink while it is walked without
            // a ConcurrentModificationException.
            if (MallCategoryTree.isHiddenCategory(next.getId())) {
                iterator.remove()
            }
        }
    }

    private fun removeEmptyCategories() {
        // Only evaluate categories when the count list exists
        categoryCount.facetFields?.let {
            val iterator = categoryListViewModel.categoryDisplay.iterator()
            while (iterator.hasNext()) {
                val categoryId = iterator.next().getId()
                // If getCountsByLevel returns null for this level, every entry's count is null and
                // the whole list is emptied. An entry with a count of zero is removed as well.
                val count = categoryCount.getCountsByLevel(categoryLevel)?.get(categoryId)
                if (count == null || count == 0) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Replaces the displayed children and applies the same SHOP exception and filters as the init
     * block. It then rebinds every row, because the number of children, and so the footer
     * position, may change.
     */
    internal fun updateCategories(categoryList: List<T>) {
        categoryListViewModel.categoryDisplay = categoryList.toMutableList()

        if (categoryType != RakutenCategory.Type.SHOP) {
            removeHiddenCategories()
            removeEmptyCategories()
        }

        notifyDataSetChanged()
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder; any
         * other value throws there.
         */
        private const val NORMAL_VIEW = 0
        private const val FOOTER_VIEW = 1
        private const val HEADER_VIEW = 2
        private const val PARENT_VIEW = 3
    }

    class ParentViewHolder<T : CategoryNode> internal constructor(
        val context: Context,
        itemView: View,
        val viewModel: CategoryListViewModel<T>,
        private val categoryType: RakutenCategory.Type?
    ) : RecyclerView.ViewHolder(itemView) {

        private var binding: HeaderCategoryParentBinding? = HeaderCategoryParentBinding.bind(itemView)


        fun bind(selected: RakutenCategory, traverse: RakutenCategory?, count: CategoryCount, position: Int, width: Int) {
            binding?.apply {
                // A new CategoryParentViewModel is created on every bind, so no state carries over
                // when a holder is recycled. The click handler captures the selected, traverse and
                // count values from this bind.
                categoryParentViewModel = CategoryParentViewModel()
                categoryParentViewModel?.bind(context, selected, position, width)
                container.setOnClickListener {
                    viewModel.onParentCategoryClicked(
                        context, categoryType, selected, traverse, count
                    )
                }
            }
        }
    }

    class RankingViewHolder<T : CategoryNode> internal constructor(
        val context: Context,
        itemView: View,
        val viewModel: CategoryListViewModel<T>
    ) : RecyclerView.ViewHolder(itemView) {

        private var binding: HeaderCategoryRankingBinding? = HeaderCategoryRankingBinding.bind(itemView)

        fun bind(category: RakutenCategory?) {
            binding?.apply {
                categoryFooterViewModel = CategoryFooterViewModel()
                categoryFooterViewModel?.categoryName = context.getString(R.string.category_all)
                categoryFooterViewModel?.layoutWidth = CategoryHeaderViewModel.getCategoryWidth(context, 0)
                // The check mark shows when nothing is selected or when the selection is the root
                // category.
                categoryFooterViewModel?.showCheck = if (category == null || category.isRootCategory()) View.VISIBLE else View.GONE

                container.setOnClickListener {
                    // Tapping the 'all' row selects the root category at position 0, whatever row
                    // it sits in.
                    viewModel.onCategorySelected(context, RakutenCategory.rootCategory, 0)
                }
            }
        }
    }

    class SearchViewHolder<T : CategoryNode> internal constructor(
        val context: Context,
        itemView: View,
        val viewModel: CategoryListViewModel<T>
    ) : RecyclerView.ViewHolder(itemView) {

        private var binding: HeaderCategorySearchBinding? = HeaderCategorySearchBinding.bind(itemView)

        fun bind(category: RakutenCategory?, level: Int) {
            binding?.apply {
                categoryHeaderViewModel = CategoryHeaderViewModel()
                // The header gets both the selected category and the node the view model finds for
                // its id. A null selection passes a null id to findCategory.
                categoryHeaderViewModel?.bind(context, category, viewModel.findCategory(category?.categoryId), level)
            }
        }
    }

    class CategoryViewHolder<T : CategoryNode> internal constructor(
        val context: Context,
        itemView: View,
        val viewModel: CategoryListViewModel<T>
    ) : RecyclerView.ViewHolder(itemView) {

        private var binding: ListItemCategoryBinding? = ListItemCategoryBinding.bind(itemView)


        fun update(categoryType: RakutenCategory.Type?, categoryList: CategoryNode, selectedCategory: RakutenCategory?, traverse: RakutenCategory?, count: CategoryCount, level: Int, position: Int) {
            binding?.apply {

                val category = categoryList.toRakutenCategory()
                val hasChildren = categoryList.hasChildren()

                // Unlike the other holders, this row binds the shared CategoryListViewModel
                // itself, which builds the item's display state through bindCategoryItem.
                categoryListViewModel = viewModel
                categoryListViewModel?.bindCategoryItem(context, categoryType, selectedCategory, category, traverse, count, level, position, hasChildren)
                container.setOnClickListener {

                    // Only ranking lists log an analytics event on click; a missing category name
                    // is sent as an empty string.
                    if (categoryType == RakutenCategory.Type.RANKING) {
                        val eventActionProperties = mapOf("category" to (category.name ?: ""))
                        GATrackingService.setTrackEvent("ranking_category", eventActionProperties)
                    }
                    viewModel.onCategoryClicked(
                        context, categoryType, category, traverse, count, position, hasChildren
                    )
                }

                // Applies the data binding now rather than on the next frame, so a recycled row
                // does not briefly show the previous category.
                executePendingBindings()
            }
        }
    }

    class FooterViewHolder<T : CategoryNode> internal constructor(
        val context: Context,
        itemView: View,
        val viewModel: CategoryListViewModel<T>
    ) : RecyclerView.ViewHolder(itemView) {

        private var binding: HeaderCategoryRankingBinding? = HeaderCategoryRankingBinding.bind(itemView)

        fun update(category: RakutenCategory?, traverse: RakutenCategory?, count: CategoryCount, level: Int, position: Int) {
            binding?.apply {
                // The selected category's id is looked up in the view model. On click the found
                // node is used, and the selected category is used only when the lookup returns
                // null.
                val traverseCategory = viewModel.findCategory(category?.categoryId)
                categoryFooterViewModel = CategoryFooterViewModel()
                categoryFooterViewModel?.bind(context, category, traverse, traverseCategory, count, level)
                container.setOnClickListener {
                    viewModel.onCategorySelected(context, traverseCategory ?: category, position)
                }
            }
        }
    }
}
