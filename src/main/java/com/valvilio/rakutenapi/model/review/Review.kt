/*
 * Holds one review record, decoded from JSON by a Moshi-generated adapter and passed between
 * Android components as a Parcelable. Every property is a nullable String defaulting to null, so a
 * key absent from the JSON leaves its property null. writeToParcel writes the properties one after
 * another in declaration order, and CREATOR reads them back by position into the constructor. The
 * write order and the constructor's parameter order must therefore stay aligned. Properties
 * declared var, such as review, score and title, can be changed after decoding.
 */
package com.valvilio.rakutenapi.model.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class Review(@Json(name = "age")val age: String? = null,
                       @Json(name = "audit_state")val auditState: String? = null,
                       @Json(name = "buy_state")val buyState: String? = null,
                       @Json(name = "created_at")var createdAt: String? = null,
                       @Json(name = "item_id")val itemId: String? = null,
                       @Json(name = "item_name")val itemName: String? = null,
                       @Json(name = "item_url")val itemUrl: String? = null,
                       @Json(name = "mall_id")val mallId: String? = null,
                       @Json(name = "merchant_id")val merchantId: String? = null,
                       @Json(name = "modify_state")val modifyState: String? = null,
                       @Json(name = "nickname")var nickName: String? = null,
                       @Json(name = "open_state")val openState: String? = null,
                       @Json(name = "order_date")val orderDate: String? = null,
                       @Json(name = "order_id")val orderId: String? = null,
                       @Json(name = "order_number")val orderNumber: String? = null,
                       @Json(name = "reply")val reply: String? = null,
                       @Json(name = "reply_created_at")val replyCreatedAt: String? = null,
                       @Json(name = "reply_state")val replyState: String? = null,
                       @Json(name = "reply_updated_at")val replyUpdatedAt: String? = null,
                       @Json(name = "review")var review: String? = null,
                       @Json(name = "review_type")var reviewType: String? = null,
                       @Json(name = "score")var score: String? = null,
                       @Json(name = "sex")val sex: String? = null,
                       @Json(name = "shop_id")val shopId: String? = null,
                       @Json(name = "shop_name")val shopName: String? = null,
                       @Json(name = "shop_url")val shopUrl: String? = null,
                       @Json(name = "title")var title: String? = null,
                       @Json(name = "unique_id")val uniqueId: String? = null,
                       @Json(name = "updated_at")var updatedAt: String? = null) : Parcelable {
    // Returns 0 because the written contents are plain strings with no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Parcel.writeString accepts null and readString returns it as null, so empty fields survive
    // the round trip; flags is not consulted.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(age)
        dest.writeString(auditState)
        dest.writeString(buyState)
        dest.writeString(createdAt)
        dest.writeString(itemId)
        dest.writeString(itemName)
        dest.writeString(itemUrl)
        dest.writeString(mallId)
        dest.writeString(merchantId)
        dest.writeString(modifyState)
        dest.writeString(nickName)
        dest.writeString(openState)
        dest.writeString(orderDate)
        dest.writeString(orderId)
        dest.writeString(orderNumber)
        dest.writeString(reply)
        dest.writeString(replyCreatedAt)
        dest.writeString(replyState)
        dest.writeString(replyUpdatedAt)
        dest.writeString(review)
        dest.writeString(reviewType)
        dest.writeString(score)
        dest.writeString(sex)
        dest.writeString(shopId)
        dest.writeString(shopName)
        dest.writeString(shopUrl)
        dest.writeString(title)
        dest.writeString(uniqueId)
        dest.writeString(updatedAt)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Review> = object : Parcelable.Creator<Review> {
            // Arguments are matched by position, not name: the first string read becomes age and
            // the third becomes buyState, so adding or reordering a property means changing
            // writeToParcel, the constructor and this call together.
            override fun createFromParcel(source: Parcel): Review = Review(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString())
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<Review?> = arrayOfNulls(size)
        }
    }
}
