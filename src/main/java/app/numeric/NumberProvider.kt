/*
 * Interface for anything that exposes a single read-only Int through number.
 */
package app.numeric

internal interface NumberProvider {
    val number: Int
}
