/*
 * Abstract base holding six row layouts and two boolean flags set through setFlagA and setFlagB;
 * it registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public abstract class ToggleRowsBinding extends androidx.databinding.ViewDataBinding {

	public static final int NO_ID = 0;

	@NonNull
	public final LinearLayout row1;
	@NonNull
	public final LinearLayout row2;
	@NonNull
	public final LinearLayout row3;
	@NonNull
	public final LinearLayout row4;
	@NonNull
	public final LinearLayout row5;
	@NonNull
	public final LinearLayout row6;
	/**
	 * Both flags default to false; ToggleRowsBindingImpl reads them on each bind to choose the row
	 * states.
	 */
	public boolean flagA;
	public boolean flagB;

	public ToggleRowsBinding(@NonNull androidx.databinding.DataBindingComponent binding, @NonNull View view,
			@NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull LinearLayout row6) {

		super(binding, view, 0);
		this.row1 = row1;
		this.row2 = row2;
		this.row3 = row3;
		this.row4 = row4;
		this.row5 = row5;
		this.row6 = row6;

	}

	/**
	 * ToggleRowsBindingImpl implements these setters by storing the flag, setting a dirty bit,
	 * notifying the property change and requesting a rebind.
	 */
	public abstract void setFlagA(boolean flagA);

	public abstract void setFlagB(boolean flagB);

}
