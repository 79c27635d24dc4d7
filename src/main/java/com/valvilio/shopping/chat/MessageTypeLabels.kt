package com.valvilio.shopping.chat

import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.App
import com.valvilio.shopping.R

object MessageTypeLabels {
    /**
     * Returns the label for a given [MessageType]. For TEXT, SHOP_AUTO_REPLY and CAROUSEL the provided
     * [default] string is returned.
     *
     * @param type The type of message for which to get the label.
     * @param default The label to return for TEXT, SHOP_AUTO_REPLY and CAROUSEL messages.
     *
     * @return The label for the given [MessageType], the provided [default] string for text-like types,
     * or null for any other or a null type.
     */
    fun getTypeLabel(type: MessageType?, default: String?): String? {
        // The three text-like types show the caller's own preview text; DEFAULT and null have no
        // label.
        return when (type) {
            MessageType.IMAGE -> App.instance.getString(R.string.label_message_type_image)
            MessageType.ORDER -> App.instance.getString(R.string.label_message_type_order)
            MessageType.PRODUCT -> App.instance.getString(R.string.label_message_type_product)
            MessageType.TEXT, MessageType.SHOP_AUTO_REPLY, MessageType.CAROUSEL -> default
            else -> null
        }
    }
}
