/*
 * Stores a one-way flag recording that the fraudulent-declare action was clicked, in a private
 * preferences file whose name is the same as its key.
 */
package com.valvilio.shopping.chat.room

import android.content.Context
import com.valvilio.shopping.App
import kotlin.jvm.JvmStatic

object ChatSharedPreferencesManager {

    /**
     * Reads false until the setter below has run once.
     */
    @JvmStatic
    fun isFraudulentDeclareClicked() =
            App
                    .p.get()
                    .context
                    .getSharedPreferences(
                            "is_fraudulent_declare_clicked",
                            Context.MODE_PRIVATE
                    ).getBoolean("is_fraudulent_declare_clicked", false)

    /**
     * Only ever writes true, and apply saves asynchronously, so nothing here clears the flag.
     */
    @JvmStatic
    fun setIsFraudulentDeclareClicked() =
            App
                    .p.get()
                    .context
                    .getSharedPreferences(
                            "is_fraudulent_declare_clicked",
                            Context.MODE_PRIVATE
                    )
                    .edit()
                    .putBoolean("is_fraudulent_declare_clicked", true)
                    .apply()
}
