/*
 * Tags a chat list update as an addition, an update or the initial load.
 */
package com.valvilio.shopping.chat.list

enum class DataOperate {
    ADD,
    UPDATE,
    INIT
}
