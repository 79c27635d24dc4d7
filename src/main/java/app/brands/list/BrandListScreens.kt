/*
 * Builds the brand filter screen as a full-size column: a title bar, brand chips, a sort bar, the
 * lazy brand list and clear and apply actions. Two SnapshotStateLists are created once from the
 * arguments and handed to the action objects and child composables, so every part works on the
 * same live lists. sortBrands reorders such a list in place by count or by name.
 */
package app.brands.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import app.brands.model.BrandItem
import app.brands.model.SortType
import app.compare.ui.BrandListChips
import app.compare.ui.TitleBar
import app.shop.compose.applyScreenStyle
import app.shop.compose.optionalTestTag
import app.sorting.BrandTripleComparator

@Composable
fun brandListScreen(
    modifier: Modifier,
    titleBarText: String,
    onBack: () -> Unit,
    brands: List<BrandItem>,
    selectedBrands: List<BrandItem>,
    testTags: BrandListTestTags?,
    onSortChanged: (SortType) -> Unit
) {
    val sortType = SortType.ALPHABET
    // remember copies the arguments only once, so later changes to brands or selectedBrands from
    // the caller are not picked up while this composable stays in composition.
    val set = remember { brands.toMutableStateList() }
    val selSet = remember { selectedBrands.toMutableStateList() }
    val chipListState = rememberLazyListState()
    val brandListState = rememberLazyListState()
    Column(modifier = modifier.fillMaxSize().applyScreenStyle().optionalTestTag(testTags?.screen)) {
        TitleBar(text = titleBarText, onBackClick = onBack)
        // The chip row is shown only while the brand list has at least one entry.
        if (set.isNotEmpty()) {
            val chipRowTag = testTags?.selectedChip
            val onClear = remember {
                RemoveBrandAction(set)
            }
            BrandListChips(
                null,
                set,
                chipListState,
                chipRowTag,
                onClear
            )
        }
        val quantityTag = testTags?.quantitySortButton
        val alphaTag = testTags?.alphabetSortButton
        val onTap = remember {
            SortTypeSelectAction(selSet)
        }
        BrandSortBar(
            Modifier,
            set,
            brandListState,
            quantityTag,
            alphaTag,
            onTap
        )
        val listModifier = Modifier.weight(1f).optionalTestTag(testTags?.list)
        // The keys leave out selSet and set because both are remembered for the screen's lifetime
        // and never replaced.
        val content = remember(testTags, chipListState) {
            BrandListContent(selSet, set, testTags, chipListState)
        }
        LazyColumn(modifier = listModifier, state = brandListState, content = content)
        val clearTag = testTags?.clearButton
        val applyTag = testTags?.applyButton
        val onClearAll = remember { ClearBrandsAction(set, 0) }
        // Keyed on onSortChanged so a new callback from the caller replaces the old one.
        val onApply = remember(onSortChanged) { ApplyBrandsAction(onSortChanged, 0) }
        BrandListActions(
            Modifier,
            brands,
            set,
            clearTag,
            applyTag,
            onClearAll,
            onApply
        )
    }
}

/**
 * Unpacks each item into a (count, name, id) triple, sorts the triples, rebuilds BrandItems from
 * them and replaces the list contents. QUANTITY sorts by count descending, so counts 3, 9, 5
 * become 9, 5, 3. ALPHABET uses BrandTripleComparator. sortedWith is stable, so items with equal
 * counts keep their earlier order.
 */
fun MutableList<BrandItem>.sortBrands(sortType: SortType) {
    val tripleList = map { item ->
        val second = item.name
        val first = item.count
        val third = item.id
        Triple(first, second, third)
    }
    val sortedTriples = when (sortType) {
        // QUANTITY orders by the first field, count, descending (r2 before r1).
        SortType.QUANTITY -> tripleList.sortedWith { r1, r2 -> compareValues(r2.first, r1.first) }
        SortType.ALPHABET -> tripleList.sortedWith(BrandTripleComparator())
    }
    val sortedList = sortedTriples.map { triple ->
        val count = triple.first
        val name = triple.second
        val id = triple.third
        val brandItem = BrandItem(count, name, id)
        brandItem
    }
    // Clearing and refilling keeps the same list object, so anyone holding this reference sees the
    // new order.
    clear()
    addAll(sortedList)
}
