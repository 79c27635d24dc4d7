/*
 * Concrete binding for a product description screen; it builds itself from the inflated tree and
 * binds one shop item UI model. The public constructor maps the tree into a fourteen-slot array
 * and passes typed views to the superclass. It also binds the view in slot 5 through BindingHolder
 * when that view is present, keeps the scroll view from slot 1, clears the tags of the bound
 * views, tags the root and invalidates. Each pass shows the scroll view only when a model is set,
 * puts the name and tag line into the title and subtitle, and shows the subtitle only for a
 * non-empty tag line.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import app.payment.ShopItemUiModel;
import app.rating.RatingBindings;

import com.valvilio.shopping.common.ui.widget.ReviewRatingsCountsView;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenLoadingIndicatorLayout;
import com.valvilio.shopping.productdetail.viewhelper.ProductDescriptionView;

public final class ProductDescriptionBinding extends ReviewBinding {

    /**
     * Nine ids paired with slots 5 to 13; slots 0 to 4 have no id entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296782, 5);
        sViewsWithIds.put(2131297404, 6);
        sViewsWithIds.put(2131296523, 7);
        sViewsWithIds.put(2131297406, 8);
        sViewsWithIds.put(2131297188, 9);
        sViewsWithIds.put(2131296775, 10);
        sViewsWithIds.put(2131296769, 11);
        sViewsWithIds.put(2131296599, 12);
        sViewsWithIds.put(2131296595, 13);
    }

    public final NestedScrollView scrollView;
    /**
     * Starts at -1L, with all bits set, so hasPendingBindings is true even before the
     * constructor's invalidateAll narrows the flags to 2.
     */
    public long dirtyFlags = -1L;

    public ProductDescriptionBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 14 slots, indexes 0 to 13, the highest index the private constructor reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ProductDescriptionBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                                      final View root, final Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[7], (ProductDescriptionView) bindings[13], (View) bindings[12], (ComposeView) bindings[11], (View) bindings[10], (RakutenLoadingIndicatorLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (ReviewRatingsCountsView) bindings[9], (LinearLayout) bindings[4], (View) bindings[8]);
        // mapBindings leaves a slot null when its view is not in the tree, so the holder binds
        // only a view that was found.
        if (bindings[5] != null) {
            BindingHolder.bind((View) bindings[5]);
        }

        // Clears the tags on the views the binding writes to, before the root is tagged with this
        // binding.
        loadingLayout.setTag(null);
        // Kept as a field because executeBindings toggles its visibility on each pass.
        scrollView = (NestedScrollView) bindings[1];
        scrollView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        ratingsLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit; together with the model bit 1 it makes up the 3L mask
            // in executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so a setViewModel during this pass marks the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // viewModel is inherited; reading it once means the pass uses one model throughout.
        ShopItemUiModel viewModel = this.viewModel;

        boolean viewModelNonNull = false;
        String name = null;
        String tagLine = null;
        boolean tagLineNonEmpty = false;

        // Bit 0 is the view model, bit 1 is the invalidate-all flag.
        dirtyFlags = dirtyFlags & 3L;

        if (dirtyFlags != 0) {
            // With a null model, name and tagLine stay null and tagLineNonEmpty stays false.
            if (viewModel != null) {
                // viewModel.tagLine
                tagLine = viewModel.tagLine;

                // !viewModel.tagLine.isEmpty()
                tagLineNonEmpty = !(tagLine == null || tagLine.length() == 0);

                // viewModel.name
                name = viewModel.name;
            }
            // Computed outside the null check, so a null model gives false and the scroll view is
            // hidden.
            viewModelNonNull = viewModel != null;
        }

        if (dirtyFlags != 0) {
            // set VISIBLE if viewModelNonNull is true.
            RatingBindings.setVisibleOrGone(scrollView, viewModelNonNull);

            // Apply viewModel.name to titleView.
            TextView viewNonNull = titleView;
            // A null name is passed through, so the title ends up empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(viewNonNull, name);

            // Apply viewModel.tagLine to subtitleView.
            viewNonNull = subtitleView;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(viewNonNull, tagLine);

            // set VISIBLE if tagLineNonEmpty is true.
            viewNonNull = subtitleView;
            // A null tagLine gives false, and "New" gives true.
            RatingBindings.setVisibleOrGone(viewNonNull, tagLineNonEmpty);
        }
    }

    @Override
    public final void setViewModel(final ShopItemUiModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // 28 is the id that setVariable routes to this setter.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((ShopItemUiModel) variable);
        }
        else {
            // Other ids return false and leave the model unchanged.
            variableSet = false;
        }
        return variableSet;
    }
}
