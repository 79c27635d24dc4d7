/*
 * Opens the add-on sub-item variant picker for one product card when it is invoked as a
 * no-argument callback. The constructor only stores its arguments. invoke wraps the product's item
 * id, base SKU and shop URL in a ProductIdentifier, then hands it to the bookmark launcher
 * together with a default picker config and two callbacks. The variant state, context, call scope
 * and repository pass unchanged into the handler that runs when a variant is added, and failures
 * go to a handler bound to the activity.
 */
package app.campaign.ui;

import data.CampaignRepository;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.bookmark.action2.BookmarkLauncher;
import app.bookmark.action2.ProductIdentifier;
import app.bookmark.action2.VariantPickerConfig;

import catalog.ProductCardInfo;

import async.CallContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import product.info.VariantType;

public final class AddOnSubItemLauncher implements Function0 {
    public final FragmentActivity activity;
    public final BookmarkLauncher bookmarkLauncher;
    public final ProductCardInfo product;
    public final MutableState variantState;
    public final Context context;
    public final CallContext scope;
    public final CampaignRepository loader;

    public AddOnSubItemLauncher(FragmentActivity activity, BookmarkLauncher bookmarkLauncher,
                ProductCardInfo product, MutableState variantState, Context context, CallContext scope,
                CampaignRepository loader) {
        this.activity = activity;
        this.bookmarkLauncher = bookmarkLauncher;
        this.product = product;
        this.variantState = variantState;
        this.context = context;
        this.scope = scope;
        this.loader = loader;
    }


    public final Object invoke() {
        // A null activity turns the call into a no-op that still returns Unit, so nothing is
        // launched and no handler is built.
        if (activity != null) {
            ProductIdentifier productIdentifier = new ProductIdentifier(product.itemId, product.baseSku, product.shopUrl);
            VariantType variantType = VariantType.ADD_ON_SUB_ITEM;
            VariantPickerConfig config = new VariantPickerConfig();
            VariantSelectedHandler onAddItem = new VariantSelectedHandler(variantState, context, scope, loader);
            ExceptionHandler onException = new ExceptionHandler(activity);
            bookmarkLauncher.launch(
                    activity,
                    productIdentifier,
                    config,
                    onAddItem,
                    onException
            );
        }
        return Unit.INSTANCE;
    }
}
