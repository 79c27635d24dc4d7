/*
 * Binds a constraint-layout item made of text views and an image: the public constructor locates
 * six views via mapBindings, and the private one hands four of them to ImageTextBinding, clears
 * the root's layout tag and schedules the first bind. Nothing is computed on bind; executeBindings
 * only clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.valvilio.shopping.R;

@SuppressWarnings("unchecked")
public final class ItemTextImageBinding extends ImageTextBinding {

	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	public long dirtyFlags = -1L;

	public ItemTextImageBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
		// The array has six slots; slots 1 to 5 are filled from the id map, and slot 0 is the root
		// layout.
		this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 6, null, VIEWS_WITH_IDS));
	}

	private ItemTextImageBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
		// Slot order differs from argument order: slots 4 and 3 become the two text views, slot 5
		// the image, and slot 2 a plain View.
		super(component, root, (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[5], (View) bindings[2]);
		TextView textView = (TextView) bindings[1];
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	static {
		VIEWS_WITH_IDS.put(2131297006, 1);
		VIEWS_WITH_IDS.put(R.id.switchQuinary, 2);
		VIEWS_WITH_IDS.put(R.id.textView3, 3);
		VIEWS_WITH_IDS.put(2131296446, 4);
		VIEWS_WITH_IDS.put(2131296521, 5);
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
