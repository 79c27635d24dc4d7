/*
 * Opens a continuous camera barcode scanner and, at the same time, asks the server for an exchange
 * code that covers the pickup items passed in the intent. onCreate turns those items into two JSON
 * arrays and sends the request. onApiSuccess stores the returned code, updates the clock offset
 * and starts a ScanCountDownTimer from the remaining seconds. barcodeResult returns the first
 * decoded barcode to the caller with RESULT_OK. CaptureManager must receive every lifecycle call,
 * and result codes 67890 and 12345 from a child screen are passed up to the caller.
 */
package tw.com.valvilio.rakuemon.scanning

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.Menu
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import api.ApiRequestHandler
import api.ApiRequests
import base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import scan.ScanCountDownTimer
import scan.ScanHelpMenuListener
import tw.com.valvilio.rakuemon.PickupApp
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.TimeUtils
import tw.com.valvilio.rakuemon.databinding.ActivityScanningBinding
import tw.com.valvilio.rakuemon.model.ExchangeCodeResponse
import tw.com.valvilio.rakuemon.model.ExchangeCodeResult
import tw.com.valvilio.rakuemon.service.model.GiftListBean
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentListBean
import tw.com.valvilio.rakuemon.service.model.PickupItems
import tw.com.valvilio.rakuemon.utility.AssetUtils
import tw.com.valvilio.rakuemon.utility.IntentKeys

class ScanningActivity : BaseActivity(), ApiRequestHandler.ApiCallback, BarcodeCallback {
    lateinit var binding: ActivityScanningBinding
    lateinit var titleView: TextView
    lateinit var toolbar: Toolbar
    lateinit var barcodeView: DecoratedBarcodeView
    lateinit var countDownView: TextView

    /**
     * Created in onCreate. onResume, onPause, onDestroy and onSaveInstanceState all forward to it,
     * so it must exist before any of them runs.
     */
    lateinit var captureManager: CaptureManager

    /**
     * Filled from the intent extras, and left at the empty default when there are none.
     * barcodeResult casts it to ArrayList, and that cast holds for the list that
     * getParcelableArrayList returns.
     */
    var pickupItems: List<PickupItems>? = emptyList()
    var exchangeCode: String? = ""
    var countDownTimer: CountDownTimer? = null//倒數計時
    var memberId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scanning)
        setContentView(binding.root)
        titleView = binding.toolbarTitle
        toolbar = binding.toolbar
        barcodeView = binding.barcodeScanner
        countDownView = binding.countDownTimerText

        intent.extras?.let {
            pickupItems = it.getParcelableArrayList(IntentKeys.pickupItemsKey)
        }

        setupToolbar(getString(R.string.camera), toolbar, titleView, true)
        // Continuous decoding keeps the camera reading until the first result reaches barcodeResult(), which
        // finishes the activity.
        barcodeView.decodeContinuous(this)
        captureManager = CaptureManager(this, barcodeView)
        captureManager.initializeFromIntent(intent, savedInstanceState)

        // The loop needs a non-null list. If pickupItems is null, list!! throws and the catch ends
        // onCreate without sending a request, so exchangeCode stays empty and no countdown starts.
        val list = pickupItems
        try {
            val orderList = ArrayList<ExchangeCodeResponse>()
            val presentList = ArrayList<Int>()
            // Order items become ExchangeCodeResponse entries carrying orderItemId and
            // exSatisticalQuantity. Gifts contribute only their giftId, and any other PickupItems
            // type is skipped. Example: one order item and gifts 3 and 7 give an order array with
            // one object and the present array [3,7].
            for (i in list!!.indices) {
                if (list[i] is ItemAndPresentListBean) {
                    val scanningOrderBean = ExchangeCodeResponse()
                    scanningOrderBean.itemId = (list[i] as ItemAndPresentListBean).orderItemId
                    scanningOrderBean.quantity =
                        (list[i] as ItemAndPresentListBean).exSatisticalQuantity
                    orderList.add(scanningOrderBean)
                } else if (list[i] is GiftListBean) {
                    presentList.add((list[i] as GiftListBean).giftId)
                }
            }
            val jsonOrder = Gson().toJson(orderList)
            val jsonPresent = Gson().toJson(presentList)
            //兌換碼產生作業
            val request =
                ApiRequests.Endpoints._PostGenExchangeCode.request
            // The parameters go in this order: order JSON, the app-wide member id, then present
            // JSON.
            request.setParams(arrayOf(jsonOrder, PickupApp.memberId, jsonPresent))
            ApiRequests.send(
                request,
                this
            )
        } catch (e: NullPointerException) {
            e.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        captureManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        captureManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 停止掃描管理器的計時與待處理訊息
        captureManager.onDestroy()
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager.onSaveInstanceState(outState)
    }

    /**
     * The scanner view gets each key first. When it returns true, the || short-circuit skips the
     * default key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return (barcodeView.onKeyDown(
            keyCode,
            event
        )
                || super.onKeyDown(keyCode, event))
    }

    override fun possibleResultPoints(barcodes: List<ResultPoint>) {
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(
            R.menu.scanning_help_menu,
            menu
        )
        val scanningHelpItem = menu.findItem(R.id.scanningHelpMenu)
        scanningHelpItem.setOnMenuItemClickListener(
            ScanHelpMenuListener(
                this
            )
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * request[0] holds the endpoint path that picks the parser, and response[0] holds the raw JSON
     * body, with null reported as a connection error. Only the genExchangeCode reply is handled;
     * replies for any other path are ignored.
     */
    override fun onApiSuccess(request: ArrayList<*>, response: List<*>) {
        when {
            response[0] == null -> {
                AssetUtils.getSnackbar(barcodeView, resources.getString(R.string.connect_server_error), Snackbar.LENGTH_LONG)
            }
            else -> {
                val gson = Gson()
                when {
                    (request[0] as String).equals("api/shopper/exchange/genExchangeCode") -> {
                        val exchangeCodeResult =
                            gson.fromJson(response[0] as String, ExchangeCodeResult::class.java)
                        //以伺服器回應時間校正本地與伺服器的時間差
                        val responseTime = exchangeCodeResult.responseTime!!
                        val localTimeAtReceiveRequestInMs = AssetUtils.getDataTimeNow().time
                        val serverTimeAtReceiveResponseInMs = AssetUtils.getDataTime(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            responseTime
                        )
                        // Example: a local time of 12:00:05.000 on receipt and a responseTime of
                        // 12:00:03.000 give an offset of 2000 ms, so the device runs ahead.
                        // responseTime!! throws if the field is missing, and a time that fails to
                        // parse leaves the previous offset in place.
                        if (serverTimeAtReceiveResponseInMs != null) TimeUtils.timeOffsetValue =
                            localTimeAtReceiveRequestInMs - serverTimeAtReceiveResponseInMs.time

                        if (exchangeCodeResult.isSuccess) {
                            exchangeCode = exchangeCodeResult.data.exchangeCode
                            // The Long multiplier converts seconds to milliseconds as a Long, so
                            // 180 s becomes 180000 ms.
                            val countdownMillis: Long = exchangeCodeResult.data.remainingSecond * 1000L
                            // A later reply replaces any running countdown, so only one timer
                            // ticks at a time, and the shown text is cleared before the new timer
                            // starts.
                            if (countDownTimer != null) {
                                countDownTimer?.cancel()
                                countDownTimer = null
                                countDownView.text = ""
                            }
                            countDownTimer = ScanCountDownTimer(this, countdownMillis).start()
                        } else {
                            // An error of type PARAMETER with code 200 is shown as the local
                            // invalid-code message, and any other error keeps the server's
                            // message. The activity then finishes without calling setResult.
                            var message = exchangeCodeResult.error.message
                            if (exchangeCodeResult.error.typeName.equals("PARAMETER") &&
                                exchangeCodeResult.error.code == 200
                            ) {
                                message = resources.getString(R.string.the_current_code_is_invalid)
                            }
                            AssetUtils.getSnackbar(barcodeView, message, Snackbar.LENGTH_LONG)
                            finish()
                        }
                    }
                }
            }
        }

    }

    override fun onApiFailure(request: ArrayList<*>, response: List<*>) {
    }

    /**
     * The continuous decode calls this for each decoded barcode, and finishing here ends the scan.
     * The caller gets the items under pickupItemsKey, the code under EXCHANGE_CODE and the scanned
     * text under resultBarCode. ScanningExChangeDetailActivity reads the same keys.
     */
    override fun barcodeResult(scanResult: BarcodeResult) {
        val resultIntent = Intent()
        resultIntent.putParcelableArrayListExtra(IntentKeys.pickupItemsKey, pickupItems as ArrayList<PickupItems>?)
        resultIntent.putExtra("EXCHANGE_CODE", exchangeCode)
        // Under the countdown key this puts memberId, the time left that ScanCountDownTimer keeps.
        resultIntent.putExtra(IntentKeys.countdownMillisKey, memberId)
        resultIntent.putExtra("resultBarCode", scanResult.text)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()

    }

    companion object {
        const val defaultResult = 0
    }

    /**
     * Result codes 67890 and 12345 from a child close this screen and pass the same code to its
     * caller. 67890 also cancels the countdown here; for 12345, onDestroy cancels it. Any other
     * result code leaves the scanner open.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            67890 -> {
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                    countDownTimer = null
                }
                setResult(67890)
                finish()
            }
            12345 -> {
                setResult(12345)
                finish()
            }
        }
    }
}
