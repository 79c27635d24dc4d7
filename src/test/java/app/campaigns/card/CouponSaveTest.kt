package app.campaigns.card

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.productdetail.ui.FragmentHolder
import app.result.ApiSuccess
import backend.BackendRule
import backend.idleUntil
import com.google.gson.JsonParser
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.authentication.sdk.SignedInMember
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.memberservice.LoginService
import com.valvilio.shopping.productdetail.ProductDetailFragment
import com.valvilio.shopping.productdetail.ProductDetailViewModel.CouponResult
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import com.valvilio.shopping.productdetail.openOolongDetail
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import telredex.CampaignRepository

/**
 * Saving a shop campaign's coupon from the product detail screen (job 4.11/6.4): signed out, the save
 * button opens the login screen, which is to come back to the detail screen with the coupon; signed in,
 * the detail screen saves the coupon at the coupon service, which then has it for the member.
 */
@RunWith(RobolectricTestRunner::class)
class CouponSaveTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun saveButtonSavesTheShopCoupon() {
        MemoryKeyStore.install() // no session is stored: the shopper is signed out
        val screen = openOolongDetail(compose)
        val detail = screen.get()
        val fragment = detail.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment
        val connectivity = App.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // the shop's campaign with a coupon, as the campaign card gets it
        val campaigns = runBlocking { CampaignRepository().findCampaigns("1001", "", this) as ApiSuccess<ArrayList<GeneralCampaign>> }.data
        val campaign = campaigns.single { it.parameters?.couponCode != null }
        val saveButton = CouponSaveClickListener(campaign, FragmentHolder(fragment))
        LoginService.isLoggedInFlow() // the app reads the sign-in state as its screens open

        saveButton.onClick(View(detail))
        var login: Intent? = null
        idleUntil { shadowOf(detail).nextStartedActivity?.also { login = it } != null }
        assertEquals(IdSdkLoginActivity::class.java.name, login!!.component?.className)
        val back = login!!.getParcelableExtra<Intent>("redirect_intent")!!
        assertEquals(ProductDetailsActivity::class.java.name, back.component?.className)
        assertEquals("campaign_save_coupon", back.getStringExtra("request_type"))
        assertEquals("TEASEASON10", back.getStringExtra("coupon_code"))

        // member-1 signed in: the tap comes back to this detail screen, which saves the coupon
        val connection = URL(backend.server.baseUrl + "twichibaapp/access_token").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "member-1")
        val token = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["access_token"].asString
        val member = SignedInMember(App.get(), token)
        member.install()
        fun save(): CouponResult? {
            detail.viewModel.saveToCouponSuccess.value = null
            saveButton.onClick(View(detail))
            var again: Intent? = null
            idleUntil { shadowOf(detail).nextStartedActivity?.also { again = it } != null }
            screen.newIntent(again!!)
            idleUntil { detail.viewModel.saveToCouponSuccess.value != null }
            return detail.viewModel.saveToCouponSuccess.value?.second
        }
        assertEquals(CouponResult.SUCCESS, save())
        // the coupon service now has it for the member
        assertEquals(CouponResult.HAVING, save())
        runBlocking { member.uninstall() }
    }
}
