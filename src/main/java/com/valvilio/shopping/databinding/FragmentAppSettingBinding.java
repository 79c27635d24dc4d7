/*
 * Holds the app setting layout's root LinearLayout and its setting TextView. inflate builds the
 * view tree without attaching it, adds it to the parent only when asked, and then delegates to
 * bind. bind looks up the text view by id and creates the holder, or throws a NullPointerException
 * naming the missing id's resource name.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.shopping.R;

public final class FragmentAppSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView settingText;

    public FragmentAppSettingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView settingText) {
        this.rootView = rootView;
        this.settingText = settingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view manually keeps root as the inflated view
        // itself rather than the parent. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_app_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppSettingBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break past the return to the throw below, with
        // id still naming the view that was missing.
        missingId: {
            id = R.id.setting_text;
            TextView settingText = ViewBindings.findChildViewById(rootView, id);
            if (settingText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast fails with ClassCastException.
            return new FragmentAppSettingBinding((LinearLayout) rootView, settingText);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
