/*
 * Shows a category list and returns the chosen category to the caller. onCreate inflates the
 * layout, registers back handling and an initial toolbar. It then picks a strategy from the
 * intent's "category_type" and launches CategoryListLoadLambda with the view model, intent and
 * strategy, before observing the category tree through SelectedNodeListener. setComposeContent
 * later swaps in a title bar built from the view model's strategy. returnSelectedCategory packs
 * the selection into a result intent and finishes.
 */
package com.valvilio.shopping.category

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import app.tracking.AnalyticsTracker2
import app.bookmark2.BaseActivity
import app.categorylist.BackPressCallback
import categorylist.CategoryListHeaderInfo
import app.categorylist.CategoryListLoadLambda
import app.categorylist.CategoryListToolbar
import categorylist.CloseCategoryListAction
import app.categorylist.IsFromSearchFilter
import app.categorylist.SearchCategoryFilter
import app.categorylist.SelectedCategoryProvider
import app.categorylist.SelectedNodeListener
import category.tree.CategoryUiNode
import app.loading.showTitleBarMessage
import com.valvilio.shopping.databinding.ActivityCategoryListBinding
import kotlinx.coroutines.launch
import mapper.CategoryMapper

class CategoryListActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    lateinit var binding: ActivityCategoryListBinding

    val viewModel: CategoryViewModel by viewModels()

    private val categoryStrategy by lazy(IsFromSearchFilter(this))
    /**
     * headerInfo is a Lazy read through .value in setComposeContent, so its initializer runs on
     * that first read.
     */
    val headerInfo = lazy(CategoryListHeaderInfo(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCategoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))

        with(binding.composeView) {
            // setComposeContent later calls setContent on the same view, which replaces this
            // toolbar composition.
            setContent { CategoryListToolbar(this@CategoryListActivity) }
        }

        // With no intent, no strategy is chosen, no load starts and the tree is not observed.
        intent?.let {
            viewModel.apply {

                // CATEGORY and SHOP share ShopTabStrategy. SCORE, unlisted types and a missing
                // extra all get SelectedCategoryProvider; for example, a null extra falls through
                // to else.
                when (intent.getSerializableExtra("category_type")) {
                    Category.Type.CATEGORY, Category.Type.SHOP ->
                        ShopTabStrategy(intent)
                    Category.Type.SCORE ->
                        SelectedCategoryProvider(intent)
                    Category.Type.SEARCH_FILTER, Category.Type.SEARCH ->
                        SearchCategoryFilter(intent)
                    else ->
                        SelectedCategoryProvider(intent)
                }.also { categoryStrategy = it }
                .let { strategy ->
                    lifecycleScope.launch(dispatcher) {
                        // The load runs in the activity's lifecycleScope, so it is cancelled when
                        // this activity is destroyed and started again by the recreated one.
                        CategoryListLoadLambda(this@apply, intent, strategy, this@CategoryListActivity).invoke()
                    }
                }
            }

            viewModel.categoryTree.observe(this, SelectedNodeListener(this))
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.logScreen(
            AnalyticsTracker2.Section.SEARCH,
            "category-list",
        )
    }

    fun setComposeContent() {
        binding.composeView.setContent {
            // If the view model has no strategy, both titles become empty.
            val toolbarTitle: String = viewModel.categoryStrategy?.getHeaderTitle(this).orEmpty()
            val headerTitle: String = viewModel.categoryStrategy?.getTitle(this).orEmpty()

            showTitleBarMessage(
                toolbarTitle,
                headerTitle,
                headerInfo.value?.screen,
                remember(this) { CloseCategoryListAction(this) },
            )
        }
    }

    fun returnSelectedCategory(categoryNode: CategoryUiNode, type: Category.Type) {
        // A node without data sets no result and leaves the activity open.
        categoryNode.data?.let { nodeData ->
            setResult(RESULT_OK,
                Intent(this, CategoryListActivity::class.java).apply {
                    putExtra("category_type", type)
                    putExtra("selected_category", CategoryMapper.toCategory(nodeData))
                    putExtra("from", intent?.getStringExtra("from"))
                    // Enum constants are singletons, so === here matches ==.
                    if (type === Category.Type.SHOP) intent?.getStringExtra("shop_id")?.let { putExtra("shop_id", it) }
                }
            )
            // Finishing right after setResult delivers RESULT_OK with this intent to the caller.
            finish()
        }
    }

}
