/*
 * Moves a template list response between JSON and an Android Parcel. The response holds a nullable
 * list of name and content pairs and a nullable status code. Moshi builds it from JSON through the
 * generated adapters, and the Parcelable methods flatten it so it can be passed between
 * components. writeToParcel and the creator must use exactly the same order. Each nullable outer
 * field gets an int flag, 0 for null and 1 for present, followed by its value, and each template
 * is written inline as two strings.
 */
package com.valvilio.rakutenapi.model.pagedesign.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class PageDesignTemplateListResponse(
    @Json(name = "templates") val gmTemplate: List<Template>?,
    @Json(name = "status") val status: Int?
) : UpstreamResponse, Parcelable {

    @JsonClass(generateAdapter = true)
    data class Template(
        @Json(name = "templateName") val templateName: String?,
        @Json(name = "templateContent") val templateContent: String?
    ) : Parcelable {

        /**
         * Writes the name first and then the content; createFromParcel reads them back in that
         * order, so the two must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(templateName)
            dest.writeString(templateContent)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives Template the creator Android looks up, and the outer
         * creator calls it directly for each list element.
         */
        companion object CREATOR : Parcelable.Creator<Template> {
            override fun createFromParcel(parcel: Parcel): Template {
                return Template(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Template?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        //template
        dest.run {
            // With two templates and status 200 the parcel holds 1, 2, four strings, then 1, 200;
            // with a null list and null status it holds only 0, 0. An empty list writes 1, 0, so
            // empty stays distinct from null.
            if (gmTemplate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(gmTemplate.size)
                gmTemplate.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }

        dest.run {
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class PageDesignTemplateListResponseCreator : Parcelable.Creator<PageDesignTemplateListResponse> {
        override fun createFromParcel(parcel: Parcel): PageDesignTemplateListResponse {
            // template
            val gmTemplates = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Template>(size)
                var index = 0
                // Reads exactly the count that was written, and each template consumes its own two
                // strings. The status flag is read only after the whole list.
                while (index != size) {
                    list.add(Template.CREATOR.createFromParcel(parcel))
                    index++
                }
                list
            }
            // status
            val status = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            return PageDesignTemplateListResponse(gmTemplates, status)
        }

        override fun newArray(size: Int): Array<PageDesignTemplateListResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageDesignTemplateListResponse> = PageDesignTemplateListResponseCreator()
    }
}
