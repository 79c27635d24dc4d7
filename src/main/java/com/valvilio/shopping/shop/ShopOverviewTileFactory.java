/*
 * Fills one shop-detail tile with a shop's name, company name, address, phone and fax numbers,
 * registration number, representative and manager, using a ShopOverviewModel passed as the child
 * data. getChildView inflates or reuses the row view and fetches its cached Holder. For each field
 * it either shows that field's LinearLayout and sets the text, or hides the layout with GONE, so a
 * recycled row does not keep a section from a previous shop. A phone number becomes an underlined
 * link that opens the dialer, but only when some activity can handle a dial intent. The group
 * header is a blank View, and the tile start, stop and refresh listeners are null.
 */
package com.valvilio.shopping.shop;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.contenttile.tile.TileFactory;
import com.valvilio.shopping.shop.search.ShopOverviewModel;

import jp.co.valvilio.api.globalmall.model.GMShop;
import jp.co.valvilio.api.globalmall.model.GMShopAddress;
import jp.co.valvilio.api.globalmall.model.GMShopContactFax;
import jp.co.valvilio.api.globalmall.model.GMShopContactPhone;
import jp.co.valvilio.api.globalmall.model.GMShopMerchant;

/**
 * Shop Overview Tile
 */
public class ShopOverviewTileFactory extends TileFactory {

    /**
     * Caches the tile's views. Each TextView sits inside the LinearLayout of the same section, and
     * that layout is what gets shown or hidden.
     */
    public static final class Holder {
        @BindView(R.id.shop_top_shop_name)   /* package */ TextView shopNameView;
        @BindView(R.id.billing_company_reg_no)  /* package */ TextView companyRegNoView;
        @BindView(R.id.shop_top_shop_address)  /* package */ TextView addressView;
        @BindView(R.id.billing_company)  /* package */ TextView companyNameView;
        @BindView(R.id.shop_top_phone_number)   /* package */ TextView phoneNumberView;
        @BindView(R.id.shop_top_fax_number)   /* package */ TextView faxNumberView;
        @BindView(R.id.shop_top_company_representative)   /* package */ TextView companyRepresentative;
        @BindView(R.id.shop_top_shop_manager)   /* package */ TextView shopManager;

        @BindView(R.id.layout_billing_company_reg_no)   /* package */ LinearLayout companyRegNoLayout;
        @BindView(R.id.layout_shop_top_shop_address)  /* package */ LinearLayout addressLayout;
        @BindView(R.id.layout_billing_company)   /* package */ LinearLayout companyNameLayout;
        @BindView(R.id.shop_top_phone_layout)   /* package */ LinearLayout phoneNumberLayout;
        @BindView(R.id.shop_top_fax_layout)   /* package */ LinearLayout faxNumberLayout;
        @BindView(R.id.shop_top_shop_name_layout)   /* package */ LinearLayout shopNameLayout;
        @BindView(R.id.shop_top_company_representative_layout)   /* package */ LinearLayout companyRepresentativeLayout;
        @BindView(R.id.layout_shop_top_shop_manager)   /* package */ LinearLayout shopManagerLayout;

        /**
         * Binds the fields and stores the holder as the view's tag, so later fromView calls on the
         * same view return this instance instead of binding again.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(Holder.this);
        }

        /**
         * Reuses the tagged holder when there is one. Any other tag, or no tag, causes a fresh
         * bind, which also overwrites the tag.
         */
        public static Holder fromView(View view) {
            if (view.getTag() instanceof Holder) {
                return (Holder) view.getTag();
            } else {
                return new Holder(view);
            }
        }
    }

    public ShopOverviewTileFactory(BaseActivity activity) {
        super(activity);
    }

    /**
     * Called for each child row. data must be a ShopOverviewModel whose shop, merchant and their
     * name objects are non-null, since those are read without null checks.
     */
    @Override
    public View getChildView(Object data, View convertView, ViewGroup parent, boolean isLastChild) {
        // Inflating with attachToRoot false lets the list attach the row itself while still
        // applying the parent's layout params.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_tile_shop_detail,
                    parent, false);
        }

        final Holder holder = Holder.fromView(convertView);
        final ShopOverviewModel shopOverviewModel = (ShopOverviewModel) data;
        GMShop gmShop = shopOverviewModel.getShop();
        GMShopMerchant gmShopMerchant = shopOverviewModel.getMerchant();

        // set the default shop Name
        holder.shopNameView.setText(gmShop.getShopName().value);


        //********************************************************************************************************************
        // Initialize Company Name Layout.  We hide the layout if the data is not presented.
        String companyName = gmShopMerchant.getName().value;
        // The company name appears only when the model enables it and the merchant name is
        // non-empty. For example, an empty name hides the section even when isShowCompanyName() is
        // true.
        if (shopOverviewModel.isShowCompanyName() && !TextUtils.isEmpty(companyName)) {
            holder.companyNameLayout.setVisibility(View.VISIBLE);
            holder.companyNameView.setText(gmShopMerchant.getName().value);
        } else {
            holder.companyNameLayout.setVisibility(View.GONE);
        }

        // ********************************************************************************************************************
        // Initialize Shop Name Layout.  We hide the layout if the data is not presented.
        String shopName = gmShop.getShopName().value;
        // The shop name text was already set above, so this check only decides whether its layout
        // stays visible. The layout is hidden when the name is null or empty.
        if (!TextUtils.isEmpty(shopName)) {
            holder.shopNameLayout.setVisibility(View.VISIBLE);
            holder.shopNameView.setText(shopName);
        } else {
            holder.shopNameLayout.setVisibility(View.GONE);
        }

        // ********************************************************************************************************************
        // Initialize Address Layout.  We hide the layout if the data is not presented.
        GMShopAddress shopAddress = gmShop.getShopperAddress();
        // Only a null address hides the section. A present address is always formatted, even if
        // its parts are blank.
        if (shopAddress != null) {
            holder.addressLayout.setVisibility(View.VISIBLE);
            holder.addressView.setText(ShopAddressFormatUtil.formatAddress(getContext(),shopAddress));
        } else {
            holder.addressLayout.setVisibility(View.GONE);
        }

        // ********************************************************************************************************************
        // set the Phone Numbers - hide the phone number view if necessary
        if (gmShop.getShopperContactPhone() != null) {
             // The phone section needs both a contact object and a non-empty number; if either is
             // missing, the section is hidden.
             GMShopContactPhone shopContactPhone = gmShop.getShopperContactPhone();
            String phoneNumber = shopContactPhone.getPhoneNumber();

            if (!TextUtils.isEmpty(phoneNumber)) {
                holder.phoneNumberLayout.setVisibility(View.VISIBLE);

                // set up the phone call intent
                final PackageManager manager = getContext().getPackageManager();
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call. For example, 03-1234-5678 becomes the URI tel:03-1234-5678.
                final Intent intent = new Intent()
                        .setAction(Intent.ACTION_DIAL)
                        .setData(Uri.parse("tel:" + phoneNumber));

                // can the device support calling?
                if (manager.queryIntentActivities(intent, 0).size() > 0) {

                    // yes, then set the phone number to the link
                    String phoneLink = "<u>" + phoneNumber + "</u>";
                    // Html.fromHtml turns the u tags into an underline span, so the number reads
                    // as a link.
                    holder.phoneNumberView.setText(Html.fromHtml(phoneLink));
                    holder.phoneNumberView.setTextColor(getContext().getResources().getColor(R.color.colorPrivacyPolicyText));
                    // The listener captures this row's intent, so a tap dials the number bound in
                    // this call. It uses the clicked view's context to start the activity.
                    holder.phoneNumberView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // call dialer
                            view.getContext().startActivity(intent);
                        }
                    });
                } else {
                    // When no activity can handle the dial intent, the number is shown as plain
                    // text.
                    holder.phoneNumberView.setText(phoneNumber);
                }
            } else {
                holder.phoneNumberLayout.setVisibility(View.GONE);
            }
        } else {
            holder.phoneNumberLayout.setVisibility(View.GONE);
        }

        // ********************************************************************************************************************
        // Set the Fax Number - hide fax number if required
        if (gmShop.getShopperContactFax() != null) {
            // Fax follows the same rules as phone, without a link: both a contact object and a
            // non-empty number are required.
            GMShopContactFax shopFax = gmShop.getShopperContactFax();
            String faxNumber = shopFax.getFaxNumber();

            if (!TextUtils.isEmpty(faxNumber)) {
                holder.faxNumberLayout.setVisibility(View.VISIBLE);
                holder.faxNumberView.setText(faxNumber);
            } else {
                holder.faxNumberLayout.setVisibility(View.GONE);
            }
        } else {
            holder.faxNumberLayout.setVisibility(View.GONE);
        }

        // ********************************************************************************************************************
        // Business Registration Number
        String regNumber = gmShop.getCompanyRegistrationNumber();
        // The registration, representative and manager sections are each shown only for a
        // non-empty string.
        if (!TextUtils.isEmpty(regNumber)) {
            holder.companyRegNoLayout.setVisibility(View.VISIBLE);
            holder.companyRegNoView.setText(regNumber);
        } else {
            holder.companyRegNoLayout.setVisibility(View.GONE);
        }

        // ********************************************************************************************************************
        // Shop Representative data
        String representativeName = shopOverviewModel.getRepresentative();
        if (!TextUtils.isEmpty(representativeName)) {
            holder.companyRepresentativeLayout.setVisibility(View.VISIBLE);
            holder.companyRepresentative.setText(representativeName);
        } else {
            holder.companyRepresentativeLayout.setVisibility(View.GONE);
        }

        // ********************************************************************************************************************
        // Shop Manager data
        String shopManagerName = null;
        // Only the first shop owner is shown. A null or zero-length owner array leaves the name
        // null, which hides the section.
        if (gmShop.getShopOwners() != null && gmShop.getShopOwners().length > 0) {
            shopManagerName = gmShop.getShopOwners()[0].value;
        }

        if (!TextUtils.isEmpty(shopManagerName)) {
            holder.shopManagerLayout.setVisibility(View.VISIBLE);
            holder.shopManager.setText(shopManagerName);
        } else {
            holder.shopManagerLayout.setVisibility(View.GONE);
        }

        // The same view is returned so the list can recycle it together with its tagged holder.
        return convertView;
    }

    /**
     * This tile has no start, stop or refresh handling, so these hooks return null.
     */
    @Override
    public TileStartListener getOnTileStartListener() {
        return null;
    }

    @Override
    public TileStopListener getOnTileStopListener() {
        return null;
    }

    @Override
    public TileRefreshListener getOnTileRefreshListener() {
        return null;
    }

    /**
     * A fresh blank View serves as the group header and convertView is ignored, so nothing is
     * drawn above the tile.
     */
    @Override
    public View getGroupView(TileSection section, View convertView, ViewGroup parent) {
        return new View(getContext());
    }
}
