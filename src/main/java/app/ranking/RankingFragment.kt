package app.ranking

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bookmark.action2.CompositeProduct
import app.product.model.ProductCardInfo
import app.tracking.ScreenTrace
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.CategoryListActivity
import com.valvilio.shopping.productdetail.BasicProductInfo
import com.valvilio.shopping.productdetail.ProductDetailsActivity

/**
 * The ranking tab: the daily or weekly ranking of a category, ten products a page, under a header
 * that picks the period and opens the category picker.
 */
class RankingFragment : Fragment() {

    val viewModel by viewModels<RankingViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RankingViewModel(RankingRepository()) as T
        }
    }

    var tracker: ScreenTrace? = null

    private var period = RankingRepository.Frequency.DAILY
    private val category = mutableStateOf<Category?>(null)
    private val visible = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker = ScreenTrace("Product Ranking Screen")
        arguments?.let {
            period = RankingRepository.Frequency.fromTag(it.getString("ranking_period")) ?: period
            category.value = it.getParcelable("selected_category")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { RankingScreen() } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.refresh(period, categoryId())
    }

    override fun onResume() {
        super.onResume()
        visible.value = true
    }

    override fun onPause() {
        super.onPause()
        visible.value = false
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CATEGORY_REQUEST && resultCode == android.app.Activity.RESULT_OK && data != null) {
            category.value = data.getParcelableExtra("selected_category")
            viewModel.refresh(viewModel.period.value, categoryId())
        }
    }

    private fun categoryId() = category.value?.id ?: "0"

    private fun openCategoryPicker() {
        val intent = Intent(context, CategoryListActivity::class.java)
        intent.putExtra("category_type", Category.Type.RANKING)
        category.value?.takeIf { it.id != "0" }?.let { intent.putExtra("selected_category", it) }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, CATEGORY_REQUEST)
    }

    private fun openProduct(info: ProductCardInfo) {
        val intent = Intent(context, ProductDetailsActivity::class.java)
        intent.putExtra("product_basic_info", BasicProductInfo(info.itemId, info.shopId, info.shopName, info.baseSku, info.shopUrl))
        startActivity(intent)
    }

    @Composable
    private fun RankingScreen() {
        val products = viewModel.products.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val endReached by viewModel.endReached.collectAsState()
        val periodState = viewModel.period.collectAsState()
        val listState = rememberLazyListState()
        val headerExpanded = remember { mutableStateOf(true) }
        val previousIndex = remember { mutableIntStateOf(0) }
        val previousOffset = remember { mutableIntStateOf(0) }

        LaunchedEffect(listState) { RankingStateCollector(listState, previousIndex, previousOffset, headerExpanded)(this) }
        LaunchedEffect(listState, isLoading, endReached) {
            LoadMoreCollector(listState, isLoading, endReached, { viewModel.loadMore(categoryId()) }, products)(this)
        }
        LaunchedEffect(category.value) { CategoryTitleUpdater(this@RankingFragment, category).run() }
        LaunchedEffect(products.value) { ListReadyHandler(this@RankingFragment, products).run() }
        LaunchedEffect(Unit) { RankingTrackCollector(products, periodState, visible, this@RankingFragment).collect() }

        val selected by viewModel.selectedItem.collectAsState()
        // The updater above stores the category with its looked-up name; until then the picked one
        // is shown.
        val title = (selected ?: category.value)?.label?.takeIf { it.isNotEmpty() } ?: getString(R.string.category)
        LazyColumn(state = listState) {
            RankingListContent(
                isLoading && products.value.isEmpty(),
                headerExpanded,
                ::openCategoryPicker,
                periodState.value,
                { viewModel.refresh(it, categoryId()) },
                title,
                products,
                ::openProduct,
                { product: CompositeProduct -> openProduct(product.productInfo) },
                !endReached,
            ).invoke(this)
        }
    }

    companion object {
        private const val CATEGORY_REQUEST = 98
    }
}
