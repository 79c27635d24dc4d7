/*
 * Starts the variant picker for one add-on sub item of a search result. When invoked, it builds a
 * ProductIdentifier from the sub item and hands it to the fragment's pendingActions launcher. The
 * launcher also gets a fresh VariantPickerConfig, a VariantSelectedAction built from the fragment
 * and activity, and an ExceptionErrorHandler built from the activity.
 */
package app.search.jobs;

import androidx.fragment.app.FragmentActivity;

import app.bookmark.action2.BookmarkLauncher;
import app.bookmark.action2.ProductIdentifier;
import app.bookmark.action2.VariantPickerConfig;
import app.product.model.ProductCardInfo;

import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import product.info.VariantType;

public final class AddOnSubItemAction implements Function0 {
    public final SearchResultFragment fragment;
    public final ProductCardInfo subItem;

    public AddOnSubItemAction(SearchResultFragment searchResultFragment, ProductCardInfo
        subItem) {
        this.fragment = searchResultFragment;
        this.subItem = subItem;
    }

    @Override
    public final Object invoke() {
        SearchResultFragment resultFragment = this.fragment;
        FragmentActivity activity = resultFragment.m();
        // When m() returns null nothing is launched, and the call still returns Unit.
        if (activity != null) {
            BookmarkLauncher pendingActions = resultFragment.pendingActions;
            String itemId = subItem.itemId;
            String baseSku = subItem.baseSku;
            String shopUrl = subItem.shopUrl;
            // The identifier takes the sub item fields in this order: item id, base SKU, shop URL.
            ProductIdentifier identifier = new ProductIdentifier(itemId, baseSku, shopUrl);
            VariantType variantType = VariantType.ADD_ON_SUB_ITEM;
            pendingActions.launch(activity, identifier, new VariantPickerConfig(),
                new VariantSelectedAction(resultFragment, activity),
                new ExceptionErrorHandler(activity));
        }

        return Unit.INSTANCE;
    }
}
