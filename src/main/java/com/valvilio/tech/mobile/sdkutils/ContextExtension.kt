package com.valvilio.tech.mobile.sdkutils

import android.content.Context
import android.content.res.Configuration

/**
 * Helpers on a Context shared by the SDKs.
 */
object ContextExtension {

    /**
     * Whether the context's configuration is in night (dark) mode.
     */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
}
