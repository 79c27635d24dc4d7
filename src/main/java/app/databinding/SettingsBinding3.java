/*
 * Abstract base for a settings layout holding two buttons, two linear layouts, a title, a radio
 * group, seven radio buttons and six edit texts, all passed in by the subclass. It registers no
 * observable fields, and the SettingsFragment variable reaches it only through the abstract
 * setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.appsettings.SettingsFragment;

public abstract class SettingsBinding3 extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final Button button;
	@NonNull
	public final LinearLayout firstLayout;
	@NonNull
	public final LinearLayout secondLayout;
	@NonNull
	public final TextView titleView;
	@NonNull
	public final RadioGroup radioGroup;
	@NonNull
	public final RadioButton radioOption1;
	@NonNull
	public final RadioButton radioOption2;
	@NonNull
	public final RadioButton radioOption3;
	@NonNull
	public final RadioButton radioOption4;
	@NonNull
	public final RadioButton radioOption5;
	@NonNull
	public final EditText editText1;
	@NonNull
	public final EditText editText2;
	@NonNull
	public final EditText editText3;
	@NonNull
	public final EditText editText4;
	@NonNull
	public final EditText editText5;
	@NonNull
	public final Button button2;
	@NonNull
	public final EditText editText6;
	@NonNull
	public final RadioButton radioOption6;
	@NonNull
	public final RadioButton radioOption7;
	/**
	 * Nullable; because setFragment is abstract, storing and using the fragment is left to the
	 * subclass.
	 */
	@Nullable
	public SettingsFragment settingsFragment;

	/**
	 * Argument order is fixed and not grouped by type: button2, editText6, radioOption6 and
	 * radioOption7 come after editText5, so a subclass must pass views in exactly this order.
	 */
	public SettingsBinding3(@NonNull androidx.databinding.DataBindingComponent binding, @NonNull View view,
			@NonNull Button button, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull TextView titleView, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioOption1, @NonNull RadioButton radioOption2, @NonNull RadioButton radioOption3, @NonNull RadioButton radioOption4, @NonNull RadioButton radioOption5, @NonNull EditText editText1, @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText4, @NonNull EditText editText5, @NonNull Button button2, @NonNull EditText editText6, @NonNull RadioButton radioOption6, @NonNull RadioButton radioOption7) {

		// Zero local fields means this base tracks no LiveData or observable.
		super(binding, view, 0);
		this.button = button;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.titleView = titleView;
		this.radioGroup = radioGroup;
		this.radioOption1 = radioOption1;
		this.radioOption2 = radioOption2;
		this.radioOption3 = radioOption3;
		this.radioOption4 = radioOption4;
		this.radioOption5 = radioOption5;
		this.editText1 = editText1;
		this.editText2 = editText2;
		this.editText3 = editText3;
		this.editText4 = editText4;
		this.editText5 = editText5;
		this.button2 = button2;
		this.editText6 = editText6;
		this.radioOption6 = radioOption6;
		this.radioOption7 = radioOption7;

	}

	/**
	 * Callers can set the fragment through this base type without knowing the concrete binding
	 * class.
	 */
	public abstract void setFragment(@Nullable SettingsFragment settingsFragment);

}
