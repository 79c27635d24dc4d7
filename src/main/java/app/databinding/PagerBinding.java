/*
 * Abstract base for a pager layout with an icon, a container and a ViewPager2, plus one nullable
 * Boolean variable set through setValue; no observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

/** Pagination */
public abstract class PagerBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final ImageView icon;
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final ViewPager2 viewPager;
	/**
	 * Null until setValue runs; PagerBindingImpl reads it on each bind.
	 */
	@Nullable
	public Boolean value;

	public PagerBinding(@NonNull androidx.databinding.DataBindingComponent binding, @NonNull View view,
			@NonNull ImageView icon, @NonNull LinearLayout container, @NonNull ViewPager2 viewPager) {

		super(binding, view, 0);
		this.icon = icon;
		this.container = container;
		this.viewPager = viewPager;

	}

	public abstract void setValue(@Nullable Boolean value);

}
