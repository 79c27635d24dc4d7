/*
 * Turns the two flags into states for row2 and row5: each setter stores its flag, sets bit 0x1 or
 * 0x2 and schedules a rebind, invalidateAll sets 0x4, and executeBindings computes both results
 * from the current flags. During a bind, bits 0x8 and 0x10 record flagA false or true, and 0x20
 * and 0x40 record !flagA false or true; the other four rows are not touched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.rating.RatingBindings;

/** Shows or hides rows depending on two flags. */
public final class ToggleRowsBindingImpl extends ToggleRowsBinding {

	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	/**
	 * Starts at zero, and the constructor does not call invalidateAll, so the first bind waits for
	 * a setter or invalidateAll.
	 */
	public long dirtyFlags;

	public ToggleRowsBindingImpl(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root,
			@NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull LinearLayout row6) {

		super(component, root, row1, row2, row3, row4, row5, row6);

	}

	static {
		VIEWS_WITH_IDS.put(2131296507, 3);
		VIEWS_WITH_IDS.put(2131296505, 4);
		VIEWS_WITH_IDS.put(2131296508, 5);
	}

	@Override
	public final void setFlagA(boolean flagA) {

		this.flagA = flagA;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(17);
		requestRebind();

	}

	@Override
	public final void setFlagB(boolean flagB) {

		this.flagB = flagB;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(19);
		requestRebind();

	}

	@Override
	public final void invalidateAll() {

		synchronized(this) {
			dirtyFlags = 0x4L;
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

		boolean flagAnotRow6 = false;
		boolean flagARowGoneRow2RowBooleanFlagBBooleanFalseRowBooleanFalse = false;
		boolean notFlagAFalseToggleBindingGetFlagBGetFlagBBoolean = false;
		boolean notFlagBFalseToggleBindingGetFlagA = false;
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean mFlagA = this.flagA;
		boolean mFlagB = this.flagB;

		if ((dirtyFlags & 0x7L) != 0) {
			if ((dirtyFlags & 0x7L) != 0) {
				dirtyFlags      |= mFlagA ? 0x10L : 0x8L;
			}
			notFlagAFalseToggleBindingGetFlagBGetFlagBBoolean = !mFlagA;
			if ((dirtyFlags & 0x7L) != 0) {
				dirtyFlags      |= !mFlagA ? 0x40L : 0x20L;
			}
		}
		// Bits 0x10 and 0x40 cover flagA true and flagA false, so !flagB is computed on every pass
		// that has work to do.
		if ((dirtyFlags & 0x50L) != 0) {
			notFlagBFalseToggleBindingGetFlagA = !mFlagB;
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// Row5's value is flagA && !flagB and row2's is !flagA && !flagB; with flagB true,
			// both are false.
			flagAnotRow6 = mFlagA ? notFlagBFalseToggleBindingGetFlagA : false;
			if (notFlagAFalseToggleBindingGetFlagBGetFlagBBoolean) {
				flagARowGoneRow2RowBooleanFlagBBooleanFalseRowBooleanFalse = notFlagBFalseToggleBindingGetFlagA;
			}
		}
		// Example: flagA false and flagB false give row2 true and row5 false; flagA true and flagB
		// false give row2 false and row5 true.
		if ((dirtyFlags & 0x7L) != 0) {
			RatingBindings.setVisibleOrGone(this.row2, flagARowGoneRow2RowBooleanFlagBBooleanFalseRowBooleanFalse);
			RatingBindings.setVisibleOrGone(this.row5, flagAnotRow6);
		}

	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            // The cast to boolean unboxes the Object, so passing null throws NullPointerException.
            setFlagA((boolean) variable);
        }
        else if (19 == variableId) {
            setFlagB((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
