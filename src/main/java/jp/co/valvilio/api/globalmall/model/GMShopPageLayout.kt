/*
 * Wraps the center column of a shop page design as GMShopPageWidget entries, answers widget
 * lookups over it, and can cross an Android Parcel. Its Parcel format is a presence flag, then the
 * count, then each widget in list order.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetResponse
import java.util.Locale

class GMShopPageLayout(
        @SerializedName("center")
        private val area: List<GMShopPageWidget>?
) : Parcelable {

    constructor(layout: PagedesignShopPageGetResponse.Layout) : this(
            layout.center?.map { GMShopPageWidget(it) })

    override fun describeContents() = 0

    /**
     * When several SHOP_CAROUSEL widgets exist the last one wins, and the result is null if there
     * is none or no list.
     */
    fun getShopCarouselBanner() = area?.findLast { it.type == "SHOP_CAROUSEL" }

    /**
     * Returns the first RETURN_POLICY widget that has contentMultiLang, translated for the
     * device's default locale. A matching widget without content is skipped and the scan goes on.
     */
    fun getShopReturnPolicy(): String? {
        area?.forEach { widget ->
            if (widget.type == "RETURN_POLICY") {
                widget.contentMultiLang?.let { return it.getTranslatedValue(Locale.getDefault()) }
            }
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (area == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(area.size)
            area.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GMShopPageLayout> {
        override fun createFromParcel(parcel: Parcel): GMShopPageLayout {
            val widgets = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<GMShopPageWidget>(size).also { list ->
                    for (i in 0 until size) {
                        list.add(GMShopPageWidget.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return GMShopPageLayout(area = widgets)
        }

        override fun newArray(size: Int): Array<GMShopPageLayout?> {
            return arrayOfNulls(size)
        }
    }
}
