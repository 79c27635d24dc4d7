package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Layout with a progress bar and an image and no variables; the update pass only clears the dirty
 * state.
 */
@SuppressWarnings("unchecked")
public final class ProgressImageBinding extends ProgressLayoutBinding {

	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	public long dirtyFlags = -1L;

	public ProgressImageBinding(@NonNull T1.d_2 component, @NonNull View root) {
		// Three slots: slot 0 is the root, and slots 1 and 2 come from VIEWS_WITH_IDS.
		this(component, root, T1.h_2.k(component, root, 3, null, VIEWS_WITH_IDS));
	}

	private ProgressImageBinding(T1.d_2 component, View root, Object[] bindings) {
		// Passes zero local fields because nothing is observed.
		super(component, root, 0);
		ProgressBar progressBar = (ProgressBar) bindings[2];
		ImageView imageView = (ImageView) bindings[1];
		((ConstraintLayout) bindings[0]).setTag(null);
		q(root);
		// Flags the binding dirty so the first pass runs.
		i();
	}

	static {
		VIEWS_WITH_IDS.put(2131297177, 1);
		VIEWS_WITH_IDS.put(2131297158, 2);
	}

	@Override
	public final void i() {

		synchronized(this) {
			dirtyFlags = 1L;
		}
		n();

	}

	@Override
	public final boolean g() {

		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;

	}

	@Override
	public final boolean l(int localFieldId, int fieldId, @Nullable Object object) {

		return false;

	}

	@Override
	public final void d() {

		synchronized(this) {
			dirtyFlags = 0L;
		}

	}
}
