/*
 * Displays a full-screen dialog that lists a shop's credit card issuer banks by abbreviation in a
 * two-column grid. Callers go through show, which builds the fragment with newInstance, storing
 * the bank array in its arguments. show also removes any dialog already attached under the same
 * tag and records a page view and a tracking event. onCreateView reads the array back, keeps only
 * non-empty abbreviations, hands them to CreditCardInstallmentBankAdapter and dismisses the dialog
 * when imageView is tapped.
 */
package com.valvilio.shopping.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.tracking.rat.ProductDetailTrackEvent
import com.valvilio.shopping.common.tracking.rat.buildShopParams
import com.valvilio.shopping.common.tracking.rat.getItemParams
import com.valvilio.shopping.databinding.DialogFullScreenCreditCardInstallmentBinding
import com.valvilio.shopping.search.GridSpacingItemDecoration

import jp.co.valvilio.api.globalmall.model.GMShopIssuerBanks
import jp.co.valvilio.api.globalmall.model.ShopItem

class FullScreenCreditCardInstallmentDialog : DialogFragment() {

    private lateinit var binding: DialogFullScreenCreditCardInstallmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Theme_NoTitleBar makes the dialog fill the screen; this call runs after the one in show,
        // so its theme is the one that applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_full_screen_credit_card_installment,
                container,
                false
        )

        val applicationBanks = resources.getString(R.string.applicable_bank)
        // Stays empty when the fragment has no arguments, which leaves the grid without an
        // adapter.
        var installmentBanks = arrayOf<GMShopIssuerBanks>()

        arguments?.let {
            installmentBanks = it.getParcelableArray(KEY_ISSUER_BANKS) as Array<GMShopIssuerBanks>
        }

        //application bank texts
        binding.title.text = applicationBanks

        //set up installment bank text display
        val creditCardInstallmentBanksDisplay = mutableListOf<String>()
        // Banks with an empty abbreviation are dropped; for example, abbreviations "A", "" and "B"
        // give two grid cells.
        installmentBanks.forEach { i ->
            if (i.abbreviation.isNotEmpty()) {
                creditCardInstallmentBanksDisplay.add(i.abbreviation)
            }
        }

        //recyclerview setup
        if (creditCardInstallmentBanksDisplay.isNotEmpty()) {

            val linkedAdapter = CreditCardInstallmentBankAdapter(creditCardInstallmentBanksDisplay)
            binding.gridCreditCardInstallments.adapter = linkedAdapter
            binding.gridCreditCardInstallments.layoutManager = GridLayoutManager(context, 2)

            // Matches the span count given to GridLayoutManager above.
            val spanCount = 2
            val spacing = 0

            binding.gridCreditCardInstallments.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, 0))
        }

        binding.imageView.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        val KEY_ISSUER_BANKS = "key_issuer_banks"

        @JvmStatic
        val issuerBanksKey: String
            get() = KEY_ISSUER_BANKS

        @JvmStatic
        val FRAGMENT_TAG = "overlay_full_screen_credit_card_installment_dialog"

        @JvmStatic
        val fragmentTag: String
            get() = FRAGMENT_TAG

        @JvmStatic
        fun newInstance(issuerBanks: Array<GMShopIssuerBanks>): FullScreenCreditCardInstallmentDialog {

            val f = FullScreenCreditCardInstallmentDialog()

            val args = Bundle()
            // Stored under the same key that onCreateView reads, since issuerBanksKey returns
            // KEY_ISSUER_BANKS.
            args.putParcelableArray(FullScreenCreditCardInstallmentDialog.issuerBanksKey, issuerBanks)
            f.arguments = args

            return f
        }

        @JvmStatic
        fun show(context: FragmentActivity, issuerBanks: Array<GMShopIssuerBanks>, shopUrl: String, item: ShopItem?) {

            // Removing any dialog already added under fragmentTag, in the same transaction as the
            // add, keeps a repeated call to show from stacking a second copy.
            val ft = context.supportFragmentManager.beginTransaction()

            // Remove existing preset dialog
            val prevPreset = context.supportFragmentManager.findFragmentByTag(fragmentTag)
            if (prevPreset != null) {
                ft.remove(prevPreset)
            }

            // Show new preset fragment
            val presetFragment = newInstance(issuerBanks)
            presetFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            ft.add(presetFragment, fragmentTag)
            // Unlike commit, this does not throw if the activity has already saved its state, but
            // the transaction may then be lost when that state is restored.
            ft.commitAllowingStateLoss()

            //show tracking
            App.get().tracker.trackPageView("Shop:full-screen credit card installment bank",shopUrl,item)

            // The page view above and this event are both sent on every call to show; a null item
            // passes a null shopId.
            RATService.trackEvent(ProductDetailTrackEvent.ProductDetailFullScreenCreditCardInstallmentBank, buildShopParams(shopUrl,item?.shopId,getItemParams(item)))

        }
    }
}
