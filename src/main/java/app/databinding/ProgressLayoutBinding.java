/*
 * Abstract base that passes the component, root and local field count straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

public abstract class ProgressLayoutBinding extends androidx.databinding.ViewDataBinding {

	public ProgressLayoutBinding(Object binding, View view, int localFieldCount) {
		super(binding, view, localFieldCount);
	}
}
