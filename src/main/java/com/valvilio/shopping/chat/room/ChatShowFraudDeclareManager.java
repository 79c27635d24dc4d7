/*
 * Keeps one boolean flag in a private SharedPreferences file, reached through the App context,
 * recording whether the fraudulent-declare prompt was clicked. It reads false until set, and only
 * ever becomes true here.
 */
package com.valvilio.shopping.chat.room;

import android.content.Context;

import com.valvilio.shopping.App;

public final class ChatShowFraudDeclareManager {
    public static final boolean isFraudulentDeclareClicked() {
        return App.get()
                .getContext()
                .getSharedPreferences("is_fraudulent_declare_clicked", Context.MODE_PRIVATE)
                .getBoolean("is_fraudulent_declare_clicked", false);
    }

    public static final void setIsFraudulentDeclareClicked() {
        // apply() writes asynchronously, but a read right after still sees the new in-memory
        // value.
        App.get().getContext().getSharedPreferences("is_fraudulent_declare_clicked", Context.MODE_PRIVATE).edit()
                .putBoolean("is_fraudulent_declare_clicked", true).apply();
    }

}
