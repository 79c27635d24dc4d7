/*
 * Abstract base holding a frame and a ConditionSwipeRefreshLayout given by the subclass; it tracks
 * no observable fields and declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.valvilio.shopping.common.ui.widget.swiperefresh.ConditionSwipeRefreshLayout;

public abstract class SwipeRefreshBinding2 extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final FrameLayout frame;
	/**
	 * Typed as ConditionSwipeRefreshLayout rather than a platform class, so callers get that type
	 * without casting.
	 */
	@NonNull
	public final ConditionSwipeRefreshLayout swipeRefresh;

	public SwipeRefreshBinding2(@NonNull androidx.databinding.DataBindingComponent binding, @NonNull View view,
			@NonNull FrameLayout frame, @NonNull ConditionSwipeRefreshLayout swipeRefresh) {

		super(binding, view, 0);
		this.frame = frame;
		this.swipeRefresh = swipeRefresh;

	}

}
