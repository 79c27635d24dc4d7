package shop.ui

import androidx.constraintlayout.compose.ConstrainScope

// Pins the bookmark column to the parent's start and top.
val ConstraintBlock: ConstrainScope.() -> Unit = {
    start.linkTo(anchor = parent.start)
    top.linkTo(anchor = parent.top)
}
