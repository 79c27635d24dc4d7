/*
 * Holds a list item's binding so its views can be reached; the binding's root becomes itemView.
 */
package app.productdetail.ui

import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.databinding.DialogInternationalShippingListItemBinding

class CountryViewHolder(val binding: DialogInternationalShippingListItemBinding) : RecyclerView.ViewHolder(binding.root)
