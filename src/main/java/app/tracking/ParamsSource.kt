/*
 * Implemented by types that turn their fields into a string-keyed params map.
 */
package app.tracking

interface ParamsSource {
    fun toParams(): HashMap<String, Any>
}
