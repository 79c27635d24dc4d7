/*
 * Inflates a layout whose root is a Compose host view and exposes that one view under two names,
 * rootView and composeView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import com.valvilio.shopping.R;

public final class ComposeViewBinding {

	@NonNull
	public final ComposeView rootView;
	@NonNull
	public final ComposeView composeView;

	public ComposeViewBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {

		this.rootView = rootView;
		this.composeView = composeView;

	}

	@NonNull
	public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null);
	}

	@NonNull
	public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent) {

		// Inflated without attaching, so the caller chooses where to add the view; the
		// one-argument overload passes a null parent.
		View root = inflater.inflate(R.layout.fragment_shop_info, parent, false);
		if (root == null) {
			throw new NullPointerException("rootView");
		}
		// The cast throws ClassCastException if the layout's root is not a ComposeView.
		ComposeView composeView = (ComposeView) root;
		return new ComposeViewBinding(composeView, composeView);

	}

}
