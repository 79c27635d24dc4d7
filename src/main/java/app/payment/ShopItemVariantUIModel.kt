/*
 * Describes one variant of a shop item: its SKU, default price, variant values, quantity, current
 * selection and sold-out flag. It is flattened into an Android parcel by hand. Each nullable
 * parcelable field is written as a 0/1 presence marker followed by the object's own data.
 * createFromParcel reads the same marker to decide whether to call the nested CREATOR, so its read
 * order must mirror writeToParcel exactly.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.shopping.productdetail.Quantity
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import shop.item.SelectedItemVariant

data class ShopItemVariantUIModel(
    val sku: String?,
    val defaultPricing: PriceUIModel?,
    val variantValues: List<String>?,
    val quantity: Quantity?,
    val selectedItemVariant: SelectedItemVariant?,
    val variantPair: Pair<VariantValues, VariantsData>,
    val isSoldOut: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sku)
        // A marker of 0 means null and nothing follows. A marker of 1 means the nested
        // PriceUIModel's five strings come next.
        if (defaultPricing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            defaultPricing.writeToParcel(dest, flags)
        }
        // A null list is encoded by the parcel itself, and createStringArrayList then returns
        // null.
        dest.writeStringList(variantValues)
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            quantity.writeToParcel(dest, flags)
        }
        if (selectedItemVariant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedItemVariant.writeToParcel(dest, flags)
        }
        // This uses Java serialization, so both elements of the pair must be serializable at
        // runtime.
        dest.writeSerializable(variantPair)
        dest.writeInt(if(isSoldOut) 1 else 0)
    }

    companion object CREATOR :
        android.os.Parcelable.Creator<ShopItemVariantUIModel> {

        override fun createFromParcel(source: Parcel): ShopItemVariantUIModel = ShopItemVariantUIModel(
            source.readString(),
            if (source.readInt() == 0) null else PriceUIModel.CREATOR.createFromParcel(source),
            source.createStringArrayList(),
            if (source.readInt() == 0) null else Quantity.CREATOR.createFromParcel(
                source
            ),
            if (source.readInt() == 0) null else SelectedItemVariant.CREATOR.createFromParcel(source),
            source.readSerializable() as Pair<VariantValues, VariantsData>,
            source.readInt() != 0
        )

        override fun newArray(size: Int): Array<ShopItemVariantUIModel?> = arrayOfNulls(size)

    }
}
