/*
 * Binds a constraint-layout root holding an image and a progress bar: the public constructor finds
 * three views through mapBindings, the private one reads them and schedules the first bind, and
 * executeBindings only clears the dirty bit because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressWarnings("unchecked")
public final class ProgressImageBinding extends ProgressLayoutBinding {

	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	/**
	 * Overwritten by invalidateAll in the constructor before any read.
	 */
	public long dirtyFlags = -1L;

	public ProgressImageBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
		// Three slots: 1 and 2 come from the id map, and 0 is the root layout.
		this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 3, null, VIEWS_WITH_IDS));
	}

	private ProgressImageBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
		// ProgressLayoutBinding receives no view references, only a zero local field count, so the
		// image and progress bar are held in locals.
		super(component, root, 0);
		ProgressBar progressBar = (ProgressBar) bindings[2];
		ImageView imageView = (ImageView) bindings[1];
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	static {
		VIEWS_WITH_IDS.put(2131297177, 1);
		VIEWS_WITH_IDS.put(2131297158, 2);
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
        boolean variableSet = true;
        return variableSet;
    }
}
