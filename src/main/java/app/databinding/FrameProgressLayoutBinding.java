/*
 * Abstract base holding a frame layout and a progress bar passed in by the subclass; zero local
 * fields means nothing observable is registered.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public abstract class FrameProgressLayoutBinding extends androidx.databinding.ViewDataBinding {

	public static final int NO_ID = 0;

	@NonNull
	public final FrameLayout frame;
	@NonNull
	public final ProgressBar progress;

	public FrameProgressLayoutBinding(@NonNull androidx.databinding.DataBindingComponent binding, 
			@NonNull View view,
			@NonNull FrameLayout frame, @NonNull ProgressBar progress) {

		super(binding, view, 0);
		this.frame = frame;
		this.progress = progress;

	}

}
