package com.valvilio.shopping.appsettings

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.databinding.FragmentOssLicensesBinding
import app.screens.OssLicensesFragment
import backend.BackendRule
import backend.tapShown
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.databinding.ActivityTutorialBinding
import com.valvilio.shopping.databinding.FragmentNormalSettingsBindingImpl
import com.valvilio.shopping.databinding.FragmentSettingsBinding
import com.valvilio.shopping.tutorial.TutorialActivity
import com.valvilio.shopping.webview.WebViewActivity
import io.flutter.embedding.android.FlutterView
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings menu's rows, shown with their words, open the app settings (whose push switch leads to
 * the system settings), the tutorial, the more-info page and the FAQ and chat assistant web pages
 * (jobs 7.8, 13.5, 1.8, 7.10, 7.9).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Taps the row of the More tab's settings page that shows [words] and returns the intent it starts. */
    private fun clickRow(words: String, row: (FragmentNormalSettingsBindingImpl) -> View): Intent {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored
        // the intent NavigableActivity.TabClickListener builds for the MORE tab
        val intent = Intent(App.get(), MoreActivity::class.java).putExtra("TAB_TYPE", 4)
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = more.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        tapShown(row(DataBindingUtil.getBinding<FragmentSettingsBinding>(settings.requireView())!!.normalSettingsBinding as FragmentNormalSettingsBindingImpl), words)
        return shadowOf(more).nextStartedActivity
    }

    @Test
    fun settingsRowOpensAppSettingsWhosePushSwitchOpensTheSystemSettings() {
        val intent = clickRow("System settings") { it.thirdTextView }
        assertEquals(AppSettingActivity::class.java.name, intent.component?.className)
        // the member has turned the app's notifications off in the system
        shadowOf(App.get().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val screen = Robolectric.buildActivity(AppSettingActivity::class.java, intent).setup().get()
        compose.waitForIdle()
        compose.onAllNodes(isToggleable())[1].performClick() // the push switch
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
        val system = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.action)
        assertEquals("package:${App.get().packageName}", system.dataString)
    }

    @Test
    fun tutorialRowShowsTheTutorialPages() {
        val intent = clickRow("Feature introduction") { it.firstTextView }
        assertEquals(TutorialActivity::class.java.name, intent.component?.className)
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.getBinding<ActivityTutorialBinding>(tutorial.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals(3, binding.viewPager.adapter!!.itemCount)
        assertEquals(3, binding.indicatorLayout.childCount) // one dot per page
        assertEquals(View.GONE, binding.closeButton.visibility)

        binding.viewPager.setCurrentItem(2, false) // the last page shows the close button
        shadowOf(Looper.getMainLooper()).idle()
        tapShown(binding.closeButton) // its placeholder image
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun moreInfoRowOpensTheLicences() {
        val intent = clickRow("More info") { it.menuTextThree }
        assertEquals(MoreInfoActivity::class.java.name, intent.component?.className)
        val screen: FragmentActivity = Robolectric.buildActivity(MoreInfoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<OssLicensesFragment>().single()
        DataBindingUtil.getBinding<FragmentOssLicensesBinding>(page.requireView())!!.licensesRow.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(FlutterOssLicensesActivity::class.java.name, started.component?.className)
        val licences = Robolectric.buildActivity(FlutterOssLicensesActivity::class.java, started).setup().get()

        // the licences page's close button: the Flutter page asks its native page to pop
        val flutterView = licences.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as FlutterView
        MethodChannel(flutterView.attachedFlutterEngine!!.dartExecutor, "ossLicensesChannel").invokeMethod("popNativePageMethod", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(licences.isFinishing)
    }

    @Test
    fun faqAndChatAssistantRowsOpenTheirWebPages() {
        val faq = clickRow("FAQ") { it.menuTextOne }
        assertEquals(WebViewActivity::class.java.name, faq.component?.className)
        assertTrue(faq.getStringExtra("URL")!!.startsWith("https://support.shop.example/"))

        val chatbot = clickRow("Chat assistant") { it.menuTextTwo }
        assertEquals(WebViewActivity::class.java.name, chatbot.component?.className)
        assertEquals("https://www.shop.example/app/top/chatbot/", chatbot.getStringExtra("URL"))
    }
}
