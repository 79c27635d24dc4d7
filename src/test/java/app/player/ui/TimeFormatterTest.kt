package app.player.ui

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The player's time labels: a duration in seconds shows as minutes and two-digit seconds.
 */
class TimeFormatterTest {

    @Test
    fun secondsShowAsMinutesAndSeconds() {
        assertEquals("2:05", TimeFormatter.formatSeconds(125f))
    }
}
