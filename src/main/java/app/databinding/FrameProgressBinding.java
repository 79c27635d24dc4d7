/*
 * Binds a frame container holding an inner frame and a progress bar: the public constructor finds
 * the three views with mapBindings, and the private one casts them into place and schedules the
 * first bind. With no variables or expressions, executeBindings only clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.valvilio.shopping.R;

public final class FrameProgressBinding extends FrameProgressLayoutBinding {

	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	public long dirtyFlags = -1L;

	@NonNull
	public final FrameLayout frameContainer;

	public FrameProgressBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
		// mapBindings walks root and returns a three-slot array; slots 1 and 2 are filled from the
		// id map below, and slot 0 holds the container.
		this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 3, null, VIEWS_WITH_IDS));
	}

	private FrameProgressBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, (FrameLayout) bindings[1], (ProgressBar) bindings[2]);
		this.frameContainer = (FrameLayout) bindings[0];
		// The layout tag is cleared once mapBindings has found the view, and setRootTag then links
		// the root view to this binding before the first rebind is requested.
		this.frameContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	static {
		VIEWS_WITH_IDS.put(R.id.shippingDivider, 1);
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
