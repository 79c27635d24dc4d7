package app.screens;

import androidx.lifecycle.MutableLiveData;

import app.bookmark2.NameJoiner;
import app.settings.ChatSignInResponse2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Publishes the signed-in user's joined last and first name as display text.
 */
public final class DisplayTextHandler implements Function1 {
    public final UserProfile userProfile;

    public DisplayTextHandler(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChatSignInResponse2 chatSignInResponse2 = (ChatSignInResponse2) obj;
        MutableLiveData<String> displayText = this.userProfile.displayText;
        String text = chatSignInResponse2 == null ? null : NameJoiner.joinNames(chatSignInResponse2.lastName, chatSignInResponse2.firstName);
        // A null response or null joined name shows an empty string, never null.
        displayText.postValue(text == null ? "" : text);
        return Unit.INSTANCE;
    }
}
