/*
 * Formats seconds as m:ss and drops fractions, so 125.7 gives "2:05".
 */
package app.player.ui

object TimeFormatter {
    @JvmStatic
    fun formatSeconds(seconds: Float): String {
        val minutes = (seconds / 60).toInt()
        val secs = (seconds % 60).toInt()
        return "%d:%02d".format(minutes, secs)
    }
}
