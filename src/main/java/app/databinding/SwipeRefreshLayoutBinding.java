/*
 * Concrete swipe-refresh binding built from views the caller already has; with no variables or
 * expressions, its cycle only sets one dirty bit in invalidateAll and clears it in
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.common.ui.widget.swiperefresh.ConditionSwipeRefreshLayout;

public final class SwipeRefreshLayoutBinding extends SwipeRefreshBinding2 {

	/**
	 * Holds one entry, mapping a view id to slot 1.
	 */
	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	/**
	 * Zero at construction, so no bind is pending until invalidateAll runs.
	 */
	public long dirtyFlags;

	public SwipeRefreshLayoutBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root,
			@NonNull FrameLayout frame, @NonNull ConditionSwipeRefreshLayout swipeRefresh) {

		super(component, root, frame, swipeRefresh);

	}

	static {
		VIEWS_WITH_IDS.put(2131296717, 1);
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

		synchronized(this) {
			dirtyFlags = 0L;
		}

	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, since no variable fields exist.
        boolean variableSet = true;
        return variableSet;
    }
}
