/*
 * Describes how many items one named source contributes each cycle.
 */
package com.valvilio.shopping.common.list

interface MultiDataSourceConfig {
    val displaySource: String
    val displayCount: Int
    val displayRepeat: Int // -1 = infinite
}
