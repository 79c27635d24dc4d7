/*
 * Holds the item data that the variant picker works with, shared by three Parcelable data classes:
 * main item, product detail and sub-item. Each subclass writes itself to a Parcel field by field,
 * and its CREATOR reads the same fields back in the same order. Nullable lists, maps, Ints and
 * Booleans are written with a leading 1/0 presence flag so that null survives the round trip. The
 * base class works out price ranges from the values of the variants map through the VariantsUtils
 * extension properties, unless a price has been set explicitly. Prices set explicitly are not
 * written to the parcel, so after unparceling they are computed from variants again.
 */
package com.valvilio.shopping.productdetail.variants.picker

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.addon.Duration
import com.valvilio.rakutenapi.model.addon.Image
import com.valvilio.rakutenapi.model.addon.Label
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.maxLowestPrice
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.maxOriginalPrice
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.maxPrice
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.minLowestPrice
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.minOriginalPrice
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.minPrice
import com.valvilio.shopping.productdetail.ui.model.ProductVariantType
import java.util.Date

/**
 * abstract class of data related to item used variants operation and display.
 * includes main item, subItem and product detail.
 *
 * @param images display image
 * @param itemId item ID
 * @param name item name
 * @param liveEndTime live sale end time
 * @param liveStartTime live sale start time
 * @param variantLabels variant name list ([color,size,...])
 * @param variants items variant info
 * @param productVariantType variant type
 */
abstract class AbstractItemInfo (
    open val images: List<Image>?,
    open val itemId: String?,
    open val name: String?,
    open val liveEndTime: Date?,
    open val liveStartTime: Date?,
    open val variantLabels: List<String>?,
    open val variants: Map<VariantValues, VariantsData>?,
    open val productVariantType: ProductVariantType = ProductVariantType.NO_VARIANT
): Parcelable {

    /**
     * Overrides for the price properties below, where null means the value is computed from
     * variants. The getters never assign these fields, so until a setter is called, every read
     * recomputes from the variants values. Data class equals and hashCode in the subclasses use
     * only their constructor parameters, so these overrides never affect equality.
     */
    private var cachedMinPriceHolder: Long? = null
    private var cachedMaxPriceHolder: Long? = null
    private var cachedMaxOriginalPriceHolder: Long? = null
    private var cachedMinOriginalPriceHolder: Long? = null
    private var cachedMinLowestPriceHolder: Long? = null
    private var cachedMaxLowestPriceHolder: Long? = null

    // A value set explicitly takes precedence over the one computed from the variants.
    var minPrice: Long?
        get() = cachedMinPriceHolder ?: variants?.values?.minPrice
        set(value) { cachedMinPriceHolder = value }
    /**
     * Each getter returns null when variants is null, because of the safe calls. Setting a
     * property back to null brings back the computed value.
     */
    var maxPrice: Long?
        get() = cachedMaxPriceHolder ?: variants?.values?.maxPrice
        set(value) { cachedMaxPriceHolder = value }
    var maxOriginalPrice: Long?
        get() = cachedMaxOriginalPriceHolder ?: variants?.values?.maxOriginalPrice
        set(value) { cachedMaxOriginalPriceHolder = value }
    var minOriginalPrice: Long?
        get() = cachedMinOriginalPriceHolder ?: variants?.values?.minOriginalPrice
        set(value) { cachedMinOriginalPriceHolder = value }
    var minLowestPrice: Long?
        get() = cachedMinLowestPriceHolder ?: variants?.values?.minLowestPrice
        set(value) { cachedMinLowestPriceHolder = value }
    var maxLowestPrice: Long?
        get() = cachedMaxLowestPriceHolder ?: variants?.values?.maxLowestPrice
        set(value) { cachedMaxLowestPriceHolder = value }

    /**
     * Does not pass productVariantType, so it is always NO_VARIANT, both when built directly and
     * after unparceling.
     */
    data class MainItemInfo(
        override val images: List<Image>?,
        override val itemId: String?,
        override val name: String?,
        override val liveEndTime: Date?,
        override val liveStartTime: Date?,
        override val variantLabels: List<String>?,
        override val variants: Map<VariantValues, VariantsData>?,
        val searchableStartTime: Date?,
        val searchableEndTime: Date?,
        val isHideInventory: Boolean?
    ) : AbstractItemInfo(images, itemId, name, liveEndTime, liveStartTime, variantLabels, variants), Parcelable {

        /**
         * Returning 0 marks that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order of writes here is the wire format. The CREATOR below reads in exactly this
         * order, so a field added, removed or moved in one place must be changed in the other in
         * the same way.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // Non-null images are written as flag 1, the size, then each element. For two
                // images that is 1, 2, img, img. A null list is just 0, and createFromParcel reads
                // it back as null rather than as an empty list.
                images?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { e -> writeParcelable(e, flags) }
                } ?: writeInt(0)
                writeString(itemId)
                writeString(name)
                writeSerializable(liveEndTime)
                writeSerializable(liveStartTime)
                // Parcel.writeStringList writes a -1 length for a null list, and
                // createStringArrayList turns that back into null, so no flag is needed here.
                writeStringList(variantLabels)
                // Keys and values are written with their own writeToParcel and not
                // writeParcelable, so no class name comes before them. The reader must call the
                // VariantValues and VariantsData CREATORs directly, alternating key then value.
                variants?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { entry ->
                        entry.key.writeToParcel(dest, flags)
                        entry.value.writeToParcel(dest, flags)
                    }
                } ?: writeInt(0)
                writeSerializable(searchableStartTime)
                writeSerializable(searchableEndTime)
                // Three-state encoding: null gives 0, true gives 1,1 and false gives 1,0.
                if (isHideInventory == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isHideInventory) 1 else 0)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MainItemInfo> = object : Parcelable.Creator<MainItemInfo> {
                override fun createFromParcel(parcel: Parcel): MainItemInfo {
                    return parcel.run {
                        // readParcelable is typed as nullable, so the list it builds is cast to
                        // List<Image>. Each slot reads one element in sequence, which consumes
                        // exactly the size elements that were written.
                        val images = if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            @Suppress("UNCHECKED_CAST")
                            (MutableList(size) { readParcelable<Image>(MainItemInfo::class.java.classLoader) } as List<Image>)
                        }
                        val itemId = readString()
                        val name = readString()
                        // writeSerializable(null) reads back as null, so the nullable cast also
                        // covers absent dates.
                        val endTime: Date? = readSerializable() as Date?
                        val startTime: Date? = readSerializable() as Date?
                        val labels = createStringArrayList()
                        val variants = if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            // LinkedHashMap keeps insertion order, so the rebuilt map iterates in
                            // the same order the entries were written.
                            LinkedHashMap<VariantValues, VariantsData>(size).apply {
                                repeat(size) {
                                    put(VariantValues.CREATOR.createFromParcel(parcel), VariantsData.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                        val searchableStartTime: Date? = readSerializable() as Date?
                        val searchableEndTime: Date? = readSerializable() as Date?
                        val isClear = if (readInt() != 0) readInt() != 0 else null

                        // productVariantType is not part of this class's parcel format, and the
                        // constructor default supplies NO_VARIANT.
                        MainItemInfo(images, itemId, name, endTime, startTime, labels, variants, searchableStartTime, searchableEndTime, isClear)
                    }
                }

                // Required by Parcelable.Creator for building typed arrays. The slots start out
                // null.
                override fun newArray(size: Int): Array<MainItemInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The only subclass that takes productVariantType and passes it on to the base class, so it
     * can hold a variant type other than NO_VARIANT.
     */
    data class ProductDetailInfo(
        override val images: List<Image>?,
        override val itemId: String?,
        override val name: String?,
        override val liveEndTime: Date?,
        override val liveStartTime: Date?,
        override val variantLabels: List<String>?,
        override val variants: Map<VariantValues, VariantsData>?,
        override val productVariantType: ProductVariantType,
        val searchableStartTime: Date?,
        val searchableEndTime: Date?,
        val isHideInventory: Boolean?,
        val merchantId: String?
    ) : AbstractItemInfo(images, itemId, name, liveEndTime, liveStartTime, variantLabels, variants, productVariantType), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                images?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { e -> writeParcelable(e, flags) }
                } ?: writeInt(0)
                writeString(itemId)
                writeString(name)
                writeSerializable(liveEndTime)
                writeSerializable(liveStartTime)
                writeStringList(variantLabels)
                variants?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { entry ->
                        entry.key.writeToParcel(dest, flags)
                        entry.value.writeToParcel(dest, flags)
                    }
                } ?: writeInt(0)
                // The enum is written by constant name. Renaming a ProductVariantType constant
                // makes previously written parcels fail to read.
                writeString(productVariantType.name)
                writeSerializable(searchableStartTime)
                writeSerializable(searchableEndTime)
                if (isHideInventory == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isHideInventory) 1 else 0)
                }
                // merchantId comes after isHideInventory, so it is the last field read in
                // createFromParcel.
                writeString(merchantId)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductDetailInfo> = object : Parcelable.Creator<ProductDetailInfo> {
                override fun createFromParcel(parcel: Parcel): ProductDetailInfo {
                    return parcel.run {
                        val images = if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            @Suppress("UNCHECKED_CAST")
                            (MutableList(size) { readParcelable<Image>(ProductDetailInfo::class.java.classLoader) } as List<Image>)
                        }
                        val itemId = readString()
                        val name = readString()
                        val endTime: Date? = readSerializable() as Date?
                        val startTime: Date? = readSerializable() as Date?
                        val labels = createStringArrayList()
                        val variants = if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            LinkedHashMap<VariantValues, VariantsData>(size).apply {
                                repeat(size) {
                                    put(VariantValues.CREATOR.createFromParcel(parcel), VariantsData.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                        // valueOf throws IllegalArgumentException for a name that matches no
                        // constant, and the !! throws if the string reads back as null. This field
                        // therefore must never be absent in the parcel.
                        val variantType = ProductVariantType.valueOf(readString()!!)
                        val searchableStartTime: Date? = readSerializable() as Date?
                        val searchableEndTime: Date? = readSerializable() as Date?
                        val isClear = if (readInt() != 0) readInt() != 0 else null
                        val merchantId = readString()
                        ProductDetailInfo(images, itemId, name, endTime, startTime, labels, variants, variantType, searchableStartTime, searchableEndTime, isClear, merchantId)
                    }
                }

                // Same array factory as in MainItemInfo.
                override fun newArray(size: Int): Array<ProductDetailInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Adds sub-item fields: a quantity cap, label IDs, Label objects and a Duration.
     * productVariantType stays at the default, NO_VARIANT.
     */
    data class SubItemInfo(
        override val images: List<Image>?,
        override val itemId: String?,
        override val name: String?,
        override val liveEndTime: Date?,
        override val liveStartTime: Date?,
        override val variantLabels: List<String>?,
        override val variants: Map<VariantValues, VariantsData>?,
        val maxSubItemQuantity: Int?,
        val labelIds: List<String>?,
        val labels: List<Label>?,
        val duration: Duration?
    ) : AbstractItemInfo(images, itemId, name, liveEndTime, liveStartTime, variantLabels, variants), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                images?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { e -> writeParcelable(e, flags) }
                } ?: writeInt(0)
                writeString(itemId)
                writeString(name)
                writeSerializable(liveEndTime)
                writeSerializable(liveStartTime)
                writeStringList(variantLabels)
                variants?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { entry ->
                        entry.key.writeToParcel(dest, flags)
                        entry.value.writeToParcel(dest, flags)
                    }
                } ?: writeInt(0)
                // Nullable Int uses the presence flag: 5 is written as 1,5 and null as a single 0.
                maxSubItemQuantity?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                writeStringList(labelIds)
                // Label objects are encoded the same way as images: flag, size, then each element
                // with writeParcelable.
                labels?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { e -> writeParcelable(e, flags) }
                } ?: writeInt(0)
                // writeParcelable handles a null duration itself, and readParcelable returns null
                // for it, so no flag is written here.
                writeParcelable(duration, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubItemInfo> = object : Parcelable.Creator<SubItemInfo> {
                override fun createFromParcel(parcel: Parcel): SubItemInfo {
                    return parcel.run {
                        val images = if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            @Suppress("UNCHECKED_CAST")
                            (MutableList(size) { readParcelable<Image>(SubItemInfo::class.java.classLoader) } as List<Image>)
                        }
                        val itemId = readString()
                        val name = readString()
                        val endTime: Date? = readSerializable() as Date?
                        val startTime: Date? = readSerializable() as Date?
                        val labels = createStringArrayList()
                        val variants = if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            LinkedHashMap<VariantValues, VariantsData>(size).apply {
                                repeat(size) {
                                    put(VariantValues.CREATOR.createFromParcel(parcel), VariantsData.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                        // The flag is read before the value, in the same order the writer used.
                        val maxQuantity = if (readInt() == 0) null else readInt()
                        val labelIds = createStringArrayList()
                        val itemLabels = if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            @Suppress("UNCHECKED_CAST")
                            (MutableList(size) { readParcelable<Label>(SubItemInfo::class.java.classLoader) } as List<Label>)
                        }
                        // The class loader of SubItemInfo is passed so that the Duration class can
                        // be resolved when the parcel is read.
                        val duration = readParcelable<Duration>(SubItemInfo::class.java.classLoader)
                        // Arguments follow constructor order, not variable names: labels goes to
                        // variantLabels and itemLabels goes to labels.
                        SubItemInfo(images, itemId, name, endTime, startTime, labels, variants, maxQuantity, labelIds, itemLabels, duration)
                    }
                }

                // Same array factory as in the other subclasses.
                override fun newArray(size: Int): Array<SubItemInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
