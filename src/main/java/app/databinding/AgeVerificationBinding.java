package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.R;

/**
 * Plain view binding of age_verification: the yes, no and cancel buttons of the age check sheet.
 */
public final class AgeVerificationBinding {

	@NonNull
	private final View rootView;
	@NonNull
	public final Button buttonTrue;
	@NonNull
	public final Button buttonFalse;
	@NonNull
	public final Button buttonCancel;

	private AgeVerificationBinding(@NonNull View rootView, @NonNull Button buttonTrue,
			@NonNull Button buttonFalse, @NonNull Button buttonCancel) {
		this.rootView = rootView;
		this.buttonTrue = buttonTrue;
		this.buttonFalse = buttonFalse;
		this.buttonCancel = buttonCancel;
	}

	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static AgeVerificationBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.age_verification, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return new AgeVerificationBinding(root, root.findViewById(R.id.button_true),
				root.findViewById(R.id.button_false), root.findViewById(R.id.button_cancel));
	}
}
