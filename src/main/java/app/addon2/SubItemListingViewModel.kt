package app.addon2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.shopping.productdetail.addon.SnackBarType
import shop.item.MainAddOnItem
import shop.item.SelectedItemVariant

/**
 * The service defaults to a new instance; passing one in replaces it.
 */
class SubItemListingViewModel(private val addOnService: AddOnRemoteSource = AddOnRemoteSource()):
    ViewModel() {

    private val _count = MutableLiveData<Int>()
    private val _unit = MutableLiveData<String>()
    private val _items = MutableLiveData<List<AddOnBulkGetResponse.ShopAddonItem.AddonItem>>()

    var shopId: String? = null
    var selectedItem: MainAddOnItem? = null
    val mainItem: MainAddOnItem? get() = selectedItem
    val hasVariantState = MutableLiveData<Boolean>()
    val addOnBulkResponse = MutableLiveData<AddOnBulkGetResponse>()
    val bulkResponse: LiveData<AddOnBulkGetResponse> = addOnBulkResponse
    val variantChanged = MutableLiveData<ActionModel.ShopLoadState>()

    /**
     * With no selected item the variant is dropped, but the variant state still becomes true.
     */
    fun updateSelectedVariant(variant: SelectedItemVariant) {
        selectedItem?.selectedVariantData = variant
        hasVariantState.value = true
    }

    // Counts a sub item the add-on listing put in the cart.
    fun addSubItem() {
        _count.value = (_count.value ?: 0) + 1
    }

    // Called after the main item was added; sub items counted before make it both.
    fun buildSnackBar(): SnackBarType =
        if ((_count.value ?: 0) > 0) SnackBarType.BothItemAdded else SnackBarType.OnlyMainItemAdded
}
