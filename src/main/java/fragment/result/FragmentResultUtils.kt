/*
 * Provides a lenient '%s' template formatter and a helper that sends a Bundle back through the
 * parent fragment manager. formatTemplate turns each argument into text with lenientToString,
 * which keeps an argument's toString exception from escaping, then fills the placeholders from
 * left to right.
 */
package fragment.result

import android.os.Bundle
import java.util.logging.Level
import java.util.logging.Logger
import product.info.CartItemBottomSheet

fun String?.formatTemplate(vararg templateArgs: Any?): String {
    // A null receiver becomes the text "null" through Kotlin's nullable toString.
    var template = this.toString()

    val args = Array(templateArgs.size) { i ->
        templateArgs[i].lenientToString()
    }

    // start substituting the arguments into the '%s' placeholders
    val builder = StringBuilder(template.length + 16 * args.size)
    var templateStart = 0
    var i = 0
    // Example: "a %s b %s" with args 1 and 2 yields "a 1 b 2"; scanning resumes two characters
    // past each placeholder, so substituted text is never scanned again.
    while (i < args.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart).append(args[i++])
        templateStart = placeholderStart + 2
    }
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.size) {
        builder.append(" [").append(args[i++])
        while (i < args.size) {
            builder.append(", ").append(args[i++])
        }
        builder.append(']')
    }

    return builder.toString()

}

private fun Any?.lenientToString(): String {
    if (this == null) {
        return "null"
    }
    return try {
        toString()
    } catch (e: Exception) {
        // Default toString() behavior - see Object.toString()
        val objectToString = this.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(this))

        Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
        buildString {
            append('<')
            append(objectToString)
            append(" threw ")
            append(e.javaClass.name)
            append('>')
        }
    }
}

/**
 * The result goes out under the fixed key "requestCartItem", so the listener registered on the
 * parent manager must use the same key.
 */
fun CartItemBottomSheet<*>.setFragmentResult(result: Bundle) {

    parentFragmentManager.setFragmentResult("requestCartItem", result)
}
