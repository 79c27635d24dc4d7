/*
 * Shows the age confirmation dialog and records a successful confirmation. On verification it
 * first writes the session and app-wide flags through setAgeConfirmedConfig, then runs the
 * caller's callback, so the callback already sees the confirmed state.
 */
package com.valvilio.shopping.productdetail.restrictions

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentManager
import com.valvilio.shopping.App
import com.valvilio.shopping.applaunch.session.UserSession
import com.valvilio.shopping.common.mall.MallConfig
import jp.co.valvilio.api.globalmall.model.GMRule

object AgeConfirmationUtils {
    fun launchAgeConfirmation(
        manager: FragmentManager,
        tag: String?,
        onAgeVerified: () -> Unit,
        onRejected: () -> Unit = {},
        productDetailRatParams: HashMap<String, Any?>? = null
    ) {
        AgeConfirmationDialog.Builder()
            .setOnAgeVerified {
                setAgeConfirmedConfig(App.provider.get().userSession)
                onAgeVerified()
            }
            .setOnRejected { onRejected() }
            .setOnDismissed { onRejected() }
            .setProductDetailRatParams(productDetailRatParams)
            .build()
            .show(manager, tag)
    }

    @VisibleForTesting
    fun setAgeConfirmedConfig(session: UserSession?) {
        // A null session skips both session updates, but the app-wide age flag below is still set.
        session?.let {
            it.searchAgeRestriction = true
            val rule: GMRule? =
                MallConfig.instance.getRule(GMRule.Type.ADULT_PRODUCTS_SEARCH)
            // If the mall config has no adult search rule, only searchAgeRestriction changes on
            // the session.
            if (rule != null) {
                session.setRuleVerificationState(rule, UserSession.VerificationState.VERIFY_SUCCESS)
            }
        }
        App.provider.setIsAgeVerified(true)
    }
}
