/*
 * Lets the user type a branch code by hand and bind it to an exchange code, then opens
 * ScanningExChangeDetailActivity for that branch. onCreate reads the exchange code, the pickup
 * items and a countdown value from the extras and starts a NotSearchCountDownTimer. The text
 * watcher enables the confirm button only while the field holds text. The bind reply arrives in
 * onApiSuccess: success forwards the branch names and the received data to the detail screen, and
 * failure marks the input with an error. Result codes 67890 and 12345 from the detail screen
 * cancel the countdown and are passed to this screen's caller.
 */
package tw.com.valvilio.rakuemon.scanning

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import api.ApiRequestHandler
import base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import scan.ClearTextListener
import scan.ConfirmClickListener
import scan.NotSearchCountDownTimer
import scan.NotSearchHelpMenuListener
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.TimeUtils
import tw.com.valvilio.rakuemon.databinding.ActivityScanningNoSearchBinding
import tw.com.valvilio.rakuemon.model.BindBranchToExchangeCodeResult
import tw.com.valvilio.rakuemon.service.model.PickupItems
import tw.com.valvilio.rakuemon.utility.AssetUtils
import tw.com.valvilio.rakuemon.utility.ClearableEditText
import tw.com.valvilio.rakuemon.utility.IntentKeys

class ScanningNotSearchActivity : BaseActivity(), ApiRequestHandler.ApiCallback {
    lateinit var titleView: TextView
    lateinit var toolbar: Toolbar
    lateinit var searchInput: ClearableEditText
    lateinit var searchInputLayout: TextInputLayout
    lateinit var descriptionView: TextView
    lateinit var errorView: TextView
    lateinit var confirmButton: Button
    lateinit var coordinatorLayout: CoordinatorLayout

    var exchangeCode: String? = null
    var pickupItems: List<PickupItems>? = emptyList()

    /**
     * Holds the long read under countdownMillisKey. Here it is the timer length, and it is passed
     * on under the same key.
     */
    var memberId: Long = 0

    /**
     * Created in onCreate. onApiSuccess closes it before handling any reply.
     */
    lateinit var progressDialog: ProgressDialog
    var countDownTimer: CountDownTimer? = null//倒數計時
    lateinit var self: ScanningNotSearchActivity
    /**
     * request[0] is the endpoint path and response[0] is the raw JSON body. Only the
     * bindBranchToExchangeCode reply is handled, and a null body shows the connection error.
     */
    override fun onApiSuccess(request: ArrayList<*>, response: List<*>) {
        AssetUtils.closeProgressDialogOrSwipeRefresh(progressDialog, null);
        when {
            response[0] == null -> {
                AssetUtils.getSnackbar(coordinatorLayout, resources.getString(R.string.connect_server_error),Snackbar.LENGTH_LONG)
            }
            else -> {
                val gson = Gson()
                when {
                    (request[0] as String).equals("api/shopper/exchange/bindBranchToExchangeCode") -> {
                        //取得條碼資訊
                        val bindBranchToExchangeCodeResult =
                            gson.fromJson(response[0] as String, BindBranchToExchangeCodeResult::class.java)

                        //以伺服器回應時間校正本地與伺服器的時間差
                        val responseTime = bindBranchToExchangeCodeResult.responseTime!!
                        val localTimeAtReceiveRequestInMs = AssetUtils.getDataTimeNow().time
                        val serverTimeAtReceiveResponseInMs = AssetUtils.getDataTime(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            responseTime
                        )
                        // The offset is local receipt time minus the parsed server time, as in the
                        // other scanning screens. responseTime!! throws if the field is missing,
                        // and a failed parse keeps the previous offset.
                        if (serverTimeAtReceiveResponseInMs != null) TimeUtils.timeOffsetValue = localTimeAtReceiveRequestInMs - serverTimeAtReceiveResponseInMs.time

                        if (bindBranchToExchangeCodeResult.isSuccess) {
                            // Passing STORE_NAME and BRANCH_NAME makes the detail screen show them
                            // directly instead of sending its own bind request. The exchange code,
                            // the items and the countdown value travel under the keys that screen
                            // reads.
                            val intent = Intent(
                                this,
                                ScanningExChangeDetailActivity::class.java
                            )
                            val bundle = Bundle()
                            bundle.putString(
                                "STORE_NAME",
                                bindBranchToExchangeCodeResult.data.shopName
                            )
                            bundle.putString(
                                "BRANCH_NAME",
                                bindBranchToExchangeCodeResult.data.branchName
                            )
                            bundle.putParcelableArrayList(
                                IntentKeys.pickupItemsKey,
                                pickupItems as ArrayList<PickupItems>?
                            )
                            bundle.putString("EXCHANGE_CODE", exchangeCode)
                            bundle.putLong(
                                IntentKeys.countdownMillisKey,
                                memberId
                            )
                            intent.putExtras(bundle)
                            // Started for a result, so a 67890 or 12345 from the detail screen
                            // comes back to onActivityResult.
                            startActivityForResult(
                                intent,
                                5567
                            )
                        } else {
                            // A rejected code re-enables input and confirm so the user can correct
                            // it. The error text and the hint both take the error style.
                            searchInput.setFocusable(true)
                            confirmButton.setEnabled(true)
                            searchInputLayout.setError(resources.getString(R.string.branch_code_error))
                            searchInputLayout.setHintTextAppearance(R.style.error_appearance)
                            searchInputLayout.setErrorTextAppearance(R.style.error_appearance)
                        }
                    }
                }
            }
        }
    }


    /**
     * Every failure shows the connection error, whatever the request or the response.
     */
    override fun onApiFailure(request: ArrayList<*>, response: List<*>) {
        AssetUtils.getSnackbar(coordinatorLayout, resources.getString(R.string.connect_server_error), Snackbar.LENGTH_LONG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ActivityScanningNoSearchBinding>(this, R.layout.activity_scanning_no_search)
        titleView = binding.titleView
        toolbar = binding.toolbar
        searchInput = binding.searchInput
        searchInputLayout = binding.searchInputLayout
        descriptionView = binding.descriptionView
        errorView = binding.errorView
        confirmButton = binding.confirmButton
        // Confirm clicks go to ConfirmClickListener, which is given this activity.
        confirmButton.setOnClickListener(ConfirmClickListener(this))
        coordinatorLayout = binding.coordinatorLayout
        self = this
        progressDialog = AssetUtils.getProgressDialog(this)
        setupToolbar(getString(R.string.enter_the_store_number), toolbar, titleView, true)

        //接收資料
        val extras = intent.extras
        // Without extras, no timer starts and the code and items keep their defaults.
        if (extras != null) {
            exchangeCode = extras.getString(IntentKeys.exchangeCodeKey)
            pickupItems = extras.getParcelableArrayList(
                IntentKeys.pickupItemsKey
            )
            memberId = extras.getLong(IntentKeys.countdownMillisKey)
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer = null
            }
            // The timer length is the long read under countdownMillisKey and stored in memberId.
            countDownTimer = NotSearchCountDownTimer(this, memberId).start()
        }
        descriptionView.setText(R.string.enter_the_branch_code)
        searchInputLayout.isHintEnabled = false
        searchInput.addTextChangedListener(searchTextWatcher)
        searchInput.setClearTextListener(ClearTextListener(this))
    }

    /**
     * Keeps the confirm button in step with the field: any text enables it with the active color,
     * and an empty field disables it with the light color, so deleting the last character disables
     * it. The length is read from the sequence stored in beforeTextChanged.
     */
    val searchTextWatcher: TextWatcher = object : TextWatcher {
        private var text: CharSequence? = null
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            text = charSequence
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            if (text!!.length > 0) {
                confirmButton.isEnabled = true
                confirmButton.setBackgroundColor(ContextCompat.getColor(self, R.color.purple))
            } else if (text!!.length == 0) {
                confirmButton.isEnabled = false
                confirmButton.setBackgroundColor(ContextCompat.getColor(self, R.color.light_purple))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.not_search_help_menu, menu)
        val helpItem = menu.findItem(R.id.scanningHelpMenu)
        helpItem.setOnMenuItemClickListener(NotSearchHelpMenuListener(this))
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Cancels the countdown whichever way the screen is closed.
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

    /**
     * Both 67890 and 12345 cancel the countdown, pass the same code to the caller and finish, so a
     * result from the detail screen closes this screen too. The request code is not checked, and
     * any other result leaves the screen open.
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
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                    countDownTimer = null
                }
                setResult(12345)
                finish()
            }
        }
    }

    companion object {
        const val defaultResult = 0
    }
}
