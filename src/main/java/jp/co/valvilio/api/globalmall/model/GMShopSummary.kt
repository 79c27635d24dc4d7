/*
 * Holds one shop summary entry as an immutable model that Gson fills or that is copied from the
 * API's ShopSummary. The entry has a type, text content, a logo URL and a device type, with
 * optional MultiLang versions of the content and logo URL. It passes between Android components as
 * a Parcelable. writeToParcel and createFromParcel share one field order and put a 0/1 int before
 * each MultiLang to say whether its fields follow. equals and hashCode cover the same six
 * properties.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.shop.widget.ShopSummary
import com.google.gson.annotations.SerializedName

class GMShopSummary(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("contentMultiLang")
        val contentMultiLang: MultiLang? = null,
        @SerializedName("logoImageUrl")
        val logoImageUrl: String? = null,
        @SerializedName("logoImageUrlMultiLang")
        val logoImageUrlMultiLang: MultiLang? = null,
        @SerializedName("deviceType")
        val deviceType: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Each MultiLang in the response is wrapped in a new MultiLang, and a null one stays null.
     */
    constructor(response: ShopSummary) :
            this(response.type,
                    response.content,
                    response.contentMultiLang?.let { MultiLang(it) },
                    response.logoImageUrl,
                    response.logoImageUrlMultiLang?.let { MultiLang(it) },
                    response.deviceType)

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is GMShopSummary) return false

        if(type != other.type) return false
        if(content != other.content) return false
        if(contentMultiLang != other.contentMultiLang) return false
        if(logoImageUrl != other.logoImageUrl) return false
        if(logoImageUrlMultiLang != other.logoImageUrlMultiLang) return false
        if(deviceType != other.deviceType) return false

        return true
    }

    /**
     * Null properties hash as 0 through Kotlin's nullable hashCode extension, so a summary with
     * every property null hashes to 0.
     */
    override fun hashCode(): Int {
        var result: Int = type.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + contentMultiLang.hashCode()
        result = 31 * result + logoImageUrl.hashCode()
        result = 31 * result + logoImageUrlMultiLang.hashCode()
        result = 31 * result + deviceType.hashCode()
        return result
    }

    override fun toString(): String {
        return "GMShopSummary(" +
                "type=$type, " +
                "content=$content, " +
                "contentMultiLang=$contentMultiLang, " +
                "logoImageUrl=$logoImageUrl, " +
                "logoImageUrlMultiLang=$logoImageUrlMultiLang, " +
                "deviceType=$deviceType" +
                ")"
    }

    /**
     * Fields are written in the exact order createFromParcel reads them. Changing one side alone
     * misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(content)
        if(contentMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // No !! is needed here because contentMultiLang is a val, so the null check
            // smart-casts it.
            contentMultiLang.writeToParcel(dest, flags)
        }
        dest.writeString(logoImageUrl)
        if(logoImageUrlMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            logoImageUrlMultiLang.writeToParcel(dest, flags)
        }
        dest.writeString(deviceType)
    }

    companion object CREATOR : Parcelable.Creator<GMShopSummary> {
        override fun createFromParcel(parcel: Parcel): GMShopSummary {
            val type = parcel.readString()
            val content = parcel.readString()
            // The presence int is read first. For 0, nothing more was written for this field, and
            // the next value read is logoImageUrl.
            val contentMultiLang = if(parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
            val logoImageUrl = parcel.readString()
            val logoImageUrlMultiLang = if(parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
            val deviceType = parcel.readString()
            return GMShopSummary(type, content, contentMultiLang, logoImageUrl, logoImageUrlMultiLang, deviceType)
        }

        override fun newArray(size: Int): Array<GMShopSummary?> {
            return arrayOfNulls(size)
        }
    }
}
