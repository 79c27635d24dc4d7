/*
 * Interpolates an animated position between two PathPoints. The kind of segment is taken from
 * endPoint's operation, and the start position is always startPoint's ending point. Each call
 * returns a new MOVE PathPoint holding the computed x and y.
 */
package com.valvilio.shopping.common.animation;

import android.animation.TypeEvaluator;

public class PathEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PathPoint newPoint;
        PathPoint startPoint = (PathPoint) startValue;
        PathPoint endPoint = (PathPoint) endValue;
        float x, y;
        // A cubic Bézier with P0 as the start's ending point, P1 and P2 as the end's control
        // points, and P3 as the end's ending point. At t = 0.5 the weights are 1/8, 3/8, 3/8 and
        // 1/8, so x = (ax0 + 3*ax1 + 3*ax2 + ax3) / 8.
        if (endPoint.getOperation() == PathPoint.CUBIC) {

            float oneMinusT = 1 - t;
            float ax0 = startPoint.getEndingPoint().getX();
            float ax1 = endPoint.getControl0Point().getX();
            float ax2 = endPoint.getControl1Point().getX();
            float ax3 = endPoint.getEndingPoint().getX();

            x = oneMinusT * oneMinusT * oneMinusT * ax0 + 3 * oneMinusT * oneMinusT * t * ax1 + 3 * oneMinusT * t * t * ax2 + t * t * t * ax3;

            float ay0 = startPoint.getEndingPoint().getY();
            float ay1 = endPoint.getControl0Point().getY();
            float ay2 = endPoint.getControl1Point().getY();

            float ay3 = endPoint.getEndingPoint().getY();

            y = oneMinusT * oneMinusT * oneMinusT * ay0 + 3 * oneMinusT * oneMinusT * t * ay1 + 3 * oneMinusT * t * t * ay2 + t * t * t * ay3;

        } else if (endPoint.getOperation() == PathPoint.LINE) {

            float bx0 = startPoint.getEndingPoint().getX();
            float bx1 = endPoint.getEndingPoint().getX();

            // Linear blend: with bx0 = 0, bx1 = 100 and t = 0.25, x is 25.
            x = bx0 + (bx1 - bx0) * t;

            float by0 = startPoint.getEndingPoint().getY();
            float by1 = endPoint.getEndingPoint().getY();

            y = by0 + (by1 - by0) * t;

        } else {
            // For MOVE, or any other operation code, the position jumps straight to the end point
            // for every t.
            x = endPoint.getEndingPoint().getX();
            y = endPoint.getEndingPoint().getY();
        }
        // Wrapping the result as a MOVE point means callers read the position through
        // getEndingPoint.
        newPoint = PathPoint.createMove(new Point(x, y));
        return newPoint;
    }
}
