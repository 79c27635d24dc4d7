/*
 * Names which items were added: only the main item, only the sub item, or both.
 */
package com.valvilio.shopping.productdetail.addon

enum class SnackBarType {
    OnlyMainItemAdded, OnlySubItemAdded, BothItemAdded
}
