/*
 * Turns a member profile result into the name posted to UserProfile's display text, joining last
 * name then first name through NameJoiner.
 */
package app.screens;

import androidx.lifecycle.MutableLiveData;

import app.bookmark2.NameJoiner;
import com.valvilio.shopping.memberservice.MemberProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DisplayTextHandler implements Function1<Object, Unit> {
    public final UserProfile userProfile;

    public DisplayTextHandler(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object profile) {
        MemberProfile memberProfile = (MemberProfile) profile;
        MutableLiveData<String> displayText = this.userProfile.getDisplayText();
        // A null profile and a null joined name both become the empty string, so this handler
        // never posts null.
        String text = memberProfile == null ? null : NameJoiner.joinNames(memberProfile.getLastName(), memberProfile.getFirstName());
        displayText.postValue(text == null ? "" : text);
        return Unit.INSTANCE;
    }
}
