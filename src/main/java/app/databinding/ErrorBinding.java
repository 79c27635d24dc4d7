package app.databinding;

import android.view.View;

/**
 * Base whose callers choose the number of observed fields.
 */
public abstract class ErrorBinding extends T1.h_2 {

	public static final int NO_ID = 0;

	public ErrorBinding(Object binding, View view, int localFieldCount) {

		super(binding, view, localFieldCount);

	}

}
