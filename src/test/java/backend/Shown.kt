package backend

import android.os.Looper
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
