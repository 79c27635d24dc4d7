/*
 * Binds the view references of a ShopOverviewTileFactory.Holder from an inflated tile layout and
 * later releases them. The constructor looks up eight TextViews and eight LinearLayouts by
 * resource id and assigns them straight into the holder's package-private fields, so the binder
 * and the holder share those fields. unbind() may then be called at most once; after it, the
 * binder holds no target and every bound field on the holder is null.
 */
package com.valvilio.shopping.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;

public final class ShopOverviewTileFactory$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind() sets this to null, which is how a second unbind is detected.
   */
  public ShopOverviewTileFactory.Holder target;

  /**
   * Must run on the UI thread. source is the tile's root view, and every listed id must be present
   * under it with the stated widget type.
   */
  @UiThread
  public ShopOverviewTileFactory$Holder_ViewBinding(ShopOverviewTileFactory.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, and the
    // quoted field description appears in that error. A layout edit that drops or retypes a view
    // therefore fails here at bind time rather than later in getChildView.
    target.shopNameView = Utils.findRequiredViewAsType(source, R.id.shop_top_shop_name, "field 'shopNameView'", TextView.class);
    target.companyRegNoView = Utils.findRequiredViewAsType(source, R.id.billing_company_reg_no, "field 'companyRegNoView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.shop_top_shop_address, "field 'addressView'", TextView.class);
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.billing_company, "field 'companyNameView'", TextView.class);
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.shop_top_phone_number, "field 'phoneNumberView'", TextView.class);
    target.faxNumberView = Utils.findRequiredViewAsType(source, R.id.shop_top_fax_number, "field 'faxNumberView'", TextView.class);
    target.companyRepresentative = Utils.findRequiredViewAsType(source, R.id.shop_top_company_representative, "field 'companyRepresentative'", TextView.class);
    target.shopManager = Utils.findRequiredViewAsType(source, R.id.shop_top_shop_manager, "field 'shopManager'", TextView.class);
    target.companyRegNoLayout = Utils.findRequiredViewAsType(source, R.id.layout_billing_company_reg_no, "field 'companyRegNoLayout'", LinearLayout.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.layout_shop_top_shop_address, "field 'addressLayout'", LinearLayout.class);
    target.companyNameLayout = Utils.findRequiredViewAsType(source, R.id.layout_billing_company, "field 'companyNameLayout'", LinearLayout.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.shop_top_phone_layout, "field 'phoneNumberLayout'", LinearLayout.class);
    target.faxNumberLayout = Utils.findRequiredViewAsType(source, R.id.shop_top_fax_layout, "field 'faxNumberLayout'", LinearLayout.class);
    target.shopNameLayout = Utils.findRequiredViewAsType(source, R.id.shop_top_shop_name_layout, "field 'shopNameLayout'", LinearLayout.class);
    target.companyRepresentativeLayout = Utils.findRequiredViewAsType(source, R.id.shop_top_company_representative_layout, "field 'companyRepresentativeLayout'", LinearLayout.class);
    target.shopManagerLayout = Utils.findRequiredViewAsType(source, R.id.layout_shop_top_shop_manager, "field 'shopManagerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopOverviewTileFactory.Holder target = this.target;
    // A second call fails loudly instead of silently nulling a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binder no longer keeps the holder
    // reachable.
    this.target = null;

    // Nulling every bound field drops the holder's references to the view tree, and the holder
    // cannot be used for display afterwards.
    target.shopNameView = null;
    target.companyRegNoView = null;
    target.addressView = null;
    target.companyNameView = null;
    target.phoneNumberView = null;
    target.faxNumberView = null;
    target.companyRepresentative = null;
    target.shopManager = null;
    target.companyRegNoLayout = null;
    target.addressLayout = null;
    target.companyNameLayout = null;
    target.phoneNumberLayout = null;
    target.faxNumberLayout = null;
    target.shopNameLayout = null;
    target.companyRepresentativeLayout = null;
    target.shopManagerLayout = null;
  }
}
