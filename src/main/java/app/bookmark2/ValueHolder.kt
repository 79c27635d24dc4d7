/*
 * Pairs an immutable value with a mutable pending flag, initially false.
 */
package app.bookmark2

class ValueHolder<T>(val value: T) {
    var pending = false
}
