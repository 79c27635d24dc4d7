/*
 * Inflates the two name inputs of the profile form in the order the locale expects: the last name
 * comes first when RGMUtils.isLastNameFirst() is true.
 */
package com.valvilio.shopping.memberservice;

import android.view.View;
import android.view.ViewStub;

import com.valvilio.shopping.R;

import jp.co.valvilio.api.globalmall.utils.RGMUtils;

public class NameEditTextViewtUtil {

    /**
     * Call this once per root view: inflate() replaces each stub in the hierarchy, so a second
     * call would find neither stub.
     */
    public static void inflateNameFields(View rootView) {
        ViewStub nameViewStub1 = rootView.findViewById(R.id.view_stub_name_1);
        ViewStub nameViewStub2 = rootView.findViewById(R.id.view_stub_name_2);
        nameViewStub1.setLayoutResource(RGMUtils.isLastNameFirst() ? R.layout
                .layout_global_profile_edit_text_last_name : R.layout
                .layout_global_profile_edit_text_first_name);
        nameViewStub1.inflate();
        nameViewStub2.setLayoutResource(RGMUtils.isLastNameFirst() ? R.layout
                .layout_global_profile_edit_text_first_name : R.layout
                .layout_global_profile_edit_text_last_name);
        nameViewStub2.inflate();
    }
}
