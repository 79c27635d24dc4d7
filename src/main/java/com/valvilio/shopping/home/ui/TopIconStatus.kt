/*
 * Lists the three states a top icon can take.
 */
package com.valvilio.shopping.home.ui

enum class TopIconStatus {
    ENABLED,
    DISABLE,
    INDICATOR;
}
