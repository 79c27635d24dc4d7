package com.valvilio.shopping.appsettings

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** Checks that a row of the More tab is shown to the user with [words] and a size, then taps it. */
fun View.tapShown(words: String? = null) {
    assertTrue("$this is not shown", isShown && width > 0 && height > 0)
    words?.let { assertEquals(it, (this as TextView).text.toString()) }
    assertTrue(performClick())
}
