/*
 * Abstract binding base that only forwards its binding component, root view and local field count
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

public abstract class ErrorBinding extends androidx.databinding.ViewDataBinding {

	public static final int NO_ID = 0;

	public ErrorBinding(Object binding, View view, int localFieldCount) {

		super(binding, view, localFieldCount);

	}

}
