/*
 * Callback an add-on widget calls when one add-on item is clicked.
 */
package com.valvilio.shopping.productdetail.addon.widget

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse

interface AddOnItemListener {
    fun onAddOnItemClick(clickBehavior: Int, addOnItem: AddOnBulkGetResponse.ShopAddonItem.AddonItem)
}
