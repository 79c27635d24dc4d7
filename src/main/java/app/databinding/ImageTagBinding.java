/*
 * Abstract base that receives its label, image and container views from the subclass and registers
 * no observable fields; how a DisplayPrice given to setViewModel reaches those views is left to
 * the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import product.info.DisplayPrice;

/**
 * Base holding a label, an image and a container bound to a DisplayPrice.
 */
public abstract class ImageTagBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final TextView label;
	@NonNull
	public final ImageView image;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout container;
	/**
	 * Nullable; setViewModel is abstract, so this field is assigned only in subclass code.
	 */
	@Nullable
	public DisplayPrice viewModel;

	public ImageTagBinding(@Nullable androidx.databinding.DataBindingComponent binding, @NonNull View view,
			@NonNull TextView label, @NonNull ImageView image, @NonNull androidx.constraintlayout.widget.ConstraintLayout container) {

		super(binding, view, 0);
		this.label = label;
		this.image = image;
		this.container = container;

	}

	public abstract void setViewModel(@Nullable DisplayPrice viewModel);

}
