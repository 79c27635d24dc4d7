/*
 * Shows a list of bank name strings in a RecyclerView, one row per string, each row inflated from
 * list_item_row. onCreateViewHolder always builds a CreditCardInstallmentBankViewHolder, and
 * onBindViewHolder passes the string at the bound position to its showBankName, which writes it
 * into the row's text view.
 */
package com.valvilio.shopping.productdetail

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.ListItemRowBinding

class CreditCardInstallmentBankAdapter internal constructor(private val mInstallmentBankList: List<String>) :RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = this.mInstallmentBankList.size

    /**
     * Binding is skipped for a holder of any other type; onCreateViewHolder returns only this
     * type, so every row gets bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CreditCardInstallmentBankViewHolder) {
            val bankName: String = mInstallmentBankList[position]
            holder.showBankName(bankName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_row, parent, false)
        return CreditCardInstallmentBankViewHolder(parent.context, view)
    }

    class CreditCardInstallmentBankViewHolder internal constructor(val context: Context, itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        /**
         * Bound once per inflated row and reused each time the holder is rebound to a new
         * position.
         */
        private var binding: ListItemRowBinding? = ListItemRowBinding.bind(itemView)

        internal fun showBankName(bankName: String) {
            binding?.apply {
                val bankName = if(TextUtils.isEmpty(bankName)){
                    ""
                }else{
                    bankName
                }
                listItemRow.text = bankName
            }
        }

    }
}
