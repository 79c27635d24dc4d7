/*
 * Holds one shop page widget (type, content text, multilingual content, banner list and an active
 * flag), filled directly, from a page design response's Center element, or back from an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel form a matched pair: fields go out and come
 * back in the same fixed order, and each nullable object, list or Boolean is preceded by an int
 * presence flag, so any change to one side must be mirrored in the other.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetResponse.Banner
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetResponse
import com.google.gson.annotations.SerializedName

/**
 * Representation of a shop page widget.
 */
class GMShopPageWidget : Parcelable {
    /**
     * Gets type
     *
     * Widget type.
     *
     * @return type
     */
    @SerializedName("type")
    var type: String? = null

    /**
     * Gets content
     *
     * Widget content.
     *
     * @return content
     */
    @SerializedName("content")
    var content: String? = null

    /**
     * Gets contentMultiLang
     *
     * Content multilanguage object map
     *
     * @return contentMultiLang
     */
    @SerializedName("contentMultiLang")
    var contentMultiLang: MultiLang? = null

    /**
     * Gets banners
     *
     * Banners shown by the widget.
     *
     * @return banners
     */
    @SerializedName("banners")
    var banners: MutableList<Banner?>? = null

    /**
     * Returns active
     *
     * @return active the active
     */
    @SerializedName("isActive")
    var active: Boolean? = null

    /**
     * Empty Constructor
     */
    constructor()

    /**
     * Constructor with all args
     */
    constructor(
            type: String?,
            content: String?,
            contentMultiLang: MultiLang?,
            banners: MutableList<Banner?>?,
            active: Boolean?
    ) {
        this.type = type
        this.content = content
        this.contentMultiLang = contentMultiLang
        this.banners = banners
        this.active = active
    }

    /**
     * Constructor from [PagedesignShopPageGetResponse.Center]
     */
    constructor(center: PagedesignShopPageGetResponse.Center) : this(
            center.type,
            center.content,
            center.contentMultiLang?.let { MultiLang(it) },
            center.banners?.toMutableList(),
            center.isActive
    )

    companion object {
        /**
         * Re-instantiates previously saved widgets from a [Parcel].
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GMShopPageWidget> {
            // Reads fields in exactly the order writeToParcel wrote them: type, content, then the
            // flagged multilingual content, banner list and active value; reading out of order
            // would shift every later value.
            override fun createFromParcel(parcel: Parcel): GMShopPageWidget {
                val type = parcel.readString()
                val content = parcel.readString()
                val contentMultiLang = if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
                // Flag 0 restores null; otherwise a count follows, so a list written as empty
                // comes back as an empty list rather than null.
                val banners = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    mutableListOf<Banner?>().apply {
                        for (i in 0 until size) {
                            // writeParcelable stores each element's class name along with it, so
                            // readParcelable needs a class loader to rebuild each banner.
                            add(parcel.readParcelable<Banner>(GMShopPageWidget::class.java.classLoader))
                        }
                    }
                }
                // A presence flag precedes the boolean value
                val active = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                return GMShopPageWidget(type, content, contentMultiLang, banners, active)
            }

            override fun newArray(size: Int): Array<GMShopPageWidget?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Store the widget object to a [Parcel].
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(type)
        writeString(content)
        // Writes 0 for null, or 1 followed by MultiLang's own fields, which createFromParcel hands
        // back to MultiLang.CREATOR.
        if (contentMultiLang == null) {
            writeInt(0)
        } else {
            writeInt(1)
            contentMultiLang?.writeToParcel(this, flags)
        }
        if (banners == null) {
            writeInt(0)
        } else {
            writeInt(1)
            banners?.let {
                // The element count goes before the items so the reader knows how many to read
                // back.
                writeInt(it.size)
                for (b in it) {
                    writeParcelable(b, flags)
                }
            }
        }
        // A non-null value takes two ints: false becomes 1 then 0, true becomes 1 then 1, while
        // null is a single 0.
        if (active == null) {
            writeInt(0)
        } else {
            writeInt(1)
            active?.let { writeInt(if (it) 1 else 0) }
        }
    }
}
