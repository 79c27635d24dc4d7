/*
 * Keeps two value series current from shop data and fits low-degree polynomials by least squares.
 * applyUpdate clears both series on a reset or after a long pause, otherwise adds every sample
 * plus the latest value, and records the update time for the next call. fitPolynomial
 * orthonormalizes powers of x by Gram-Schmidt, then back-substitutes.
 */
package data.series

import errors.Reporter
import input.ShopRepository
import input.ShopRequestType
import packing.ValueMapper
import kotlin.math.sqrt

fun applyUpdate(
    scopedDataState: ScopeReceiver, rawShopData: ShopRepository
) {
    val lowValues = scopedDataState.secondary
    val highValues = scopedDataState.primary
    if (ShopRequestType.isReset(rawShopData)) {
        highValues.apply {
            values.fill(null)
            count = 0
        }
        lowValues.apply {
            values.fill(null)
            count = 0
        }
        scopedDataState.lastTime = 0
    }
    val latestTime = rawShopData.time
    if (!ShopRequestType.isPaused(rawShopData)) {
        val samples = rawShopData.samples ?: emptyList()
        for (t in samples) {
            // The primary series receives ValueMapper.lowValue and the secondary receives
            // highValue.
            highValues.put(t.time, ValueMapper.lowValue(t.value))
            lowValues.put(t.time, ValueMapper.highValue(t.value))
        }
        highValues.put(latestTime, ValueMapper.lowValue(rawShopData.latest))
        lowValues.put(latestTime, ValueMapper.highValue(rawShopData.latest))
    }
    // lastTime is overwritten on every call, so the gap is measured between consecutive updates.
    // With the last update at 100, a paused update at 150 (gap 50 > 40) clears both series, while
    // one at 130 does not.
    if (ShopRequestType.isPaused(rawShopData)) {
        // We are paused, check if we paused long enough to reset
        if ((latestTime - scopedDataState.lastTime) > 40) {
            highValues.apply {
                values.fill(null)
                count = 0
            }
            lowValues.apply {
                values.fill(null)
                count = 0
            }
            scopedDataState.lastTime = 0
        }
    }
    scopedDataState.lastTime = latestTime
}

/**
 * Sums over a's indices, so b must be at least as long as a.
 */
fun dotProduct(a: FloatArray, b: FloatArray): Float {
    var sum = 0f
    for (i in a.indices) {
        sum += (a[i] * b[i])
    }
    return sum
}

fun fitPolynomial(x: FloatArray, y: FloatArray, sampleCount: Int, result: FloatArray) {
    if (sampleCount == 0) {
        Reporter.fail("At least one point must be provided")
    }
    // At most a quadratic; fewer terms when there are not enough points.
    val order = if (2 >= sampleCount) sampleCount - 1 else 2
    val u = Array(order + 1) {
        FloatArray(sampleCount)
    }
    val q = Array(order + 1) {
        FloatArray(sampleCount)
    }
    val r = Array(order + 1) {
        FloatArray(order + 1)
    }

    // Compute the Vandermonde matrix using dataX.
    for (i in 0 until sampleCount) {
        u[0][i] = 1f
        for (j in 1 until u.size) {
            u[j][i] = u[j - 1][i] * x[i]
        }
    }
    val len = u.size
    for (i in 0 until len) {
        // Copy column i of u to qi
        val qi = q[i]
        u[i].copyInto(qi)
        for (k in 0 until i) {
            val qi2 = q[k]
            val tmp = dotProduct(qi, qi2)
            for (j in qi.indices) {
                qi[j] = qi[j] - (tmp * qi2[j])
            }
        }
        // Normalize the column
        var normalize = sqrt(dotProduct(qi, qi))
        // Clamping keeps a dependent column, such as one from repeated x values, from causing a
        // division by zero.
        if (normalize < 1e-6f) normalize = 1e-6f
        for (j in qi.indices) {
            qi[j] = qi[j] * (1f / normalize)
        }

        val ri = r[i]
        for (k in 0 until u.size) {
            if (k < i) {
                ri[k] = 0f
            } else {
                ri[k] = dotProduct(qi, u[k])
            }
        }
    }

    // Solves from the highest coefficient down, since R is upper triangular. For example, points
    // (0,1) and (1,3) give result [1, 2], that is y = 1 + 2x.
    for (i in order downTo 0) {
        val sum = dotProduct(q[i], y)
        val tmp = r[i]
        // Inlined version of tmp[i+1,n].dot(result[i+1,n]).
        var tmpSum = sum
        if (i + 1 <= order) {
            for (j in order downTo i + 1) {
                tmpSum -= (tmp[j] * result[j])
            }
        }
        result[i] = tmpSum / tmp[i].toFloat()
    }
}
