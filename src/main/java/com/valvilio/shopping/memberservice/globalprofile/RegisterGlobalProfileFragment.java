/*
 * Collects a member's profile for a global mall registration (names, nickname, email, password,
 * birth date, gender), sends it as a member update request, and hands the entered values back to
 * the host activity. onAttach reads the token, expected password and any existing profile from the
 * host intent, and onCreateView binds the views, pre-fills and locks fields the profile already
 * supplies, and wires one GlobalProfileValidityMediator as text watcher on every input so the
 * submit button tracks validity. Focus listeners show per-field error text as the user leaves a
 * field. Submitting runs OnUpdateMemberDataListener, which checks the birth date and password,
 * builds a GMUserMemberUpdateRequest and queues it. MemberUpdateListener then either reports the
 * failure or returns the entered values and finishes the activity. The picker indexes,
 * updateRequest and progressView are shared fragment state, and onPause cancels any pending
 * request.
 */
package com.valvilio.shopping.memberservice.globalprofile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.tracking.RATService;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.common.ui.widget.ClearableEditText;
import com.valvilio.shopping.common.validator.DOBValidator;
import com.valvilio.shopping.common.validator.EditTextValidator;
import com.valvilio.shopping.common.validator.EmailValidator;
import com.valvilio.shopping.common.validator.GenderValidator;
import com.valvilio.shopping.common.validator.NameValidator;
import com.valvilio.shopping.common.validator.NickNameValidator;
import com.valvilio.shopping.common.validator.PasswordValidator;
import com.valvilio.shopping.memberservice.NameEditTextViewtUtil;
import com.valvilio.shopping.webview.WebViewActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.globalmall.io.GMUserMemberUpdateRequest;
import jp.co.valvilio.api.globalmall.model.GMUserMemberUpdateResult;
import jp.co.valvilio.api.globalmall.model.GMUserProfile;

public class RegisterGlobalProfileFragment extends Fragment {

    public static final String TAG = RegisterGlobalProfileFragment.class.getSimpleName();

    /**
     * Attached to the first and last name fields; on blur it shows a length error when the field
     * holds text.
     */
    public final View.OnFocusChangeListener nameFocusListener = (v, hasFocus) -> validateNameFieldOnFocus(v, hasFocus);

    /**
     * Attached only to the nickname field when the layout has one; it runs the same length check
     * as the name fields.
     */
    public final View.OnFocusChangeListener nickNameFocusListener = (v, hasFocus) -> validateNameOnFocus(v, hasFocus);

    /**
     * Attached to the email field; on blur it reports every failed email rule together.
     */
    public final View.OnFocusChangeListener emailFocusListener = (v, hasFocus) -> validateEmailOnFocus(v, hasFocus);

    /**
     * Shared by the day, month and year views; whichever view loses focus, the error is always put
     * on yearView. It reads dobValidator, which is only assigned at the end of onCreateView.
     */
    public final View.OnFocusChangeListener dobFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // A year of "0000" is flagged outright, before any date check.
            List<String> disableYearInput = Arrays.asList("0000");

            TextView tv = (TextView) v;
            String checkedStr = String.valueOf(tv.getText());
            StringBuilder dobErrorBuilder = new StringBuilder();
            // Nothing changes while the view gains focus or when it is empty, so an existing error
            // stays as it was.
            if (!hasFocus && !TextUtils.isEmpty(checkedStr)) {
                // isDobValid returns true for a filled-in date that DOBValidator.isFutureDate
                // accepts, so true here adds the error message.
                if (disableYearInput.contains(yearView.getText().toString()) || isDobValid()) {
                    dobErrorBuilder.append(getString(R.string.MM_098) + "\n");
                }
                if (!dobValidator.isValid()) {
                    dobErrorBuilder.append(getString(R.string.MM_098) + "\n");
                }
                if (!TextUtils.isEmpty(dobErrorBuilder)) {
                    // trim removes the trailing newline left by the last appended message.
                    String dobError = dobErrorBuilder.toString().trim();
                    yearView.setError(dobError);
                } else {
                    yearView.setError(null);
                }
            }
        }
    };

    /**
     * One instance watches every input; after each edit it re-runs all validators and enables the
     * submit button only when every one passes.
     */
    public final class GlobalProfileValidityMediator implements TextWatcher {

        public final List<EditTextValidator> validators;
        public final Button submitButton;

        private GlobalProfileValidityMediator(final EditText mFirstNameText,
                                              final EditText mLastNameText,
                                              final EditText mNickNameText,
                                              final EditText mEmailText,
                                              final EditText mPasswordText,
                                              final TextView mDayView,
                                              final TextView mMonthView,
                                              final EditText mYearView,
                                              final Button submitButton) {

            // The list is fixed here, so the last name visibility and the nickname presence are
            // read only once, at construction.
            final List<EditTextValidator> validators = new ArrayList<>();

            validators.add(new EmailValidator(mEmailText));
            validators.add(new NameValidator(mFirstNameText));
            validators.add(new PasswordValidator(mPasswordText, true));
            validators.add(new DOBValidator(mDayView, mMonthView, mYearView));
            validators.add(new GenderValidator());

            // A GONE last name field is left out, so an empty hidden field cannot keep the button
            // disabled.
            if (mLastNameText.getVisibility() != View.GONE) {
                validators.add(new NameValidator(mLastNameText));
            }

            // nick_name is optional in the layout; null means there is no nickname field to
            // validate.
            if (mNickNameText != null) {
                validators.add(new NickNameValidator(mNickNameText));
            }

            this.validators = validators;
            this.submitButton = submitButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stops at the first failing validator; for example, an invalid email disables the
            // button without checking the rest.
            boolean isValid = true;
            for (final EditTextValidator validator : validators) {
                if (validator.isValid()) {
                    continue;
                }

                isValid = false;
                break;
            }

            // Runs on every edit, so the state always reflects the latest text across all watched
            // fields.
            submitButton.setEnabled(isValid);
        }
    }

    @SuppressWarnings({"FieldCanBeLocal"})
    public final class OnUpdateMemberDataListener implements View.OnClickListener {

        public final String token;
        public final String password;
        public final EditText firstNameText;
        public final EditText nickNameText;
        public final EditText lastNameText;
        public final EditText emailText;
        public final EditText passwordText;
        public final TextView dayView;
        public final TextView monthView;
        public final EditText yearView;
        public final TextView genderView;
        public final MemberUpdateListener memberUpdateListener;

        private OnUpdateMemberDataListener(String token, String password, EditText firstNameText, EditText lastNameText, EditText nickNameText
                , EditText emailText, EditText passwordText
                , TextView dayView, TextView monthView, EditText yearView
                , TextView genderView
                , MemberUpdateListener memberUpdateListener) {
            this.token = token;
            this.password = password;
            this.firstNameText = firstNameText;
            this.nickNameText = nickNameText;
            this.lastNameText = lastNameText;
            this.emailText = emailText;
            this.passwordText = passwordText;
            this.dayView = dayView;
            this.monthView = monthView;
            this.yearView = yearView;
            this.genderView = genderView;
            this.memberUpdateListener = memberUpdateListener;
        }

        @Override
        public void onClick(View v) {
            // A date flagged by isDobValid aborts before the progress view is shown or any request
            // is sent.
            if (isDobValid()) {
                yearView.setError(getString(R.string.MM_098) + "\n");
                return;
            }

            // The progress view stays visible until the response listener, onPause, or the error
            // dialog's button hides it.
            progressView.setVisibility(View.VISIBLE);

            // Check if matches password
            if (TextUtils.equals(password, passwordText.getText())) {
                // Reached only when the typed password equals the one passed in the host intent;
                // the mall id comes from the current mall config.
                String mallId = MallConfigManager.INSTANCE.getMallConfig().getMallId();
                GMUserMemberUpdateRequest.Builder builder = new GMUserMemberUpdateRequest.Builder(token, mallId)
                        .setFirstName(String.valueOf(firstNameText.getText()))
                        .setEmail(String.valueOf(emailText.getText()));

                //set Birthday
                String yearStr = yearView.getText().toString();
                String monthStr = monthView.getText().toString();
                String dayStr = dayView.getText().toString();
                String genderStr = genderView.getText().toString();
                String lastName = lastNameText.getText().toString();

                // Birth date fields are sent only when all three texts are non-empty; a partly
                // filled date sends none of them.
                if (!TextUtils.isEmpty(yearStr) && !TextUtils.isEmpty(monthStr) && !TextUtils.isEmpty(dayStr)) {
                    builder.setBirthYear(yearStr);

                    // getMonthNumber returns -1 for month text it cannot map, and then no month is
                    // sent while year and day still are; a month number of 3 is sent as "03".
                    if (GMUtils.getMonthNumber(monthStr, getResources()) != -1) {
                        builder.setBirthMonth(String.format("%02d", GMUtils.getMonthNumber(monthStr, getResources())));
                    }
                    // The day text is either a picker value such as "7", sent as "07", or a
                    // two-digit profile value such as "15".
                    builder.setBirthDay(String.format("%02d", Integer.valueOf(dayStr)));

                }
                //set gender
                if (!TextUtils.isEmpty(genderStr)) {
                    // Sends 0 when the text equals MM_082, the label the pickers use for index 0
                    // and the prefill uses for MALE, and 1 for any other non-empty text.
                    int gender = !TextUtils.equals(genderStr, getString(R.string.MM_082)) ? 1 : 0;
                    builder.setGender(gender);
                }

                // Sent only when non-empty, so an empty or hidden last name field adds nothing to
                // the request.
                if (!TextUtils.isEmpty(lastName)) {
                    builder.setLastName(String.valueOf(lastNameText.getText()));
                }

                if (nickNameText != null) {
                    final String nickName = nickNameText.getText().toString();
                    if (!TextUtils.isEmpty(nickName)) {
                        builder.setNickName(nickName);
                    }
                }

                // The same MemberUpdateListener gets both the success and the error callback; the
                // queued request is kept so onPause can cancel it.
                updateRequest = builder.build(memberUpdateListener, memberUpdateListener).addToQueue(App.get().getQueue());
            } else {
                // On a password mismatch no request is sent; the progress view stays up until the
                // dialog's neutral button is pressed.
                String errorMsg = getString(R.string.MM_097);
                AlertDialog errorDialog = new AlertDialog.Builder(getActivity())
                        .setNeutralButton(R.string.KC_026, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                progressView.setVisibility(View.GONE);
                            }
                        })
                        .setMessage(errorMsg)
                        .show();
                // Recolors the dialog's buttons; it runs after show().
                GMUtils.setDialogButtonColor(getActivity(), errorDialog, R.color.color_accent);
            }
        }
    }

    @SuppressWarnings("FieldCanBeLocal")
    public final class MemberUpdateListener implements Response.Listener<GMUserMemberUpdateResult>, Response.ErrorListener {

        public final View progressBarView;
        public final EditText firstNameText;
        public final EditText nickNameText;
        public final EditText lastNameText;
        public final EditText emailText;

        private MemberUpdateListener(View progressBarView, EditText emailText, EditText firstNameText, EditText lastNameText, EditText nickNameText) {
            this.progressBarView = progressBarView;
            this.emailText = emailText;
            this.firstNameText = firstNameText;
            this.lastNameText = lastNameText;
            this.nickNameText = nickNameText;
        }

        @Override
        public void onErrorResponse(final VolleyError error) {
            // The cast requires an AppCompatActivity host, whose support fragment manager the
            // error dialog uses.
            final AppCompatActivity context = (AppCompatActivity) getActivity();

            progressBarView.setVisibility(View.GONE);
            // UI work happens only while an activity is attached and not finishing, but the
            // failure is tracked in every case.
            if (context != null && !context.isFinishing()) {
                final GMServerError serverError = GMServerError.from(error);
                // HTTP 409 is reported as a problem with the email: the error goes on the email
                // field and focus moves there.
                if (serverError.getStatusCode() == 409) {
                    emailText.setError(getString(R.string.MM_038));
                    emailText.requestFocus();
                } else if (serverError.isAuthenticationError()
                        && getActivity() instanceof RegisterGlobalProfileActivity) {
                    ((RegisterGlobalProfileActivity) getActivity()).onAuthenticationError();
                } else {
                    // Every other error, including an authentication error under a different host
                    // activity, goes to the generic error dialog.
                    serverError.showErrorDialog(context, context.getSupportFragmentManager());
                }
            }

            RATService.INSTANCE.trackSignInResult(RATService.SignInResultType.SIGN_IN_INFO_FAIL);
        }

        @Override
        public void onResponse(final GMUserMemberUpdateResult response) {
            progressBarView.setVisibility(View.GONE);
            // When detached it returns after hiding the progress view, so the success is not
            // tracked.
            Activity activity = getActivity();
            if(activity == null){
                return;
            }
            // The extras are added to the host's own launch intent, which is then handed back as
            // the result.
            final Intent intent = activity.getIntent();
            String firstName = String.valueOf(firstNameText.getText());
            String lastName = String.valueOf(lastNameText.getText());
            String email = emailText.getText().toString();
            // Joined with one space even when the last name is empty, for example "Alex" and ""
            // give "Alex ".
            intent.putExtra("user_name", firstName + " " + lastName);
            intent.putExtra("user_email", email);
            final String DOB_DISPLAY_FORMAT = "dd/mm/yyyy";
            // A profile gender other than NOT_SET takes precedence over the field: ordinal 0 maps
            // to the MM_082 label, any other to MM_079.
            if (userProfile != null && userProfile.getGender() != null && userProfile.getGender() != GMUserProfile.Gender.NOT_SET) {
                intent.putExtra("user_gender", userProfile.getGender().ordinal() == 0 ?
                        getString(R.string.MM_082) : getString(R.string.MM_079));
            } else {
                intent.putExtra("user_gender", genderView.getText().toString());
            }
            if (userProfile != null && !TextUtils.isEmpty(userProfile.getDob())) {
                // Profile dates hold eight digits as year, month, day; "19900215" becomes
                // "15/02/1990", and text not matching the pattern is left unchanged.
                intent.putExtra("user_dob", userProfile.getDob().replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$3/$2/$1"));
            } else {
                // Built from the zero-based picker indexes; dayIndex 4, monthIndex 1 and year
                // "1990" give "5/2/1990", which is then parsed and formatted with
                // DOB_DISPLAY_FORMAT.
                String dobString = (dayIndex + 1) + "/" + (monthIndex + 1) + "/" + yearView.getText();
                SimpleDateFormat formatter = new SimpleDateFormat(DOB_DISPLAY_FORMAT, Locale.getDefault());
                String dobDisplayString = null;
                try {
                    Date dobDate = formatter.parse(dobString);
                    dobDisplayString = formatter.format(dobDate);
                } catch (ParseException ex) {
                    // the date of birth stays unset
                }
                // Stays null when parsing throws, so the extra is then null.
                intent.putExtra("user_dob", dobDisplayString);
            }

            // The nickname is returned only when the field exists, is enabled and is non-empty.
            if (nickNameText != null && nickNameText.isEnabled() && !TextUtils.isEmpty(nickNameText.getText().toString())) {
                intent.putExtra("nick_name", nickNameText.getText().toString());
            }
            // RESULT_OK carries the user_name, user_email, user_gender, user_dob and optional
            // nick_name extras set above.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

            RATService.INSTANCE.trackSignInResult(RATService.SignInResultType.SIGN_IN_INFO_SUCCESS);
        }
    }

    @BindView(R.id.member_name)
    public LinearLayout memberNameView;
    @BindView(R.id.day)
    public TextView dayView;
    @BindView(R.id.month)
    public TextView monthView;
    @BindView(R.id.year)
    public EditText yearView;
    @BindView(R.id.gender_picker)
    public TextView genderView;
    @BindView(R.id.add_button)
    public Button addButton;

    @BindView(R.id.email)
    public EditText emailText;
    @BindView(R.id.password)
    public EditText passwordText;
    /**
     * Nullable so that binding succeeds with layouts lacking nick_name; the field is then null and
     * every user checks for it.
     */
    @Nullable
    @BindView(R.id.nick_name)
    public EditText nickNameView;
    /**
     * Not bound with the other views; onCreateView looks these up only after
     * NameEditTextViewtUtil.inflateNameFields(rootView) has run.
     */
    public EditText firstNameText;
    public EditText lastNameText;

    @BindView(R.id.profile_progress)
    public View progressBar;

    @BindView(R.id.select_gender)
    public RelativeLayout selectGenderRow;

    @BindView(R.id.select_gender_block)
    public View genderBlock;

    @BindView(R.id.dob_block)
    public View dobBlock;

    @BindView(R.id.terms_and_conditions)
    public TextView termsAndConditionsDescription;

    /**
     * onCreateView later sets its own click listener on day_picker after binding, and a view holds
     * only one, so showDayPicker is what runs on a click.
     */
    @OnClick(R.id.day_picker)
    public void dayPickerOnClicked(View dayPicker) {
        final String[] nums = GMUtils.getDayNumbers();
        GMUtils.showSingleChoiceDialog(getActivity(), getString(R.string.MM_017),
             nums, dayIndex, this::onDaySelected);
    }

    private void onDaySelected(int newIndex) {
        dayIndex = newIndex;
        // The stored index is zero-based and the label one-based: index 0 shows "1".
        dayView.setText(Integer.toString(newIndex + 1));
    }

    /**
     * handleEditorNext reaches this through performClick on the select_gender row.
     */
    @OnClick(R.id.select_gender)
    public void genderPickerOnClicked(View dayPicker) {
        GMUtils.showSingleChoiceDialog(getActivity(), getResources().getString(R.string.MM_068),
                new String[]{getString(R.string.MM_082), getString(R.string.MM_079)}, genderIndex,
                this::onGenderSelected);
    }

    private void onGenderSelected(int newIndex) {
        genderIndex = newIndex;
        // Index 0 shows MM_082 and any other index MM_079, the same labels the submit handler
        // compares against.
        genderView.setText(getString(newIndex == 0 ? R.string.MM_082 : R.string.MM_079));
    }

    private void validateNameFieldOnFocus(View view, boolean hasFocus) {
        EditText et = (EditText) view;
        String checkedStr = String.valueOf(et.getText());
        StringBuilder nameErrorBuilder = new StringBuilder();
        if (!hasFocus && !TextUtils.isEmpty(checkedStr)) {
            if (!NameValidator.isValidLength(checkedStr)) {
                nameErrorBuilder.append(getString(R.string.MM_107) + "\n");
            }

            if (!TextUtils.isEmpty(nameErrorBuilder)) {
                String firstNameError = nameErrorBuilder.toString().trim();
                et.setError(firstNameError);
            } else {
                et.setError(null);
            }
        }
    }

    /**
     * Runs the same length check as validateNameFieldOnFocus and is used for the nickname field.
     */
    private void validateNameOnFocus(View view, boolean hasFocus) {
        EditText et = (EditText) view;
        String checkedStr = String.valueOf(et.getText());
        final StringBuilder errorBuilder = new StringBuilder();
        if (!hasFocus && !TextUtils.isEmpty(checkedStr)) {
            if (!NameValidator.isValidLength(checkedStr)) {
                errorBuilder.append(getString(R.string.MM_107) + "\n");
            }

            if (!TextUtils.isEmpty(errorBuilder)) {
                String firstNameError = errorBuilder.toString().trim();
                et.setError(firstNameError);
            } else {
                et.setError(null);
            }
        }
    }

    /**
     * Each failed rule adds its own line, so an address lacking both '@' and '.' shows both
     * messages at once.
     */
    private void validateEmailOnFocus(View view, boolean hasFocus) {
        EditText et = (EditText) view;
        String checkedEmail = String.valueOf(et.getText());
        if (!hasFocus && !TextUtils.isEmpty(checkedEmail)) {
            StringBuilder errorBuilder = new StringBuilder();

            if (!EmailValidator.containsAt(checkedEmail)) {
                errorBuilder.append(getString(R.string.MM_023) + "\n");
            }
            if (!EmailValidator.isNotAtEdge(checkedEmail)) {
                errorBuilder.append(getString(R.string.MM_027) + "\n");
            }
            if (!EmailValidator.containsDot(checkedEmail)) {
                errorBuilder.append(getString(R.string.MM_024) + "\n");
            }
            if (!EmailValidator.isNotDotEdge(checkedEmail)) {
                errorBuilder.append(getString(R.string.MM_025) + "\n");
            }
            if (!EmailValidator.isValidFormat(checkedEmail)) {
                errorBuilder.append(getString(R.string.MM_021) + "\n");
            }
            if (!EmailValidator.isAscii(checkedEmail)) {
                errorBuilder.append(getString(R.string.MM_019) + "\n");
            }
            if (!EmailValidator.hasNoConsecutiveDots(checkedEmail)) {
                errorBuilder.append(getString(R.string.MM_022) + "\n");
            }

            if (!TextUtils.isEmpty(errorBuilder)) {
                String emailError = errorBuilder.toString().trim();
                et.setError(emailError);
            } else {
                et.setError(null);
            }
        }
    }


    /**
     * Set on submit, and cancelled and cleared in onPause.
     */
    public Request<GMUserMemberUpdateResult> updateRequest;

    /**
     * Filled in onAttach; password is compared with what the user types before any request is
     * sent.
     */
    public String token;
    public String password;
    public GMUserProfile userProfile;
    /**
     * Zero-based picker indexes, starting at 0 and passed to each dialog as its current choice.
     */
    public int monthIndex, dayIndex, genderIndex;
    /**
     * The same view as progressBar, assigned in onCreateView and hidden again in onPause.
     */
    public View progressView;
    /**
     * Assigned at the end of onCreateView; dobFocusListener and dobEditorActionListener depend on
     * it.
     */
    public EditTextValidator dobValidator;


    public RegisterGlobalProfileFragment() {

    }

    /**
     * Runs before onCreateView, so userProfile is available for the prefill; it stays null when
     * the intent has no profile.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        Intent intent = activity.getIntent();
        token = intent.getStringExtra("token");
        password = intent.getStringExtra("password");
        userProfile = intent.getParcelableExtra("user_profile_object");
    }

    /**
     * Set as the day_picker click listener in onCreateView; the picked index goes to setDayIndex.
     */
    private void showDayPicker(Activity activity, View anchor) {
        final String[] nums = GMUtils.getDayNumbers();
        GMUtils.showSingleChoiceDialog(activity, getString(R.string.MM_017),
                nums, dayIndex, this::setDayIndex);
    }

    private void setDayIndex(int index) {
        dayIndex = index;
        dayView.setText(Integer.toString(index + 1));
    }

    /**
     * Set as the gender block click listener in onCreateView; the picked index goes to
     * setGenderIndex.
     */
    private void showGenderPicker(Activity activity, View anchor) {
        GMUtils.showSingleChoiceDialog(activity, getResources().getString(R.string.MM_068),
                new String[] { getString(R.string.MM_082), getString(R.string.MM_079) }, genderIndex,
                this::setGenderIndex);
    }

    private void setGenderIndex(int index) {
        genderIndex = index;
        genderView.setText(getString(index == 0 ? R.string.MM_082 : R.string.MM_079));
    }

    /**
     * As with the day picker, the listener set later in onCreateView is the one a click runs.
     */
    @OnClick(R.id.month_picker)
    public void monthPickerOnClicked(View monthPicker) {
        // The chosen label is stored in monthView, and on submit it must map through
        // GMUtils.getMonthNumber for a month to be sent.
        final String[] months = getResources().getStringArray(R.array.member_signin_alerts);
        GMUtils.showSingleChoiceDialog(getActivity(), getString(R.string.MM_069),
                months, monthIndex, (index) -> onMonthSelected(months, index));
    }

    private void onMonthSelected(String[] monthArray, int newIndex) {
        monthIndex = newIndex;
        monthView.setText(monthArray[newIndex]);
    }

    /**
     * Set as the month_picker click listener in onCreateView, with the same month labels as
     * monthPickerOnClicked.
     */
    private void showMonthPicker(Activity activity, View anchor) {
        final String[] months = getResources().getStringArray(R.array.member_signin_alerts);
        GMUtils.showSingleChoiceDialog(activity, getString(R.string.MM_069),
                months, monthIndex,
                (index) -> setMonthIndex(months, index));
    }

    private void setMonthIndex(String[] monthArray, int index) {
        monthIndex = index;
        monthView.setText(monthArray[index]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final Activity activity = getActivity();
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View rootView = layoutInflater.inflate(R.layout.fragment_global_register_profile, container, false);
        // Binding comes first, since every bound field below is used right after.
        ButterKnife.bind(this, rootView);

        // Must run before the first and last name lookups below.
        NameEditTextViewtUtil.inflateNameFields(rootView);

        firstNameText = rootView.findViewById(R.id.first_name);
        lastNameText = rootView.findViewById(R.id.last_name);
        // Prefilled fields hide their clear button; the cast requires these views to be
        // ClearableEditText.
        if (userProfile != null) {
            if (!TextUtils.isEmpty(userProfile.getFirstName())) {
                firstNameText.setText(userProfile.getFirstName());
                ((ClearableEditText) firstNameText).hideClearButton();
            }

            if (!TextUtils.isEmpty(userProfile.getEmail())) {
                emailText.setText(userProfile.getEmail());
                ((ClearableEditText) emailText).hideClearButton();
            }

            if (nickNameView != null && !TextUtils.isEmpty(userProfile.getNickName())) {
                nickNameView.setText(userProfile.getNickName());
                ((ClearableEditText) nickNameView).hideClearButton();
            }
        }

        passwordText.setTypeface(Typeface.DEFAULT);
        passwordText.setTransformationMethod(new PasswordTransformationMethod());

        // nickNameView may be null here; both the listener and the mediator check for that.
        final MemberUpdateListener memberUpdateListener = new MemberUpdateListener(progressBar, emailText, firstNameText, lastNameText, nickNameView);
        final GlobalProfileValidityMediator validityMediator = new GlobalProfileValidityMediator(
                firstNameText, lastNameText, nickNameView,
                emailText, passwordText,
                dayView, monthView, yearView, addButton);

        firstNameText.addTextChangedListener(validityMediator);
        firstNameText.setOnFocusChangeListener(nameFocusListener);

        emailText.addTextChangedListener(validityMediator);
        emailText.setOnFocusChangeListener(emailFocusListener);

        passwordText.addTextChangedListener(validityMediator);

        // The last name is wired only when visible, matching the mediator's own visibility check.
        if (lastNameText.getVisibility() != View.GONE) {
            lastNameText.addTextChangedListener(validityMediator);
            lastNameText.setOnFocusChangeListener(nameFocusListener);
            if (userProfile != null && !TextUtils.isEmpty(userProfile.getLastName())) {
                lastNameText.setText(userProfile.getLastName());
                ((ClearableEditText) lastNameText).hideClearButton();
            }
        }

        if (nickNameView != null) {
            nickNameView.addTextChangedListener(validityMediator);
            nickNameView.setOnFocusChangeListener(nickNameFocusListener);
        }

        genderBlock.setOnClickListener(v -> showGenderPicker(activity, v));
        // Pass the mediator so a gender choice or prefill re-runs validation.
        setUpGenderView(validityMediator);

        // The year field starts unfocused with the keyboard hidden.
        yearView.clearFocus();
        yearView.setTextIsSelectable(false);
        GMUtils.hideKeyboard(activity, yearView);

        // These replace the @OnClick handlers bound to the same views by ButterKnife.
        dobBlock.findViewById(R.id.day_picker).setOnClickListener(v -> showDayPicker(activity, v));
        dobBlock.findViewById(R.id.month_picker).setOnClickListener(v -> showMonthPicker(activity, v));
        setUpDOBView(validityMediator);

        progressView = progressBar;
        progressView.setVisibility(View.GONE);
        termsAndConditionsDescription.setText(R.string.MM_073);
        // Comes after setUpGenderView and setUpDOBView, whose prefills already ran the mediator,
        // so the button starts disabled until the next edit.
        addButton.setEnabled(false);
        addButton.setOnClickListener(new OnUpdateMemberDataListener(token, password, firstNameText, lastNameText, nickNameView,
                emailText, passwordText, dayView, monthView, yearView, genderView, memberUpdateListener));
        // Assigned last; the focus and editor listeners that read it must not fire before this
        // point.
        dobValidator = new DOBValidator(dayView, monthView, yearView);

        // Only email and last name use this; the year field has dobEditorActionListener.
        final TextView.OnEditorActionListener editorListener = (v, actionId, event) -> handleEditorNext(activity, v, actionId, event);
        emailText.setOnEditorActionListener(editorListener);
        lastNameText.setOnEditorActionListener(editorListener);

        return rootView;
    }

    /**
     * Moves focus along the form from the keyboard action; returning true consumes the action.
     */
    private boolean handleEditorNext(Activity activity, TextView v, int actionId, KeyEvent event) {
        // Email falls through to the gender, birth date and password chain; last name goes to
        // email when that is enabled, otherwise to the chain; any other view goes straight to
        // password.
        switch(v.getId()) {
            case R.id.email:
                break;
            case R.id.last_name:
                if (emailText.isEnabled()) {
                    emailText.requestFocus();
                    return true;
                }
                break;
            default:
                passwordText.requestFocus();
                return true;
        }

        // The gender block is disabled when the profile already has a gender, so it is skipped
        // then.
        if (genderBlock.getVisibility() == View.VISIBLE && genderBlock.isEnabled()) {
            if (v instanceof EditText) {
                EditText et = (EditText) v;
                et.clearFocus();
                //dismiss the keyboard
                GMUtils.hideKeyboard(activity, et);
            }
            selectGenderRow.requestFocus();
            // The click opens the gender dialog through genderPickerOnClicked.
            selectGenderRow.performClick();
            return true;
        }

        //focus on dayPicker
        // the day picker is disabled when the DOB is already known, so it is skipped then.
        View dayPicker = dobBlock.findViewById(R.id.day_picker);
        if (dobBlock.getVisibility() == View.VISIBLE && dayPicker.isEnabled()) {
            if (v instanceof EditText) {
                EditText et = (EditText) v;
                //currently focused
                et.clearFocus();
                //dismiss the keyboard
                GMUtils.hideKeyboard(activity, et);
            }
            dayPicker.requestFocus();
            // The click opens the day dialog through the listener set in onCreateView.
            dayPicker.performClick();
            return true;
        }

        // With gender and birth date both locked or hidden, focus ends on the password.
        passwordText.requestFocus();
        return true;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling keeps Volley from delivering the result, so neither callback touches the
        // views after the pause.
        if (updateRequest != null) {
            updateRequest.cancel();
            updateRequest = null;
        }
        // Also hides a progress view left visible by the password mismatch dialog.
        progressView.setVisibility(View.GONE);
    }


    /**
     * configure gender drop down button
     *
     * @param validityMediator: watches the gender text to update the submit button
     */
    private void setUpGenderView(GlobalProfileValidityMediator validityMediator) {
        // The watcher is added before the prefill, so the setText below re-runs validation.
        genderView.addTextChangedListener(validityMediator);

        if (userProfile == null) {
            return;
        }

        final GMUserProfile.Gender gender = userProfile.getGender();

        if (gender == null || gender == GMUserProfile.Gender.NOT_SET) {
            return;
        }

        // MALE shows MM_082 and any other set value MM_079; the block is then locked so the
        // profile's gender cannot be changed.
        genderView.setText(gender == GMUserProfile.Gender.MALE ? getString(R.string.MM_082) : getString(R.string.MM_079));
        genderBlock.setFocusable(false);
        genderBlock.setEnabled(false);
        genderBlock.findViewById(R.id.select_gender).setFocusable(false);
        genderBlock.findViewById(R.id.select_gender).setEnabled(false);
        genderBlock.setClickable(false);
    }

    /**
     * configure birthday drop down button
     *
     * @param validityMediator: watches the birthday fields to update the submit button
     */
    private void setUpDOBView(GlobalProfileValidityMediator validityMediator) {

        // All three share the focus listener, which always reports on yearView.
        dayView.setOnFocusChangeListener(dobFocusListener);
        dayView.addTextChangedListener(validityMediator);

        monthView.setOnFocusChangeListener(dobFocusListener);
        monthView.addTextChangedListener(validityMediator);

        yearView.setOnFocusChangeListener(dobFocusListener);
        yearView.setOnEditorActionListener(dobEditorActionListener);
        yearView.addTextChangedListener(validityMediator);

        if (userProfile == null) {
            return;
        }

        if (!TextUtils.isEmpty(userProfile.getDob())) {
            Calendar cBirth = Calendar.getInstance();
            // A profile value "19900215" fills day "15", passes Calendar.MONTH 1 (zero-based) to
            // getMonthName, and fills year "1990".
            DateFormat sdf = new SimpleDateFormat("yyyyMMdd");

            // If parsing throws, nothing is filled or locked and the user enters the date.
            try {
                cBirth.setTime(sdf.parse(userProfile.getDob()));
                dayView.setText(String.format("%02d", cBirth.get(Calendar.DAY_OF_MONTH)));
                monthView.setText(GMUtils.getMonthName(cBirth.get(Calendar.MONTH), getResources()));
                yearView.setText(String.valueOf(cBirth.get(Calendar.YEAR)));

                // Locks the date from the profile; handleEditorNext then skips the disabled day
                // picker.
                yearView.setFocusable(false);
                yearView.setEnabled(false);
                yearView.setInputType(InputType.TYPE_NULL);
                yearView.setBackgroundColor(Color.TRANSPARENT);

                dobBlock.findViewById(R.id.day_picker).setFocusable(false);
                dobBlock.findViewById(R.id.day_picker).setEnabled(false);

                dobBlock.findViewById(R.id.month_picker).setFocusable(false);
                dobBlock.findViewById(R.id.month_picker).setEnabled(false);
            } catch (ParseException e) {
            }
        }
    }

    /**
     * On the GO action the year field checks the date, hides the keyboard and consumes the action;
     * other actions return false for default handling.
     */
    public TextView.OnEditorActionListener dobEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (!dobValidator.isValid()) {
                    yearView.setError(getString(R.string.MM_098));
                }
                //dismiss the keyboard
                GMUtils.hideKeyboard(getActivity(), yearView);
                return true;
            }
            return false;
        }
    };

    /**
     * Nothing opens when the config has no privacy policy URL.
     */
    @OnClick(R.id.privacy_btn)
    public void privacyBtnOnClicked() {
        String url = MallConfigManager.INSTANCE.getMallConfig().getLocalizedPrivacyPolicyUrl().getValue();
        if(url != null) {
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            // Tracking parameters for the privacy page are added before the URL goes to
            // WebViewActivity.
            i.putExtra("URL", TrackingHelper.INSTANCE.addTrackingParameters(url, TrackingHelper.PageID.PrivacyPolicy, false));
            getActivity().startActivity(i);
        }
    }

    @OnClick(R.id.terms_btn)
    public void termsBtnOnClicked() {
        // Same flow as the privacy button, with the terms URL and terms page id.
        String url = MallConfigManager.INSTANCE.getMallConfig().getLocalizedTermsAndConditionsUrl().getValue();
        if(url != null) {
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("URL", TrackingHelper.INSTANCE.addTrackingParameters(url, TrackingHelper.PageID.Terms, false));
            startActivity(i);
        }
    }

    /**
     * Returns true only when the day, month and year texts are filled and
     * DOBValidator.isFutureDate accepts them; callers treat true as blocking.
     */
    public final boolean isDobValid() {
        String day = String.valueOf(dayView.getText());
        // The month number becomes a string, so it is never empty: an unmapped month gives "-1",
        // and the filled check then depends only on day and year.
        String month = String.valueOf(GMUtils.getMonthNumber(monthView.getText().toString(), getResources()));
        String year = yearView.getText().toString();

        boolean isFilled = !(TextUtils.isEmpty(day) || TextUtils.isEmpty(month) || TextUtils.isEmpty(year));
        boolean dobValid = isFilled && DOBValidator.isFutureDate(day, month, year);

        return dobValid;
    }
}
