/*
 * Returns the MallEnvType whose prefix equals the given string exactly, or null when no entry
 * matches.
 */
package com.valvilio.shopping.appsettings

fun findByPrefix(prefix: String): MallEnvType? {
    return MallEnvType.values().firstOrNull { it.prefix == prefix }
}
