package app.addon2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse

/**
 * The service defaults to a new instance; passing one in replaces it.
 */
class SubItemListingViewModel(private val addOnService: AddOnRemoteSource = AddOnRemoteSource()):
    ViewModel() {

    private val _count = MutableLiveData<Int>()
    private val _unit = MutableLiveData<String>()
    private val _items = MutableLiveData<List<AddOnBulkGetResponse.ShopAddonItem.AddonItem>>()
}
