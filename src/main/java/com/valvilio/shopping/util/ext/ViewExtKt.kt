package com.valvilio.shopping.util.ext

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/*
* Align anchor view with target view
* */
fun View.alignToView(target: View) {
    val targetLoc = intArrayOf(0, 0)
    getLocationOnScreen(targetLoc)
    val parentLoc = intArrayOf(0, 0)
    target.getLocationOnScreen(parentLoc)
    // Adds the screen offset between the two views to the current x and y
    // position.
    x += (parentLoc[0] - targetLoc[0]).toFloat()
    y += (parentLoc[1] - targetLoc[1]).toFloat()
}
