/*
 * Declared as a fun interface, so a lambda taking the seek position as a Float can be passed
 * wherever one is expected.
 */
package youtube.player

fun interface SeekCallback {
    fun onSeek(position: Float)
}
