package backend

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Checks that [view] is shown to the user, with a size and, given [words], those words on it. */
fun assertShown(view: View, words: String? = null) {
    // frames (data binding's rebinds among them) come as the main looper's clock moves on
    idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); view.isShown && view.width > 0 && view.height > 0 }
    assertTrue("shown", view.isShown)
    assertTrue("has a size", view.width > 0 && view.height > 0)
    words?.let { assertEquals(it, (view as? TextView ?: (view as ViewGroup).getChildAt(0) as TextView).text.toString()) }
}

/** Taps [view] once it is shown to the user (see [assertShown]). */
fun tapShown(view: View, words: String? = null) {
    assertShown(view, words)
    view.performClick()
}

/** Checks that [view] is shown whole on the screen (see [assertShown]): not cut by its parents nor off the display. */
fun assertOnScreen(view: View, words: String? = null) {
    assertShown(view, words)
    val seen = Rect()
    assertTrue("on the screen", view.getGlobalVisibleRect(seen) && seen.width() == view.width && seen.height() == view.height)
    val screen = view.resources.displayMetrics
    assertTrue("within the display", seen.right <= screen.widthPixels && seen.bottom <= screen.heightPixels)
}

/** Touches [view] at its centre as a finger does, once it is shown whole on the screen (see [assertOnScreen]). */
fun touchShown(view: View, words: String? = null) {
    assertOnScreen(view, words)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    touchAt(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
}

/** Presses and lifts a finger at ([x], [y]) of [root]'s window, so the view on top there gets the touch. */
fun touchAt(root: View, x: Float, y: Float) {
    val down = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
