/*
 * Option entry with a position, a label and a label-taking callback; always enabled.
 */
package app.bookmark

class ItemOption (
        val position: Int,
        val label : String,
        val callback : (label: String) -> Unit) {

    val enabled : Boolean = true
}
