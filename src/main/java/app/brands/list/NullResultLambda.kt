/*
 * A function object that ignores its argument and always returns null.
 */
package app.brands.list

object NullResultLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
