/*
 * Base binding that holds a card view and a view-stub proxy for the card's content; it passes zero
 * local observable fields to ViewDataBinding, so it watches no observable values itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public abstract class CardBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final CardView card;
	@NonNull
	public final androidx.databinding.ViewStubProxy cardContent;

	public CardBinding(@NonNull androidx.databinding.DataBindingComponent binding, @NonNull View view,
			@NonNull CardView card, @NonNull androidx.databinding.ViewStubProxy cardContent) {

		super(binding, view, 0);
		this.card = card;
		this.cardContent = cardContent;

	}

}
