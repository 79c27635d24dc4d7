/*
 * Holds one variant record as read from JSON by Moshi, with nested pricing and quantity types, and
 * lets each of the three types be flattened into an Android Parcel and rebuilt from one. Every
 * field is nullable, so a JSON object lacking a key simply yields null for it. Writing and reading
 * are paired by hand: writeToParcel emits fields in a fixed order and each Creator reads them back
 * in exactly that order, so adding, removing or reordering a field must change both sides
 * together.
 */
package com.valvilio.rakutenapi.model.addon

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use VariantJsonAdapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
public data class Variant(
        @Json(name = "defaultPricing")
        val defaultPricing: DefaultPricing?,

        @Json(name = "itemVariantId")
        val itemVariantId: String?,

        @Json(name = "purchaseLimit")
        val purchaseLimit: Int?,

        @Json(name = "quantity")
        val quantity: Quantity?,

        @Json(name = "sku")
        val sku: String?,

        @Json(name = "variantValues")
        val variantValues: List<String>?
) : Parcelable {

  /**
   * No field holds a file descriptor, so no content flags are reported.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Written order is pricing, itemVariantId, purchaseLimit, quantity, sku, variantValues, and
   * createFromParcel must read in that same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Each nullable value is preceded by an int: 0 for null, 1 when the value follows
    if (defaultPricing == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // Pricing is written inline, not through writeParcelable, so no class name is stored and the
      // reader must call DefaultPricing.CREATOR directly.
      defaultPricing.writeToParcel(dest, flags)
    }
    // writeString records null on its own, so strings need no presence marker.
    dest.writeString(itemVariantId)
    if (purchaseLimit == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // A limit of 5 is written as the ints 1, 5, while null is written as the single int 0.
      dest.writeInt(purchaseLimit)
    }
    if (quantity == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      quantity.writeToParcel(dest, flags)
    }
    dest.writeString(sku)
    // A null list is stored so that createStringArrayList gives null back.
    dest.writeStringList(variantValues)
  }

  companion object {

    @JvmField
    public val CREATOR: Parcelable.Creator<Variant> = VariantCreator()
  }

  public class VariantCreator : Parcelable.Creator<Variant> {
    /**
     * Each readInt before an optional value consumes its 0/1 marker; Kotlin evaluates these
     * arguments top to bottom, which keeps reads aligned with writeToParcel.
     */
    override fun createFromParcel(parcel: Parcel): Variant {
      return Variant(
              defaultPricing = if (parcel.readInt() == 0) null else DefaultPricing.CREATOR.createFromParcel(parcel),
              itemVariantId = parcel.readString(),
              purchaseLimit = if (parcel.readInt() == 0) null else parcel.readInt(),
              quantity = if (parcel.readInt() == 0) null else Quantity.CREATOR.createFromParcel(parcel),
              sku = parcel.readString(),
              variantValues = parcel.createStringArrayList()
      )
    }

    override fun newArray(size: Int): Array<Variant?> {
      return arrayOfNulls(size)
    }
  }


  /**
   * Currency and both prices stay strings as received; no numeric parsing happens here.
   */
  @JsonClass(generateAdapter = true)
  public data class DefaultPricing(
          @Json(name = "currencyCode")
          val currencyCode: String?,

          @Json(name = "originalPrice")
          val originalPrice: String?,

          @Json(name = "price")
          val price: String?
  ) : Parcelable {

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Three strings in fixed order, each null handled by writeString itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(currencyCode)
      dest.writeString(originalPrice)
      dest.writeString(price)
    }

    companion object {

      @JvmField
      public val CREATOR: Parcelable.Creator<DefaultPricing> = DefaultPricingCreator()
    }

    public class DefaultPricingCreator : Parcelable.Creator<DefaultPricing> {
      override fun createFromParcel(parcel: Parcel): DefaultPricing {
        return DefaultPricing(
                currencyCode = parcel.readString(),
                originalPrice = parcel.readString(),
                price = parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<DefaultPricing?> {
        return arrayOfNulls(size)
      }
    }
  }

  @JsonClass(generateAdapter = true)
  public data class Quantity(
          @Json(name = "unlimited")
          val unlimited: Boolean?,

          @Json(name = "value")
          val value: Int?
  ) : Parcelable {

    override fun describeContents(): Int {
      return 0
    }

    /**
     * A Boolean becomes ints: true is 1, 1; false is 1, 0; null is 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      if (unlimited == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(if (unlimited) 1 else 0)
      }
      if (value == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(value)
      }
    }

    companion object {

      @JvmField
      public val CREATOR: Parcelable.Creator<Quantity> = QuantityCreator()
    }

    public class QuantityCreator : Parcelable.Creator<Quantity> {
      override fun createFromParcel(parcel: Parcel): Quantity {
        return Quantity(
                unlimited = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                value = if (parcel.readInt() == 0) null else parcel.readInt()
        )
      }

      override fun newArray(size: Int): Array<Quantity?> {
        return arrayOfNulls(size)
      }
    }
  }
}
