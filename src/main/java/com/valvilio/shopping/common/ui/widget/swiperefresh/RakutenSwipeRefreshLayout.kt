/*
 * Adds pull-to-refresh to the loading indicator layout it extends: when the child is at its top, a
 * downward drag moves the indicator circle and can start a refresh. A pull can arrive two ways.
 * One is direct touches through onInterceptTouchEvent and onTouchEvent. The other is unconsumed
 * scroll from a nested scrolling child, through the NestedScrollingParent callbacks, which also
 * pass scroll up to this view's own parent through a NestedScrollingChildHelper. Both paths turn
 * the pull into a distance, feed it to moveSpinner while the finger moves, and hand the final
 * distance to finishSpinner on release. The nestedScrollInProgress flag is set from
 * onNestedScrollAccepted until onStopNestedScroll; while it is set, the direct touch handlers
 * return false, so the two paths never drive the circle at once.
 */
package com.valvilio.shopping.common.ui.widget.swiperefresh

import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ListView

import app.drawing.SwipeProgressAnimation

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

open class RakutenSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
        RakutenLoadingIndicatorLayout(context, attrs), NestedScrollingParent {

    /**
     * Called by notifyRefresh; while it is null, notifyRefresh does nothing.
     */
    internal var onRefreshListener: OnRefreshListener? = null
    /**
     * Pull distance gathered from nested scrolls. It grows with unconsumed downward scroll in
     * onNestedScroll and shrinks in onNestedPreScroll when the child scrolls back up. It is reset
     * to 0 when a nested scroll is accepted and after one stops.
     */
    private var totalUnconsumed: Float = 0f
    /**
     * Used only on the scaling return path in finishSpinner, where a new instance is made on each
     * such release.
     */
    private var scaleAnimation: SwipeProgressAnimation? = null
    /**
     * Drives the non-scaling return: each frame passes its interpolated time to moveToStart,
     * sliding the circle from `from` back to the start offset.
     */
    private val resetAnimation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            moveToStart(interpolatedTime)
        }
    }
    /**
     * Makes this layout a nested scrolling child of its own parent, so scroll it receives as a
     * parent can be offered further up.
     */
    private val nestedScrollHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)
    private var nestedScrollInProgress = false
    /**
     * Scratch arrays reused on every nested scroll call; the parent writes its consumed amounts
     * and window offset into them.
     */
    private val parentScrollConsumed = IntArray(2)
    private val parentOffsetInWindow = IntArray(2)
    /**
     * Tracks the axes of the nested scroll this layout has accepted; getNestedScrollAxes reads
     * them back.
     */
    private val scrollState = NestedScrollingParentHelper(this)

    /**
     * Id of the pointer whose Y drives the drag; INVALID_POINTER_ID between gestures.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    /**
     * Pull distance that a release must strictly exceed to start a refresh. The -1 is replaced in
     * init, and setProgressIndicatorTopOffset keeps it equal to the end offset after that.
     */
    private var refreshTriggerOffset: Float = -1f

    /**
     * Y from which the pull is measured: the down Y plus touchSlop, so the pull is zero at the
     * moment the drag is recognised.
     */
    private var _dragStartY = 0f
    private var _initialDownY = 0f
    private var _initialDownX = 0f
    private var _isBeingDragged = false
    /**
     * Circle scale at the start of a scaling return, saved in finishSpinner just before
     * SwipeProgressAnimation is built.
     */
    internal var startingScale: Float = 0f

    init {
        refreshTriggerOffset = progressViewEndOffset.toFloat()
        setNestedScrollingEnabled(true)
        // An interpolated time of 1 puts the circle exactly on progressViewStartOffset, whatever
        // `from` holds.
        moveToStart(1f)
    }

    final override fun notifyRefresh() {
        onRefreshListener?.onRefresh()
    }

    /**
     * Decides what happens on release. A pull greater than refreshTriggerOffset starts refreshing;
     * an equal or smaller pull stops loading and animates the circle back. Scaling mode runs a 150
     * ms SwipeProgressAnimation from the current scale; otherwise resetAnimation runs for 200 ms
     * with decelerateInterpolator. Both paths first store the current offset in `from` and clear
     * any running circle animation before starting the new one.
     */
    private fun finishSpinner(overscrollTop: Float) {
        if (overscrollTop > refreshTriggerOffset) {
            setRefreshing(true, true)
        } else {
            setLoading(false)
            var listener: Animation.AnimationListener? = null
            if (!isScaling) {
                listener = object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {}

                    override fun onAnimationRepeat(animation: Animation?) {}
                }
            }
            val originOffset = currentTargetOffsetTop
            if (isScaling) {
                from = originOffset
                startingScale = circleView.scaleX
                scaleAnimation = SwipeProgressAnimation(this)
                val animation = scaleAnimation as Animation
                animation.duration = 150
                if (listener != null) {
                    circleView.setAnimationListener(listener)
                }
                circleView.clearAnimation()
                circleView.startAnimation(animation)
            } else {
                from = originOffset
                val animation = resetAnimation
                // reset lets the same Animation object start again on later releases.
                animation.reset()
                animation.duration = 200
                animation.interpolator = decelerateInterpolator
                if (listener != null) {
                    circleView.setAnimationListener(listener)
                }
                circleView.clearAnimation()
                circleView.startAnimation(animation)
            }
        }
    }

    /**
     * Maps a pull distance to the circle's position: up to refreshTriggerOffset the circle follows
     * the pull linearly, and past it a tension curve damps and caps the extra travel. Example with
     * start 0, end and trigger 100, and no custom start: a pull of 50 gives dragPercent 0.5 and no
     * tension, so targetY is 50. A pull of 150 gives extraOS 50, tensionSlingshotPercent 0.5,
     * tensionPercent (0.125 - 0.015625) * 2 = 0.21875 and extraMove 43.75, so targetY is 143.
     */
    private fun moveSpinner(overscrollTop: Float) {
        val originalDragPercent = overscrollTop / refreshTriggerOffset
        val dragPercent = min(1f, abs(originalDragPercent))
        val extraOS: Float = abs(overscrollTop) - refreshTriggerOffset
        // With a custom start, the travel is the span between the two offsets; otherwise it is the
        // end offset itself.
        val slingshotDist = if (usingCustomStart) {
            (progressViewEndOffset - progressViewStartOffset).toFloat()
        } else {
            progressViewEndOffset.toFloat()
        }
        // Held to 0..2: any pull below the trigger gives 0, and pull beyond twice slingshotDist
        // adds nothing. At 2 the tension is (0.5 - 0.25) * 2 = 0.5, so extraMove tops out at
        // slingshotDist.
        val tensionSlingshotPercent = max(0f, min(extraOS, slingshotDist * 2) / slingshotDist)
        val tensionPercent = (tensionSlingshotPercent / 4 - ((tensionSlingshotPercent / 4).toDouble().pow(2.0))).toFloat() * 2f
        val extraMove = slingshotDist * tensionPercent * 2

        val targetY = progressViewStartOffset + ((slingshotDist * dragPercent) + extraMove).toInt()
        if (circleView.visibility != View.VISIBLE) {
            circleView.visibility = View.VISIBLE
        }
        // Outside scaling mode the circle is shown at full size; in scaling mode its size follows
        // the pull ratio, capped at 1.
        if (!isScaling) {
            circleView.scaleX = 1f
            circleView.scaleY = 1f
        }

        if (isScaling) {
            setAnimationProgress(min(1f, overscrollTop / refreshTriggerOffset))
        }
        if (rotationEnabled) {
            // Ring progress rises with the pull and can go past 1 by the tension amount.
            progress.progress = dragPercent + tensionPercent
        }
        // The setter takes a delta, so the current offset is subtracted from the wanted absolute
        // position.
        setTargetOffsetTopAndBottom(targetY - currentTargetOffsetTop)
    }



    /**
     * Tells whether the child can still scroll up, which blocks the pull. When both cachedTarget
     * and child are set, cachedTarget is asked. Otherwise a ListView child uses canScrollList, and
     * any other child uses canScrollVertically. If child is null and there is no cached target,
     * the !! throws.
     */
    open fun canChildScrollUp(): Boolean {
        if (cachedTarget != null && child != null) {
            return cachedTarget!!.canScrollVertically(-1)
        }
        val childView = child
        return if (childView is ListView) {
            childView.canScrollList(-1)
        } else {
            childView!!.canScrollVertically(-1)
        }
    }

    /**
     * Steps linearly from `from` toward progressViewStartOffset and applies the result as a delta
     * from the circle's current top. Example: from 143, start 0 and time 0.5 give 143 +
     * (-71.5).toInt() = 143 - 71 = 72.
     */
    internal fun moveToStart(interpolatedTime: Float) {
        val targetTop = from + ((progressViewStartOffset - from) * interpolatedTime).toInt()
        val offset = targetTop - circleView.top
        setTargetOffsetTopAndBottom(offset)
    }

    /**
     * Starts a drag once the finger has moved down more than touchSlop and more vertically than
     * horizontally. Example: down at (50, 100), touchSlop 8, move to (55, 120): yDiff is 20 and
     * the ratio is 4, so the drag starts with _dragStartY 108. A zero xDiff gives an infinite
     * ratio, which passes.
     */
    private fun startDragIfNeeded(x: Float, y: Float) {
        val yDiff = y - _initialDownY
        val xDiff = x - _initialDownX

        if (yDiff > touchSlop && abs(yDiff/xDiff) > 1 && !_isBeingDragged) {
            _dragStartY = _initialDownY + touchSlop
            _isBeingDragged = true
            progress.progress = 0f
        }

    }

    /**
     * Records the accepted axes, asks this view's own parent to join on the vertical axis only,
     * and clears the pull.
     */
    final override fun onNestedScrollAccepted(child: View, target: View, nestedScrollAxes: Int) {
        scrollState.onNestedScrollAccepted(child, target, nestedScrollAxes)
        startNestedScroll(nestedScrollAxes and View.SCROLL_AXIS_VERTICAL)
        totalUnconsumed = 0F
        nestedScrollInProgress = true
    }

    /**
     * Accepts only vertical nested scroll, and only while enabled and not refreshing.
     */
    final override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return (isEnabled
                && !isRefreshing
                && nestedScrollAxes and View.SCROLL_AXIS_VERTICAL != 0)
    }

    final override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // The parent sees the scroll first, and any window movement it causes is written into
        // parentOffsetInWindow.
        dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, parentOffsetInWindow
        )

        // Negative dy is the part of a downward pull the child couldn't use, with the parent's
        // movement added in. It grows the pull only when the child is at its top.
        val dy = dyUnconsumed + parentOffsetInWindow[1]
        if (dy < 0 && !canChildScrollUp()) {
            totalUnconsumed += abs(dy).toFloat()
            moveSpinner(totalUnconsumed)
        }

    }

    /**
     * While a pull is held, upward scroll (positive dy) is taken first to shrink the pull before
     * the child scrolls. If dy exceeds the stored pull, the pull drops to zero and dy minus the
     * old pull is marked consumed; otherwise all of dy is consumed.
     */
    final override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (dy > 0 && totalUnconsumed > 0) {
            if (dy > totalUnconsumed) {
                consumed[1] = dy - totalUnconsumed.toInt()
                totalUnconsumed = 0F
            } else {
                totalUnconsumed -= dy
                consumed[1] = dy
            }
            moveSpinner(totalUnconsumed)
        }

        val dyRemaining = dy - consumed[1]

        // With a custom start, the circle is hidden once the pull is gone and some of this upward
        // scroll is left unconsumed.
        if (usingCustomStart
            && dy > 0
            && totalUnconsumed == 0f
            && abs(dy - consumed[1]) > 0) {
            circleView.visibility = View.GONE
        }


        val dxRemaining = dx - consumed[0]
        // The remainder is offered to this view's own parent, and whatever it takes is added to
        // consumed.
        if (dispatchNestedPreScroll(dxRemaining, dyRemaining, parentScrollConsumed, null)) {
            consumed[0] += parentScrollConsumed[0]
            consumed[1] += parentScrollConsumed[1]
        }
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollHelper.isNestedScrollingEnabled = enabled
    }

    /**
     * Type 0 is ViewCompat.TYPE_TOUCH, used by every helper call here.
     */
    final override fun startNestedScroll(axes: Int): Boolean = nestedScrollHelper.startNestedScroll(axes, 0)

    final override fun hasNestedScrollingParent(): Boolean =
        nestedScrollHelper.hasNestedScrollingParent(0)

    final override fun stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll(0)
    }

    /**
     * Flings aren't handled here; they pass straight to this view's parent, and its answer is
     * returned.
     */
    final override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean = nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    /**
     * Ends the nested gesture. A held pull goes through finishSpinner, as a release does on the
     * direct touch path, and then the nested scroll with the parent is stopped.
     */
    final override fun onStopNestedScroll(target: View) {
        scrollState.onStopNestedScroll(target)
        nestedScrollInProgress = false
        if (totalUnconsumed > 0) {
            finishSpinner(totalUnconsumed)
            totalUnconsumed = 0F
        }
        stopNestedScroll()
    }

    override fun getNestedScrollAxes(): Int = scrollState.nestedScrollAxes

    final override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean =
        nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY)

    final override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean = nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
            dyUnconsumed, offsetInWindow, 0)

    final override fun isNestedScrollingEnabled(): Boolean =
            nestedScrollHelper.isNestedScrollingEnabled

    final override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
            nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY)


    final override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
            nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)


    final override fun dispatchNestedPreScroll(
            dx: Int,
            dy: Int,
            consumed: IntArray?,
            offsetInWindow: IntArray?
    ): Boolean =
            nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0)


    /**
     * ensureTarget runs before the guard so that canChildScrollUp has a child to ask. The layout
     * intercepts only after startDragIfNeeded has begun a drag.
     */
    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        ensureTarget()

        val action = ev.actionMasked

        if (!isEnabled || canChildScrollUp() || isRefreshing || nestedScrollInProgress) {
            // Fail fast if we're not in a state where a swipe is possible
            return false
        }

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Each new gesture starts with the circle snapped back to the start offset.
                setTargetOffsetTopAndBottom(progressViewStartOffset - circleView.top)

                activePointerId = ev.getPointerId(0)
                _isBeingDragged = false

                val index = ev.findPointerIndex(activePointerId)
                if (index < 0) {
                    return false
                }
                _initialDownY = ev.getY(index)
                _initialDownX = ev.getX(index)
            }
            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    Log.e("RakutenSwipeRefreshLayout", "Got ACTION_MOVE event but don't have an active pointer" +
                            " id.")
                    return false
                }

                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                val y = ev.getY(pointerIndex)
                val x = ev.getX(pointerIndex)
                startDragIfNeeded(x, y)
           }
            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                _isBeingDragged = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
        }

        // True hands the rest of the gesture to onTouchEvent.
        return _isBeingDragged
    }

    // Requests are ignored while the target has not been laid out yet
    final override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (target != null) {
            val view = target!!
            if (!ViewCompat.isLaidOut(view)) {
                return
            }
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * Returns true to keep receiving the gesture. Up returns false after finishing the pull.
     */
    final override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked

        if (!isEnabled || canChildScrollUp() || isRefreshing || nestedScrollInProgress) {
            // Fail fast if we're not in a state where a swipe is possible
            return false
        }

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                _isBeingDragged = false

            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)

                if (pointerIndex < 0) {
                    Log.e("RakutenSwipeRefreshLayout", "Got ACTION_MOVE event but have an invalid active pointer id.")
                    return false
                }

                val y = ev.getY(pointerIndex)
                val x = ev.getX(pointerIndex)
                startDragIfNeeded(x, y)


                if (_isBeingDragged) {
                    // Half the finger travel past _dragStartY becomes pull. Example: _dragStartY
                    // 108 and y 120 give 6.
                    val overScrollTop = (y - _dragStartY) * 0.5f
                    if (overScrollTop > 0) {
                        moveSpinner(overScrollTop)
                    } else {
                        // Dragging back above the start point gives up the gesture.
                        return false
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                if (index < 0) {
                    Log.e("RakutenSwipeRefreshLayout", "Got ACTION_POINTER_DOWN event but have an invalid action" + " index.")
                    return false
                }
                // The newest finger becomes the one that drives the drag.
                activePointerId = ev.getPointerId(index)
            }
            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)
            MotionEvent.ACTION_UP -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    Log.e("RakutenSwipeRefreshLayout", "Got ACTION_UP event but don't have an active pointer id.")
                    return false
                }

                // Release uses the same halved distance as moves to decide on a refresh.
                if (_isBeingDragged) {
                    val y = ev.getY(pointerIndex)
                    val overScrollTop = (y - _dragStartY) * 0.5f
                    _isBeingDragged = false
                    finishSpinner(overScrollTop)
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID
                return false
            }
            MotionEvent.ACTION_CANCEL -> {
                return false
            }
        }
        return true
    }

    /**
     * When the driving finger lifts, control passes to the pointer at index 0, or to index 1 if
     * the lifting one was at 0.
     */
    private fun onSecondaryPointerUp(ev: MotionEvent) {
        val pointerIndex = ev.actionIndex
        val pointerId = ev.getPointerId(pointerIndex)

        if (pointerId == activePointerId) {
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = ev.getPointerId(newPointerIndex)
        }
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        onRefreshListener = listener
    }

    /** On, the indicator moves between the offsets set below instead of the default ones. */
    fun setCustomViewEnabled(enabled: Boolean) {
        usingCustomStart = enabled
    }

    fun setMinProgressIndicatorTopOffset(offset: Int) {
        progressViewStartOffset = offset
    }

    /**
     * Keeps the refresh trigger equal to the new end offset, so a release must pull past it to
     * refresh.
     */
    fun setProgressIndicatorTopOffset(offset: Int) {
        progressViewEndOffset = offset
        refreshTriggerOffset = offset.toFloat()
    }

    /** Whether a pull turns the ring; off, the ring keeps its look while it moves. */
    var rotationEnabled = true

    /** Shows the ring whole, as while loading, rather than growing with a pull. */
    fun setProgressInfinite() {
        progress.progress = 1f
    }

    interface OnRefreshListener {
        fun onRefresh()
    }

    interface ScrollViewListener {
        fun setScrollView(v: View)
    }
}
