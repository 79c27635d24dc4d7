/*
 * Dialog offering fingerprint sign-in on first use. Each button clears the first-time flag, so
 * FingerprintUtil.showFingerprintPromptIfNeeded won't show it again, and each stores the user's
 * choice. Choosing to use it now also opens the authentication dialog through the same fragment
 * manager.
 */
package com.valvilio.shopping.fingerprint;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvilio.shopping.R;

/*
 * Dialog that asks the user whether to use Fingerprint Auth. The dialog is shown only
 * until the user makes a choice, after that it is hidden.
 * */

public class FingerprintUsageDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // No title area, unlike the authentication dialog, which uses STYLE_NORMAL.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fingerprint_usage, container, false);

        v.findViewById(R.id.btn_fingerprint_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining turns fingerprint authentication off, so later calls to
                        // showFingerprintPromptIfNeeded show no dialog.
                        dismiss();
                        FingerprintUtil.clearFirstTimeUse();
                        FingerprintUtil.setFingerprintAuthenticationEnabled(false);
                    }
                });

        v.findViewById(R.id.btn_fingerprint_usage_use_now)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The authentication dialog is opened through this fragment's manager
                        // before dismiss, and is skipped if a fragment with its tag already
                        // exists.
                        FingerprintUtil.showAuthenticationDialog(getFragmentManager());
                        FingerprintUtil.clearFirstTimeUse();
                        FingerprintUtil.setFingerprintAuthenticationEnabled(true);
                        dismiss();
                    }
                });
        // Touching outside does not close the dialog, so the choice comes from a button.
        getDialog().setCanceledOnTouchOutside(false);
        return v;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Allows state loss like the authentication dialog, so calling show after the host has
        // saved its state does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
