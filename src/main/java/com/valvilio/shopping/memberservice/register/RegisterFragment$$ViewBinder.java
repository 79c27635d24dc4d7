/*
 * Wires the registration fragment's views into its fields and attaches click handlers for
 * registering, the migration page, cancel, terms and privacy. The register handler checks that
 * both passwords match and that the year is valid, then shows the loading dialog, collects the
 * form into two chained listeners and sends one member-service request whose success and failure
 * both reach the same create listener. The link handlers open WebViewActivity with a URL carrying
 * tracking parameters, and unbind clears every field that bind assigned.
 */
package com.valvilio.shopping.memberservice.register;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.ServiceRouter;
import com.valvilio.shopping.common.network.URLManager;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.webview.WebViewActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each handler is a DebouncingOnClickListener, so clicks reach doClick with rapid repeats
     * dropped; the register handler reads yearInput, dayPicker, monthPicker and selectGenderRow,
     * which are assigned further down, and this works because it only reads them when clicked.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.a(source, R.id.first_name_input, "field 'firstNameView'");
        target.firstNameView = (EditText) ButterKnife.Finder.a(view);
        view = finder.a(source, R.id.last_name_input, "field 'lastNameView'");
        target.lastNameView = (EditText) ButterKnife.Finder.a(view);
        view = finder.a(source, R.id.nick_name_input);
        target.nickNameView = (EditText) ButterKnife.Finder.a(view);
        view = finder.a(source, R.id.email_input, "field 'emailView'");
        target.emailView = (EditText) ButterKnife.Finder.a(view);
        view = finder.a(source, R.id.password_input, "field 'pwdView'");
        target.passwordView = (EditText) ButterKnife.Finder.a(view);
        view = finder.a(source, R.id.retype_password_input, "field 'retypePwdView'");
        target.retypePasswordView = (EditText) ButterKnife.Finder.a(view);
        view = finder.a(source, R.id.register_button, "field 'registerButton' and method 'btnRegisterOnClicked'");
        target.registerButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                RegisterFragment fragment = target;
                String password = fragment.passwordView.getText().toString();
                // Checks run in order and stop at the first failure: a password mismatch puts the
                // error on the retype field, only matching passwords go on to the year check, and
                // no dialog or request happens while either fails.
                if (!password.equals(fragment.retypePasswordView.getText().toString())) {
                    fragment.retypePasswordView.setError(fragment.getString(2131165415));
                } else if (fragment.isYearInvalid()) {
                    fragment.yearInput.setError(fragment.getString(2131165406) + "\n");
                } else {
                    // The loading dialog is shown before its content view is set, and this same
                    // dialog is handed to both listeners built below.
                    fragment.loadingDialog.show();
                    fragment.loadingDialog.setContentView(2130903235);
                    String email = fragment.emailView.getText().toString();
                    String firstName = fragment.firstNameView.getText().toString();
                    String lastName = fragment.lastNameView.getText().toString();
                    String nickName;
                    // nickNameView may be null; then an empty nickname is sent both to the auth
                    // listener and to the request.
                    if (fragment.nickNameView != null) {
                        nickName = fragment.nickNameView.getText().toString();
                    } else {
                        nickName = "";
                    }
                    TrackingHelper.DeviceType defaultType = TrackingHelper.DeviceType.AppAndroidSP;
                    // The tablet type is used only when the fragment has an activity and that
                    // activity reports a tablet; otherwise the phone type is kept.
                    TrackingHelper.DeviceType deviceType = fragment.getActivity() != null
                            && TrackingHelper.isTablet(fragment.getActivity()) ? TrackingHelper.DeviceType.AppAndroidTab : defaultType;
                    // day/month/year built from the zero-based picker indexes
                    StringBuilder builder = new StringBuilder();
                    builder.append(String.valueOf(fragment.dayIndex + 1)).append("/").append(String.valueOf(fragment.monthIndex + 1))
                            .append("/").append(fragment.yearInput.getText());
                    // With dayIndex 4, monthIndex 2 and year text 1990 the built text is 5/3/1990,
                    // which is parsed and formatted again with the same pattern; if parsing
                    // throws, birthday stays null and the request still goes out.
                    String birthday = null;
                    try {
                        DateFormat format = new SimpleDateFormat("dd/mm/yyyy");
                        birthday = format.format(format.parse(builder.toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The auth listener gets first and last name joined by one space, the gender
                    // text, the birthday and whether the newsletter button is checked.
                    CreateRakutenIdAuthListener authListener = new CreateRakutenIdAuthListener(fragment.loadingDialog,
                            (BaseActivity) fragment.getActivity(), firstName + " " + lastName, nickName, email,
                            fragment.genderView.getText().toString(), birthday, fragment.newsLetterSubscribeBtn.isChecked());
                    // The create listener wraps the auth listener and keeps the email and year
                    // views and the password, and it is the one object the request's outcome is
                    // forwarded to.
                    CreateRakutenIdListener createListener = new CreateRakutenIdListener(fragment.loadingDialog,
                            (BaseActivity) fragment.getActivity(), authListener, fragment.emailView, fragment.yearInput, password);
                    // The request takes the year as raw text and day, month and gender from text
                    // views inside the picker rows, not from the stored indexes, so it sends
                    // whatever those views display.
                    String year = String.valueOf(fragment.yearInput.getText());
                    String month = String.valueOf(((TextView) fragment.monthPicker.findViewById(2131689817)).getText());
                    String day = String.valueOf(((TextView) fragment.dayPicker.findViewById(2131689815)).getText());
                    String gender = String.valueOf(((TextView) fragment.selectGenderRow.findViewById(2131690035)).getText());
                    // The response and error listeners both forward to the same create listener;
                    // the request is built, given its listeners and executed in one chain.
                    ServiceRouter.getMemberService(fragment.mallConfig)
                            .createRakutenIdRequest(email, password, firstName, lastName, fragment.mallConfig.getMallId(),
                                    deviceType.toString(), year, month, day, nickName, gender, fragment.getResources())
                            .setResponseListener(new RegisterResponseListener(fragment, createListener))
                            .setErrorListener(new RegisterErrorListener(fragment, createListener))
                            .execute();
                }
            }
        });
        view = finder.a(source, R.id.play_migration_block, "field 'playDotcomMigrationBlock' and method 'playDotComMigrationBlockOnClicked'");
        target.migrationBlock = view;
        // Opens WebViewActivity through the fragment with the migration URL, after tracking
        // parameters for the migrate page are added.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                RegisterFragment fragment = target;
                String url = URLManager.getUrl(URLManager.URLType.PLAYDOTCOM_MIGRATION);
                Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                intent.putExtra("url", App.get().getTracker().addTrackingParams(url, TrackingHelper.PageID.MigratePlayAccount));
                fragment.startActivity(intent);
            }
        });
        view = finder.a(source, R.id.title_text, "field 'titleView'");
        target.titleView = (TextView) ButterKnife.Finder.a(view);
        view = finder.a(source, R.id.magic_space, "field 'magic_space'");
        target.magicSpace = view;
        view = finder.a(source, R.id.subscribe_button, "field 'newsLetterSubscribeBtn'");
        target.newsLetterSubscribeBtn = (CompoundButton) ButterKnife.Finder.a(view);
        view = finder.a(source, R.id.terms_description, "field 'termsAndConditionsDescription'");
        target.termsAndConditionsDescription = (TextView) ButterKnife.Finder.a(view);
        view = finder.a(source, R.id.day_picker, "field 'dayPicker'");
        target.dayPicker = view;
        view = finder.a(source, R.id.month_picker, "field 'monthPicker'");
        target.monthPicker = view;
        view = finder.a(source, R.id.year_input, "field 'yearInput'");
        target.yearInput = (EditText) ButterKnife.Finder.a(view);
        view = finder.a(source, R.id.gender_select_row, "field 'selectGenderRow'");
        target.selectGenderRow = (RelativeLayout) ButterKnife.Finder.a(view);
        view = finder.a(source, R.id.action_cancel_btn, "method 'cancelBtnOnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                // Cancel finishes the host activity rather than only this fragment.
                target.getActivity().finish();
            }
        });
        view = finder.a(source, R.id.terms_conditions_button, "method 'termsButtonOnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                RegisterFragment fragment = target;
                String url = URLManager.getUrl(URLManager.URLType.TERMS_AND_CONDITIONS);
                // A null terms URL makes the click do nothing.
                if (url != null) {
                    Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                    intent.putExtra("url", App.get().getTracker().addTrackingParams(url, TrackingHelper.PageID.Terms));
                    fragment.getActivity().startActivity(intent);
                }
            }
        });
        view = finder.a(source, R.id.privacy_policy, "method 'privacyBtnOnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                RegisterFragment fragment = target;
                String url;
                // The localized policy URL for the default locale is used only when GMUtils
                // reports one exists for the mall config; otherwise the general one is used, and a
                // null result opens nothing.
                if (GMUtils.hasLocalizedPrivacyPolicy(fragment.mallConfig)) {
                    url = fragment.mallConfig.getLocalizedPrivacyPolicyUrl(Locale.getDefault());
                } else {
                    url = fragment.mallConfig.getPrivacyPolicyUrl();
                }
                if (url != null) {
                    Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                    intent.putExtra("url", App.get().getTracker().addTrackingParams(url, TrackingHelper.PageID.PrivacyPolicy));
                    fragment.getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * Nulls each of the sixteen view fields bind assigned, so the fragment stops holding them; the
     * click listeners set in bind stay on the views.
     */
    public void unbind(T target) {
        target.firstNameView = null;
        target.lastNameView = null;
        target.nickNameView = null;
        target.emailView = null;
        target.passwordView = null;
        target.retypePasswordView = null;
        target.registerButton = null;
        target.migrationBlock = null;
        target.titleView = null;
        target.magicSpace = null;
        target.newsLetterSubscribeBtn = null;
        target.termsAndConditionsDescription = null;
        target.dayPicker = null;
        target.monthPicker = null;
        target.yearInput = null;
        target.selectGenderRow = null;
    }
}
