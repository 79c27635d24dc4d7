/*
 * Implements t_2 so that each override shown throws UnsupportedOperationException before reading
 * its arguments. It holds no state and imposes no call order, so any instance behaves the same
 * every time; code that reaches it on a real drawing path fails at once.
 */
package canvas.stub

import l0.g_2
import m0.J_2
import m0.P_2
import m0.h_2
import m0.t_2

/**
 * A [t_2] implementation that throws [UnsupportedOperationException] for every operation.
 */
class NoOpCanvas : t_2 {

    override fun k() {
        throw UnsupportedOperationException()
    }

    /**
     * The matrix is never read, so any array length, including empty, reaches the same throw.
     */
    override fun u(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    override fun c(dx: Float, dy: Float) {
        throw UnsupportedOperationException()
    }

    /**
     * clipOp is not checked against any range; valid and invalid values alike throw.
     */
    override fun i(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun h(path: P_2) {
        throw UnsupportedOperationException()
    }

    override fun p(
        left: Float, top: Float, right: Float, bottom: Float, paint: h_2
    ) {
        throw UnsupportedOperationException()
    }

    override fun n() {
        throw UnsupportedOperationException()
    }

    override fun q(image: J_2, paint: h_2) {
        throw UnsupportedOperationException()
    }

    /**
     * The packed Long offsets and sizes are neither unpacked nor validated before the exception.
     */
    override fun l(
        image: J_2, srcOffset: Long, srcSize: Long,
        dstOffset: Long, dstSize: Long, paint: h_2
    ) {
        throw UnsupportedOperationException()
    }

    override fun o(degrees: Float) {
        throw UnsupportedOperationException()
    }

    override fun b(radius: Float, center: Long, paint: h_2) {
        throw UnsupportedOperationException()
    }

    override fun f(path: P_2, paint: h_2) {
        throw UnsupportedOperationException()
    }

    override fun g(rect: g_2, paint: h_2) {
        throw UnsupportedOperationException()
    }

    override fun r() {
        throw UnsupportedOperationException()
    }

    /**
     * Both Long points and the paint are ignored; no input lets this call succeed.
     */
    override fun e(p1: Long, p2: Long, paint: h_2) {
        throw UnsupportedOperationException()
    }

    override fun j(x: Float, y: Float) {
        throw UnsupportedOperationException()
    }

    override fun s() {
        throw UnsupportedOperationException()
    }

    override fun d(
        x1: Float, y1: Float, x2: Float, y2: Float,
        x3: Float, y3: Float, paint: h_2
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * Neither a zero sweepAngle nor either forceMoveTo value changes the outcome; it throws like
     * the rest.
     */
    override fun t(
        left: Float, top: Float, right: Float, bottom: Float,
        startAngle: Float, sweepAngle: Float, forceMoveTo: Boolean, paint: h_2
    ) {
        throw UnsupportedOperationException()
    }
}
