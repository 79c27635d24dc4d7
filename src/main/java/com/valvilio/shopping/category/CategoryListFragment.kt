/*
 * Shows one level of a category tree as a list and keeps it current while the screen is in front.
 * onCreate reads the arguments, picks the shop or mall tree from the category type and seeds the
 * view model. onViewCreated chooses which category to show, and showCategory builds the adapter
 * and sets the scroll. Between onResume and onPause a local broadcast receiver refreshes the rows
 * or restarts the screen. onResume also sends screen tracking that reads the categoryIndex set by
 * showCategory.
 */
package com.valvilio.shopping.category

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMErrorUtils
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.tracking.rat.ProductRankingPageTrackEvent
import com.valvilio.shopping.databinding.FragmentCategoryListBinding
import com.valvilio.shopping.search.SearchMode
import com.valvilio.shopping.shop.search.model.CategoryTree
import jp.co.valvilio.api.globalmall.model.category.CategoryNode
import jp.co.valvilio.api.globalmall.model.search.FacetFields
import kotlinx.android.synthetic.main.fragment_category_list.*

class CategoryListFragment<T : CategoryNode> : Fragment() {
    private lateinit var binding: FragmentCategoryListBinding

    private lateinit var adapter: CategoryListAdapter<T>

    private var categoryTree: CategoryTree<T>? = null

    private var categoryType: RakutenCategory.Type? = null

    private var selectedCategory: RakutenCategory? = null

    private var traverseCategory: RakutenCategory? = null

    private var facetFields: FacetFields? = null

    private var categoryIndex = 0

    private var scrollPosition = 0

    // The factory ignores the requested class and always builds the view model with categoryType,
    // so categoryType must be set before first access; onCreate reads it before touching
    // viewModel.
    private val viewModel: CategoryListViewModel<T> by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(
                aClass: Class<VM>
            ): VM = CategoryListViewModel<T>(categoryType) as VM
        })[CategoryListViewModel::class.java] as CategoryListViewModel<T>
    }

    // Shop-type lists ignore both broadcasts. For other types, "category_updated" reloads the
    // children and "category_not_found" shows the error dialog.
    private val categoryReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            if (categoryType != RakutenCategory.Type.SHOP) {
                when (intent.action) {
                    "category_updated" ->
                        handleEmptyCategory(requireActivity())
                    "category_not_found" ->
                        GMErrorUtils.showGMErrorDialog(requireContext())
                }
            }
        }
    }

    companion object {
        fun <T : CategoryNode> newInstance(bundle: Bundle): CategoryListFragment<T> {
            val fragment = CategoryListFragment<T>()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryType = it.getSerializable("category_type")
                    as? RakutenCategory.Type
            @Suppress("UNCHECKED_CAST")
            categoryTree = if (categoryType == RakutenCategory.Type.SHOP)
                ShopCategoryTree as CategoryTree<T>
            else
                MallCategoryTree as CategoryTree<T>

            viewModel.shopId = it.getString("shop_id") ?: ""
            viewModel.shopUrl = it.getString("shop_url") ?: ""
            viewModel.merchantId = it.getString("merchant_id") ?: ""
            // Absent strings become empty above, so this is true when any one of the three shop
            // identifiers was passed.
            viewModel.fromShopTab = viewModel.shopId.isNotEmpty() ||
                    viewModel.shopUrl.isNotEmpty() || viewModel.merchantId.isNotEmpty()

            selectedCategory = it.getParcelable("selected_category")
            traverseCategory = it.getParcelable("traverse_category")
            facetFields = it.getParcelable("facet_fields")
            // Defaults to 0 when the key is absent.
            scrollPosition = it.getInt("position")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_category_list, container,
            false
        )

        binding.hasData = true

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // "0" is the fallback id when nothing is selected; showCategory and handleEmptyCategory
        // use the same fallback.
        val categoryId = selectedCategory?.categoryId ?: "0"
        val children = categoryTree?.run {
            getNodes(categoryId)
        }

        // The merged node is used only on global-navigation trees, for ranking lists or a selected
        // category with no children. A null tree or a null children list makes this false.
        val shouldShowAllCategory = categoryTree?.run {
            isGlobalNavigation &&
                    (categoryType?.isRanking == true || children?.isEmpty() == true)
        } == true
        var category: RakutenCategory?
        if (shouldShowAllCategory) {
            val categoryNode = categoryTree?.getMergedCategoryNodeByLevel(categoryId)

            // Falls back to the root category when the tree has no merged node or the conversion
            // returns null.
            category =
                if (categoryNode != null) toRakutenCategory(categoryNode)
                    ?: RakutenCategory.rootCategory else RakutenCategory.rootCategory

        } else {
            category = selectedCategory
        }

        showCategory(category)
    }

    override fun onPause() {
        super.onPause()
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(categoryReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                categoryReceiver,
                IntentFilter().apply {
                    addAction("category_updated")
                    addAction("category_not_found")
                }
            )
        }
        // A null type or any other type sends no tracking. The shop type reports IN_SHOP, while
        // search and ranking report GLOBAL. Ranking sends a page view instead of the shop category
        // screen event.
        when (categoryType) {
            RakutenCategory.Type.SHOP -> {
                App.get().tracker.onShopCategoryScreenShown(
                    SearchMode.IN_SHOP, categoryIndex
                )
                RATService.sharedInstance.trackShopCategoryScreenShown(SearchMode.IN_SHOP, categoryIndex)
            }
            RakutenCategory.Type.SEARCH, RakutenCategory.Type.RANKING -> {
                val searchMode = SearchMode.GLOBAL
                App.get().tracker.onShopCategoryScreenShown(searchMode, categoryIndex)
                if (categoryType == RakutenCategory.Type.RANKING)
                    RATService.sharedInstance.trackPageView(
                        ProductRankingPageTrackEvent.RankingCategorySelection, HashMap<String, Any>()
                    )
                else
                    RATService.sharedInstance.trackShopCategoryScreenShown(searchMode, categoryIndex)
            }
        }

    }

    private fun showCategory(category: RakutenCategory?) {
        val facetMap = RakutenCategory.getFacetMap(facetFields)
        val categoryId = category?.categoryId ?: "0"
        categoryTree?.apply {
            val parent = getNode(categoryId)
            val children = getNodes(categoryId)
            // Stored for the tracking calls in onResume, which runs after this.
            categoryIndex = getCategoryLevel(categoryId)
            // When the tree has no children list, the adapter is built with an empty one.
            children.orEmpty().let {
                adapter = CategoryListAdapter(
                    viewModel,
                    parent, it, categoryType, selectedCategory, traverseCategory, facetMap, categoryIndex
                )
            }
            // Overrides the true set in onCreateView, so the layout can show its no-data state.
            binding.hasData = !children.isNullOrEmpty()
        }
        val layoutManager = LinearLayoutManager(activity)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter

        // For a search list whose selected category is refined and named, the target becomes the
        // row count, that is, the end of the list.
        if (scrollPosition >= 0 && categoryType?.isSearch == true && (selectedCategory?.isRefined ?: false) &&
            selectedCategory?.name?.isNotEmpty() == true
        ) {
            scrollPosition = adapter.itemCount
        }

        // Scroll so that two rows above the target stay visible
        if (scrollPosition > 2) {
            // With scrollPosition 10 the list scrolls to row 8. Values of 2 or less leave it at
            // the top.
            recycler_view.scrollToPosition(scrollPosition - 2)
        }
    }

    private fun handleEmptyCategory(context: Context) {
        val categoryId = selectedCategory?.categoryId ?: "0"
        // Always reads the mall tree, which matches the receiver skipping shop-type lists.
        // No children list counts as empty.
        val children = MallCategoryTree.getNodes(categoryId).orEmpty() as List<T>
        // Uses the adapter built in showCategory, so this needs the view to have been created
        // first.
        if (children.isNotEmpty()) {
            adapter.updateCategories(children)
        } else if (context is Activity) {
            // Nothing to show any more: restart the screen without animation
            val intent = context.intent
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.finish()
            context.startActivity(intent)
        }
    }
}
