package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.shop.widget.ShopPromoInfo
import com.google.gson.annotations.SerializedName

/**
 * Representation of GMShopPromoInfo.
 */
class GMShopPromoInfo() : Parcelable {

    /**
     * getContent
     *
     * @return content
     */
    @SerializedName("content")
    var content: String? = null

    /**
     * getDeviceType
     *
     * @return deviceType
     */
    @SerializedName("deviceType")
    var deviceType: String? = null
        /**
         * The setter is private. The value can only be set through the constructors or by
         * annotation-driven field mapping.
         */
        private set

    /**
     * getContentMultiLang
     *
     * @return MultiLang content
     */
    @SerializedName("contentMultiLang")
    var contentMultiLang: MultiLang? = null
        private set

    /**
     * Constructor with all args
     */
    constructor(
            content: String?,
            deviceType: String?,
            contentMultiLang: MultiLang?
    ) : this() {
        this.content = content
        this.deviceType = deviceType
        this.contentMultiLang = contentMultiLang
    }

    /**
     * Constructor with PromoInfo Object
     */
    constructor(response: ShopPromoInfo) : this(
        response.content,
        response.deviceType,
        response.contentMultiLang?.let { MultiLang(it) })

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GMShopPromoInfo> {
            // Kotlin evaluates arguments left to right, so the reads happen as content,
            // deviceType, then flag and MultiLang, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel) = GMShopPromoInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<GMShopPromoInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Compares other [GMShopPromoInfo] object with this object.
     *
     * @param other [GMShopPromoInfo] object to be compared with.
     * @return {@code true} if [GMShopPromoInfo] are equal; otherwise {@code false}.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is GMShopPromoInfo) return false

        // Kotlin's != on nullable values is null-safe and calls equals, so two null contents count
        // as equal.
        if (this.content != other.content) return false
        if (this.deviceType != other.deviceType) return false
        if (this.contentMultiLang != other.contentMultiLang) return false
        return true
    }

    /**
     * Compute hashCode based on attributes.
     *
     * @return [Int]
     * @see Object.hashCode
     */
    override fun hashCode(): Int {
        // Seeded with the hash of content, null counting as 0, then folded with 31 over the
        // remaining fields. The same three fields as equals are used, keeping equal objects with
        // equal hashes.
        var result = content?.hashCode() ?: 0
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        result = 31 * result + (contentMultiLang?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns String representation of [GMShopPromoInfo] object.
     *
     * @return String description of [GMShopPromoInfo] object.
     * @see Object.toString
     */
    override fun toString(): String {
        return "GMShopPromoInfo(content=$content, deviceType=$deviceType, contentMultiLang=$contentMultiLang)"
    }

    /**
     * Store the [GMShopPromoInfo] object to a [Parcel].
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // The write order content, deviceType, flag, MultiLang must stay in step with
        // createFromParcel.
        writeString(content)
        writeString(deviceType)
        // Writes 0 for null and 1 followed by the MultiLang fields otherwise, so the reader knows
        // whether to read on.
        if (contentMultiLang == null) {
            writeInt(0)
        } else {
            writeInt(1)
            contentMultiLang?.writeToParcel(this, flags)
        }
    }
}
