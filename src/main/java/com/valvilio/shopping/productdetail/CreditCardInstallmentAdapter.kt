/*
 * Feeds a RecyclerView table of credit-card installment plans, where row 0 is a column-title
 * header and each later row shows one ShopInstallmentBank. getItemViewType picks the header or
 * item type from the position, onCreateViewHolder builds the matching holder from the same row
 * layout, and onBindViewHolder dispatches on the holder's class. Item rows show term, rate and
 * minimum payment. When a plan lists issuer banks, tapping the row's icon opens an
 * IssuerBankListFragment dialog whose arguments carry the bank list, shop data and a tracking
 * event.
 */
package com.valvilio.shopping.productdetail

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import com.valvilio.shopping.common.DisplayUtils
import com.valvilio.shopping.common.ui.DialogShowHelper
import com.valvilio.shopping.common.ui.IssuerBankListFragment
import com.valvilio.shopping.databinding.ProductInstallmentRowBinding
import currency.CurrencyConfig
import shop.ShopInstallmentBank
import shop.ShopItem2
import tracking.AnalyticsEvent
import tracking.AnalyticsEventBuilder

class CreditCardInstallmentAdapter(
    objects: List<ShopInstallmentBank>,
    private val shopUrl: String,
    private val shopItem: ShopItem2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The plans are copied into the adapter's own list, so later changes to the caller's list do
     * not change the rows.
     */
    private val items: MutableList<ShopInstallmentBank> = ArrayList<ShopInstallmentBank>(0).apply {
        addAll(objects)
    }

    /**
     * Adapter positions are one ahead of list indexes because of the header: position 1 reads
     * items[0], position 3 reads items[2], and position 0 returns null.
     */
    fun getItem(position: Int): ShopInstallmentBank? {
        return if (!isHeader(position)) {
            items[position - 1]
        } else {
            null
        }
    }

    // The first row holds the column titles
    fun isHeader(position: Int): Boolean = position == 0

    /**
     * The extra row is the header, so an empty plan list still shows one row of column titles.
     */
    override fun getItemCount(): Int {
        return items.size + 1
    }

    /**
     * The returned numbers must match VIEW_HEADER and VIEW_ITEM, since onCreateViewHolder switches
     * on those constants and throws on any other value.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isHeader(position)) {
            2
        } else {
            0
        }
    }

    /**
     * The header holder takes no data; an item holder is bound only when getItem finds a plan for
     * the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CreditCardInstallmentHeaderViewHolder) {
            holder.bindHeader()
        } else if (holder is CreditCardInstallmentItemListingViewHolder) {
            getItem(position)?.let { item ->
                holder.bind(item, shopUrl, shopItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_HEADER -> {
                // Both row kinds inflate product_installment_row; only the binding code makes the
                // header look different.
                CreditCardInstallmentHeaderViewHolder(
                    context = parent.context,
                    itemView = LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.product_installment_row,
                            parent,
                            false
                        )
                )
            }

            VIEW_ITEM -> {
                CreditCardInstallmentItemListingViewHolder(
                    context = parent.context,
                    itemView = LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.product_installment_row,
                            parent,
                            false
                        )
                )
            }

            else -> throw IllegalArgumentException("Invalid item type")
        }
    }

    class CreditCardInstallmentHeaderViewHolder(
        val context: Context,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        var binding: ProductInstallmentRowBinding? =
            ProductInstallmentRowBinding.bind(itemView)

        /**
         * Puts the four column titles into the row, gives each cell a bottom border and hides the
         * icon, which only item rows use.
         */
        fun bindHeader() {
            binding?.apply {
                termText.text = context.resources.getString(R.string.breakdown_term)
                termRow.background = ContextCompat.getDrawable(context, R.drawable.bottom_border)
                rateText.text = context.resources.getString(R.string.breakdown_rate)
                rateRow.background = ContextCompat.getDrawable(context, R.drawable.bottom_border)
                priceText.text = context.resources.getString(R.string.price)
                priceRow.background = ContextCompat.getDrawable(context, R.drawable.bottom_border)
                amountText.text = context.resources.getString(R.string.breakdown_payments)
                amountRow.background = ContextCompat.getDrawable(context, R.drawable.bottom_border)
                iconImage.visibility = View.GONE
            }
        }
    }

    companion object {
        const val VIEW_ITEM: Int = 0
        const val VIEW_HEADER: Int = 2
    }

    class CreditCardInstallmentItemListingViewHolder(
        val context: Context,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        var binding: ProductInstallmentRowBinding? =
            ProductInstallmentRowBinding.bind(itemView)

        @SuppressLint("StringFormatInvalid")
        fun bind(
            shopInstallmentBank: ShopInstallmentBank,
            shopUrl: String,
            shopItem: ShopItem2
        ) {
            // A recycled row may still hold another plan's texts and click listener, so everything
            // is reset before the new values are filled in.
            binding?.apply {
                // Clears values a recycled view held before; rows without an interest rate stay blank.
                termText.text = ""
                rateText.text = ""
                amountText.text = ""
                priceText.text = ""
                iconImage.setOnClickListener(null)
                // Term, rate, amount and the issuer-bank cell are only filled when the plan has an
                // interest rate; otherwise the row stays blank.
                shopInstallmentBank.interestRate?.let {
                    termText.text =
                        context.resources.getString(
                            R.string.breakdown_term_payments,
                            shopInstallmentBank.term
                        )
                    // The rate number is followed by the breakdown_not_used_percentage string.
                    rateText.text =
                        "${shopInstallmentBank.interestRate}${context.resources.getString(R.string.breakdown_not_used_percentage)}"

                    // A null minimum payment becomes an empty string rather than a number.
                    val amount = shopInstallmentBank.minPaymentAmount?.toInt()?.toString() ?: ""
                    // The same amount is passed as both ends of the range, so a single value is
                    // formatted.
                    amountText.text = DisplayUtils.formatRange(
                        context.resources,
                        CurrencyConfig.getCurrency(),
                        amount,
                        amount,
                        1
                    ).toString()

                    // A null or empty bank list leaves the price cell blank and the icon without a
                    // click handler.
                    shopInstallmentBank.issuerBanks?.let { issuerBanks ->
                        if (issuerBanks.isNotEmpty()) {
                            priceText.text = context.resources.getString(
                                R.string.breakdown_issuer_banks,
                                issuerBanks.size
                            )

                            iconImage.setOnClickListener {
                                showIssuerBanks(
                                    shopInstallmentBank,
                                    this@CreditCardInstallmentItemListingViewHolder,
                                    shopUrl,
                                    shopItem,
                                    it
                                )
                            }
                        }
                    }
                }
                // Forces the data-binding changes to apply now instead of at the next frame, so
                // the row is measured with its new texts.
                executePendingBindings()
            }
        }

        companion object {
            /**
             * The forced non-null read relies on the listener being attached only when issuerBanks
             * was non-empty. Nothing is shown unless the holder's context is a FragmentActivity.
             */
            private fun showIssuerBanks(
                shopInstallmentBank: ShopInstallmentBank,
                holder: CreditCardInstallmentItemListingViewHolder,
                shopUrl: String,
                shopItem: ShopItem2,
                view: View
            ) {
                val listIssuerBanks = shopInstallmentBank.issuerBanks!!.toTypedArray()
                (holder.context as? FragmentActivity)?.let {
                    // The bundle uses the same key names that CountryListInfoFragment reads,
                    // including the tracking event under key_product_detail_track_event.
                    val fragment = IssuerBankListFragment().create(
                        IssuerBankListFragment.Type.BANK,
                        Bundle().apply {
                            putString("title", it.getString(R.string.price))
                            putString("contents", it.getString(R.string.bank_list_contents))
                            putString("shop_url", shopUrl)
                            putString("shop_id", shopItem.shopId)
                            putStringArrayList("rat_item_id", AnalyticsEventBuilder.getRatItemIds(shopItem))
                            putParcelableArray("key_issuer_banks", listIssuerBanks)
                            putSerializable(
                                "key_product_detail_track_event",
                                AnalyticsEvent.ProductDetailFullScreenCreditCardInstallmentBank
                            )
                        }
                    )
                    DialogShowHelper.showDialog(fragment, it.supportFragmentManager)
                }
            }
        }
    }
}
