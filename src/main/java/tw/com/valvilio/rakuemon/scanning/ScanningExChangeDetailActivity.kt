/*
 * Shows the exchange confirmation screen: the branch the code is bound to, the items to collect,
 * their total quantity and any price difference to pay. onCreate reads the code, the scanned text,
 * the items, the store and branch names and a countdown value from the extras, then starts an
 * ExchangeCountDownTimer. When no names were passed, it sends a bind request with the code and the
 * scanned text, and the content appears only after onApiSuccess gets a successful reply. Otherwise
 * the names are shown at once. The confirm button posts the exchange confirm and stays disabled
 * until a reply or failure restores it, while the back button returns result 67890.
 */
package tw.com.valvilio.rakuemon.scanning

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiRequestHandler
import api.ApiRequests
import base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import scan.ExchangeCountDownTimer
import tw.com.valvilio.rakuemon.PickupApp
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.TimeUtils
import tw.com.valvilio.rakuemon.databinding.ActivityScanningDetailBinding
import tw.com.valvilio.rakuemon.model.BindBranchToExchangeCodeResult
import tw.com.valvilio.rakuemon.model.ExchangeConfirmResult
import tw.com.valvilio.rakuemon.service.model.GiftListBean
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentListBean
import tw.com.valvilio.rakuemon.service.model.PickupItems
import tw.com.valvilio.rakuemon.utility.AssetUtils
import tw.com.valvilio.rakuemon.utility.IntentKeys

class ScanningExChangeDetailActivity : BaseActivity(),
    ApiRequestHandler.ApiCallback {
    var resultBarCode: String? = null
    /**
     * Used as the length of ExchangeCountDownTimer. It is read with getLong, so it is 0 when the
     * extra is missing.
     */
    var countdownMillis: Long = 0
    var pickupItems: List<PickupItems>? = emptyList()
    var exchangeCode: String? = null
    lateinit var binding: ActivityScanningDetailBinding
    lateinit var titleView: TextView
    lateinit var toolbar: Toolbar
    lateinit var shopNameView: TextView
    lateinit var storeNameView: TextView
    lateinit var branchNameView: TextView
    lateinit var quantityView: TextView
    lateinit var itemList: RecyclerView
    lateinit var totalQuantityView: TextView
    lateinit var priceDifferenceView: TextView
    lateinit var scrollView: NestedScrollView
    lateinit var totalLabelView: TextView
    lateinit var priceDifferenceLabelView: TextView
    lateinit var confirmButtonLayout: LinearLayout
    lateinit var bottomLayout: LinearLayout
    lateinit var footerView: View

    var countDownTimer: CountDownTimer? = null//倒數計時
    /**
     * Set to this activity in onCreate, and used as the Context for resource and color lookups in
     * the handlers below.
     */
    lateinit var self: ScanningExChangeDetailActivity
    var storeName: String? = null
    var branchName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scanning_detail)
        binding.setLifecycleOwner(this)
        self = this
        titleView = binding.titleView
        toolbar = binding.toolbar
        shopNameView = binding.shopNameView
        storeNameView = binding.storeNameView
        branchNameView = binding.branchNameView
        quantityView = binding.quantityView
        itemList = binding.itemList
        totalQuantityView = binding.totalQuantityView
        priceDifferenceView = binding.priceDifferenceView
        scrollView = binding.scrollView
        totalLabelView = binding.totalLabelView
        priceDifferenceLabelView = binding.priceDifferenceLabelView
        confirmButtonLayout = binding.confirmButtonLayout
        bottomLayout = binding.bottomLayout
        footerView = binding.footerView

        setupToolbar(getString(R.string.confirm_exchanged), toolbar, titleView, false)
        // Inside apply, this is the extras Bundle. getString with a String key reads an extra,
        // while getString with an R.string id falls through to the activity's resource lookup.
        // Code that needs the activity itself must name it as this@ScanningExChangeDetailActivity.
        intent.extras?.apply {
            resultBarCode = getString("resultBarCode")
            countdownMillis = getLong(IntentKeys.countdownMillisKey)
            pickupItems = getParcelableArrayList(
                IntentKeys.pickupItemsKey
            )
            exchangeCode = getString("EXCHANGE_CODE")
            storeName = getString("STORE_NAME")
            branchName = getString("BRANCH_NAME")
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer = null
            }
            countDownTimer = ExchangeCountDownTimer(this@ScanningExChangeDetailActivity, countdownMillis).start()

            // The bind request is sent only when both names are null or empty.
            // ScanningNotSearchActivity passes both names after its own binding. If only one name
            // is present, the else branch still runs and shows both without a request.
            if (storeName.isNullOrEmpty() && branchName.isNullOrEmpty()) {
                //取得條碼資訊
                val request =
                    ApiRequests.Endpoints._PostBindBranchToExchangeCode.request
                request.setParams(
                    arrayOf(
                        exchangeCode,
                        resultBarCode
                    )
                )
                ApiRequests.send(request, this@ScanningExChangeDetailActivity)
            } else {
                storeNameView.text = storeName
                branchNameView.text = branchName
                AssetUtils.showRefreshQrCodeDialog(
                    this@ScanningExChangeDetailActivity,
                    "$storeName-$branchName",
                    getString(R.string.main_title),
                    getString(R.string.main_title_info)
                )
                // These three views are made visible only here and in the bind success handler, so
                // the content is shown only once a branch is known.
                bottomLayout.visibility = View.VISIBLE
                scrollView.visibility = View.VISIBLE
                footerView.visibility = View.VISIBLE
            }
            //共數量及差額計算
            var quantity = 0
            var priceDifference = 0.0
            // Requires the items extra; pickupItems!! throws if it was absent.
            val items = pickupItems!!
            // Every item and every gift adds its exSatisticalQuantity to the total. Only items
            // with a positive quantity and a promotional end date add to the price difference.
            // Example: items with quantities 2 and 0 plus a gift with quantity 1 give a total of
            // 3, and the item with quantity 0 adds no difference.
            for (i in items.indices) {
                if (items[i] is ItemAndPresentListBean) {
                    quantity += (items[i] as ItemAndPresentListBean).exSatisticalQuantity
                    if ((items[i] as ItemAndPresentListBean).exSatisticalQuantity > 0 &&
                        (items[i] as ItemAndPresentListBean).promotionalEndDate != null
                    ) {
                        priceDifference = priceDifference + AssetUtils.getTotalDifferencePrice(
                            (items[i] as ItemAndPresentListBean).originUnitPrice, (items[i] as ItemAndPresentListBean).unitPrice,
                            (items[i] as ItemAndPresentListBean).promotionalEndDate, (items[i] as ItemAndPresentListBean).exSatisticalQuantity
                        )
                    }
                } else if (items[i] is GiftListBean) {
                    quantity += (items[i] as GiftListBean).exSatisticalQuantity
                }
            }
            // The same formatted total is written to three views.
            var totalQuantityText = self.resources.getString(R.string.total_quantity_tx)
            totalQuantityText = String.format(totalQuantityText, quantity)
            totalQuantityView.text = totalQuantityText
            totalLabelView.text = totalQuantityText
            quantityView.text = totalQuantityText
            // The label is hidden first and shown only when the summed difference is positive, so
            // a zero or negative sum shows no difference at all.
            priceDifferenceLabelView.visibility = View.GONE
            if (priceDifference > 0) {
                priceDifferenceLabelView.visibility = View.VISIBLE
                val decimalFormatNumber = AssetUtils.getDecimalFormatNumber(priceDifference)
                // The \$ escape puts a literal dollar sign in the HTML. Html.fromHtml renders the
                // formatted amount inside the font tag's color.
                val priceDifferenceText =
                    "共需補差額" + "\t<font color=\"#D02301\">\$" + decimalFormatNumber + "</font>\t"
                priceDifferenceView.text = Html.fromHtml(priceDifferenceText)
                priceDifferenceLabelView.text =
                    String.format(
                        resources.getString(R.string.supplementary_difference),
                        decimalFormatNumber
                    )
            }

        }
        if (itemList != null) {
            itemList.context
            // The adapter receives the same pickupItems list that was used for the totals above.
            itemList.layoutManager = LinearLayoutManager(itemList.context)
        }
        val pickupItemsAdapter = ScanningExchangeDetailRecyclerViewAdapter(
            this, pickupItems
        )
        itemList.adapter = pickupItemsAdapter
    }

    /**
     * The countdown is cancelled so it stops ticking once the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onApiSuccess(
        request: ArrayList<*>,
        response: List<*>
    ) {
        // request[0] is the endpoint path and response[0] is the raw JSON body, with null reported
        // as a connection error. Two replies are handled: the exchange confirm and the branch
        // binding sent from onCreate.
        when {
            response[0] == null -> {
                AssetUtils.getSnackbar(scrollView, resources.getString(R.string.connect_server_error), Snackbar.LENGTH_LONG)
            }
            else -> {
                val gson = Gson()
                when {
                    (request[0] as String).equals("api/shopper/exchange/confirm") -> {
                        //更新兌換結果
                        val exchangeConfirmResult =
                            gson.fromJson(response[0] as String, ExchangeConfirmResult::class.java)
                        if (exchangeConfirmResult.isSuccess) {
                            // isFinishing is checked so that no dialog is shown from an activity
                            // that is already closing.
                            if (!isFinishing) {
                                AssetUtils.dialogForExChangeSuccess(this)
                            }
                        } else {
                            // After a rejected confirm, the button is re-enabled and returns to
                            // its active color so the user can try again.
                            confirmButtonLayout.isEnabled = true
                            confirmButtonLayout.setBackgroundColor(
                                ContextCompat.getColor(
                                    self,
                                    R.color.purple
                                )
                            )
                            var message = exchangeConfirmResult.error.message
                            // PARAMETER with code 200 becomes the local invalid-code message, the
                            // same rule ScanningActivity applies to code generation. Any other
                            // error keeps the server's message.
                            if (exchangeConfirmResult.error.typeName.equals("PARAMETER") &&
                                exchangeConfirmResult.error.code == 200
                            ) {
                                message = resources.getString(R.string.the_current_code_is_invalid)
                            }
                            AssetUtils.showRefreshQrCodeDialogOnlyBtn(
                                this,
                                resources.getString(R.string.exchange_failed),
                                message
                            )
                        }
                    }
                    (request[0] as String).equals("api/shopper/exchange/bindBranchToExchangeCode") -> {
                        val bindBranchToExchangeCodeResult = gson.fromJson(response[0] as String, BindBranchToExchangeCodeResult::class.java)

                        //以伺服器回應時間校正本地與伺服器的時間差
                        val responseTime = bindBranchToExchangeCodeResult.responseTime!!
                        val localTimeAtReceiveRequestInMs = AssetUtils.getDataTimeNow().time
                        val serverTimeAtReceiveResponseInMs = AssetUtils.getDataTime(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            responseTime
                        )
                        // Same offset rule as the code request: local time on receipt minus server
                        // response time, kept as it was if parsing fails.
                        if (serverTimeAtReceiveResponseInMs != null) TimeUtils.timeOffsetValue =
                            localTimeAtReceiveRequestInMs - serverTimeAtReceiveResponseInMs.time


                        // On success, the shop and branch names fill the header, and a dialog
                        // shows them joined by a hyphen: shop A and branch B give A-B.
                        if (bindBranchToExchangeCodeResult.isSuccess) {
                            AssetUtils.showCancelAndWaiterHelpDialog(
                                this,
                                bindBranchToExchangeCodeResult.data.shopName + "-" + bindBranchToExchangeCodeResult.data.branchName
                            )
                            storeNameView.text = bindBranchToExchangeCodeResult.data.shopName
                            branchNameView.text = bindBranchToExchangeCodeResult.data.branchName
                            bottomLayout.visibility = View.VISIBLE
                            scrollView.visibility = View.VISIBLE
                            footerView.visibility = View.VISIBLE
                        } else {
                            // A rejected binding leaves the content views as they were and shows
                            // only the server's message.
                            AssetUtils.showRefreshQrCodeDialogOnlyBtn(
                                this,
                                resources.getString(R.string.exchange_failed),
                                bindBranchToExchangeCodeResult.error.message
                            )
                        }

                    }
                }
            }
        }

    }

    /**
     * Only a failure with no response body is reported. For a confirm request the button is
     * restored first, because onViewClicked disabled it before sending.
     */
    override fun onApiFailure(
        request: ArrayList<*>,
        response: List<*>
    ) {
        if (response[0] == null) {
            if (request[0] as String == "api/shopper/exchange/confirm") {
                confirmButtonLayout.isEnabled = true
                confirmButtonLayout.setBackgroundColor(ContextCompat.getColor(self, R.color.purple))
            }
            AssetUtils.getSnackbar(scrollView, resources.getString(R.string.connect_server_error), Snackbar.LENGTH_LONG)
        }
    }

    /**
     * Handles taps on the back and confirm layouts by view id.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.backButtonLayout -> {
                // ScanningNotSearchActivity starts this screen for a result, and on 67890 it
                // cancels its own countdown and finishes with the same code.
                setResult(67890)
                finish()
            }
            R.id.confirmButtonLayout -> {
                // The button is disabled and lightened before the request is sent, so repeated
                // taps cannot send a second confirm while one is pending. A rejected or failed
                // reply re-enables it.
                if (AssetUtils.canPressed()) {
                    confirmButtonLayout.isEnabled = false
                    confirmButtonLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            self,
                            R.color.light_purple
                        )
                    )
                    val request = ApiRequests.Endpoints._PostExchangeConfirm.request
                    // The confirm request takes the exchange code and the app-wide member id.
                    request.setParams(
                        arrayOf(
                            exchangeCode,
                            PickupApp.memberId
                        )
                    )
                    ApiRequests.send(request, this)
                }
            }
        }
    }
}
