/*
 * Three option-layout cases, each carrying the string value recorded for it.
 */
package com.valvilio.shopping.common.tracking.rat

enum class CpOption(val value: String) {
    OPTIONS_WITH_IMAGE("options_with_image"),
    OPTIONS_WITHOUT_IMAGE("options_without_image"),
    OPTION_NO_VARIANT("option_no_variant")
}
