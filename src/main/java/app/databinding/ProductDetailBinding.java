/*
 * Base binding for the product detail screen that keeps references to the screen's views and to
 * the view model a subclass sets. Its views are headers, columns, expandable sections, a list, an
 * included price layout and buttons. Most views arrive as constructor arguments and a few are
 * found under the root by id. No binding logic lives here; subclasses implement setViewModel and
 * the bind pass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.databinding.ViewProductPriceBinding;
import com.valvilio.shopping.productdetail.ProductDetailViewModel;
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView;
import com.valvilio.shopping.productdetail.viewhelper.ExpandableView;
import com.valvilio.shopping.productdetail.viewhelper.ProductDescriptionView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProductDetailBinding extends ViewDataBinding {

    /**
     * Filled from the titleText argument.
     */
    public final TextView productTitle;
    public static final int DEFAULT_INDEX;

    public final ConstraintLayout containerLayout;

    public final AddOnSubItemListingView addOnSubItemListingView;

    public final TextView priceText;

    /**
     * Filled from the subtitleText argument.
     */
    public final TextView productDescription;

    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final RelativeLayout headerLayout;

    public final ProductDescriptionView descriptionView;

    /**
     * Four sections share the ExpandableView type: expandableView, specsView, detailsView and
     * optionsView.
     */
    public final ExpandableView expandableView;

    public final RecyclerView recyclerView;

    public final ExpandableView specsView;

    public final View dividerView;

    public final LinearLayout infoLayout;

    public final TextView infoTitle;

    /**
     * Holds the infoImage argument.
     */
    public final ImageView imageView;

    /**
     * Holds the infoContent argument.
     */
    public final TextView infoText;

    public final RelativeLayout footerLayout;

    /**
     * Not final and not set here; it stays null until a subclass's setViewModel stores it.
     */
    public ProductDetailViewModel viewModel;

    /**
     * Binding object of an included price layout, so that layout's views are reached through it
     * rather than through this class.
     */
    public final ViewProductPriceBinding priceBinding;

    public final RelativeLayout contentLayout;

    /**
     * Holds the constructor argument named textView.
     */
    public final TextView labelText;

    public final RelativeLayout leftPanel;

    public final RelativeLayout rightPanel;

    /**
     * Filled from the firstSectionlayout argument; the second to fourth section layouts follow the
     * same pattern.
     */
    public final LinearLayout firstSectionLayout;

    public final LinearLayout secondSectionLayout;

    public final LinearLayout thirdSectionLayout;

    public final LinearLayout fourthSectionLayout;

    public final ExpandableView detailsView;

    /**
     * A ComposeView host, held so composable content can be set on it.
     */
    public final ComposeView componentView;

    public final ExpandableView optionsView;

    public final TextView quantityText;

    public final Button addButton;

    /**
     * findViewById returns null when the root has no view with this id, so this field and the next
     * four may be null.
     */
    public final View productPaymentButton;

    public final View productShippingButton;

    public final View productReturnPolicyButton;

    public final LinearLayout optionsBlock;

    public final LinearLayout relatedShopCategories;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Arguments are assigned to fields one to one, several under a different name. Swapping two
     * arguments of the same type still compiles but stores the wrong view.
     */
    public ProductDetailBinding(final DataBindingComponent component, final View root,
            final TextView titleText, final ConstraintLayout containerLayout,
            final AddOnSubItemListingView addOnSubItemListingView, final TextView priceText,
            final TextView subtitleText, final LinearLayout leftColumn,
            final LinearLayout rightColumn, final RelativeLayout headerLayout,
            final ProductDescriptionView descriptionView, final ExpandableView expandableView,
            final RecyclerView recyclerView, final ExpandableView specsView,
            final View dividerView, final LinearLayout infoLayout, final TextView infoTitle,
            final ImageView infoImage, final TextView infoContent,
            final RelativeLayout footerLayout, final ViewProductPriceBinding priceBinding,
            final RelativeLayout contentLayout, final TextView textView,
            final RelativeLayout leftPanel, final RelativeLayout rightPanel,
            final LinearLayout firstSectionlayout, final LinearLayout secondSectionlayout,
            final LinearLayout thirdSectionlayout, final LinearLayout fourthSectionlayout,
            final ExpandableView detailsView, final ComposeView componentView,
            final ExpandableView optionsView, final TextView quantityText,
            final Button addButton) {
        // Reserves four local observable slots, numbered 0 to 3, for a subclass's registrations
        // and onFieldChange.
        super(component, root, 4);
        this.productTitle = titleText;
        this.containerLayout = containerLayout;
        this.addOnSubItemListingView = addOnSubItemListingView;
        this.priceText = priceText;
        this.productDescription = subtitleText;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.headerLayout = headerLayout;
        this.descriptionView = descriptionView;
        this.expandableView = expandableView;
        this.recyclerView = recyclerView;
        this.specsView = specsView;
        this.dividerView = dividerView;
        this.infoLayout = infoLayout;
        this.infoTitle = infoTitle;
        this.imageView = infoImage;
        this.infoText = infoContent;
        this.footerLayout = footerLayout;
        this.priceBinding = priceBinding;
        this.contentLayout = contentLayout;
        this.labelText = textView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.firstSectionLayout = firstSectionlayout;
        this.secondSectionLayout = secondSectionlayout;
        this.thirdSectionLayout = thirdSectionlayout;
        this.fourthSectionLayout = fourthSectionlayout;
        this.detailsView = detailsView;
        this.componentView = componentView;
        this.optionsView = optionsView;
        this.quantityText = quantityText;
        this.addButton = addButton;
        // The options block and the related categories list are not passed in; they are looked up
        // from the root by id.
        this.productPaymentButton = root.findViewById(R.id.vb_payment_options);
        this.productShippingButton = root.findViewById(R.id.vb_shipping_options);
        this.productReturnPolicyButton = root.findViewById(R.id.vb_return_policy);
        this.optionsBlock = root.findViewById(R.id.vb_options_block);
        this.relatedShopCategories = root.findViewById(R.id.relatedShopCategories);
    }

    /**
     * Sets the viewModel of the binding.
     *
     * @param viewModel The viewModel whose variables we are settings.
     */
    public abstract void setViewModel(ProductDetailViewModel viewModel);
}
