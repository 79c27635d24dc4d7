/*
 * Opens the product details screen for one campaign product. invoke needs the stored context to be
 * a FragmentActivity. It copies the product's item id, shop id, shop name, base SKU and shop URL
 * into a BasicProductInfo, attaches that to an explicit intent for ProductDetailsActivity, and
 * starts it.
 */
package app.campaign.ui;

import android.content.Context;
import android.content.Intent;

import app.bookmark.action2.ShopCampaignProduct;

import androidx.fragment.app.FragmentActivity;

import com.valvilio.shopping.productdetail.BasicProductInfo;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;

import app.product.model.ProductCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenProductDetails implements Function0<Unit> {
    public final Context context;
    public final ShopCampaignProduct product;

    public OpenProductDetails(Context context, ShopCampaignProduct product) {
        this.context = context;
        this.product = product;
    }

    public final Unit invoke() {
        // Any other kind of context, null included, makes the call return Unit without starting
        // anything.
        FragmentActivity activity = context instanceof FragmentActivity ? ((FragmentActivity) context) : null;
        if (activity != null) {
            Intent intent = new Intent(activity, ProductDetailsActivity.class);

            // The product info travels as a Parcelable BasicProductInfo under "product_basic_info",
            // the key the details screen reads.
            ProductCardInfo info = product.getProductInfo();
            intent.putExtra("product_basic_info", new BasicProductInfo(info.getItemId(), info.getShopId(), info.getShopName(), info.getBaseSku(), info.getShopUrl()));

            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
