/*
 * Declares parameterless callbacks for a start event and a finish event.
 */
package app.player.listener

interface StateListener {
    fun onStarted()

    fun onFinished()
}
