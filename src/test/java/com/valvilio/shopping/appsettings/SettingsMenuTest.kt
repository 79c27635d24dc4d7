package com.valvilio.shopping.appsettings

import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.databinding.FragmentNormalSettingsBindingImpl
import com.valvilio.shopping.databinding.FragmentSettingsBinding
import com.valvilio.shopping.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The More tab's settings entries open what they name: FAQ and chatbot pages (the others: SettingsRowsTest). */
@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun settingsEntriesOpenWhatTheyName() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored
        // the intent NavigableActivity.TabClickListener builds for the MORE tab
        val intent = Intent(App.get(), MoreActivity::class.java)
            .putExtra("TAB_TYPE", 4)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = more.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        val entries = DataBindingUtil.getBinding<FragmentSettingsBinding>(settings.requireView())!!.normalSettingsBinding as FragmentNormalSettingsBindingImpl

        entries.menuTextOne.performClick() // FAQ
        val faq = shadowOf(more).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, faq.component?.className)
        assertTrue(faq.getStringExtra("URL")!!.startsWith("https://support.shop.example/"))

        entries.menuTextTwo.performClick() // chatbot
        val chatbot = shadowOf(more).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, chatbot.component?.className)
        assertEquals("https://www.shop.example/app/top/chatbot/", chatbot.getStringExtra("URL"))
    }
}
