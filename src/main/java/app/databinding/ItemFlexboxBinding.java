/*
 * Concrete flexbox item binding that receives its container, title, two icons and tag layout
 * ready-made and has no variables or expressions; its binding cycle only sets and clears a single
 * dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;

@SuppressWarnings("unchecked")
public final class ItemFlexboxBinding extends FlexboxImageBinding {

	/**
	 * Maps view ids to slot indices 2 through 6; slots 0 and 1 have no id entry.
	 */
	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	/**
	 * Zero at construction, so hasPendingBindings reports false until invalidateAll runs.
	 */
	public long dirtyFlags;

	public ItemFlexboxBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root,
			@NonNull LinearLayout container, @NonNull TextView titleText, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
			@NonNull FlexboxLayout tagsLayout) {

		super(component, root, container, titleText, leftIcon, rightIcon, tagsLayout);

	}

	static {
		VIEWS_WITH_IDS.put(2131296756, 2);
		VIEWS_WITH_IDS.put(2131296595, 3);
		VIEWS_WITH_IDS.put(2131297362, 4);
		VIEWS_WITH_IDS.put(2131296671, 5);
		VIEWS_WITH_IDS.put(2131296513, 6);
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

    /**
     * Accepts any variable id and stores nothing, because the class has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
