/*
 * Holds a package name, two integers, link and comp strings, and optional raw values.
 */
package app.analytics3

class LinkParams(
    val packageName: String,
    val a_acc: Int,
    val a_aid: Int,
    val link: String,
    val comp: String,
    val rawValues: Map<String, Any>?,
)
