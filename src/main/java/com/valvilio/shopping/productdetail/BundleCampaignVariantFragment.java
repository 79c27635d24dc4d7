/*
 * Shows a full-screen dialog where the user picks one value per variant label, adds units of the
 * matching variant and returns the chosen variant-to-quantity map to the parent fragment manager.
 * newInstance packs the item, campaign and any variants of this item already in the cart selection
 * into arguments. onCreateView restores them, derives the purchase limits, builds one value grid
 * per label and the summary list. Each grid tap or bus event runs syncSelections, which reads
 * every grid's chosen value, finds the variant and recomputes whether the plus button is enabled.
 * The plus button adds one unit to that variant's quantity in the map.
 */
package com.valvilio.shopping.productdetail;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.valvilio.rakutenapi.model.cart.CartItem;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.campaigns.model.CartSelection;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.ui.WindowInsetsHelper;
import com.valvilio.shopping.common.ui.widget.ExpandableHeightGridView;
import com.valvilio.shopping.databinding.FragmentBundleCampaignVariantBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cg.Subscribe;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMShopItem;

import sa.AnalyticsTracker;
import va.AnalyticsEventBuilder;
import va.ScreenName;

/**
 * A full-screen dialog fragment for selecting product variants
 * and specifying quantity to add to the cart.
 */
public class BundleCampaignVariantFragment extends DialogFragment {

    /**
     * The list of selected variants for the bundled product.
     * Key: {@link GMBridgeShopItemVariant} - represents a specific variant.
     * Value: {@link Integer} - quantity selected for that variant.
     */
    public VariantSelectionMap selectedVariants;
    /**
     * Created on the first updateVariantList call that has a non-empty map, then only notified of
     * changes; cleared in onDestroy.
     */
    public BundleVariantSummaryAdapter variantAdapter;
    public FragmentBundleCampaignVariantBinding binding;
    /**
     * Per-label chosen values in label order, written by syncSelections and read by onPlusClicked
     * to find the variant to add.
     */
    public ArrayList<String> selectedValues = new ArrayList<>();
    public GMShopItem shopItem;
    public GMBridgeCampaign campaign;
    /**
     * NOT_AVAILABLE when the dialog opened with no preselected variants; onCloseClicked uses it to
     * decide whether to discard the map.
     */
    public Availability availability;
    public String shopUrl;
    public String shopId;
    /**
     * Minimum purchase quantity of the campaign's first rule; multiplied by maxQuantity to get the
     * bundle-wide unit cap.
     */
    public int minPurchaseQuantity;
    public int maxQuantity;
    /**
     * Units already counted in the bundle that are not this item's variants, added to the map
     * total when checking the cap.
     */
    public int cartCount;
    public ArrayList<String> itemIds;
    /**
     * Kept from onCreateView so buildVariantLabels can inflate label rows; it must be set before
     * that call.
     */
    public LayoutInflater inflater;

    public enum Availability {
        AVAILABLE,
        NOT_AVAILABLE
    }

    /**
     * Static accessors let the anonymous Runnables below reach the binding, adapter and sync logic
     * of the enclosing fragment.
     */
    public static FragmentBundleCampaignVariantBinding getBinding(BundleCampaignVariantFragment fragment) {
        return fragment.binding;
    }

    public static BundleVariantSummaryAdapter getVariantAdapter(BundleCampaignVariantFragment fragment) {
        return fragment.variantAdapter;
    }

    public static void refresh(BundleCampaignVariantFragment fragment) {
        fragment.syncSelections();
    }

    private void setCurrentSpinnerValue(ArrayList<String> values) {
        selectedValues.clear();
        selectedValues.addAll(values);
    }

    /**
     * Wires the plus, done and close buttons to their handlers.
     */
    private void setOnClick(){
        binding.plusButton.setOnClickListener(this::onPlusClicked);
        binding.doneButton.setOnClickListener(this::onDoneClicked);
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Builds the fragment with its arguments and precomputes the preselected variants and the
     * count of other bundle units.
     */
    public static BundleCampaignVariantFragment newInstance(GMShopItem shopItem, GMBridgeCampaign campaign,
                                                            CartSelection cartSelection, String shopUrl, String shopId,
                                                            ArrayList<String> itemIds) {
        BundleCampaignVariantFragment fragment = new BundleCampaignVariantFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_shop_item", shopItem);
        args.putParcelable("arg_bundle_campaign", campaign);
        args.putString("arg_shop_url", shopUrl);
        args.putString("arg_shop_id", shopId);
        args.putStringArrayList("arg_item_id", itemIds);

        // Only cart items of this shop item that carry a variant id are copied into the map;
        // everything else stays in cartCount.
        List<CartItem> cartItems = cartSelection.getSelectedProductList();
        VariantSelectionMap selectionMap = new VariantSelectionMap();
        int selectionTotalQuantities = 0;
        for (CartItem item : cartItems){
            if(shopItem != null && item != null && TextUtils.equals(shopItem.getItemId(), item.getItemId())
                    && !TextUtils.isEmpty(item.getItemVariantId())){
                selectionMap.put(shopItem.getVariantById(item.getItemVariantId()), item.getQuantities());
                selectionTotalQuantities +=item.getQuantities();
            }
        }
        args.putSerializable("arg_selected_variants", selectionMap);
        // Example: bundle item count 5 with this item's variants at 2 and 1 units gives 3
        // selected, so cart_count is 2.
        args.putInt("cart_count", cartSelection.getBundleItemCount() - selectionTotalQuantities);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reset the list of Selected Variants
     */
    public final void clearSelection() {
        selectedVariants.clear();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme without a title bar, so the dialog covers the screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_NoTitleBar);

        if (getArguments() != null) {
            shopUrl = getArguments().getString("arg_shop_url");
            shopId = getArguments().getString("arg_shop_id");
            itemIds = getArguments().getStringArrayList("arg_item_id");
        }
        // Registered here and unregistered in onDestroy so the @Subscribe methods receive events
        // only while the fragment exists.
        App.get().getEventBus().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Lets the dialog draw behind the system bars; the helper then handles the insets and
            // bar colours.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            new WindowInsetsHelper().setupWindowInsets(
                    window,
                    R.color.shop_color,
                    R.color.shop_color,
                    R.color.mask_color

            );
        }
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bundle_campaign_variant, container, false);
        this.inflater = inflater;
        Bundle bundle = getArguments();

        shopItem = bundle.getParcelable("arg_shop_item");
        campaign = bundle.getParcelable("arg_bundle_campaign");
        selectedVariants = (VariantSelectionMap) bundle.getSerializable("arg_selected_variants");
        cartCount = bundle.getInt("cart_count");
        // Assumes the campaign has at least one rule; the first rule's minimum is used.
        minPurchaseQuantity = campaign.getCampaignRules().get(0).getMinimumPurchaseQuantity();

        // A missing parameters object or a maximum of 0 both fall back to 999 bundles.
        if (campaign.getParameters() != null && campaign.getParameters().getMaximumQuantity() != 0) {
            maxQuantity = campaign.getParameters().getMaximumQuantity();
        } else {
            maxQuantity = 999;
        }

        // The limits are pushed into the map so it can apply them when quantities change.
        if(selectedVariants != null) {
            availability = selectedVariants.isEmpty() ? Availability.NOT_AVAILABLE : Availability.AVAILABLE;

            selectedVariants.setCampaignMiniPurchaseQuantity(minPurchaseQuantity);
            selectedVariants.setMaxBundles(maxQuantity);
            selectedVariants.setCartCount(cartCount);
        }

        // With FOCUS_BEFORE_DESCENDANTS the content layout takes focus ahead of its children.
        binding.contentLayout.setFocusableInTouchMode(true);
        binding.contentLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        // Grids are built before the summary list, and the click listeners are attached last once
        // the binding is complete.
        buildVariantLabels();
        updateVariantList();
        setOnClick();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also drops the map and adapter so nothing is reused after destruction.
        App.get().getEventBus().unregister(this);
        selectedVariants = null;
        variantAdapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen-view event with the shop url, shop id and item ids, using an empty list
        // when the ids are null.
        AnalyticsTracker.INSTANCE.trackScreenView(ScreenName.ShopFlexibleBundleCampaignFullScreenVariant, AnalyticsEventBuilder.buildShopParameters(shopUrl, shopId, itemIds != null ? itemIds : new ArrayList<>()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recomputes the summary list height once the dialog is starting.
        adjustListHeight();
    }


    @Subscribe
    public void onThresholdReached(MaxLimitReachedEvent event) {
        // Hops to the UI thread before touching views, since these changes must run there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // At the limit the warning shows and the adapter's plus buttons are forced off;
                // otherwise the warning hides and null is passed instead of FALSE.
                if (event.getMaxLimitReached()) {
                    getBinding(BundleCampaignVariantFragment.this).maxLimitWarning.setVisibility(View.VISIBLE);
                    getVariantAdapter(BundleCampaignVariantFragment.this).setPlusButtonEnabled(Boolean.FALSE);
                } else {
                    getBinding(BundleCampaignVariantFragment.this).maxLimitWarning.setVisibility(View.INVISIBLE);
                    getVariantAdapter(BundleCampaignVariantFragment.this).setPlusButtonEnabled(null);
                }
                // Re-syncs so the main plus button reflects the new state, then redraws the
                // summary rows.
                refresh(BundleCampaignVariantFragment.this);
                getVariantAdapter(BundleCampaignVariantFragment.this).notifyDataSetChanged();
            }
        });
    }

    /**
     * Any quantity change in the summary re-runs syncSelections so the plus button state follows
     * the new totals.
     */
    @Subscribe
    public void onVariantQuantityChanged(VariantQuantityChangedEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh(BundleCampaignVariantFragment.this);
            }
        });
    }

    /**
     * Sums the measured heights of every row plus the dividers and fixes the list to that height,
     * so it shows all rows at once.
     */
    public final void adjustListHeight() {
        Adapter listAdapter = binding.selectedVariantList.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int items = listAdapter.getCount();
            for (int i = 0; i < items; i++) {
                View listItem = listAdapter.getView(i, null, binding.selectedVariantList);
                listItem.measure(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();
            }

            // Example: 3 rows of 48 px and a 1 px divider give 144 + 2 = 146 px.
            int totalDividersHeight = binding.selectedVariantList.getDividerHeight() * (items - 1);
            ViewGroup.LayoutParams params = binding.selectedVariantList.getLayoutParams();
            params.height = totalHeight + totalDividersHeight;
            binding.selectedVariantList.setLayoutParams(params);
            binding.selectedVariantList.requestLayout();
        }
    }

    /**
     * Helper method to convert an ArrayList of labels (variant label values) entered to
     * a matching GMBridgeShopItemVariant.  This will then be used as the selection key
     * for storing the GMBridgeShopItemVariant and quantity for it to be added to the cart
     *
     * @param currentSelection ArrayList of keyed variant label values
     * @return The found GMBridgeShopItemVariant
     */
    public final GMBridgeShopItemVariant findVariant(ArrayList<String> currentSelection) {
        // Returns null unless there is exactly one selected value per variant label.
        if (shopItem == null || shopItem.getVariantLabels() == null || currentSelection.size() != shopItem.getVariantLabels().length) {
            return null;
        }

        for (GMBridgeShopItemVariant variant : shopItem.getVariants()) {
            if (shopItem.getVariantLabels().length < 1) {
                break;
            } else {
                // Values are compared in order, so ["Red", "M"] matches only a variant whose
                // values are ["Red", "M"] in that order.
                if (Arrays.asList(variant.getVariantValues()).equals(currentSelection)) {
                    return variant;
                }
            }
        }
        return null;
    }

    public final void onPlusClicked(View view) {
        // An item with a single variant needs no grid selection; otherwise the values stored by
        // the last syncSelections choose the variant.
        GMBridgeShopItemVariant selectedVariant = shopItem.getVariants().length == 1 ? shopItem.getVariants()[0] : findVariant(selectedValues);
        Integer variantQuantity = selectedVariants.get(selectedVariant);
        // Adds one unit: a new variant starts at 1, an existing quantity of 2 becomes 3.
        selectedVariants.put(selectedVariant, (variantQuantity != null) ? ++variantQuantity : 1);
        updateVariantList();
    }

    /**
     * Hands the item and selection map to the parent fragment manager under the result key, then
     * clears the map and closes.
     */
    public final void onDoneClicked(View view) {
        Bundle result = new Bundle();
        result.putParcelable("ItemDetails", shopItem);
        result.putSerializable("VariantSelectionBundleModel", selectedVariants);
        getParentFragmentManager().setFragmentResult(
                "bundleCampaignVariantFragmentResult",
                result
        );

        clearSelection();
        dismiss();
    }

    /**
     * Closing discards the map only when the dialog opened without preselected variants; otherwise
     * it is left as it is.
     */
    public final void onCloseClicked(View view) {
        if (availability == Availability.NOT_AVAILABLE) {
            clearSelection();
        }

        dismiss();
    }

    /**
     * Rebuilds one label row with a value grid per variant label, separated by separator views,
     * and hides the container when the item has no labels.
     */
    public final void buildVariantLabels() {
        binding.variantLabelContainer.removeAllViews();
        String[] variantLabels = shopItem.getVariantLabels();
        if (variantLabels == null || variantLabels.length < 1) {
            binding.variantLabelContainer.setVisibility(View.GONE);
            return;
        }
        binding.variantLabelContainer.setVisibility(View.VISIBLE);

        /*
         * Adding Label and Variant Value grids - Dynamically and programmatically
         */
        for (int i = 0; i < variantLabels.length; i++) {

            ViewGroup labelContainer = (ViewGroup) inflater.inflate(R.layout.item_variant_label, binding.variantLabelContainer, false);
            TextView labelText = labelContainer.findViewById(R.id.label_text);
            labelText.setText(variantLabels[i]);

            // Set margin
            LinearLayout.LayoutParams linearParameters = (LinearLayout.LayoutParams) labelText.getLayoutParams();
            // 16 dp converted to pixels, applied on the left, top and bottom of the label.
            int margin = (int) GMUtils.dpToPx(16.0F, getActivity());
            linearParameters.setMargins(margin, margin, 0, margin);

            // Grid of the values for this variant label
            final ExpandableHeightGridView variantValueList = labelContainer.findViewById(R.id.variant_grid_view);
            variantValueList.setExpanded(true);

            // Each grid's adapter gets its label index i, so it serves the values for that label.
            VariantValueAdapter valueAdapter = new VariantValueAdapter(inflater, i, shopItem.getVariants(), getResources(), false);
            variantValueList.setAdapter(valueAdapter);

            // Read once here and used below to decide auto-selection.
            final boolean shopItemHasManyVariants = shopItem.hasManyVariants();

            variantValueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (view == null) {
                        return;
                    }

                    CheckedTextView checkedView = view.findViewById(R.id.variant_value_check);
                    String value = checkedView.getText().toString();
                    // Toggle selection.  This is a single choice variant selection
                    if (TextUtils.equals(valueAdapter.getSelectedItem(), value)) {
                        // A fixed placeholder replaces the selected value, so the next sync
                        // reports no real value for this label.
                        valueAdapter.setSelectedItem("!@#$%^&*");
                        checkedView.setChecked(false);
                        checkedView.setTextColor(getResources().getColor(R.color.font_black));
                    } else {
                        valueAdapter.setSelectedItem(value);
                        checkedView.setChecked(true);
                        checkedView.setTextColor(getResources().getColor(R.color.rebuy_blue));
                    }
                    // Re-syncs after every tap so the selection list and plus button follow the
                    // grids.
                    refresh(BundleCampaignVariantFragment.this);
                }
            });

            // Add the label container to the holder
            binding.variantLabelContainer.addView(labelContainer);

            // Add separator if not last label
            if (i < variantLabels.length - 1) {
                // Separators are children of the same container; syncSelections skips them because
                // they hold no value grid.
                View separator = inflater.inflate(R.layout.item_variant_label_separator, binding.variantLabelContainer, false);
                binding.variantLabelContainer.addView(separator);
            }

            // Auto selection
            if (valueAdapter.getCount() == 1 && !shopItemHasManyVariants) {
                // With one value and not many variants the single value is tapped for the user;
                // the 50 ms delay gives the grid time to create its first child.
                labelContainer.postDelayed(() -> variantValueList.performItemClick(
                        variantValueList.getChildAt(0),
                        0,
                        valueAdapter.getItemId(0)), 50L);
            }

        }
        // Repeats the earlier empty check; with no labels the method has already returned.
        if (variantLabels.length <= 0) {
            binding.variantLabelContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the current selection to each variant value adapter on the dialog
     *
     * @param values Currently selected variant values
     * @param adapters Adapters of the variant value grids
     */
    public final void setSelectedValues(ArrayList<String> values, List<VariantValueAdapter> adapters) {
        // Each grid's adapter receives the full selection across all labels.
        for (VariantValueAdapter adapter : adapters) {
            adapter.setCurrentSelection(values);
        }
    }

    /**
     * Set the variantAdd button's Enabled state.
     * enabled:
     * - a variant is selected and neither its stock, its purchase limit, the per-variant
     *   cap nor the bundle total limit has been reached
     * disabled:
     * - no variant at all (ie sold out or no purchase selection on select variant)
     *
     * @param variant GMBridgeShopItemVariant
     */
    public final void updatePlusEnabled(GMBridgeShopItemVariant variant) {

        // Bundle-wide cap in units; example: 3 bundles of 2 units allow 6.
        int totalBundlesProductMaxQty = maxQuantity * minPurchaseQuantity;
        boolean maxSelectionReached = false;
        if (variant != null) {
            // Only a variant already in the map can reach its own per-variant limits.
            Integer quantity = (selectedVariants != null) ? selectedVariants.get(variant) : null;
            if (quantity != null) {
                // Stock limits only apply to variants whose quantity is not unlimited; a purchase
                // limit of 0 means no limit.
                boolean inventoryLimited = (!variant.getQuantity().getUnlimited() && quantity >= variant.getQuantity().getValue());
                boolean purchaseLimited = (variant.getPurchaseLimit() != 0 && quantity >= variant.getPurchaseLimit());
                // A fixed per-variant ceiling of 999 units.
                boolean maxBundles = (quantity >= 999);
                maxSelectionReached = (inventoryLimited || purchaseLimited || maxBundles);
            }
        }

        // Enabled only when a variant is found, the map total plus cartCount is below the cap and
        // no per-variant limit is hit; example: 3 selected plus 2 in the cart against a cap of 6
        // stays enabled, and one more unit disables it.
        boolean enableSet = ((variant != null) && !((selectedVariants != null) && ((selectedVariants.getTotalQuantity() + cartCount) >= totalBundlesProductMaxQty)) && !maxSelectionReached);

        binding.plusButton.setEnabled(enableSet);
    }

    public final void updateVariantList() {
        // With nothing selected the summary is hidden and done is disabled, so an empty result
        // cannot be sent.
        if (selectedVariants == null || selectedVariants.size() <= 0) {
            binding.selectedVariantSection.setVisibility(View.GONE);
            binding.doneButton.setEnabled(false);
            return;
        }

        if (variantAdapter == null) {
            variantAdapter = new BundleVariantSummaryAdapter(getActivity(), selectedVariants);
            binding.selectedVariantList.setAdapter(variantAdapter);
        } else {
            variantAdapter.notifyDataSetChanged();

        }

        binding.selectedVariantSection.setVisibility(View.VISIBLE);
        // Height is recomputed every time, because rows may have been added to the list.
        adjustListHeight();

        binding.doneButton.setEnabled(true);
    }

    /**
     * Collects each grid's chosen value in label order; that order must match the variants' value
     * order for findVariant to match.
     */
    public final void syncSelections() {
        ArrayList<String> currentSelection = new ArrayList<>();
        List<VariantValueAdapter> adapters = new ArrayList<>();
        int childCount = binding.variantLabelContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // find grid inside linearlayout for variant label
            View v = binding.variantLabelContainer.getChildAt(i);
            // Only label rows contain a variant grid; separators fail these checks and add
            // nothing.
            if (v instanceof ViewGroup) {
                View variantGrid = v.findViewById(R.id.variant_grid_view);
                if (variantGrid instanceof ExpandableHeightGridView) {
                    VariantValueAdapter adapter = (VariantValueAdapter) ((ExpandableHeightGridView) variantGrid).getAdapter();
                    currentSelection.add(adapter.getSelectedItem());
                    adapters.add(adapter);
                }
            }
        }

        // Updates the plus button before storing the values, using the same single-variant
        // shortcut as onPlusClicked.
        updatePlusEnabled(shopItem.getVariants().length == 1 ? shopItem.getVariants()[0] : findVariant(currentSelection));
        setSelectedValues(currentSelection, adapters);
        // Stores the values that onPlusClicked will use on its next call.
        setCurrentSpinnerValue(currentSelection);
    }
}
