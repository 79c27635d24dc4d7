/*
 * Concrete card binding built from views the caller has already found; it keeps a single dirty bit
 * and, on each bind, forwards execution to whatever binding the card-content stub produced once
 * inflated. invalidateAll sets the bit and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings clears it before touching the stub.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.valvilio.shopping.R;

public final class CardLayoutBinding extends CardBinding {

	/**
	 * Maps view ids to binding slot indices 1 through 17; each key is a view id and each value is
	 * the slot that id fills.
	 */
	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	/**
	 * Starts at zero, so nothing is pending until invalidateAll sets bit 1.
	 */
	public long dirtyFlags;

	public CardLayoutBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root,
			@NonNull androidx.cardview.widget.CardView card, @NonNull androidx.databinding.ViewStubProxy cardContent) {

		super(component, root, card, cardContent);

	}

	static {
		VIEWS_WITH_IDS.put(R.id.value7, 1);
		VIEWS_WITH_IDS.put(2131296811, 2);
		VIEWS_WITH_IDS.put(2131296810, 3);
		VIEWS_WITH_IDS.put(2131296592, 4);
		VIEWS_WITH_IDS.put(2131296819, 5);
		VIEWS_WITH_IDS.put(R.id.productImage, 6);
		VIEWS_WITH_IDS.put(2131296813, 7);
		VIEWS_WITH_IDS.put(2131296419, 8);
		VIEWS_WITH_IDS.put(2131297141, 9);
		VIEWS_WITH_IDS.put(2131297309, 10);
		VIEWS_WITH_IDS.put(2131296818, 11);
		VIEWS_WITH_IDS.put(2131296817, 12);
		VIEWS_WITH_IDS.put(2131296816, 13);
		VIEWS_WITH_IDS.put(2131297286, 14);
		VIEWS_WITH_IDS.put(2131297283, 15);
		VIEWS_WITH_IDS.put(2131297285, 16);
		VIEWS_WITH_IDS.put(2131297462, 17);
	}

	@Override
	public final void invalidateAll() {

		synchronized(this) {
			dirtyFlags = 1L;
		}
		requestRebind();

	}

	@Override
	public final boolean hasPendingBindings() {

		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;

	}

	@Override
	public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

		return false;

	}

	@Override
	public final void executeBindings() {

		// Flags are cleared under the lock first, so a rebind requested while the stub's binding
		// runs marks new work instead of being lost.
		synchronized(this) {
			dirtyFlags = 0L;
		}

		// runs the pending bindings of the inflated card content, if any
		androidx.databinding.ViewDataBinding cardContentViewBinding = this.cardContent.getBinding();
		if (cardContentViewBinding != null) {
			cardContentViewBinding.executePendingBindings();
		}

	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
