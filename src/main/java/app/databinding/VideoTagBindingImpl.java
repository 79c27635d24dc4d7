/*
 * Concrete video tag binding: the public constructor finds twelve views with mapBindings, and the
 * private one hands seven to VideoTagBinding, keeps the frame container, passes an included
 * layout's view to BindingHolder.bind when present, and schedules the first bind. Nothing is
 * computed afterwards; executeBindings only clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.valvilio.shopping.productdetail.viewhelper.ProductIdentityTagView;
import com.valvilio.shopping.R;

@SuppressWarnings("unchecked")
public final class VideoTagBindingImpl extends VideoTagBinding {

	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	/**
	 * Holds -1 until the constructor's invalidateAll replaces it with 1.
	 */
	public long dirtyFlags = -1L;

	@NonNull
	public final FrameLayout frameContainer;

	public VideoTagBindingImpl(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
		// Twelve slots: 3 to 11 come from the id map, while the code uses 0, 1 and 2 as the root,
		// the frame container and the included view.
		this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 12, null, VIEWS_WITH_IDS));
	}

	private VideoTagBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
		// Slots map out of argument order; for example, slot 11 is the identity tag and slot 10
		// the player view.
		super(component, root, (LinearLayout) bindings[7], (WebView) bindings[6], (LinearLayout) bindings[3],
				(ImageView) bindings[5], (ProductIdentityTagView) bindings[11], (WebView) bindings[9],
				(YouTubePlayerView) bindings[10]);
		RelativeLayout relativeLayout = (RelativeLayout) bindings[8];
		LinearLayout linearLayout = (LinearLayout) bindings[4];
		((LinearLayout) bindings[0]).setTag(null);
		frameContainer = (FrameLayout) bindings[1];
		frameContainer.setTag(null);
		Object included = bindings[2];
		// The include may be absent from the inflated hierarchy, leaving slot 2 null, in which
		// case the call is skipped.
		if (included != null) {
			BindingHolder.bind ((View) included);
		}
		setRootTag(root);
		invalidateAll();
	}

	static {
		VIEWS_WITH_IDS.put(2131297123, 3);
		VIEWS_WITH_IDS.put(2131297125, 4);
		VIEWS_WITH_IDS.put(2131297124, 5);
		VIEWS_WITH_IDS.put(2131297122, 6);
		VIEWS_WITH_IDS.put(2131296849, 7);
		VIEWS_WITH_IDS.put(2131296850, 8);
		VIEWS_WITH_IDS.put(2131297139, 9);
		VIEWS_WITH_IDS.put(R.id.value3, 10);
		VIEWS_WITH_IDS.put(2131297127, 11);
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
