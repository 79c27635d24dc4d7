/*
 * Lists three upload states: still running, failed or succeeded.
 */
package com.valvilio.shopping.chat.room

enum class UploadingStatus {
    InProgress,
    Fail,
    Success
}
