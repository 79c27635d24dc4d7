/*
 * Binds the pager layout's nullable Boolean value to the icon: setValue records it and sets bit
 * 0x1, invalidateAll sets 0x2, and executeBindings passes the value to
 * RatingBindings.setVisibleOrGone whenever either bit is set. The public constructor locates four
 * views with mapBindings, and the private one wires them and schedules the first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.rating.RatingBindings;

/** Pagination */
public final class PagerBindingImpl extends PagerBinding {

	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	public long dirtyFlags = -1L;

	public PagerBindingImpl(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
		// Four slots: 2 and 3 come from the id map, 1 is absent from it, and 0 holds the root
		// layout.
		this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 4, null, VIEWS_WITH_IDS));
	}

	private PagerBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, (ImageView) bindings[1], (LinearLayout) bindings[3], (ViewPager2) bindings[2]);
		// The icon's layout tag is cleared along with the root's, since the icon is the one view
		// the bind code writes to.
		this.icon.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	static {
		VIEWS_WITH_IDS.put(2131297430, 2);
		VIEWS_WITH_IDS.put(2131296839, 3);
	}

	@Override
	public final void setValue(@Nullable Boolean value) {

		this.value = value;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(29);
		requestRebind();

	}

	@Override
	public final void invalidateAll() {

		synchronized(this) {
			dirtyFlags = 0x2L;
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

		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Boolean value = this.value;

		// Mask 0x3 covers both setValue and invalidateAll, so a null value is passed on as well.
		if ((dirtyFlags & 0x3L) != 0) {
			RatingBindings.setVisibleOrGone(this.icon, value);
		}

	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setValue((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
