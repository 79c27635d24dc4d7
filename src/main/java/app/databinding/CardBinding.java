package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Base whose card content is an include-style holder.
 */
public abstract class CardBinding extends T1.h_2 {

	@NonNull
	public final CardView card;
	@NonNull
	public final T1.j cardContent;

	public CardBinding(@NonNull T1.d_2 binding, @NonNull View view,
			@NonNull CardView card, @NonNull T1.j cardContent) {

		// Zero observed fields; the content binding is run from the subclass.
		super(binding, view, 0);
		this.card = card;
		this.cardContent = cardContent;

	}

}
