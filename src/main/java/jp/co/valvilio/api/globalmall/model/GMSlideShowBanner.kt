/*
 * Holds an optional list of GMSlideBanner plus a device type, filled by Gson from the "banners"
 * and "deviceType" JSON fields or built from a SlideShowBanner response. In that case each banner
 * is converted through GMSlideBanner's fromSlideBanner extension. It passes between Android
 * components as a Parcelable, so writeToParcel and CREATOR.createFromParcel must write and read
 * the same fields in the same order. A presence flag keeps a null banner list apart from an empty
 * one.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.SlideBanner
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.SlideShowBanner

data class GMSlideShowBanner(
    @SerializedName("banners")
    var slideBannerList: List<GMSlideBanner>? = null,
    @SerializedName("deviceType")
    val deviceType: String? = null): Parcelable {


    constructor(response: SlideShowBanner):
            this(
                toSlideBanners(response.slideBannerList),
                response.deviceType)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null list; otherwise 1 is followed by the count and then each
        // banner, so an empty list writes 1 then 0 and reads back as empty, not null.
        if (slideBannerList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val listSize = slideBannerList!!.size
            dest.writeInt(listSize)
            slideBannerList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // deviceType comes after all banner entries, so the reader has to consume every banner
        // before it reaches this string.
        dest.writeString(this.deviceType)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GMSlideShowBanner> = object : Parcelable.Creator<GMSlideShowBanner> {
            override fun createFromParcel(parcel: Parcel): GMSlideShowBanner {
                val slideBannerList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val listSize = parcel.readInt()
                    val list = ArrayList<GMSlideBanner>(listSize)

                    // Each element is rebuilt by GMSlideBanner.CREATOR, which must read exactly
                    // what GMSlideBanner.writeToParcel wrote, or every later read, including
                    // deviceType, starts at the wrong position.
                    for (i in 0 until listSize) {
                        list.add(GMSlideBanner.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val deviceType = parcel.readString()
                return GMSlideShowBanner(slideBannerList, deviceType)
            }

            override fun newArray(size: Int): Array<GMSlideShowBanner?>  = arrayOfNulls(size)
        }

        private fun toSlideBanners(response: List<SlideBanner>?): ArrayList<GMSlideBanner>? {

            // A null response list stays null rather than becoming empty, matching the null/empty
            // distinction that writeToParcel preserves.
            val resultList: ArrayList<GMSlideBanner>? = response?.let {
                val size = response.size
                ArrayList<GMSlideBanner>(size).apply {
                    response.forEach {
                        this.add(with(GMSlideBanner) { it.fromSlideBanner() })
                    }
                }
            }
            return resultList
        }

    }
}
