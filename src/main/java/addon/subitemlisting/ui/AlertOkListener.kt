package addon.subitemlisting.ui

import android.content.DialogInterface

/**
 * OK on the listing's alert dialogs: the listing cannot go on, so its screen closes.
 */
class AlertOkListener(private val fragment: AddOnSubItemListingFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.activity?.finish()
    }
}
